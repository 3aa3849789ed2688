package com.valrolio.wish.event;

import com.valrolio.wish.net.response.LoginResult;

/**
 * Result of a WeChat login; result is null when the login failed.
 */
public class LoginResultEvent {
    /**
     * Readers must check for null before using it.
     */
    public final LoginResult result;

    public LoginResultEvent(LoginResult result) {
        this.result = result;
    }
}
