package com.quariza.shadowalkservice.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * @ClassName MqttOptions
 * @Description mqtt配置
 */
public class MqttOptions implements Parcelable {

    /**
     * Rebuilds an instance with the Parcel constructor, which reads fields in the same order
     * writeToParcel writes them.
     */
    public static final Creator<MqttOptions> CREATOR = new Creator<MqttOptions>() {
        @Override
        public MqttOptions createFromParcel(Parcel in) {
            return new MqttOptions(in);
        }

        @Override
        public MqttOptions[] newArray(int size) {
            return new MqttOptions[size];
        }
    };
    /**
     * 是否自动重连
     */
    private final boolean automaticReconnect;
    /**
     * 是否清除session
     */
    private final boolean cleanSession;
    /**
     * mq服务端的host
     */
    private final String host;
    /**
     * client的id
     */
    private final String clientId;
    /**
     * mq的username
     */
    private final String userName;
    /**
     * mq的password
     */
    private final String password;
    /**
     * 连接的超时时间
     */
    private final int connectionTimeout;
    /**
     * ping的心跳间隔
     */
    private final int keepAliveInterval;

    /**
     * Stores the values unchanged, with no range or null checks on any field.
     */
    public MqttOptions(boolean automaticReconnect, boolean cleanSession, String host,
                       String clientId, String userName, String password, int connectionTimeout,
                       int keepAliveInterval) {
        this.automaticReconnect = automaticReconnect;
        this.cleanSession = cleanSession;
        this.host = host;
        this.clientId = clientId;
        this.userName = userName;
        this.password = password;
        this.connectionTimeout = connectionTimeout;
        this.keepAliveInterval = keepAliveInterval;
    }

    /**
     * Field order must match writeToParcel exactly: booleans as bytes, then four strings, then two
     * ints. Reordering either side silently mixes values up.
     */
    protected MqttOptions(Parcel in) {
        // A byte of 0 reads as false and any other value as true, matching the 1/0 written below.
        automaticReconnect = in.readByte() != 0;
        cleanSession = in.readByte() != 0;
        host = in.readString();
        clientId = in.readString();
        userName = in.readString();
        password = in.readString();
        connectionTimeout = in.readInt();
        keepAliveInterval = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans are written as one byte each, 1 for true and 0 for false.
        dest.writeByte((byte) (automaticReconnect ? 1 : 0));
        dest.writeByte((byte) (cleanSession ? 1 : 0));
        dest.writeString(host);
        dest.writeString(clientId);
        dest.writeString(userName);
        dest.writeString(password);
        dest.writeInt(connectionTimeout);
        dest.writeInt(keepAliveInterval);
    }

    /**
     * Compares every field. The string fields are dereferenced directly, so a null host, clientId,
     * userName or password on this instance throws NullPointerException.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MqttOptions that = (MqttOptions) o;
        return automaticReconnect == that.automaticReconnect && cleanSession == that.cleanSession && connectionTimeout == that.connectionTimeout && keepAliveInterval == that.keepAliveInterval && host.equals(that.host) && clientId.equals(that.clientId) && userName.equals(that.userName) && password.equals(that.password);
    }

    /**
     * Hashes the same eight fields that equals compares, so equal options give equal hashes.
     * Objects.hash accepts null fields.
     */
    @Override
    public int hashCode() {
        return Objects.hash(automaticReconnect, cleanSession, host, clientId, userName, password, connectionTimeout, keepAliveInterval);
    }

    /**
     * The output includes the password in plain text.
     */
    @Override
    public String toString() {
        return "MqttOptions{" +
                "automaticReconnect=" + automaticReconnect +
                ", cleanSession=" + cleanSession +
                ", host='" + host + '\'' +
                ", clientId='" + clientId + '\'' +
                ", userName='" + userName + '\'' +
                ", password='" + password + '\'' +
                ", connectionTimeout=" + connectionTimeout +
                ", keepAliveInterval=" + keepAliveInterval +
                '}';
    }

    public boolean isAutomaticReconnect() {
        return automaticReconnect;
    }

    public boolean isCleanSession() {
        return cleanSession;
    }

    public String getHost() {
        return host;
    }

    public String getClientId() {
        return clientId;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }

    public int getConnectionTimeout() {
        return connectionTimeout;
    }

    public int getKeepAliveInterval() {
        return keepAliveInterval;
    }
}
