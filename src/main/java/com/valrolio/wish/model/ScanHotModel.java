/*
 * A title and id pair passed as a Parcelable, where equality compares titles only.
 */
package com.valrolio.wish.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.valrolio.wish.net.model.BaseObject;

public class ScanHotModel implements BaseObject, Parcelable {
    public String title;
    public String id;

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj==null) return false;
        ScanHotModel temp = (ScanHotModel) obj;
        // Two entries with the same title are equal even if their ids differ, so list lookups such
        // as contains and indexOf match by title.
        return title.equals(temp.title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Title is written before id, and the Parcel constructor reads them back in the same
        // order.
        dest.writeString(this.title);
        dest.writeString(this.id);
    }

    public ScanHotModel() {
    }

    protected ScanHotModel(Parcel in) {
        this.title = in.readString();
        this.id = in.readString();
    }

    public static final Parcelable.Creator<ScanHotModel> CREATOR = new Parcelable.Creator<ScanHotModel>() {
        @Override
        public ScanHotModel createFromParcel(Parcel source) {
            return new ScanHotModel(source);
        }

        @Override
        public ScanHotModel[] newArray(int size) {
            return new ScanHotModel[size];
        }
    };
}
