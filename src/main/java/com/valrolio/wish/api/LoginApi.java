package com.valrolio.wish.api;

import com.valrolio.wish.network.call.NetworkCall.Call;
import com.valrolio.wish.net.model.BaseResponse;
import com.valrolio.wish.net.response.LoginResult;

import java.util.Map;

import k.s.b;
import k.s.c_2;
import k.s.d_2;
import k.s.e_2;
import k.s.l;
import k.s.q;

/**
 * Login calls return LoginResult, whose resultMessage user and token are what
 * UserManager.onLoginSuccess stores. The code request uses a query parameter while login posts its
 * map as form fields.
 */
public interface LoginApi {

    /**
     * 获取验证码
     */
    @e_2("/mini-api/get_mobile_code")
    Call<BaseResponse> requestMobileCode(@q("mobile") String mobile);

    /**
     * 登录接口
     */
    @d_2
    @l("/mini-api/login")
    Call<LoginResult> login(@c_2 Map<String, String> params);


    /**
     * 微信登录
     */
    @d_2
    @l("/appapi/mini/appWxLogin")
    Call<LoginResult> loginWithWechat(@b("code") String code);

    /**
     * 意见反馈
     */
    @d_2
    @l("/mini-api/save/feedback")
    Call<BaseResponse> submitFeedback(@b("content") String content);

}
