/*
 * An act type name and id pair that can be passed between components as a Parcelable; two
 * instances count as equal when their id strings match, whatever their names.
 */
package com.valrolio.wish.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.valrolio.wish.net.model.BaseObject;

public class ActTypeModel implements BaseObject, Parcelable {

    public String name;
    public String id;


    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj==null) return false;
        ActTypeModel temp = (ActTypeModel) obj;
        // The name is ignored here: types with id "3" and names "A" and "B" are equal.
        return id.equals(temp.id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel order is name then id, and the Parcel constructor reads them back in the same
        // order.
        dest.writeString(this.name);
        dest.writeString(this.id);
    }

    public ActTypeModel() {
    }

    protected ActTypeModel(Parcel in) {
        this.name = in.readString();
        this.id = in.readString();
    }

    public static final Parcelable.Creator<ActTypeModel> CREATOR = new Parcelable.Creator<ActTypeModel>() {
        @Override
        public ActTypeModel createFromParcel(Parcel source) {
            return new ActTypeModel(source);
        }

        @Override
        public ActTypeModel[] newArray(int size) {
            return new ActTypeModel[size];
        }
    };
}
