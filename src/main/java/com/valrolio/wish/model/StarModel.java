/*
 * Describes a star entry with name, avatar, brief and like count, and keeps its tags as one
 * comma-separated string that getTags splits into a list on demand. The raw string, not the list,
 * goes into the Parcel, so the list is rebuilt on each call.
 */
package com.valrolio.wish.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrolio.wish.net.model.BaseObject;

import java.util.ArrayList;
import java.util.List;

/**
 * AI明星
 */
public class StarModel implements BaseObject, Parcelable {

    public String id;
    public String star_name;
    public String avatar;
    /**
     * Private and exposed only through getTags; it is parcelled as the raw string.
     */
    private String tags;
    public String brief;
    public String like_num;

    public List<String> getTags() {
        // Returns a new list on each call; a null tags string yields an empty list, and "a,b,c"
        // yields three entries.
        List<String> tagList = new ArrayList<>();
        try {
            if (tags != null) {
                String[] tagForm = tags.split(",");
                for (int i = 0; i < tagForm.length; i++)
                    tagList.add(tagForm[i]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tagList;
    }

    public StarModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.star_name);
        dest.writeString(this.avatar);
        // The tags are written as the unsplit string, so the comma format survives a parcel round
        // trip unchanged.
        dest.writeString(this.tags);
        dest.writeString(this.brief);
        dest.writeString(this.like_num);
    }

    protected StarModel(Parcel in) {
        this.id = in.readString();
        this.star_name = in.readString();
        this.avatar = in.readString();
        this.tags = in.readString();
        this.brief = in.readString();
        this.like_num = in.readString();
    }

    public static final Creator<StarModel> CREATOR = new Creator<StarModel>() {
        @Override
        public StarModel createFromParcel(Parcel source) {
            return new StarModel(source);
        }

        @Override
        public StarModel[] newArray(int size) {
            return new StarModel[size];
        }
    };
}
