package com.valrolio.wish.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.valrolio.wish.model.customenum.ADType;
import com.valrolio.wish.net.model.BaseObject;

/**
 * Parcel order is id, img_addr, alt, href, ads_href, type. Any new field must go at the same position in
 * both writeToParcel and the Parcel constructor.
 */
public class ADModel implements BaseObject, Parcelable {

    public int id;
    public String img_addr;
    public String alt;
    public String href;
    public String ads_href;
    /**
     * The server sends this as ads_type, not type.
     */
    @SerializedName("ads_type")
    public ADType type;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.img_addr);
        dest.writeString(this.alt);
        dest.writeString(this.href);
        dest.writeString(this.ads_href);
        // The enum is stored by ordinal, with -1 for null.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
    }

    public ADModel() {
    }

    protected ADModel(Parcel in) {
        this.id = in.readInt();
        this.img_addr = in.readString();
        this.alt = in.readString();
        this.href = in.readString();
        this.ads_href = in.readString();
        int tmpType = in.readInt();
        this.type = tmpType == -1 ? null : ADType.values()[tmpType];
    }

    public static final Parcelable.Creator<ADModel> CREATOR = new Parcelable.Creator<ADModel>() {
        @Override
        public ADModel createFromParcel(Parcel source) {
            return new ADModel(source);
        }

        @Override
        public ADModel[] newArray(int size) {
            return new ADModel[size];
        }
    };
}
