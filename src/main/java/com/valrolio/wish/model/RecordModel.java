/*
 * A record entry with an id, add time, fudou value, title and discount price, passed between
 * components as a Parcelable.
 */
package com.valrolio.wish.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrolio.wish.net.model.BaseObject;

public class RecordModel implements BaseObject, Parcelable {
    public int id;
    public String add_time;
    public String fudou;
    public String title;
    /**
     * discount_price is an int while fudou is a string, so the Parcel mixes int and string calls.
     */
    public int discount_price;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.add_time);
        dest.writeString(this.fudou);
        dest.writeString(this.title);
        dest.writeInt(this.discount_price);
    }

    public RecordModel() {
    }

    /**
     * Reads an int, three strings, then an int, matching writeToParcel; swapping any pair would
     * misread the rest.
     */
    protected RecordModel(Parcel in) {
        this.id = in.readInt();
        this.add_time = in.readString();
        this.fudou = in.readString();
        this.title = in.readString();
        this.discount_price = in.readInt();
    }

    public static final Parcelable.Creator<RecordModel> CREATOR = new Parcelable.Creator<RecordModel>() {
        @Override
        public RecordModel createFromParcel(Parcel source) {
            return new RecordModel(source);
        }

        @Override
        public RecordModel[] newArray(int size) {
            return new RecordModel[size];
        }
    };
}
