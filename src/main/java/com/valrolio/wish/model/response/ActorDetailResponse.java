/*
 * Carries an actor record and a list of recent case items, and can travel as a Parcelable.
 * writeToParcel writes the list first and the actor second, and the Parcel constructor reads them
 * in that same order, using CaseModel.CREATOR for the list and ActorModel's class loader for the
 * actor.
 */
package com.valrolio.wish.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrolio.wish.model.ActorModel;
import com.valrolio.wish.model.CaseModel;
import com.valrolio.wish.net.model.BaseObject;

import java.util.List;

public class ActorDetailResponse implements BaseObject, Parcelable {

    public ActorModel actor_info;
    public List<CaseModel> recent_video;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.recent_video);
        dest.writeParcelable(this.actor_info, flags);
    }

    public ActorDetailResponse() {
    }

    protected ActorDetailResponse(Parcel in) {
        // createTypedArrayList reads back what writeTypedList wrote, so a list that was null when
        // written comes back as null.
        this.recent_video = in.createTypedArrayList(CaseModel.CREATOR);
        this.actor_info = in.readParcelable(ActorModel.class.getClassLoader());
    }

    public static final Parcelable.Creator<ActorDetailResponse> CREATOR = new Parcelable.Creator<ActorDetailResponse>() {
        @Override
        public ActorDetailResponse createFromParcel(Parcel source) {
            return new ActorDetailResponse(source);
        }

        @Override
        public ActorDetailResponse[] newArray(int size) {
            return new ActorDetailResponse[size];
        }
    };
}
