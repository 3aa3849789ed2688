/*
 * Holds the content of one share (text, a link and image sources) and carries it through a Parcel.
 * Its six fields are written and read in one fixed order.
 */
package com.valrolio.wish.thirdparty.share;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrolio.wish.net.model.BaseObject;

public class ShareModel implements BaseObject, Parcelable {

    public String title;
    public String description;
    public String imageUrl;
    public int imageResId;
    public String url;
    public String imagePath;

    public ShareModel() {
    }

    /**
     * The write order here must match the Parcel constructor exactly; adding or reordering a field
     * on only one side shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.imageUrl);
        dest.writeInt(this.imageResId);
        dest.writeString(this.url);
        dest.writeString(this.imagePath);
    }

    protected ShareModel(Parcel in) {
        this.title = in.readString();
        this.description = in.readString();
        this.imageUrl = in.readString();
        this.imageResId = in.readInt();
        this.url = in.readString();
        this.imagePath = in.readString();
    }

    /**
     * Zero means no special objects such as file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<ShareModel> CREATOR = new Parcelable.Creator<ShareModel>() {
        @Override
        public ShareModel createFromParcel(Parcel source) {
            return new ShareModel(source);
        }

        @Override
        public ShareModel[] newArray(int size) {
            return new ShareModel[size];
        }
    };
}
