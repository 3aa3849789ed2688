/*
 * Update-check states by numeric code, read by Gson through @SerializedName; valueof maps 0, 1 and
 * 2 to UPDATE_NO, UPDATE_OK and UPDATE_MUST, and every other int, including -1, to NONE.
 */
package com.valrolio.wish.model.customenum;

import com.google.gson.annotations.SerializedName;
import com.valrolio.wish.net.model.BaseObject;

/**
 *
 * 更新类型
 */

public enum UpdateType implements BaseObject {
    @SerializedName("-1") NONE(-1),
    @SerializedName("0") UPDATE_NO(0),
    @SerializedName("1") UPDATE_OK(1),
    @SerializedName("2") UPDATE_MUST(2);


    public int value;

    UpdateType(int value) {
        this.value = value;
    }

    public static UpdateType valueof(int value) {
        switch (value) {
            case 0:
                return UPDATE_NO;
            case 1:
                return UPDATE_OK;
            case 2:
                return UPDATE_MUST;
        }
        return NONE;
    }
}
