/*
 * Bundles four lists (ads, recent case videos, actor categories and price ranges) and carries them
 * through a Parcel. getScanPrice turns the price ranges into their price strings.
 */
package com.valrolio.wish.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrolio.wish.net.model.BaseObject;

import java.util.ArrayList;
import java.util.List;

public class MadeHeaderModel implements BaseObject, Parcelable {

    public List<ADModel> ads;
    public List<CaseModel> recent_video;
    public List<SceneModel> actor_cate;
    public List<ScanPriceModel> price_range;

    /**
     * Returns a new list holding each range's price in list order; a null price_range gives an
     * empty list.
     */
    public List<String> getScanPrice(){
        List<String> prices = new ArrayList<>();
        if (price_range!=null){
            for (ScanPriceModel model : price_range) {
                prices.add(model.price);
            }

        }
        return prices;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the order ads, recent_video, actor_cate, price_range. The constructor must
        // read them in this order with matching CREATORs.
        dest.writeTypedList(this.ads);
        dest.writeTypedList(this.recent_video);
        dest.writeTypedList(this.actor_cate);
        dest.writeTypedList(this.price_range);
    }

    public MadeHeaderModel() {
    }

    /**
     * A list that was null when written comes back as null, so getScanPrice's null check still
     * applies after unparceling.
     */
    protected MadeHeaderModel(Parcel in) {
        this.ads = in.createTypedArrayList(ADModel.CREATOR);
        this.recent_video = in.createTypedArrayList(CaseModel.CREATOR);
        this.actor_cate = in.createTypedArrayList(SceneModel.CREATOR);
        this.price_range = in.createTypedArrayList(ScanPriceModel.CREATOR);
    }

    public static final Parcelable.Creator<MadeHeaderModel> CREATOR = new Parcelable.Creator<MadeHeaderModel>() {
        @Override
        public MadeHeaderModel createFromParcel(Parcel source) {
            return new MadeHeaderModel(source);
        }

        @Override
        public MadeHeaderModel[] newArray(int size) {
            return new MadeHeaderModel[size];
        }
    };
}
