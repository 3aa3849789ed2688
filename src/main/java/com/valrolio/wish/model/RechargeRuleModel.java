/*
 * A recharge option that pairs a fudou title and value with a price title and amount; it is parsed
 * from JSON and carried through a Parcel.
 */
package com.valrolio.wish.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.valrolio.wish.net.model.BaseObject;

public class RechargeRuleModel implements BaseObject, Parcelable {
    public int id;
    public String fudou_title;
    /**
     * The JSON keys fudou, amount_title and amount map to fields with other names, so parsing
     * follows these annotations and not the field names.
     */
    @SerializedName(value="fudou")
    public String fudou_value;
    @SerializedName(value="amount_title")
    public String price_title;
    @SerializedName(value="amount")
    public String price;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel holds the int id and then four strings in declaration order, and the Parcel
        // constructor reads the same sequence.
        dest.writeInt(this.id);
        dest.writeString(this.fudou_title);
        dest.writeString(this.fudou_value);
        dest.writeString(this.price_title);
        dest.writeString(this.price);
    }

    public RechargeRuleModel() {
    }

    protected RechargeRuleModel(Parcel in) {
        this.id = in.readInt();
        this.fudou_title = in.readString();
        this.fudou_value = in.readString();
        this.price_title = in.readString();
        this.price = in.readString();
    }

    public static final Parcelable.Creator<RechargeRuleModel> CREATOR = new Parcelable.Creator<RechargeRuleModel>() {
        @Override
        public RechargeRuleModel createFromParcel(Parcel source) {
            return new RechargeRuleModel(source);
        }

        @Override
        public RechargeRuleModel[] newArray(int size) {
            return new RechargeRuleModel[size];
        }
    };
}
