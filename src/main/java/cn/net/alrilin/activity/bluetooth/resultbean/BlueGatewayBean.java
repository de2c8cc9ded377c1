/*
 * Holds the gateway information response and lets it move between Android components as a
 * Parcelable. Gson fills the public fields from JSON, and @SerializedName covers keys that are not
 * valid Java names. In each class, writeToParcel and the Parcel constructor mirror each other
 * field by field. The outer bean nests DataBean, which in turn nests six server beans of the same
 * shape; each level writes its child with writeParcelable and reads it back with that child's
 * class loader. Nullable Booleans and Integers get an extra marker so that null survives the round
 * trip.
 */
package cn.net.alrilin.activity.bluetooth.resultbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BlueGatewayBean implements Parcelable {
    /**
     * Prints data through DataBean.toString, so the whole nested tree appears on one line for
     * logging.
     */
    @Override
    public String toString() {
        return "BlueGatewayBean{" +
                "code='" + code + '\'' +
                ", data=" + data +
                ", id='" + id + '\'' +
                '}';
    }

    /**
     * Android finds this static field by the name CREATOR when unparcelling, so renaming or
     * removing it breaks reading from a Parcel.
     */
    public static final Creator<BlueGatewayBean> CREATOR = new Creator<BlueGatewayBean>() {
        @Override
        public BlueGatewayBean createFromParcel(Parcel in) {
            return new BlueGatewayBean(in);
        }

        @Override
        public BlueGatewayBean[] newArray(int size) {
            // newArray lets framework code create typed arrays of this class when reading arrays
            // from a Parcel.
            return new BlueGatewayBean[size];
        }
    };

    /**
     * Writes code, data and id in that order, and the Parcel constructor must read them in exactly
     * the same order, because a Parcel carries no field names.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        // A null data is written as a null marker and comes back as null from readParcelable.
        dest.writeParcelable(data, flags);
        dest.writeString(id);
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * code : 1p1_rsp
     * data : {"sn":"1234567890","hardware":"WM2.1W.N","system":"V1.1.3.2","version":"第一版","netmode":"USD/UDC/485"}
     * id : c780c89e-fb7e-1267-2a9d-869def7aad46
     */

    public String code;
    public DataBean data;
    public String id;

    /**
     * Reads the three fields in writeToParcel's order.
     */
    protected BlueGatewayBean(Parcel in) {
        code = in.readString();
        // Passing DataBean's class loader lets the framework resolve DataBean.CREATOR for the
        // nested object.
        data = in.readParcelable(DataBean.class.getClassLoader());
        id = in.readString();
    }

    /**
     * Carries the gateway's identity, network addresses, signal readings, capability flags and six
     * server entries. Its Parcel layout is long and purely positional: six nested server beans,
     * then four strings (rssi4G, hardware, iccid, imei), five flag bytes, eight strings (lanMac
     * through wlanMac), seven flag bytes, and finally battery.
     */
    public static class DataBean implements Parcelable {



        /**
         * Lists every field, including each nested server's own toString, so one log line shows
         * the full parsed state.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "emcpServer=" + emcpServer +
                    ", mqttServer=" + mqttServer +
                    ", tcpServer=" + tcpServer +
                    ", udpServer=" + udpServer +
                    ", httpServer=" + httpServer +
                    ", mqttCfgServer=" + mqttCfgServer +
                    ", rssi4G='" + rssi4G + '\'' +
                    ", hardware='" + hardware + '\'' +
                    ", iccid='" + iccid + '\'' +
                    ", imei='" + imei + '\'' +
                    ", is4GSupport=" + is4GSupport +
                    ", isLanSupport=" + isLanSupport +
                    ", isWanSupport=" + isWanSupport +
                    ", isSupport24=" + isSupport24 +
                    ", isWifi5GSupport=" + isWifi5GSupport +
                    ", lanMac='" + lanMac + '\'' +
                    ", netmode='" + netmode + '\'' +
                    ", sn='" + sn + '\'' +
                    ", system='" + system + '\'' +
                    ", version='" + version + '\'' +
                    ", wanMac='" + wanMac + '\'' +
                    ", rssiWIFI='" + rssiWIFI + '\'' +
                    ", wlanMac='" + wlanMac + '\'' +
                    ", isServerConfigSupport=" + isServerConfigSupport +
                    ", isCmdDbgSupport=" + isCmdDbgSupport +
                    ", isLogReportSupport=" + isLogReportSupport +
                    ", isMQTTServerConfigSupport=" + isMQTTServerConfigSupport +
                    ", isSensorSupport=" + isSensorSupport +
                    ", isLowPowerSupport=" + isLowPowerSupport +
                    ", isBatteryResetSupport=" + isBatteryResetSupport+
                    ", battery="+battery +
                    '}';
        }

        /**
         * emcpServer : {"onLine":1,"server":"203.0.113.10:10861"}
         * mqttServer : {"onLine":0,"server":"mqtt.example:12345"}
         * tcpServer : {"onLine":1,"server":"203.0.113.10:10861"}
         * udpServer : {"onLine":0,"server":"203.0.113.20:5690"}
         * httpServer : {"onLine":0,"server":"http://www.example"}
         * mqttCfgServer : {"onLine":1,"server":"cfg.example/mqtt?sn=1234567890"}
         * 4G-rssi : 0
         * hardware : WM2.1W.N
         * iccid : 00000000000000000000
         * imei : 
         * is4GSupport : false
         * isLanSupport : false
         * isWanSupport : false
         * isWifi2.4GSupport : true
         * isWifi5GSupport : true
         * lanMac : 00:00:00:00:00:01
         * netmode : USD/UDC/485
         * sn : 1234567890
         * system : V1.1.3.2
         * version : 第一版
         * wanMac : 00:00:00:00:00:02
         * wifi-rssi : -70
         * wlanMac : 00:00:00:00:00:03
         * isServerConfigSupport : true
         * isCmdDbgSupport : true
         * isLogReportSupport : true
         * isMQTTServerConfigSupport : true
         * isSensorSupport : true
         * isLowPowerSupport:true
         * isBatteryResetSupport :  false
         * battery : ""
         */

        public EmcpServerBean emcpServer;
        /**
         * The server entries are separate nested types but share one layout: a nullable onLine
         * number and a server string.
         */
        public MqttServerBean mqttServer;
        public TcpServerBean tcpServer;
        public UdpServerBean udpServer;
        public HttpServerBean httpServer;
        public MqttCfgServerBean mqttCfgServer;
        /**
         * The JSON key 4G-rssi starts with a digit and contains a hyphen, so it cannot be a Java
         * name; the annotation maps it to rssi4G. Gson reads a JSON number into a String field as
         * its text, so 0 arrives as "0".
         */
        @SerializedName("4G-rssi")
        public String rssi4G;
        public String hardware;
        public String iccid;
        public String imei;
        /**
         * The capability flags are boxed Booleans, so a key missing from the JSON stays null,
         * which is distinct from false; the Parcel code keeps that third state.
         */
        public Boolean is4GSupport;
        public Boolean isLanSupport;
        public Boolean isWanSupport;
        /**
         * The key isWifi2.4GSupport contains a dot and is mapped to isSupport24.
         */
        @SerializedName("isWifi2.4GSupport")
        public Boolean isSupport24;
        public Boolean isWifi5GSupport;
        public String lanMac;
        public String netmode;
        public String sn;
        public String system;
        public String version;
        public String wanMac;
        /**
         * The key wifi-rssi is mapped to rssiWIFI; a reading such as -70 is stored as the string
         * "-70".
         */
        @SerializedName("wifi-rssi")
        public String rssiWIFI;
        public String wlanMac;
        public Boolean isServerConfigSupport;
        public Boolean isCmdDbgSupport;
        public Boolean isLogReportSupport;
        public Boolean isMQTTServerConfigSupport;
        public Boolean isSensorSupport;
        public Boolean isLowPowerSupport;
        public Boolean isBatteryResetSupport;
        /**
         * readString in the Parcel constructor replaces this initial value, and a null written by
         * writeToParcel reads back as null.
         */
        public String battery="";

        /**
         * Reads fields strictly in writeToParcel's order. Adding a field means inserting its read
         * and its write at the same position in both methods; otherwise every later field is
         * misread.
         */
        protected DataBean(Parcel in) {
            // Each server entry is read with its own class loader so the framework can find that
            // class's CREATOR, and an entry written as null reads back as null.
            emcpServer = in.readParcelable(EmcpServerBean.class.getClassLoader());
            mqttServer = in.readParcelable(MqttServerBean.class.getClassLoader());
            tcpServer = in.readParcelable(TcpServerBean.class.getClassLoader());
            udpServer = in.readParcelable(UdpServerBean.class.getClassLoader());
            httpServer = in.readParcelable(HttpServerBean.class.getClassLoader());
            mqttCfgServer = in.readParcelable(MqttCfgServerBean.class.getClassLoader());
            rssi4G = in.readString();
            hardware = in.readString();
            iccid = in.readString();
            imei = in.readString();
            // A flag byte decodes as 0 to null, 1 to true and any other value to false, and
            // writeToParcel writes 2 for false. For example, isLanSupport = false is written as 2
            // and read back as 2 == 1, which is false.
            byte tmpIs4GSupport = in.readByte();
            is4GSupport = tmpIs4GSupport == 0 ? null : tmpIs4GSupport == 1;
            byte tmpIsLanSupport = in.readByte();
            isLanSupport = tmpIsLanSupport == 0 ? null : tmpIsLanSupport == 1;
            byte tmpIsWanSupport = in.readByte();
            isWanSupport = tmpIsWanSupport == 0 ? null : tmpIsWanSupport == 1;
            byte tmpIsSupport24 = in.readByte();
            isSupport24 = tmpIsSupport24 == 0 ? null : tmpIsSupport24 == 1;
            byte tmpIsWifi5GSupport = in.readByte();
            isWifi5GSupport = tmpIsWifi5GSupport == 0 ? null : tmpIsWifi5GSupport == 1;
            lanMac = in.readString();
            netmode = in.readString();
            sn = in.readString();
            system = in.readString();
            version = in.readString();
            wanMac = in.readString();
            rssiWIFI = in.readString();
            wlanMac = in.readString();
            byte tmpIsServerConfigSupport = in.readByte();
            isServerConfigSupport = tmpIsServerConfigSupport == 0 ? null : tmpIsServerConfigSupport == 1;
            byte tmpIsCmdDbgSupport = in.readByte();
            isCmdDbgSupport = tmpIsCmdDbgSupport == 0 ? null : tmpIsCmdDbgSupport == 1;
            byte tmpIsLogReportSupport = in.readByte();
            isLogReportSupport = tmpIsLogReportSupport == 0 ? null : tmpIsLogReportSupport == 1;
            byte tmpIsMQTTServerConfigSupport = in.readByte();
            isMQTTServerConfigSupport = tmpIsMQTTServerConfigSupport == 0 ? null : tmpIsMQTTServerConfigSupport == 1;
            byte tmpIsSensorSupport = in.readByte();
            isSensorSupport = tmpIsSensorSupport == 0 ? null : tmpIsSensorSupport == 1;

            // The low-power and battery-reset flags follow the sensor flag, matching their
            // positions in writeToParcel.
            byte tmpIsLowPowerSupport = in.readByte();
            isLowPowerSupport = tmpIsLowPowerSupport == 0 ? null : tmpIsLowPowerSupport == 1;

            byte tmpIsBatteryResetSupport = in.readByte();
            isBatteryResetSupport = tmpIsBatteryResetSupport == 0 ? null : tmpIsBatteryResetSupport == 1;

            // battery is the last value in the layout, after the seven flag bytes that follow
            // wlanMac.
            battery = in.readString();
        }

        /**
         * Used by the framework and by the outer bean's readParcelable call, which reaches it
         * through DataBean's class loader.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The server entries go first, in this fixed order: emcp, mqtt, tcp, udp, http,
            // mqttCfg.
            dest.writeParcelable(emcpServer, flags);
            dest.writeParcelable(mqttServer, flags);
            dest.writeParcelable(tcpServer, flags);
            dest.writeParcelable(udpServer, flags);
            dest.writeParcelable(httpServer, flags);
            dest.writeParcelable(mqttCfgServer, flags);
            dest.writeString(rssi4G);
            dest.writeString(hardware);
            dest.writeString(iccid);
            dest.writeString(imei);
            // Each nullable flag becomes one byte, 0 for null, 1 for true and 2 for false, so null
            // is not merged into false.
            dest.writeByte((byte) (null == this.is4GSupport ? 0 : this.is4GSupport ? 1 : 2));
            dest.writeByte((byte) (null == this.isLanSupport ? 0 : this.isLanSupport ? 1 : 2));
            dest.writeByte((byte) (null == this.isWanSupport ? 0 : this.isWanSupport ? 1 : 2));
            dest.writeByte((byte) (null == this.isSupport24 ? 0 : this.isSupport24 ? 1 : 2));
            dest.writeByte((byte) (null == this.isWifi5GSupport ? 0 : this.isWifi5GSupport ? 1 : 2));
            dest.writeString(lanMac);
            dest.writeString(netmode);
            dest.writeString(sn);
            dest.writeString(system);
            dest.writeString(version);
            dest.writeString(wanMac);
            dest.writeString(rssiWIFI);
            dest.writeString(wlanMac);
            // The seven flags after wlanMac use the same three-value byte encoding, in the order
            // the constructor reads them.
            dest.writeByte((byte) (null == this.isServerConfigSupport ? 0 : this.isServerConfigSupport ? 1 : 2));
            dest.writeByte((byte) (null == this.isCmdDbgSupport ? 0 : this.isCmdDbgSupport ? 1 : 2));
            dest.writeByte((byte) (null == this.isLogReportSupport ? 0 : this.isLogReportSupport ? 1 : 2));
            dest.writeByte((byte) (null == this.isMQTTServerConfigSupport ? 0 : this.isMQTTServerConfigSupport ? 1 : 2));
            dest.writeByte((byte) (null == this.isSensorSupport ? 0 : this.isSensorSupport ? 1 : 2));
            dest.writeByte((byte) (null == this.isLowPowerSupport ? 0 : this.isLowPowerSupport ? 1 : 2));
            dest.writeByte((byte) (null == this.isBatteryResetSupport ? 0 : this.isBatteryResetSupport ? 1 : 2));
            // battery is written last and is read last.
            dest.writeString(battery);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Holds one server entry with a nullable onLine number and a server address string. Its
         * Parcel layout is a presence byte, then the int only when present, then the string.
         */
        public static class EmcpServerBean implements Parcelable {
            /**
             * onLine : 1
             * server : 203.0.113.10:10861
             */

            public Integer onLine;
            public String server;

            /**
             * A leading 0 byte means onLine was null and no int follows; any other byte means the
             * next four bytes are the int. For example, onLine = 1 is stored as byte 1 followed by
             * int 1, while null is stored as byte 0 alone, so the next read is server.
             */
            protected EmcpServerBean(Parcel in) {
                if (in.readByte() == 0) {
                    onLine = null;
                } else {
                    onLine = in.readInt();
                }
                server = in.readString();
            }

            /**
             * Looked up by name when DataBean's Parcel constructor calls readParcelable for
             * emcpServer.
             */
            public static final Creator<EmcpServerBean> CREATOR = new Creator<EmcpServerBean>() {
                @Override
                public EmcpServerBean createFromParcel(Parcel in) {
                    return new EmcpServerBean(in);
                }

                @Override
                public EmcpServerBean[] newArray(int size) {
                    return new EmcpServerBean[size];
                }
            };

            /**
             * Prints onLine as null when it is absent, which matches how an absent onLine survives
             * parcelling.
             */
            @Override
            public String toString() {
                return "EmcpServerBean{" +
                        "onLine=" + onLine +
                        ", server='" + server + '\'' +
                        '}';
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The presence byte must come before the int, because the reader uses it to decide
                // whether to consume an int.
                if (null == onLine) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeInt(onLine);
                }
                dest.writeString(server);
            }

            @Override
            public int describeContents() {
                return 0;
            }
        }

        /**
         * Has the same shape and Parcel layout as EmcpServerBean and holds the mqttServer entry.
         */
        public static class MqttServerBean implements Parcelable {
            /**
             * onLine : 0
             * server : mqtt.example:12345
             */

            public Integer onLine;
            public String server;

            /**
             * The presence byte comes first; a 0 leaves onLine null and moves straight to server.
             */
            protected MqttServerBean(Parcel in) {
                if (in.readByte() == 0) {
                    onLine = null;
                } else {
                    onLine = in.readInt();
                }
                server = in.readString();
            }

            public static final Creator<MqttServerBean> CREATOR = new Creator<MqttServerBean>() {
                @Override
                public MqttServerBean createFromParcel(Parcel in) {
                    return new MqttServerBean(in);
                }

                @Override
                public MqttServerBean[] newArray(int size) {
                    return new MqttServerBean[size];
                }
            };

            @Override
            public String toString() {
                return "MqttServerBean{" +
                        "onLine=" + onLine +
                        ", server='" + server + '\'' +
                        '}';
            }

            /**
             * The write order must stay presence byte, optional int, then server, to match the
             * constructor.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                if (null == onLine) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeInt(onLine);
                }
                dest.writeString(server);
            }

            @Override
            public int describeContents() {
                return 0;
            }
        }

        /**
         * Has the same shape and Parcel layout as the other server beans and holds the tcpServer
         * entry.
         */
        public static class TcpServerBean implements Parcelable {
            /**
             * onLine : 1
             * server : 203.0.113.10:10861
             */

            public Integer onLine;
            public String server;

            /**
             * Reads the presence byte, the optional int and then server, mirroring writeToParcel.
             */
            protected TcpServerBean(Parcel in) {
                if (in.readByte() == 0) {
                    onLine = null;
                } else {
                    onLine = in.readInt();
                }
                server = in.readString();
            }

            public static final Creator<TcpServerBean> CREATOR = new Creator<TcpServerBean>() {
                @Override
                public TcpServerBean createFromParcel(Parcel in) {
                    return new TcpServerBean(in);
                }

                @Override
                public TcpServerBean[] newArray(int size) {
                    return new TcpServerBean[size];
                }
            };

            @Override
            public String toString() {
                return "TcpServerBean{" +
                        "onLine=" + onLine +
                        ", server='" + server + '\'' +
                        '}';
            }

            /**
             * Writes a 0 byte alone for a null onLine, so no int is read back for it.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                if (null == onLine) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeInt(onLine);
                }
                dest.writeString(server);
            }

            @Override
            public int describeContents() {
                return 0;
            }
        }

        /**
         * Has the same shape and Parcel layout as the other server beans and holds the udpServer
         * entry.
         */
        public static class UdpServerBean implements Parcelable {
            /**
             * onLine : 0
             * server : 203.0.113.20:5690
             */

            public Integer onLine;
            public String server;

            /**
             * Uses the same presence-byte decoding as the other server beans; a nonzero byte
             * always consumes a following int.
             */
            protected UdpServerBean(Parcel in) {
                if (in.readByte() == 0) {
                    onLine = null;
                } else {
                    onLine = in.readInt();
                }
                server = in.readString();
            }

            public static final Creator<UdpServerBean> CREATOR = new Creator<UdpServerBean>() {
                @Override
                public UdpServerBean createFromParcel(Parcel in) {
                    return new UdpServerBean(in);
                }

                @Override
                public UdpServerBean[] newArray(int size) {
                    return new UdpServerBean[size];
                }
            };

            @Override
            public String toString() {
                return "UdpServerBean{" +
                        "onLine=" + onLine +
                        ", server='" + server + '\'' +
                        '}';
            }

            /**
             * Writes the presence byte before any int, keeping the order the constructor expects.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                if (null == onLine) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeInt(onLine);
                }
                dest.writeString(server);
            }

            @Override
            public int describeContents() {
                return 0;
            }
        }

        /**
         * Holds the httpServer entry. Here server can hold a full URL rather than host and port,
         * but this class stores it as plain text and does not parse it.
         */
        public static class HttpServerBean implements Parcelable {
            /**
             * onLine : 0
             * server : http://www.example
             */

            public Integer onLine;
            public String server;

            /**
             * Decodes the same presence byte, optional int and string as the other server beans.
             */
            protected HttpServerBean(Parcel in) {
                if (in.readByte() == 0) {
                    onLine = null;
                } else {
                    onLine = in.readInt();
                }
                server = in.readString();
            }

            public static final Creator<HttpServerBean> CREATOR = new Creator<HttpServerBean>() {
                @Override
                public HttpServerBean createFromParcel(Parcel in) {
                    return new HttpServerBean(in);
                }

                @Override
                public HttpServerBean[] newArray(int size) {
                    return new HttpServerBean[size];
                }
            };

            @Override
            public String toString() {
                return "HttpServerBean{" +
                        "onLine=" + onLine +
                        ", server='" + server + '\'' +
                        '}';
            }

            /**
             * Writes a null onLine as a single 0 byte followed directly by server.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                if (null == onLine) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeInt(onLine);
                }
                dest.writeString(server);
            }

            @Override
            public int describeContents() {
                return 0;
            }
        }

        /**
         * Holds the mqttCfgServer entry; its server text may include a path and a query, and it is
         * kept unparsed.
         */
        public static class MqttCfgServerBean implements Parcelable {
            /**
             * onLine : 1
             * server : cfg.example/mqtt?sn=1234567890
             */

            public Integer onLine;
            public String server;

            /**
             * Reads the presence byte, then the int only if that byte is nonzero, then server.
             */
            protected MqttCfgServerBean(Parcel in) {
                if (in.readByte() == 0) {
                    onLine = null;
                } else {
                    onLine = in.readInt();
                }
                server = in.readString();
            }

            public static final Creator<MqttCfgServerBean> CREATOR = new Creator<MqttCfgServerBean>() {
                @Override
                public MqttCfgServerBean createFromParcel(Parcel in) {
                    return new MqttCfgServerBean(in);
                }

                @Override
                public MqttCfgServerBean[] newArray(int size) {
                    return new MqttCfgServerBean[size];
                }
            };

            @Override
            public String toString() {
                return "MqttCfgServerBean{" +
                        "onLine=" + onLine +
                        ", server='" + server + '\'' +
                        '}';
            }

            /**
             * The write order must mirror the constructor: presence byte, optional int, server.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                if (null == onLine) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeInt(onLine);
                }
                dest.writeString(server);
            }

            @Override
            public int describeContents() {
                return 0;
            }
        }
    }
}
