package com.valrolio.wish.event;

/**
 * Posted after the user has logged in and the session is saved.
 */
public class LoginSuccessEvent {
}
