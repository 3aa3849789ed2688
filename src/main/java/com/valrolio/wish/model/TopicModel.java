/*
 * Holds one topic passed between screens as a Parcelable, its template videos going along in the
 * same parcel.
 */
package com.valrolio.wish.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrolio.wish.net.model.BaseObject;

import java.util.List;

/**
 * A topic: a titled collection of template videos.
 */
public class TopicModel implements BaseObject, Parcelable {

    public String id;
    public String cover_img;
    public String title;
    public String brief;
    /**
     * Stored apart from list; nothing here keeps it equal to the list's size.
     */
    public int video_num;
    public List<TempVideoModel> list;

    public TopicModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor field for field: four strings, the count,
        // then the list.
        dest.writeString(this.id);
        dest.writeString(this.cover_img);
        dest.writeString(this.title);
        dest.writeString(this.brief);
        dest.writeInt(this.video_num);
        // Each TempVideoModel is flattened through its own writeToParcel, so that class must stay
        // Parcelable; a null list reads back as null.
        dest.writeTypedList(this.list);
    }

    protected TopicModel(Parcel in) {
        this.id = in.readString();
        this.cover_img = in.readString();
        this.title = in.readString();
        this.brief = in.readString();
        this.video_num = in.readInt();
        this.list = in.createTypedArrayList(TempVideoModel.CREATOR);
    }

    public static final Parcelable.Creator<TopicModel> CREATOR = new Parcelable.Creator<TopicModel>() {
        @Override
        public TopicModel createFromParcel(Parcel source) {
            return new TopicModel(source);
        }

        @Override
        public TopicModel[] newArray(int size) {
            return new TopicModel[size];
        }
    };
}
