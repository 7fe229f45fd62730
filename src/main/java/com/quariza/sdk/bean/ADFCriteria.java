/*
 * Holds one string criterion that belongs to a format rule: a specific string with a position and
 * a length, plus its row id and rule id. It maps these values onto the format_criteria table
 * through the column-name constants and carries them across Android parcels. The Parcel
 * constructor and writeToParcel must read and write the fields in the same sequence.
 */
package com.quariza.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ADFCriteria implements Parcelable {
    public static final String CRITERIA_ID = "_criteria_id";
    public static final String CRITERIA_SPECIFIC_STRING = "_criteria_specific_string";
    public static final String CRITERIA_STRING_POSTION = "_criteria_string_postion";
    public static final String CRITERIA_STRING_LENGTH = "_criteria_string_length";
    public static final String TABLE_FORMAT_CRITERIA = "format_criteria";
    /**
     * The rule id column reuses the name ADFRules.ID, so renaming that constant changes this table
     * too. No foreign-key constraint is declared, and only the pattern column may be NULL.
     */
    public static final String sql_create_format_criteria_tb = "CREATE TABLE " + TABLE_FORMAT_CRITERIA +
            " (" + CRITERIA_ID + " INTEGER PRIMARY KEY," +
            ADFRules.ID + " INTEGER NOT NULL," +
            CRITERIA_SPECIFIC_STRING + " VERCHAR(50)," + // pattern
            CRITERIA_STRING_POSTION + " INTEGER NOT NULL," + // position
            CRITERIA_STRING_LENGTH + " INTEGER NOT NULL " + // length
            ")";
    private int criteriaId;
    private String specificString;
    private int stringPostion;
    private int stringLength;
    /**
     * Starts at -1 until setRuleID or the parcel sets it, so a criterion built with the
     * no-argument constructor reports -1 as its rule id.
     */
    int ruleID = -1;

    public static final Creator<ADFCriteria> CREATOR = new Creator<ADFCriteria>() {
        public ADFCriteria createFromParcel(Parcel source) {
            return new ADFCriteria(source);
        }

        public ADFCriteria[] newArray(int size) {
            return new ADFCriteria[size];
        }
    };

    public ADFCriteria() {

    }

    /**
     * Reads in the exact order writeToParcel writes: id, string, length, position, rule id. Length
     * comes before position on both sides, so reordering only one side would swap those two
     * values.
     */
    protected ADFCriteria(Parcel in) {
        criteriaId = in.readInt();
        specificString = in.readString();
        stringLength = in.readInt();
        stringPostion = in.readInt();
        ruleID = in.readInt();
    }
    @Override
    public int describeContents() {
        return 0;
    }


    public int getRuleID() {
        return ruleID;
    }

    public void setRuleID(int ruleID) {
        this.ruleID = ruleID;
    }

    public int getCriteriaId() {
        return criteriaId;
    }

    public void setCriteriaId(int id) {
        this.criteriaId = id;
    }

    public String getSpecificString() {
        return specificString;
    }

    public void setSpecificString(String str) {
        this.specificString = str;
    }

    /**
     * postion
     */
    public int getStringPostion() {
        return stringPostion;
    }

    public void setStringPostion(int stringPostion) {
        this.stringPostion = stringPostion;
    }

    /**
     * length
     */
    public int getStringLength() {
        return stringLength;
    }

    public void setStringLength(int stringLength) {
        this.stringLength = stringLength;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(criteriaId);
        dest.writeString(specificString);
        dest.writeInt(stringLength);
        dest.writeInt(stringPostion);
        dest.writeInt(ruleID);
    }
    @Override
    public String toString() {
        return "ADFCriteria{" +
                "ruleID='" + ruleID + '\'' +
                ", specificString='" + specificString + '\'' +
                ", stringLength='" + stringLength + '\'' +
                ", stringPostion=" + stringPostion +
                ", criteriaId='" + criteriaId + '\'' +
                '}';
    }
}
