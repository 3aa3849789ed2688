package com.valrolio.wish.common.net.event;

/**
 * Failure of a network task, identified by its type.
 */
public class Event extends Exception {
    public Event(EventType type) {
        // The message is the type's name, or "null" for a null type.
        super(String.valueOf(type));
    }
}
