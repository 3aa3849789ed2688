/*
 * Holds identity card details (gender, name, card number, birthday, race, address, a type code and
 * card side) and passes them between components as a Parcelable.
 */
package com.valrolio.wish.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrolio.wish.net.model.BaseObject;

public class IDCardInfoModel implements BaseObject, Parcelable {
    /**
     * gender : 性别
     * name : 姓名
     * id_card_number : 公民身份证号码
     * birthday : 出生
     * race : 民族
     * address : 住址
     * side : 正面反面
     */

    public String gender;
    public String name;
    public String id_card_number;
    public String birthday;
    public String race;
    public String address;
    /**
     * type is not in the field list above. It is written as an int between address and side.
     */
    public int type;
    public String side;



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Six strings go first, then the int type, then side; keep this order in step with the
        // Parcel constructor.
        dest.writeString(this.gender);
        dest.writeString(this.name);
        dest.writeString(this.id_card_number);
        dest.writeString(this.birthday);
        dest.writeString(this.race);
        dest.writeString(this.address);
        dest.writeInt(this.type);
        dest.writeString(this.side);
    }

    /**
     * Instances are built here from a Parcel. The read order gender, name, id_card_number,
     * birthday, race, address, type, side matches writeToParcel.
     */
    protected IDCardInfoModel(Parcel in) {
        this.gender = in.readString();
        this.name = in.readString();
        this.id_card_number = in.readString();
        this.birthday = in.readString();
        this.race = in.readString();
        this.address = in.readString();
        this.type = in.readInt();
        this.side = in.readString();
    }

    public static final Parcelable.Creator<IDCardInfoModel> CREATOR = new Parcelable.Creator<IDCardInfoModel>() {
        @Override
        public IDCardInfoModel createFromParcel(Parcel source) {
            return new IDCardInfoModel(source);
        }

        @Override
        public IDCardInfoModel[] newArray(int size) {
            return new IDCardInfoModel[size];
        }
    };
}
