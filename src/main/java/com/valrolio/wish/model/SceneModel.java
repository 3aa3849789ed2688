/*
 * Holds one category node that travels between screens as a Parcelable; children nest to any
 * depth, each level written and read with the same CREATOR.
 */
package com.valrolio.wish.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrolio.wish.net.model.BaseObject;

import java.util.List;

/**
 * A category (scene, style or actor category); a scene may have sub-categories in children.
 */
public class SceneModel implements BaseObject, Parcelable {

    public String id;
    public String name;
    public List<SceneModel> children;

    public SceneModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the order the Parcel constructor reads them; changing one side
        // without the other misreads every later field.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeTypedList(this.children);
    }

    protected SceneModel(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        // A null children list written by writeTypedList comes back as null, not as an empty list.
        this.children = in.createTypedArrayList(SceneModel.CREATOR);
    }

    public static final Parcelable.Creator<SceneModel> CREATOR = new Parcelable.Creator<SceneModel>() {
        @Override
        public SceneModel createFromParcel(Parcel source) {
            return new SceneModel(source);
        }

        @Override
        public SceneModel[] newArray(int size) {
            return new SceneModel[size];
        }
    };
}
