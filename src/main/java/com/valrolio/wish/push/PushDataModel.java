/*
 * Push payload made of type, action and data strings. The push receiver parses it from JSON and
 * passes it to LaunchActivity as a Parcelable Intent extra. writeToParcel and the Parcel
 * constructor must write and read the three strings in the same order, and Android uses CREATOR to
 * rebuild the object.
 */
package com.valrolio.wish.push;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrolio.wish.model.OnLineConfig;
import com.valrolio.wish.net.model.BaseObject;

public class PushDataModel implements BaseObject, Parcelable {

    public String type;

    public String action;

    public String data;


    public PushDataModel(OnLineConfig config) {

    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.action);
        dest.writeString(this.data);
    }

    protected PushDataModel(Parcel in) {
        this.type = in.readString();
        this.action = in.readString();
        this.data = in.readString();
    }

    public static final Parcelable.Creator<PushDataModel> CREATOR = new Parcelable.Creator<PushDataModel>() {
        @Override
        public PushDataModel createFromParcel(Parcel source) {
            return new PushDataModel(source);
        }

        @Override
        public PushDataModel[] newArray(int size) {
            return new PushDataModel[size];
        }
    };
}
