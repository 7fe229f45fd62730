/*
 * Records, for one format rule, which barcode symbologies are selected: an "all" flag, a map of
 * per-symbology flags, the row id and the rule id. The CREATE TABLE string gives each symbology
 * its own integer column, and symbologyList names those same columns in the same order, so code
 * can walk them without listing the constants again. Instances cross Android parcels through the
 * Parcel constructor and writeToParcel, which must keep the same field sequence, and toString
 * prints symAll and the map contents.
 */
package com.quariza.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class ADFCriteriaSymbology implements Parcelable {
    public static final String SYM_ID = "_sym_id";
    public static final String SYM_ALL = "_all";
    public static final String SYM_AZTEC = "_aztec";
    public static final String SYM_CHINESE25 = "_chinese25";
    public static final String SYM_CODABAR = "_codabar";
    public static final String SYM_CODABLOCK_A = "_codablock_a";
    public static final String SYM_CODABLOCK_F = "_codablock_f";
    public static final String SYM_CODE11 = "_code11";
    public static final String SYM_CODE128 = "_code128";
    public static final String SYM_CODE32 = "_code32";
    public static final String SYM_CODE39 = "_code39";
    public static final String SYM_CODE49 = "_code49";
    public static final String SYM_CODE93 = "_code93";
    public static final String SYM_COMPOSITE_CC_AB = "_composite_cc_ab";
    public static final String SYM_COMPOSITE_CC_B = "_composite_cc_b";
    public static final String SYM_COMPOSITE_CC_C = "_composite_cc_c";
    public static final String SYM_COMPOSITE_TLC_39 = "_composite_tlc_39";
    public static final String SYM_COUPONCODE = "_couponcode";
    public static final String SYM_DATAMATRIX = "_datamatrix";
    public static final String SYM_DISCRETE25 = "_discrete_2_of_5";
    public static final String SYM_DOTCODE = "_dotcode";
    public static final String SYM_EAN13 = "_ean13";
    public static final String SYM_EAN8 = "_ean8";
    public static final String SYM_GRIDMATRIX = "_gridmatrix";
    public static final String SYM_GS1_DB_14 = "_gs1_databar_14";
    public static final String SYM_GS1_DB_EXP = "_gs1_databar_expanded";
    public static final String SYM_GS1_DB_LIMIT = "_gs1_databar_limited";
    public static final String SYM_GS1_128 = "_gs1_128";
    public static final String SYM_HANXIN = "_hanxin";
    public static final String SYM_INTERLEAVED25 = "_interleaved_2_of_5";
    public static final String SYM_ISBT128 = "_isbt128";
    public static final String SYM_MATRIX25 = "_matrix_2_of_5";
    public static final String SYM_MAXICODE = "_maxicode";
    public static final String SYM_MICROPDF417 = "_micropdf417";
    public static final String SYM_MICRO_QR = "_micro_qr_code";
    public static final String SYM_MSI = "_msi";
    public static final String SYM_NEC25 = "_nec25";
    public static final String SYM_PDF417 = "_pdf417";
    public static final String SYM_QR = "_qr_code";
    public static final String SYM_TELEPEN = "_telepen";
    public static final String SYM_TRIOPTIC = "_trioptic";
    public static final String SYM_UPCA = "_upc_a";
    public static final String SYM_UPCE = "_upc_e";
    public static final String SYM_UPCE1 = "_upc_e1";
    public static final String SYM_KOREA_POST = "_korea_post";
    public static final String SYM_CANADA_POST = "_canada_post";

    public static final String SYM_POSTAL_4STATE = "_postal_4state";
    public static final String SYM_POSTAL_AUSTRALIAN = "_postal_australian";
    public static final String SYM_POSTAL_JAPAN = "_postal_japan";
    public static final String SYM_POSTAL_KIX = "_postal_kix";
    public static final String SYM_POSTAL_PLANET = "_postal_planet";
    public static final String SYM_POSTAL_POSTNET = "_postal_postnet";
    public static final String SYM_POSTAL_ROYALMAIL = "_postal_royalmail";
    public static final String SYM_POSTAL_UK = "_postal_uk";
    public static final String SYM_POSTAL_UPUFICS = "_postal_upufics";
    public static final String TABLE_CRITERIA_SYMBOLOGY = "criteria_symbology";
    /**
     * Each rule id may appear in at most one row because its column is UNIQUE. A row inserted with
     * just the rule id gets _all set to 1 and every per-symbology column set to 0. The symbology
     * columns follow the same order as symbologyList, so a new symbology needs its constant added
     * in both places to keep them matched.
     */
    public static final String sql_create_symbology_tb = "CREATE TABLE " + TABLE_CRITERIA_SYMBOLOGY +
            " (" + SYM_ID + " INTEGER PRIMARY KEY," +
            ADFRules.ID + " INTEGER UNIQUE," +
            SYM_ALL + " INTEGER DEFAULT 1," +
            SYM_AZTEC + " INTEGER DEFAULT 0," +
            SYM_CHINESE25 + " INTEGER DEFAULT 0," +
            SYM_CODABAR + " INTEGER DEFAULT 0," +
            SYM_CODABLOCK_A + " INTEGER DEFAULT 0," +
            SYM_CODABLOCK_F + " INTEGER DEFAULT 0," +
            SYM_CODE11 + " INTEGER DEFAULT 0," +
            SYM_CODE128 + " INTEGER DEFAULT 0," +
            SYM_CODE32 + " INTEGER DEFAULT 0," +
            SYM_CODE39 + " INTEGER DEFAULT 0," +
            SYM_CODE49 + " INTEGER DEFAULT 0," +
            SYM_CODE93 + " INTEGER DEFAULT 0," +
            SYM_COMPOSITE_CC_AB + " INTEGER DEFAULT 0," +
            SYM_COMPOSITE_CC_B + " INTEGER DEFAULT 0," +
            SYM_COMPOSITE_CC_C + " INTEGER DEFAULT 0," +
            SYM_COMPOSITE_TLC_39 + " INTEGER DEFAULT 0," +
            SYM_COUPONCODE + " INTEGER DEFAULT 0," +
            SYM_DATAMATRIX + " INTEGER DEFAULT 0," +
            SYM_DISCRETE25 + " INTEGER DEFAULT 0," +
            SYM_DOTCODE + " INTEGER DEFAULT 0," +
            SYM_EAN13 + " INTEGER DEFAULT 0," +
            SYM_EAN8 + " INTEGER DEFAULT 0," +
            SYM_GRIDMATRIX + " INTEGER DEFAULT 0," +
            SYM_GS1_128 + " INTEGER DEFAULT 0," +
            SYM_GS1_DB_14 + " INTEGER DEFAULT 0," +
            SYM_GS1_DB_EXP + " INTEGER DEFAULT 0," +
            SYM_GS1_DB_LIMIT + " INTEGER DEFAULT 0," +
            SYM_HANXIN + " INTEGER DEFAULT 0," +
            SYM_INTERLEAVED25 + " INTEGER DEFAULT 0," +
            SYM_ISBT128 + " INTEGER DEFAULT 0," +
            SYM_MATRIX25 + " INTEGER DEFAULT 0," +
            SYM_MAXICODE + " INTEGER DEFAULT 0," +
            SYM_MICROPDF417 + " INTEGER DEFAULT 0," +
            SYM_MICRO_QR + " INTEGER DEFAULT 0," +
            SYM_MSI + " INTEGER DEFAULT 0," +
            SYM_NEC25 + " INTEGER DEFAULT 0," +
            SYM_PDF417 + " INTEGER DEFAULT 0," +
            SYM_QR + " INTEGER DEFAULT 0," +
            SYM_TELEPEN + " INTEGER DEFAULT 0," +
            SYM_TRIOPTIC + " INTEGER DEFAULT 0," +
            SYM_UPCA + " INTEGER DEFAULT 0," +
            SYM_UPCE + " INTEGER DEFAULT 0," +
            SYM_UPCE1 + " INTEGER DEFAULT 0," +
            SYM_CANADA_POST + " INTEGER DEFAULT 0," +
            SYM_KOREA_POST + " INTEGER DEFAULT 0," +
            SYM_POSTAL_4STATE + " INTEGER DEFAULT 0," +
            SYM_POSTAL_AUSTRALIAN + " INTEGER DEFAULT 0," +

            SYM_POSTAL_JAPAN + " INTEGER DEFAULT 0," +
            SYM_POSTAL_KIX + " INTEGER DEFAULT 0," +
            SYM_POSTAL_PLANET + " INTEGER DEFAULT 0," +

            SYM_POSTAL_POSTNET + " INTEGER DEFAULT 0," +
            SYM_POSTAL_ROYALMAIL + " INTEGER DEFAULT 0," +
            SYM_POSTAL_UK + " INTEGER DEFAULT 0," +
            SYM_POSTAL_UPUFICS + " INTEGER DEFAULT 0 " +
            ")";
    /**
     * Holds the table's primary-key value; it is parceled but left out of toString.
     */
    private int symId;
    /**
     * Set only through setSymAll or the parcel; changing entries in symMap does not change it.
     */
    private int symAll;
    /**
     * Starts empty rather than null, so the Parcel constructor can fill it in place; setSymMap can
     * replace it, including with null.
     */
    private HashMap<String, Integer> symMap = new HashMap<>();//"varable name":1
    /**
     * Lists every per-symbology column name from the table, in the table's order, leaving out
     * SYM_ID and SYM_ALL. For example, index 0 is SYM_AZTEC and the last entry is
     * SYM_POSTAL_UPUFICS.
     */
    public static final ArrayList<String> symbologyList = new ArrayList<>(Arrays.asList(SYM_AZTEC, SYM_CHINESE25, SYM_CODABAR,
            SYM_CODABLOCK_A, SYM_CODABLOCK_F, SYM_CODE11,
            SYM_CODE128, SYM_CODE32, SYM_CODE39,
            SYM_CODE49, SYM_CODE93, SYM_COMPOSITE_CC_AB,
            SYM_COMPOSITE_CC_B, SYM_COMPOSITE_CC_C, SYM_COMPOSITE_TLC_39,
            SYM_COUPONCODE, SYM_DATAMATRIX, SYM_DISCRETE25,
            SYM_DOTCODE, SYM_EAN13, SYM_EAN8,
            SYM_GRIDMATRIX, SYM_GS1_128, SYM_GS1_DB_14,
            SYM_GS1_DB_EXP, SYM_GS1_DB_LIMIT, SYM_HANXIN,
            SYM_INTERLEAVED25, SYM_ISBT128, SYM_MATRIX25,
            SYM_MAXICODE, SYM_MICROPDF417, SYM_MICRO_QR,
            SYM_MSI, SYM_NEC25, SYM_PDF417,
            SYM_QR, SYM_TELEPEN, SYM_TRIOPTIC,
            SYM_UPCA, SYM_UPCE, SYM_UPCE1,
            SYM_CANADA_POST, SYM_KOREA_POST, SYM_POSTAL_4STATE,
         SYM_POSTAL_AUSTRALIAN,SYM_POSTAL_JAPAN, SYM_POSTAL_KIX,
            SYM_POSTAL_PLANET,SYM_POSTAL_POSTNET, SYM_POSTAL_ROYALMAIL,
            SYM_POSTAL_UK,SYM_POSTAL_UPUFICS));
    /**
     * Defaults to -1 until setRuleID or the parcel sets it.
     */
    int ruleID = -1;
    public static final Creator<ADFCriteriaSymbology> CREATOR = new Creator<ADFCriteriaSymbology>() {
        public ADFCriteriaSymbology createFromParcel(Parcel source) {
            return new ADFCriteriaSymbology(source);
        }

        public ADFCriteriaSymbology[] newArray(int size) {
            return new ADFCriteriaSymbology[size];
        }
    };

    public ADFCriteriaSymbology() {

    }

    /**
     * symAll, symId, ruleID and the per-symbology flags of symMap cross the parcel.
     */
    protected ADFCriteriaSymbology(Parcel in) {
        symAll = in.readInt();
        symId = in.readInt();
        ruleID = in.readInt();
        // readMap adds the parceled entries into the map created by the field initializer, using
        // Integer's class loader to rebuild the values.
        in.readMap(symMap, Integer.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes symAll, symId and ruleID, then the map, which is the same sequence the Parcel
     * constructor reads. Writing the map last keeps the three ints at fixed positions ahead of its
     * variable-length data.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(symAll);
        dest.writeInt(symId);
        dest.writeInt(ruleID);
        dest.writeMap(symMap);
    }

    public int getRuleID() {
        return ruleID;
    }

    public void setRuleID(int ruleID) {
        this.ruleID = ruleID;
    }

    public int getSymId() {
        return symId;
    }

    public void setSymId(int symId) {
        this.symId = symId;
    }

    public int getSymAll() {
        return symAll;
    }

    public void setSymAll(int symAll) {
        this.symAll = symAll;
    }

    /**
     * Returns the field itself, not a copy, so entries a caller puts or removes show up in this
     * object and in the next parcel it writes.
     */
    public HashMap<String, Integer> getSymMap() {
        return symMap;
    }

    /**
     * Keeps the passed map reference as is, so later changes the caller makes to that map affect
     * this object.
     */
    public void setSymMap(HashMap<String, Integer> symMap) {
        this.symMap = symMap;
    }

    /**
     * Builds a flat listing such as "symAll='1', _aztec='0', " that ends with a comma and a space.
     * Map entries follow HashMap iteration order, not the table's column order, and symId and
     * ruleID are not printed.
     */
    @Override
    public String toString() {
        String str = "";

        // When setSymMap has put null in the field, the method returns an empty string and leaves
        // out even symAll.
        if (symMap != null) {
            str += "symAll='" + symAll + "', ";

            for (Map.Entry<String, Integer> entry : symMap.entrySet()) {
                String key = entry.getKey();
                Integer value = entry.getValue();
                str += key + "='" + value + "', ";
            }

        }
        return str;
    }
}
