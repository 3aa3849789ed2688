/*
 * Parcelable user record with public fields, written to and read from a Parcel in one fixed order.
 * The Parcel constructor must read id, token, avatar, nickname, sex and balance in the same order
 * writeToParcel writes them, so adding a field means changing both.
 */
package com.valrolio.wish.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrolio.wish.model.customenum.SexType;
import com.valrolio.wish.net.model.BaseObject;

/**
 * The logged-in user as the server sends it; stored as JSON by UserManager.
 */
public class BaseUser implements BaseObject, Parcelable {

    public String id;
    public String token;
    public String avatar;
    public String nickname;
    public SexType sex;
    public long account_balance;

    public BaseUser() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.token);
        dest.writeString(this.avatar);
        dest.writeString(this.nickname);
        // -1 (NONE) also stands for a missing sex.
        dest.writeInt(this.sex == null ? -1 : this.sex.value);
        dest.writeLong(this.account_balance);
    }

    protected BaseUser(Parcel in) {
        this.id = in.readString();
        this.token = in.readString();
        this.avatar = in.readString();
        this.nickname = in.readString();
        this.sex = SexType.valueof(in.readInt());
        this.account_balance = in.readLong();
    }

    /**
     * CREATOR is the static field Android looks up by name to rebuild BaseUser instances and
     * arrays from a Parcel.
     */
    public static final Parcelable.Creator<BaseUser> CREATOR = new Parcelable.Creator<BaseUser>() {
        @Override
        public BaseUser createFromParcel(Parcel source) {
            return new BaseUser(source);
        }

        @Override
        public BaseUser[] newArray(int size) {
            return new BaseUser[size];
        }
    };
}
