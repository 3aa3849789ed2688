/*
 * Describes an actor with prices, introduction, sex, act types and like state, and can be written
 * to and rebuilt from a Parcel. is_like is read from JSON through a custom boolean adapter.
 * getTypes flattens the act type list into its names.
 */
package com.valrolio.wish.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.JsonAdapter;
import com.valrolio.wish.base.gson.adapter.BooleanJsonAdapter2;
import com.valrolio.wish.model.customenum.SexType;
import com.valrolio.wish.net.model.BaseObject;

import java.util.ArrayList;
import java.util.List;

public class ActorModel implements BaseObject, Parcelable {

    public String id;
    public String actor_id;
    public String stage_name;
    public String cover_img;
    public String act_price;
    public String introduce;
    public SexType sex;
    public List<ActTypeModel> act_type;
    public String answer_time;
    public String encyc_url;//百科
    @JsonAdapter(BooleanJsonAdapter2.class)
    public boolean is_like;
    public String like_num;

    /**
     * Returns a new list of the act type names in list order. A null act_type gives an empty list,
     * and any exception while copying is printed and the names gathered so far are returned.
     */
    public List<String> getTypes(){
        List<String> labels = new ArrayList<>();
        try {
            if (act_type!=null) {
                for (ActTypeModel model : act_type) {
                    labels.add(model.name);
                }
            }
        }catch (Exception exception){
            exception.printStackTrace();
        }
        return labels;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.actor_id);
        dest.writeString(this.stage_name);
        dest.writeString(this.cover_img);
        dest.writeString(this.act_price);
        dest.writeString(this.introduce);
        // The enum is stored by ordinal, with -1 for null.
        dest.writeInt(this.sex == null ? -1 : this.sex.ordinal());
        // writeTypedList pairs with createTypedArrayList, and each ActTypeModel is written through
        // its own writeToParcel; a null list is read back as null.
        dest.writeTypedList(this.act_type);
        dest.writeString(this.answer_time);
        dest.writeString(this.encyc_url);
        // The boolean travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        dest.writeByte(this.is_like ? (byte) 1 : (byte) 0);
        dest.writeString(this.like_num);
    }

    public ActorModel() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; a mismatch would shift
     * every later value.
     */
    protected ActorModel(Parcel in) {
        this.id = in.readString();
        this.actor_id = in.readString();
        this.stage_name = in.readString();
        this.cover_img = in.readString();
        this.act_price = in.readString();
        this.introduce = in.readString();
        int tmpSex = in.readInt();
        // The ordinal maps back through SexType.values(), so the constant order of SexType must be
        // the same for writer and reader.
        this.sex = tmpSex == -1 ? null : SexType.values()[tmpSex];
        this.act_type = in.createTypedArrayList(ActTypeModel.CREATOR);
        this.answer_time = in.readString();
        this.encyc_url = in.readString();
        this.is_like = in.readByte() != 0;
        this.like_num = in.readString();
    }

    public static final Parcelable.Creator<ActorModel> CREATOR = new Parcelable.Creator<ActorModel>() {
        @Override
        public ActorModel createFromParcel(Parcel source) {
            return new ActorModel(source);
        }

        @Override
        public ActorModel[] newArray(int size) {
            return new ActorModel[size];
        }
    };
}
