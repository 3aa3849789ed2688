/*
 * Adds one typed payload, resultMessage, to the shared status fields of BaseResponse.
 */
package com.valrolio.wish.net.model;

/**
 *
 * 单一对象请求返回值
 */
public class BaseDataResponse<T> extends BaseResponse {

    public T resultMessage;
}
