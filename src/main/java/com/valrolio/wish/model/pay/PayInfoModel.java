/*
 * Holds a set of payment parameters as strings and lets Android pass them between components as a
 * Parcelable. writeToParcel writes the eight fields in a fixed order, and the protected Parcel
 * constructor, reached through CREATOR, reads them back in that same order. The two sequences must
 * stay aligned, since a Parcel carries no field names and a swapped pair would silently put one
 * string into the other field.
 */
package com.valrolio.wish.model.pay;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrolio.wish.net.model.BaseObject;

public class PayInfoModel implements BaseObject, Parcelable {

    /**
     * Every field is a String, timestamp included, so values are carried as received with no
     * numeric parsing.
     */
    public String key;
    public String appid;
    public String partnerid;
    public String prepayid;
    public String wxpackage;
    public String noncestr;
    public String timestamp;
    public String sign;

    public PayInfoModel() {
    }

    public static final Creator<PayInfoModel> CREATOR = new Creator<PayInfoModel>() {
        @Override
        public PayInfoModel createFromParcel(Parcel in) {
            return new PayInfoModel(in);
        }

        @Override
        public PayInfoModel[] newArray(int size) {
            return new PayInfoModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeString(this.appid);
        dest.writeString(this.partnerid);
        dest.writeString(this.prepayid);
        dest.writeString(this.wxpackage);
        dest.writeString(this.noncestr);
        dest.writeString(this.timestamp);
        dest.writeString(this.sign);
    }

    protected PayInfoModel(Parcel in) {
        this.key = in.readString();
        this.appid = in.readString();
        this.partnerid = in.readString();
        this.prepayid = in.readString();
        this.wxpackage = in.readString();
        this.noncestr = in.readString();
        this.timestamp = in.readString();
        this.sign = in.readString();
    }
}
