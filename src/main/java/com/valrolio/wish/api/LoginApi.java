/*
 * Declares the sign-in requests: asking for a mobile code by query string, logging in with a
 * form-encoded field map or a WeChat code, and posting feedback text. Both login calls return
 * LoginResult, which UserManager.onLoginSuccess turns into the stored user and token.
 */
package com.valrolio.wish.api;

import com.valrolio.wish.net.callback.NetworkCall.Call;
import com.valrolio.wish.net.model.BaseResponse;
import com.valrolio.wish.net.response.LoginResult;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LoginApi {

    /**
     * 获取验证码
     */
    @GET("/mini-api/get_mobile_code")
    Call<BaseResponse> requestMobileCode(@Query("mobile") String mobile);

    /**
     * 登录接口
     */
    @FormUrlEncoded
    @POST("/mini-api/login")
    Call<LoginResult> login(@FieldMap Map<String, String> params);


    /**
     * 微信登录
     */
    @FormUrlEncoded
    @POST("/appapi/mini/appWxLogin")
    Call<LoginResult> loginWithWechat(@Field("code") String code);

    /**
     * 意见反馈
     */
    @FormUrlEncoded
    @POST("/mini-api/save/feedback")
    Call<BaseResponse> submitFeedback(@Field("content") String content);

}
