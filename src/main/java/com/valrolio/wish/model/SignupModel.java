/*
 * Holds one sign-up record, including review states for the entry and for its video plus the
 * nested user, and passes it between Android components as a Parcelable. Strings and ints are
 * written in declaration order and read back in that same order, with the nested user written
 * last. Any field added must go at the same position in writeToParcel and in the Parcel
 * constructor.
 */
package com.valrolio.wish.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrolio.wish.bean.BaseUser;
import com.valrolio.wish.net.model.BaseObject;

public class SignupModel implements BaseObject, Parcelable {

    public String id;
    public String msg_id;
    public String role_id;
    public String star_info_id;
    public String star_info_name;
    public String star_users_id;
    public String star_users_type;
    /**
     * rank and the two status fields are primitive ints, so an unset value parcels and reads back
     * as 0.
     */
    public int rank;
    public int status_auth;
    public String auth_remark;
    public String video;
    public String video_big;
    public int status_video_auth;
    public String video_auth_remark;
    public BaseUser user_info;

    public SignupModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.msg_id);
        dest.writeString(this.role_id);
        dest.writeString(this.star_info_id);
        dest.writeString(this.star_info_name);
        dest.writeString(this.star_users_id);
        dest.writeString(this.star_users_type);
        dest.writeInt(this.rank);
        dest.writeInt(this.status_auth);
        dest.writeString(this.auth_remark);
        dest.writeString(this.video);
        dest.writeString(this.video_big);
        dest.writeInt(this.status_video_auth);
        dest.writeString(this.video_auth_remark);
        // The nested user goes through its own Parcelable implementation with the same flags,
        // which requires BaseUser to implement Parcelable.
        dest.writeParcelable(this.user_info, flags);
    }

    protected SignupModel(Parcel in) {
        this.id = in.readString();
        this.msg_id = in.readString();
        this.role_id = in.readString();
        this.star_info_id = in.readString();
        this.star_info_name = in.readString();
        this.star_users_id = in.readString();
        this.star_users_type = in.readString();
        this.rank = in.readInt();
        this.status_auth = in.readInt();
        this.auth_remark = in.readString();
        this.video = in.readString();
        this.video_big = in.readString();
        this.status_video_auth = in.readInt();
        this.video_auth_remark = in.readString();
        // BaseUser's class loader is passed so the nested object's creator can be found while
        // reading; a user written as null comes back as null.
        this.user_info = in.readParcelable(BaseUser.class.getClassLoader());
    }

    /**
     * Android looks up this static field by name to rebuild SignupModel instances and arrays from
     * a Parcel.
     */
    public static final Parcelable.Creator<SignupModel> CREATOR = new Parcelable.Creator<SignupModel>() {
        @Override
        public SignupModel createFromParcel(Parcel source) {
            return new SignupModel(source);
        }

        @Override
        public SignupModel[] newArray(int size) {
            return new SignupModel[size];
        }
    };
}
