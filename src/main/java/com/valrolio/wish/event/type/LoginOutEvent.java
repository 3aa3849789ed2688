package com.valrolio.wish.event.type;

/**
 * Posted after the session has been cleared.
 */
public class LoginOutEvent {
}
