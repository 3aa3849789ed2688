/*
 * A case entry that pairs a video URL and cover image with a title, content text and the actor's
 * id, stage name and avatar, passed between components as a Parcelable.
 */
package com.valrolio.wish.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrolio.wish.net.model.BaseObject;

public class CaseModel implements BaseObject, Parcelable {

    public String id;
    public String actor_id;//演员id
    public String video_url;
    public String cover_img;
    public String title;
    public String content;
    public String stage_name;
    public String actor_avatar;//头像


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Eight strings are written in declaration order, and the Parcel constructor reads them
        // back in that same order; both methods must change together when a field is added.
        dest.writeString(this.id);
        dest.writeString(this.actor_id);
        dest.writeString(this.video_url);
        dest.writeString(this.cover_img);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.stage_name);
        dest.writeString(this.actor_avatar);
    }

    public CaseModel() {
    }

    /**
     * Any string written as null comes back as null, so video_url and the image fields can still
     * be null after unparceling.
     */
    protected CaseModel(Parcel in) {
        this.id = in.readString();
        this.actor_id = in.readString();
        this.video_url = in.readString();
        this.cover_img = in.readString();
        this.title = in.readString();
        this.content = in.readString();
        this.stage_name = in.readString();
        this.actor_avatar = in.readString();
    }

    public static final Parcelable.Creator<CaseModel> CREATOR = new Parcelable.Creator<CaseModel>() {
        @Override
        public CaseModel createFromParcel(Parcel source) {
            return new CaseModel(source);
        }

        @Override
        public CaseModel[] newArray(int size) {
            return new CaseModel[size];
        }
    };
}
