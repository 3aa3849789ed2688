/*
 * Supplies preset filter options (height ranges, birth-decade ranges and sex) as lists of
 * ScanParamModel, and lets each option travel between Android components as a Parcelable. Range
 * options carry their bounds in min and max, while the sex options carry a code in val instead.
 * isSelect holds an option's selection state. equals matches options by name only, so an option
 * from a freshly built list equals a parcelled copy with the same label.
 */
package com.valrolio.wish.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.valrolio.wish.net.model.BaseObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选条件类
 */
public class ScanParamModel implements BaseObject, Parcelable {
    /**
     * Display label, and the only field equals compares.
     */
    public String name;
    /**
     * Lower and upper bound as strings; the first and last height ranges leave their open end as
     * an empty string.
     */
    public String min;
    public String max;
    /**
     * Code used by the sex options: "1" for 男 (male) and "2" for 女 (female); range options leave
     * it null.
     */
    public String val;
    /**
     * No factory sets this, so every new option starts unselected (false).
     */
    public boolean isSelect;

    //身高
    public static List<ScanParamModel> getHeightParam() {
        // Each call builds a new list, so changing isSelect on one list's entries leaves other
        // lists untouched.
        List<ScanParamModel> paramModels = new ArrayList<>();
        ScanParamModel scanParamModel;
        scanParamModel = new ScanParamModel();
        scanParamModel.name = "<150cm";
        scanParamModel.min = "";
        scanParamModel.max = "150";
        paramModels.add(scanParamModel);
        scanParamModel = new ScanParamModel();
        scanParamModel.name = "150cm-155cm";
        scanParamModel.min = "150";
        scanParamModel.max = "155";
        paramModels.add(scanParamModel);
        scanParamModel = new ScanParamModel();
        scanParamModel.name = "155cm-160cm";
        scanParamModel.min = "155";
        scanParamModel.max = "160";
        paramModels.add(scanParamModel);
        scanParamModel = new ScanParamModel();
        scanParamModel.name = "160cm-165cm";
        scanParamModel.min = "160";
        scanParamModel.max = "165";
        paramModels.add(scanParamModel);
        scanParamModel = new ScanParamModel();
        scanParamModel.name = "166cm-170cm";
        scanParamModel.min = "166";
        scanParamModel.max = "170";
        paramModels.add(scanParamModel);
        scanParamModel = new ScanParamModel();
        scanParamModel.name = "171cm-175cm";
        scanParamModel.min = "171";
        scanParamModel.max = "175";
        paramModels.add(scanParamModel);
        scanParamModel = new ScanParamModel();
        scanParamModel.name = "176cm-180cm";
        scanParamModel.min = "176";
        scanParamModel.max = "180";
        paramModels.add(scanParamModel);
        scanParamModel = new ScanParamModel();
        scanParamModel.name = ">180cm";
        scanParamModel.min = "180";
        scanParamModel.max = "";
        paramModels.add(scanParamModel);
        return paramModels;
    }

    //年龄
    public static List<ScanParamModel> getAgeParam() {
        List<ScanParamModel> paramModels = new ArrayList<>();
        ScanParamModel scanParamModel;
        scanParamModel = new ScanParamModel();
        // Each label names a birth decade, and min and max hold its first year and the first year
        // of the next decade; for example, 90后 spans 1990 to 2000.
        scanParamModel.name = "10后";
        scanParamModel.min = "2010";
        scanParamModel.max = "2020";
        paramModels.add(scanParamModel);
        scanParamModel = new ScanParamModel();
        scanParamModel.name = "00后";
        scanParamModel.min = "2000";
        scanParamModel.max = "2010";
        paramModels.add(scanParamModel);
        scanParamModel = new ScanParamModel();
        scanParamModel.name = "90后";
        scanParamModel.min = "1990";
        scanParamModel.max = "2000";
        paramModels.add(scanParamModel);
        scanParamModel = new ScanParamModel();
        scanParamModel.name = "80后";
        scanParamModel.min = "1980";
        scanParamModel.max = "1990";
        paramModels.add(scanParamModel);
        scanParamModel = new ScanParamModel();
        scanParamModel.name = "70后";
        scanParamModel.min = "1970";
        scanParamModel.max = "1980";
        paramModels.add(scanParamModel);
        return paramModels;
    }

    //性别
    public static List<ScanParamModel> getSexParam() {
        // Only name and val are set here; min and max stay null.
        ScanParamModel male = new ScanParamModel();
        male.name = "男";
        male.val = "1";
        ScanParamModel female = new ScanParamModel();
        female.name = "女";
        female.val = "2";
        List<ScanParamModel> paramModels = new ArrayList<>();
        paramModels.add(male);
        paramModels.add(female);
        return paramModels;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj == null) {
            return false;
        }
        ScanParamModel other = (ScanParamModel) obj;
        // Only labels decide equality, so two options with the same name but different bounds
        // count as equal.
        return this.name.equals(other.name);
    }

    public boolean isMale() {
        // Matches the code assigned in getSexParam; on a range option, whose val is null, this
        // throws NullPointerException.
        return this.val.equals("1");
    }

    public ScanParamModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is name, val, min, max, isSelect, which differs from the declaration order;
        // the Parcel constructor must read in exactly this order, or the strings shift into the
        // wrong fields.
        dest.writeString(this.name);
        dest.writeString(this.val);
        dest.writeString(this.min);
        dest.writeString(this.max);
        // The boolean travels as one byte, 1 or 0, and reads back as true for any nonzero byte.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }

    protected ScanParamModel(Parcel in) {
        this.name = in.readString();
        this.val = in.readString();
        this.min = in.readString();
        this.max = in.readString();
        this.isSelect = in.readByte() != 0;
    }

    /**
     * Android looks up this static field to rebuild instances and arrays from a Parcel; it
     * delegates to the protected constructor.
     */
    public static final Creator<ScanParamModel> CREATOR = new Creator<ScanParamModel>() {
        @Override
        public ScanParamModel createFromParcel(Parcel source) {
            return new ScanParamModel(source);
        }

        @Override
        public ScanParamModel[] newArray(int size) {
            return new ScanParamModel[size];
        }
    };
}
