/*
 * Holds an optional startup image ad and reports whether one is present; the ad is nested in the
 * Parcel as a whole Parcelable.
 */
package com.valrolio.wish.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.valrolio.wish.net.model.BaseObject;

public class OnLineConfig implements BaseObject, Parcelable {

    public ADModel star_up_photo;

    /**
     * False when the ad is null or its image address is null or empty; any non-empty img_addr
     * counts as an ad.
     */
    public boolean hasAd(){
        if (star_up_photo == null) return false;
        return !TextUtils.isEmpty(star_up_photo.img_addr);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name along with the data, and readParcelable uses
        // ADModel's class loader to resolve it; a null ad is read back as null.
        dest.writeParcelable(this.star_up_photo, flags);
    }

    public OnLineConfig() {
    }

    protected OnLineConfig(Parcel in) {
        this.star_up_photo = in.readParcelable(ADModel.class.getClassLoader());
    }

    public static final Parcelable.Creator<OnLineConfig> CREATOR = new Parcelable.Creator<OnLineConfig>() {
        @Override
        public OnLineConfig createFromParcel(Parcel source) {
            return new OnLineConfig(source);
        }

        @Override
        public OnLineConfig[] newArray(int size) {
            return new OnLineConfig[size];
        }
    };
}
