package com.quariza.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable settings bundle for a Wi-Fi network; the parcel constructor and writeToParcel must
 * keep the same field order and types.
 */
public class WifiConfig implements Parcelable {

    public String ssid;
    public boolean hiddenSSID = false;
    public String password;
    /**
     * Expected to hold one of the SECURITY_ constants; no check is made on write or read.
     */
    public int SecurityMode;
    public static final int SECURITY_NONE = 0;
    public static final int SECURITY_WEP = 1;
    public static final int SECURITY_WPA = 2;
    /**
     * These mode constants are mutable statics, unlike the SECURITY_ ones, so they are not
     * compile-time constants.
     */
    public static int DHCP = 0;
    public static    int STATIC = 1;
    /**
     * Defaults to DHCP; the static_ fields only matter when this is STATIC.
     */
    public int ipSetting = DHCP;
    public String static_ip;
    public int static_networkPrefixLength;
    public String static_gateway;
    public String static_dns1;
    public String static_dns2;

    public static    int PROXY_NONE = 0;
    public static int PROXY_AUTO = 1;
    public static int PROXY_MANUAL = 2;
    /**
     * The pac_url applies to PROXY_AUTO, and proxy_host, proxy_port and exclusionList to
     * PROXY_MANUAL.
     */
    public int proxyMode = PROXY_NONE;
    public String pac_url;
    public String proxy_host;
    public String proxy_port;

    public boolean isRandomMac = true;
    public String exclusionList = "";

    @Override
    public String toString() {
        // Includes the password in plain text, so the result should not go to shared logs.
        return "WifiConfig{" +
                "ssid='" + ssid + '\'' +
                ", hiddenSSID=" + hiddenSSID +
                ", password='" + password + '\'' +
                ", SecurityMode=" + SecurityMode +
                ", ipSetting=" + ipSetting +
                ", static_ip='" + static_ip + '\'' +
                ", static_networkPrefixLength=" + static_networkPrefixLength +
                ", static_gateway='" + static_gateway + '\'' +
                ", static_dns1='" + static_dns1 + '\'' +
                ", static_dns2='" + static_dns2 + '\'' +
                ", proxyMode=" + proxyMode +
                ", pac_url='" + pac_url + '\'' +
                ", proxy_host='" + proxy_host + '\'' +
                ", proxy_port='" + proxy_port + '\'' +
                ", isRandomMac=" + isRandomMac +
                ", exclusionList='" + exclusionList + '\'' +
                '}';
    }

    public WifiConfig() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding a field means adding it
     * at the same position in both places.
     */
    protected WifiConfig(Parcel in) {
        ssid = in.readString();
        // Booleans travel as a single byte; any nonzero value reads back as true.
        hiddenSSID = in.readByte() != 0;
        password = in.readString();
        SecurityMode = in.readInt();
        ipSetting = in.readInt();
        static_ip = in.readString();
        static_networkPrefixLength = in.readInt();
        static_gateway = in.readString();
        static_dns1 = in.readString();
        static_dns2 = in.readString();
        proxyMode = in.readInt();
        pac_url = in.readString();
        proxy_host = in.readString();
        proxy_port = in.readString();
        isRandomMac = in.readByte() != 0;
        exclusionList = in.readString();
    }

    public static final Creator<WifiConfig> CREATOR = new Creator<WifiConfig>() {
        @Override
        public WifiConfig createFromParcel(Parcel in) {
            return new WifiConfig(in);
        }

        @Override
        public WifiConfig[] newArray(int size) {
            return new WifiConfig[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ssid);
        // Written as 1 or 0 to match the readByte check in the parcel constructor.
        dest.writeByte((byte) (hiddenSSID ? 1 : 0));
        dest.writeString(password);
        dest.writeInt(SecurityMode);
        dest.writeInt(ipSetting);
        dest.writeString(static_ip);
        dest.writeInt(static_networkPrefixLength);
        dest.writeString(static_gateway);
        dest.writeString(static_dns1);
        dest.writeString(static_dns2);
        dest.writeInt(proxyMode);
        dest.writeString(pac_url);
        dest.writeString(proxy_host);
        dest.writeString(proxy_port);
        dest.writeByte((byte) (isRandomMac ? 1 : 0));
        dest.writeString(exclusionList);
    }
}
