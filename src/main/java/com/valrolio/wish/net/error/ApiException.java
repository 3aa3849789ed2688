/*
 * Error holding a numeric code and message, built by NetworkCall from failed responses, which
 * checks isUserExpired to force a new login.
 */
package com.valrolio.wish.net.error;

import com.valrolio.wish.common.http.exception.BaseApiException;

public class ApiException extends BaseApiException {
    public ApiException(int errCode, String errMessage) {
        super(errCode, errMessage);
    }

    // Error code 1 marks an expired login
    public boolean isUserExpired() {
        return code == 1;
    }
}
