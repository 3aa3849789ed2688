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
 * These calls are used by UserManager, which only issues them while a user id and token are
 * present.
 */
public interface AccountApi {

    /**
     * 保存用户信息
     */
    @d_2
    @l("/mini-api/save/user/info")
    Call<BaseResponse> saveUserInfo(@c_2 Map<String, String> params);

    /**
     * 获取个人信息
     */
    @e_2("/mini-api/user/info")
    Call<LoginResult> getUserInfo(@q("plat") String plat);

    /**
     * 绑定设备id
     */
    @d_2
    @l("/mini-api/register_id/rel")
    Call<BaseResponse> bindRegisterId(@b("register_id") String registerId);

    /**
     * Takes no arguments, so the account to delete is whatever the request session identifies.
     */
    @e_2("/mini-api/account/delete")
    Call<BaseResponse> deleteAccount();

}
