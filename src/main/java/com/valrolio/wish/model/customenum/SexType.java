/*
 * Sex codes that Gson reads by their @SerializedName strings; valueof turns an int into a constant
 * and getStringValue turns the constant into a Chinese display label.
 */
package com.valrolio.wish.model.customenum;

import com.google.gson.annotations.SerializedName;
import com.valrolio.wish.net.model.BaseObject;

/**
 *
 * 性别
 */

public enum SexType implements BaseObject {
    @SerializedName("-1") NONE(-1),
    @SerializedName("0") UNKNOWN(0),
    @SerializedName("1") MALE(1),
    @SerializedName("2") FEMAIL(2);


    public int value;

    SexType(int value) {
        this.value = value;
    }

    /**
     * -1 has no case of its own and reaches NONE through the default, like any unmatched number.
     */
    public static SexType valueof(int value) {
        switch (value) {
            case 0:
                return UNKNOWN;
            case 1:
                return MALE;
            case 2:
                return FEMAIL;
        }
        return NONE;
    }

    /**
     * NONE (-1) and UNKNOWN (0) share the label 未知, so the label alone cannot tell them apart.
     */
    public String getStringValue(){
        switch (value) {
            case -1:
            case 0:
                return "未知";
            case 1:
                return "男";
            case 2:
                return "女";
        }
        return "";
    }
}
