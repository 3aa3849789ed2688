/*
 * Response model that carries a BaseUser in its public data field, next to whatever BaseResponse
 * holds.
 */
package com.valrolio.wish.net.response;

import com.valrolio.wish.bean.BaseUser;
import com.valrolio.wish.net.model.BaseResponse;

public class BaseUserResult extends BaseResponse {

    public BaseUser data;
}
