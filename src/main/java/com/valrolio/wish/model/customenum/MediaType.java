/*
 * Enumerates media kinds by numeric code; Gson matches the quoted codes via @SerializedName and
 * valueof maps an int back, so 3 gives Video while -1, 0 or 4 give NONE.
 */
package com.valrolio.wish.model.customenum;

import com.google.gson.annotations.SerializedName;
import com.valrolio.wish.net.model.BaseObject;

/**
 * 媒体类型
 */
public enum MediaType implements BaseObject {
    @SerializedName("-1") NONE(-1),
    @SerializedName("1") Live(1),
    @SerializedName("2") Stage(2),
    @SerializedName("3") Video(3);

    public int value;

    MediaType(int value) {
        this.value = value;
    }
    public static MediaType valueof(int value) {
        switch (value) {
            case 1:
                return Live;
            case 2:
                return Stage;
            case 3:
                return Video;
        }
        return NONE;
    }
}
