/*
 * A key and value option that also tracks whether it is selected, passed as a Parcelable; equality
 * compares value only.
 */
package com.valrolio.wish.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.valrolio.wish.net.model.BaseObject;

public class ScanDurationModel implements BaseObject, Parcelable {
    public String key;
    public String value;

    /**
     * isSelect is not written to the Parcel, so an unparceled copy always starts unselected.
     */
    public boolean isSelect;

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj==null) return false;
        ScanDurationModel temp = (ScanDurationModel) obj;
        // Key and selection state are ignored here, so two options with value "7" are equal even
        // if their keys differ.
        return value.equals(temp.value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeString(this.value);
    }

    public ScanDurationModel() {
    }

    protected ScanDurationModel(Parcel in) {
        this.key = in.readString();
        this.value = in.readString();
    }

    public static final Parcelable.Creator<ScanDurationModel> CREATOR = new Parcelable.Creator<ScanDurationModel>() {
        @Override
        public ScanDurationModel createFromParcel(Parcel source) {
            return new ScanDurationModel(source);
        }

        @Override
        public ScanDurationModel[] newArray(int size) {
            return new ScanDurationModel[size];
        }
    };
}
