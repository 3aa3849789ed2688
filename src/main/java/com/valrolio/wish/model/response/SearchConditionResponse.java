/*
 * Groups four option lists for search conditions (scene, style, hot words and durations) and makes
 * them Parcelable. Each list is written with writeTypedList and read back with
 * createTypedArrayList in the order scene, style, hot_words, duration. scene and style share
 * SceneModel.CREATOR, so swapping their order on one side would not fail but would quietly
 * exchange their contents; the order must match on both sides.
 */
package com.valrolio.wish.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrolio.wish.model.ScanDurationModel;
import com.valrolio.wish.model.ScanHotModel;
import com.valrolio.wish.model.SceneModel;
import com.valrolio.wish.net.model.BaseObject;

import java.util.List;

public class SearchConditionResponse implements BaseObject, Parcelable {

    public List<SceneModel> scene;
    public List<SceneModel> style;
    public List<ScanHotModel> hot_words;
    public List<ScanDurationModel> duration;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.scene);
        dest.writeTypedList(this.style);
        dest.writeTypedList(this.hot_words);
        dest.writeTypedList(this.duration);
    }

    public SearchConditionResponse() {
    }

    /**
     * Each read must use the creator that matches the type written at that position, or every list
     * after it is misread.
     */
    protected SearchConditionResponse(Parcel in) {
        this.scene = in.createTypedArrayList(SceneModel.CREATOR);
        this.style = in.createTypedArrayList(SceneModel.CREATOR);
        this.hot_words = in.createTypedArrayList(ScanHotModel.CREATOR);
        this.duration = in.createTypedArrayList(ScanDurationModel.CREATOR);
    }

    public static final Parcelable.Creator<SearchConditionResponse> CREATOR = new Parcelable.Creator<SearchConditionResponse>() {
        @Override
        public SearchConditionResponse createFromParcel(Parcel source) {
            return new SearchConditionResponse(source);
        }

        @Override
        public SearchConditionResponse[] newArray(int size) {
            return new SearchConditionResponse[size];
        }
    };
}
