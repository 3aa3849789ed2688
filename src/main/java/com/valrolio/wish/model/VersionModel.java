/*
 * Carries update information (title, message, image, link, version and an update type) and parcels
 * the enum as its ordinal, using -1 for null.
 */
package com.valrolio.wish.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrolio.wish.model.customenum.UpdateType;
import com.valrolio.wish.net.model.BaseObject;

public class VersionModel implements BaseObject, Parcelable {

    public String title;
    public String msg;
    public String photo;
    public String url;
    public String version;
    public UpdateType status;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.msg);
        dest.writeString(this.photo);
        dest.writeString(this.url);
        dest.writeString(this.version);
        // Storing the ordinal ties the parcel to the declaration order of UpdateType, so
        // reordering its constants changes which one a parcelled value reads back as.
        dest.writeInt(this.status == null ? -1 : this.status.ordinal());
    }

    public VersionModel() {
    }

    protected VersionModel(Parcel in) {
        this.title = in.readString();
        this.msg = in.readString();
        this.photo = in.readString();
        this.url = in.readString();
        this.version = in.readString();
        int tmpStatus = in.readInt();
        // Maps the ordinal back through values(); for example, 1 becomes the second constant, and
        // -1 restores null.
        this.status = tmpStatus == -1 ? null : UpdateType.values()[tmpStatus];
    }

    public static final Parcelable.Creator<VersionModel> CREATOR = new Parcelable.Creator<VersionModel>() {
        @Override
        public VersionModel createFromParcel(Parcel source) {
            return new VersionModel(source);
        }

        @Override
        public VersionModel[] newArray(int size) {
            return new VersionModel[size];
        }
    };
}
