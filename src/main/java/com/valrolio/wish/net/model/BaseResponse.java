/*
 * Common status envelope for server replies: resultCode and tipMessage back the IResponse error
 * accessors, and success means resultCode equals 200, not the IsSuccess flag.
 */
package com.valrolio.wish.net.model;

import com.valrolio.wish.base.http.model.IResponse;

/**
 * 返回值基类
 */
public class BaseResponse implements BaseObject, IResponse {

    /**
     * Defaults to 0, so a reply that omits resultCode counts as failed.
     */
    public int resultCode = 0;
    public boolean IsSuccess;
    public String tipMessage;


    public CommonObject commonData;

    @Override
    public int getErrorCode() {
        return resultCode;
    }

    @Override
    public String getErrorMessage() {
        return tipMessage;
    }

    @Override
    public boolean isSucceeded() {
        return resultCode == 200;
    }

    @Override
    public String toString() {
        return "BaseResponse{" +
                "error_code=" + resultCode +
                ", message='" + tipMessage + '\'' +
                '}';
    }
}
