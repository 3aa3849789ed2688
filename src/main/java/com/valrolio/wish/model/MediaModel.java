/*
 * Describes a media item with its URL, type, width and height. Its helpers build variant URLs and
 * tell a landscape item from a portrait one. Equality rests on url alone. w and h go into the
 * Parcel last, after the string fields and type.
 */
package com.valrolio.wish.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.valrolio.wish.model.customenum.MediaType;
import com.valrolio.wish.net.model.BaseObject;

public class MediaModel implements BaseObject, Parcelable {
    public float w;
    public float h;
    public String id;
    public String star_info_id;
    public String work_id;
    public String star_users_id;
    public MediaType type;
    public String url;

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj==null) return false;
        MediaModel temp = (MediaModel) obj;
        return url.equals(temp.url);
    }

    /**
     * Appends the suffix "-w600" to the stored URL, so "a.jpg" becomes "a.jpg-w600".
     */
    public String getUrl(){
        return url+"-w600";
    }

    /**
     * Appends a fixed query to the URL, so "v.mp4" becomes "v.mp4?vframe/jpg/offset/1".
     */
    public String getVideoImg() {
        return url+"?vframe/jpg/offset/1";
    }

    /**
     * True only when width is strictly greater than height; a square item, or one with both sizes
     * zero, is not landscape.
     */
    public boolean isLand(){
        return w>h;
    }

    /**
     * A fixed value that ignores w and h, so it is the same for every instance, as is
     * getHeightRatio.
     */
    public float getLandRatio(){
        return 1.4186f;
    }

    public float getHeightRatio(){
        return 0.8186f;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.star_info_id);
        dest.writeString(this.work_id);
        dest.writeString(this.star_users_id);
        // The type is written as its ordinal, or -1 when null, and is read back through
        // MediaType.values().
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeString(this.url);
        // w and h are written after url even though they are declared first, and the constructor
        // reads them in this same late position.
        dest.writeFloat(this.w);
        dest.writeFloat(this.h);
    }

    public MediaModel() {
    }

    protected MediaModel(Parcel in) {
        this.id = in.readString();
        this.star_info_id = in.readString();
        this.work_id = in.readString();
        this.star_users_id = in.readString();
        int tmpType = in.readInt();
        this.type = tmpType == -1 ? null : MediaType.values()[tmpType];
        this.url = in.readString();
        this.w = in.readFloat();
        this.h = in.readFloat();
    }

    public static final Parcelable.Creator<MediaModel> CREATOR = new Parcelable.Creator<MediaModel>() {
        @Override
        public MediaModel createFromParcel(Parcel source) {
            return new MediaModel(source);
        }

        @Override
        public MediaModel[] newArray(int size) {
            return new MediaModel[size];
        }
    };
}
