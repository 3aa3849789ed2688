/*
 * Maps numeric ad type codes to enum constants: Gson reads the quoted codes through
 * @SerializedName, and valueof converts an int code, falling back to NONE for -1 or any unknown
 * number.
 */
package com.valrolio.wish.model.customenum;

import com.google.gson.annotations.SerializedName;
import com.valrolio.wish.net.model.BaseObject;

public enum ADType implements BaseObject {
    @SerializedName("-1") NONE(-1),
    @SerializedName("1") Star(1),
    /**
     * Declaration order is not numeric order, so H5 has ordinal 2 but value 6; compare by value,
     * not ordinal().
     */
    @SerializedName("6") H5(6),
    @SerializedName("2") Topic(2),      //话题
    @SerializedName("3") Temp(3),       //模版
    @SerializedName("4") Search(4),     //查询
    @SerializedName("5") Img(5);

    public int value;

    ADType(int value) {
        this.value = value;
    }
    public static ADType valueof(int value) {
        switch (value) {
            case 1:
                return Star;
            case 2:
                return Topic;
            case 3:
                return Temp;
            case 4:
                return Search;
            case 5:
                return Img;
            case 6:
                return H5;
        }
        return NONE;
    }
}
