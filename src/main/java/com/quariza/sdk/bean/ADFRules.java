/*
 * Models one formatting rule owned by a profile: its row id, profile id, name, sort order and an
 * integer value. These are kept in the format_rule table and carried across Android parcels. The
 * ID constant is the primary-key column here and is also used as the rule-id column name by the
 * criteria, symbology and operate-type tables.
 */
package com.quariza.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ADFRules implements Parcelable {
    public static final String ID = "_id";
    public static final String RULE_PROFILE_ID = "_profile_id";
    public static final String RULE_NAME = "_rule_name";
    public static final String RULE_SORT = "_rule_sort";
    public static final String RULE_VALUE = "_rule_value";
    public static final String TABLE_FORMAT_RULE = "format_rule";
    /**
     * Only _rule_value has a default, which is 1. The other three data columns are NOT NULL, so an
     * insert must give the profile id, sort and name.
     */
    public static final String sql_create_format_rule_tb = "CREATE TABLE " + TABLE_FORMAT_RULE +
            " (" + ID + " INTEGER PRIMARY KEY," +
            RULE_PROFILE_ID + " INTEGER NOT NULL," +
            RULE_SORT + " INTEGER NOT NULL," +
            RULE_NAME + " VERCHAR(50) NOT NULL," +
            RULE_VALUE + " INTEGER DEFAULT 1 " +
            ")";
    private int id;
    private int profile_id;
    private String ruleName;
    private int ruleSort;
    private int ruleValue;
    public static final Creator<ADFRules> CREATOR = new Creator<ADFRules>() {
        public ADFRules createFromParcel(Parcel source) {
            return new ADFRules(source);
        }

        public ADFRules[] newArray(int size) {
            return new ADFRules[size];
        }
    };


    public ADFRules() {

    }

    /**
     * Reads id, profile_id, ruleName, ruleSort and ruleValue in the order writeToParcel writes
     * them, so both sides must change together.
     */
    protected ADFRules(Parcel in) {
        id = in.readInt();
        profile_id = in.readInt();
        ruleName = in.readString();
        ruleSort = in.readInt();
        ruleValue  = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(profile_id);
        dest.writeString(ruleName);
        dest.writeInt(ruleSort);
        dest.writeInt(ruleValue);
    }
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
    public int getProfileId() {
        return profile_id;
    }

    public void setProfileId(int profile_id) {
        this.profile_id = profile_id;
    }
    public int getRuleSort() {
        return ruleSort;
    }

    public void setRuleSort(int ruleSort) {
        this.ruleSort = ruleSort;
    }
    /**
     * name
     */
    public String getRuleName() {
        return ruleName;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }
    /**
     * No range is enforced here. The table default for this value is 1, but an instance built with
     * the no-argument constructor holds 0 until setRuleValue is called.
     */
    public int getRuleValue() {
        return ruleValue;
    }

    public void setRuleValue(int ruleEnable) {
        this.ruleValue = ruleEnable;
    }
    @Override
    public String toString() {
        return "ADFRules{" +
                "id='" + id + '\'' +
                ", profile_id='" + profile_id + '\'' +
                ", ruleName='" + ruleName + '\'' +
                ", ruleSort=" + ruleSort +
                ", ruleValue='" + ruleValue + '\'' +
                '}';
    }
}
