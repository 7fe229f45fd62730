/*
 * Describes one operation step of a format rule: an integer name, a sort position, two integer and
 * two string arguments, and the row and rule ids. The same fields map onto the operate_type table
 * built from the column constants. They also cross Android parcels through the Parcel constructor
 * and writeToParcel, whose field sequence must match. The OPERATETYPE_* constants define fixed
 * integer codes, one per kind of operation.
 */
package com.quariza.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ADFOperateType implements Parcelable {
    public static final String OPERATE_TYPE_ID = "_operate_id";
    public static final String OPERATE_TYPE_SORT = "_operate_sort";
    public static final String OPERATE_TYPE_NAME = "_operate_name";
    public static final String OPERATE_TYPE_INT_VALUE1 = "_operate_int_value1";
    public static final String OPERATE_TYPE_INT_VALUE2 = "_operate_int_value2";
    public static final String OPERATE_TYPE_STRING_VALUE1 = "_operate_string_value1";
    public static final String OPERATE_TYPE_STRING_VALUE2 = "_operate_string_value2";
    public static final String TABLE_OPERATE_TYPE = "operate_type";
    /**
     * The operation name, sort and both integer arguments are NOT NULL, so every row must supply
     * them; only the two string arguments may be NULL. The rule id column reuses ADFRules.ID as
     * its name.
     */
    public static final String sql_create_operate_type_tb = "CREATE TABLE " + TABLE_OPERATE_TYPE +
            " (" + OPERATE_TYPE_ID + " INTEGER PRIMARY KEY," +
            ADFRules.ID + " INTEGER NOT NULL," +
            OPERATE_TYPE_SORT + " INTEGER NOT NULL," +
            OPERATE_TYPE_NAME + " INTEGER NOT NULL," +
            OPERATE_TYPE_INT_VALUE1 + " INTEGER NOT NULL," +
            OPERATE_TYPE_INT_VALUE2 + " INTEGER NOT NULL," +
            OPERATE_TYPE_STRING_VALUE1 + " VERCHAR(50)," +
            OPERATE_TYPE_STRING_VALUE2 + " VERCHAR(50) " +
            ")";
    /**
     * The codes run from 1 to 15, with each value used once. They are declared out of numeric
     * order, so a new code must be checked against all fifteen to avoid a clash.
     */
    public static final int OPERATETYPE_MOVE_PAST = 5;
    public static final int OPERATETYPE_MOVE_TO = 4;
    public static final int OPERATETYPE_OPERATE_REMOVE_CHARACTER = 8;
    public static final int OPERATETYPE_OPERATE_REMOVE_SPACE = 6;
    public static final int OPERATETYPE_OPERATE_REPLACE = 7;
    public static final int OPERATETYPE_SEND_CHAR = 13;
    public static final int OPERATETYPE_SEND_KEYEVENT = 14;
    public static final int OPERATETYPE_SEND_NEXT = 9;
    public static final int OPERATETYPE_SEND_PAUSE = 15;
    public static final int OPERATETYPE_SEND_REMAINS = 10;
    public static final int OPERATETYPE_SEND_STRING = 11;
    public static final int OPERATETYPE_SEND_UP_TO = 12;
    public static final int OPERATETYPE_SKIP_AHEAD = 2;
    public static final int OPERATETYPE_SKIP_BACK = 3;
    public static final int OPERATETYPE_SKIP_TO_START = 1;
    /**
     * Starts at -1 until setRuleID or the parcel sets it.
     */
    int ruleID = -1;
    private int operateId;
    private int operateSort;
    private int operateName;
    private int intValue1;
    private int intValue2;
    private String strValue1;
    private String strValue2;
    public static final Creator<ADFOperateType> CREATOR = new Creator<ADFOperateType>() {
        public ADFOperateType createFromParcel(Parcel source) {
            return new ADFOperateType(source);
        }

        public ADFOperateType[] newArray(int size) {
            return new ADFOperateType[size];
        }
    };


    public ADFOperateType() {

    }

    /**
     * Reads intValue1, intValue2, operateId, operateName, operateSort, strValue1, strValue2 and
     * ruleID, in the order writeToParcel writes them. Moving a field on only one side would shift
     * every later value into the wrong field.
     */
    protected ADFOperateType(Parcel in) {
        intValue1 = in.readInt();
        intValue2 = in.readInt();
        operateId = in.readInt();
        operateName = in.readInt();
        operateSort = in.readInt();
        strValue1 = in.readString();
        strValue2 = in.readString();
        ruleID = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(intValue1);
        dest.writeInt(intValue2);
        dest.writeInt(operateId);
        dest.writeInt(operateName);
        dest.writeInt(operateSort);
        dest.writeString(strValue1);
        dest.writeString(strValue2);
        dest.writeInt(ruleID);
    }
    public int getRuleID() {
        return ruleID;
    }

    public void setRuleID(int ruleID) {
        this.ruleID = ruleID;
    }

    public int getOperateId() {
        return operateId;
    }

    public void setOperateId(int id) {
        this.operateId = id;
    }

    /**
     * Accessor names differ from field names: this pair reads and writes operateName,
     * getOperateTypeSort and setOperateTypeSort use operateSort, and the StringValue accessors use
     * strValue1 and strValue2.
     */
    public int getOperateTypeName() {
        return operateName;
    }

    public void setOperateTypeName(int operateName) {
        this.operateName = operateName;
    }

    public int getOperateTypeSort() {
        return operateSort;
    }

    public void setOperateTypeSort(int operateSort) {
        this.operateSort = operateSort;
    }

    public int getIntValue1() {
        return intValue1;
    }

    public void setIntValue1(int int1) {
        this.intValue1 = int1;
    }

    public int getIntValue2() {
        return intValue2;
    }

    public void setIntValue2(int int1) {
        this.intValue2 = int1;
    }

    public String getStringValue1() {
        return strValue1;
    }

    public void setStringValue1(String str) {
        this.strValue1 = str;
    }

    public String getStringValue2() {
        return strValue2;
    }

    public void setStringValue2(String str) {
        this.strValue2 = str;
    }
    /**
     * Prints every field, starting with the rule id; the two strings are quoted and show as null
     * when unset.
     */
    @Override
    public String toString() {
        return "OperateType{" +
                "ruleID=" + ruleID +
                "intValue1=" + intValue1 +
                ", intValue2=" + intValue2 +
                ", operateId=" + operateId +
                ", operateName=" + operateName +
                ", operateSort=" + operateSort +
                ", strValue1='" + strValue1 + '\'' +
                ", strValue2='" + strValue2 + '\'' +
                '}';
    }
}
