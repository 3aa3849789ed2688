/*
 * Response whose data object is read from the JSON key resultMessage; that object holds an upload
 * token read from the key qiniu_token.
 */
package com.valrolio.wish.net.response;

import com.google.gson.annotations.SerializedName;
import com.valrolio.wish.net.model.BaseObject;
import com.valrolio.wish.net.model.BaseResponse;

public class QiniuTokenResult extends BaseResponse{

    @SerializedName("resultMessage")
    public DataEntity data;

	public static class DataEntity implements BaseObject {

        @SerializedName("qiniu_token")
        public String QiniuToken;
    }
}
