/*
 * Holds one price option with its id, parcels it as two strings, and treats two options as equal
 * when their price strings match, whatever their ids.
 */
package com.valrolio.wish.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.valrolio.wish.net.model.BaseObject;

/**
 * 价格
 */
public class ScanPriceModel implements BaseObject, Parcelable {

    public String id;
    public String price;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj == null) {
            return false;
        }
        ScanPriceModel other = (ScanPriceModel) obj;
        // The comparison is textual, so "10" and "10.0" count as different prices.
        return this.price.equals(other.price);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Price is written before id, the reverse of the field order; the Parcel constructor reads
        // in the same price-then-id order.
        dest.writeString(this.price);
        dest.writeString(this.id);
    }

    public ScanPriceModel() {
    }

    protected ScanPriceModel(Parcel in) {
        this.price = in.readString();
        this.id = in.readString();
    }

    public static final Creator<ScanPriceModel> CREATOR = new Creator<ScanPriceModel>() {
        @Override
        public ScanPriceModel createFromParcel(Parcel source) {
            return new ScanPriceModel(source);
        }

        @Override
        public ScanPriceModel[] newArray(int size) {
            return new ScanPriceModel[size];
        }
    };
}
