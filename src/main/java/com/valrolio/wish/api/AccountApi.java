/*
 * Declares the account requests for the signed-in user: saving profile fields as a form body,
 * fetching the profile, binding a push registration id, and deleting the account. UserManager
 * builds it through ApiClient for the profile refresh and the registration-id binding.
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

public interface AccountApi {

    /**
     * 保存用户信息
     */
    @FormUrlEncoded
    @POST("/mini-api/save/user/info")
    Call<BaseResponse> saveUserInfo(@FieldMap Map<String, String> params);

    /**
     * 获取个人信息
     */
    @GET("/mini-api/user/info")
    Call<LoginResult> getUserInfo(@Query("plat") String plat);

    /**
     * 绑定设备id
     */
    @FormUrlEncoded
    @POST("/mini-api/register_id/rel")
    Call<BaseResponse> bindRegisterId(@Field("register_id") String registerId);

    @GET("/mini-api/account/delete")
    Call<BaseResponse> deleteAccount();

}
