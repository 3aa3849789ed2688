/*
 * Login response whose payload is typed as BaseUser through the generic BaseDataResponse.
 */
package com.valrolio.wish.net.response;

import com.valrolio.wish.bean.BaseUser;
import com.valrolio.wish.net.model.BaseDataResponse;

public class LoginResult extends BaseDataResponse<BaseUser> {

}
