package com.valrolio.wish.event;

/**
 * Posted when the server says the login has expired.
 */
public class NeedLoginEvent {
}
