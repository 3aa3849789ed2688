/*
 * Account details for a user, including open id, union id, password, phone, user name and photo,
 * carried between components as a Parcelable.
 */
package com.valrolio.wish.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrolio.wish.net.model.BaseObject;

public class BaseInfoModel implements BaseObject, Parcelable {

    public String id;
    public String openid;
    public String unionid;
    public String pwd;
    public String phone;
    public String username;
    public String photo;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All seven fields are strings written in declaration order. The Parcel constructor must
        // read them in the same order, so a new field goes at the same place in both methods.
        dest.writeString(this.id);
        dest.writeString(this.openid);
        dest.writeString(this.unionid);
        dest.writeString(this.pwd);
        dest.writeString(this.phone);
        dest.writeString(this.username);
        dest.writeString(this.photo);
    }

    public BaseInfoModel() {
    }

    /**
     * Null strings survive the round trip, since readString returns null for a string that was
     * written as null.
     */
    protected BaseInfoModel(Parcel in) {
        this.id = in.readString();
        this.openid = in.readString();
        this.unionid = in.readString();
        this.pwd = in.readString();
        this.phone = in.readString();
        this.username = in.readString();
        this.photo = in.readString();
    }

    public static final Parcelable.Creator<BaseInfoModel> CREATOR = new Parcelable.Creator<BaseInfoModel>() {
        @Override
        public BaseInfoModel createFromParcel(Parcel source) {
            return new BaseInfoModel(source);
        }

        @Override
        public BaseInfoModel[] newArray(int size) {
            return new BaseInfoModel[size];
        }
    };
}
