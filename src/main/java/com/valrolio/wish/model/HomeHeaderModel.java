/*
 * Bundles three lists, for ads, topics and scene categories. Gson fills them from the ad_list,
 * subject_list and cate_list JSON keys, and they are carried through a Parcel as typed lists.
 */
package com.valrolio.wish.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.valrolio.wish.net.model.BaseObject;

import java.util.List;

public class HomeHeaderModel implements BaseObject, Parcelable {

    /**
     * The JSON key differs from the field name, so renaming the field does not change parsing, but
     * changing the annotation does.
     */
    @SerializedName("ad_list")
    public List<ADModel> banner;
    @SerializedName("subject_list")
    public List<TopicModel> special_topic;
    @SerializedName("cate_list")
    public List<SceneModel> scene;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Lists go in the order banner, special_topic, scene. Each element is written by its own
        // writeToParcel, and a null list is read back as null.
        dest.writeTypedList(this.banner);
        dest.writeTypedList(this.special_topic);
        dest.writeTypedList(this.scene);
    }

    public HomeHeaderModel() {
    }

    /**
     * Each list is rebuilt with its element type's CREATOR, in the order they were written.
     */
    protected HomeHeaderModel(Parcel in) {
        this.banner = in.createTypedArrayList(ADModel.CREATOR);
        this.special_topic = in.createTypedArrayList(TopicModel.CREATOR);
        this.scene = in.createTypedArrayList(SceneModel.CREATOR);

    }

    public static final Parcelable.Creator<HomeHeaderModel> CREATOR = new Parcelable.Creator<HomeHeaderModel>() {
        @Override
        public HomeHeaderModel createFromParcel(Parcel source) {
            return new HomeHeaderModel(source);
        }

        @Override
        public HomeHeaderModel[] newArray(int size) {
            return new HomeHeaderModel[size];
        }
    };
}
