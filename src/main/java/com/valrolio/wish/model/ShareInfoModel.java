/*
 * Carries the title, text, image and link used when sharing a video, and moves them between
 * components as a Parcelable by writing and reading the four strings in one fixed order.
 */
package com.valrolio.wish.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrolio.wish.net.model.BaseObject;

/**
 * 视频分享信息
 */
public class ShareInfoModel implements BaseObject, Parcelable {
    public String title;
    public String content;
    public String image;
    public String url;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes follow the declaration order; the Parcel constructor must read title, content,
        // image and url in this same sequence, or values land in the wrong fields.
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.image);
        dest.writeString(this.url);
    }

    public ShareInfoModel() {
    }

    protected ShareInfoModel(Parcel in) {
        this.title = in.readString();
        this.content = in.readString();
        this.image = in.readString();
        this.url = in.readString();
    }

    public static final Creator<ShareInfoModel> CREATOR = new Creator<ShareInfoModel>() {
        @Override
        public ShareInfoModel createFromParcel(Parcel source) {
            return new ShareInfoModel(source);
        }

        @Override
        public ShareInfoModel[] newArray(int size) {
            return new ShareInfoModel[size];
        }
    };
}
