package com.quariza.shadowalkservice.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable snapshot of SIM slot data; fields are immutable after construction.
 */
public class TelephonyInfo implements Parcelable {

    public TelephonyInfo(int count, int max, String iccid1, String iccid2, String phoneNum1, String phoneNum2) {
        this.count = count;
        this.max = max;
        this.iccid1 = iccid1;
        this.iccid2 = iccid2;
        this.phoneNum1 = phoneNum1;
        this.phoneNum2 = phoneNum2;
    }

    @Override
    public String toString() {
        return "TelephonyInfo{" +
                "count=" + count +
                ", max=" + max +
                ", iccid1='" + iccid1 + '\'' +
                ", iccid2='" + iccid2 + '\'' +
                ", phoneNum1='" + phoneNum1 + '\'' +
                ", phoneNum2='" + phoneNum2 + '\'' +
                '}';
    }

    /**
     * Field order must match writeToParcel: two ints, then four strings.
     */
    protected TelephonyInfo( Parcel in) {
        this.count = in.readInt();
        this.max = in.readInt();
        this.iccid1 =in.readString();
        this.iccid2 =in.readString();
        this.phoneNum1 =in.readString();
        this.phoneNum2 =in.readString();
    }

    public static final Creator<TelephonyInfo> CREATOR = new Creator<TelephonyInfo>() {
        @Override
        public TelephonyInfo createFromParcel( Parcel in) {
            return new TelephonyInfo(in);
        }

        @Override
        public TelephonyInfo[] newArray(int size) {
            return new TelephonyInfo[size];
        }
    };

    /**
     * Fields are declared after CREATOR, but Java initialises them per instance, so the order here
     * has no effect.
     */
    private int count;
    private int max;
    private String iccid1;
    private String iccid2;
    private String phoneNum1;
    private String phoneNum2;

    public int getCount() {
        return count;
    }

    public int getMax() {
        return max;
    }

    public String getIccid1() {
        return iccid1;
    }

    public String getIccid2() {
        return iccid2;
    }

    public String getPhoneNum1(){
        return phoneNum1;

    }
    public String getPhoneNum2(){
        return phoneNum2;

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any change to this sequence must be mirrored in the parcel constructor, or reading will
        // misalign every later field.
        dest.writeInt(this.count);
        dest.writeInt(this.max);
        dest.writeString(this.iccid1);
        dest.writeString(this.iccid2);
        dest.writeString(this.phoneNum1);
        dest.writeString(this.phoneNum2);
    }
}
