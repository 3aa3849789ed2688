/*
 * A background music item with a title, audio address, cover image, free flag, price and discount
 * rate, passed between components as a Parcelable.
 */
package com.valrolio.wish.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrolio.wish.net.model.BaseObject;

public class BgMusicModel implements BaseObject, Parcelable {
    public String id;
    public String title;
    public String address;
    public String cover_image;
    public int is_free;
    public int price;
    public float discount_rate;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.address);
        dest.writeString(this.cover_image);
        // is_free and price are written as ints and discount_rate as a float. The reader must use
        // readInt, readInt and readFloat at the same positions, or the values that follow are
        // misread.
        dest.writeInt(this.is_free);
        dest.writeInt(this.price);
        dest.writeFloat(this.discount_rate);
    }

    public BgMusicModel() {
    }

    /**
     * Mirrors writeToParcel field for field: four strings, two ints, then one float.
     */
    protected BgMusicModel(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.address = in.readString();
        this.cover_image = in.readString();
        this.is_free = in.readInt();
        this.price = in.readInt();
        this.discount_rate = in.readFloat();
    }

    public static final Parcelable.Creator<BgMusicModel> CREATOR = new Parcelable.Creator<BgMusicModel>() {
        @Override
        public BgMusicModel createFromParcel(Parcel source) {
            return new BgMusicModel(source);
        }

        @Override
        public BgMusicModel[] newArray(int size) {
            return new BgMusicModel[size];
        }
    };
}
