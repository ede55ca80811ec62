/*
 * Protocol buffer lite message that holds a latitude and a longitude as doubles. The protobuf
 * runtime drives it through dynamicMethod, which creates instances and builders and supplies field
 * metadata, the shared default instance and a parser built on first request. The static block
 * registers the default instance with the runtime when the class loads, and Builder starts from
 * that same instance.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class LatLng extends GeneratedMessageLite<LatLng, LatLng.Builder> implements LatLngOrBuilder {
    /**
     * Wire field numbers: latitude is field 1 and longitude is field 2.
     */
    public static final int LATITUDE_FIELD_NUMBER = 1;
    public static final int LONGITUDE_FIELD_NUMBER = 2;
    public static volatile Parser<LatLng> PARSER;
    public static final LatLng DEFAULT_INSTANCE = new LatLng();
    /**
     * Both fields hold 0.0 in a new instance, so the getters return 0.0 for an empty message.
     */
    public double latitude_;
    public double longitude_;

    public static final class Builder extends GeneratedMessageLite.Builder<LatLng, Builder> implements LatLngOrBuilder {
        public Builder() {
            super(LatLng.DEFAULT_INSTANCE);
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(LatLng.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke messageMethod, Object obj, Object obj2) {
        if (messageMethod == GeneratedMessageLite.MethodToInvoke.NEW_MUTABLE_INSTANCE) {
            return new LatLng();
        }
        if (messageMethod == GeneratedMessageLite.MethodToInvoke.NEW_BUILDER) {
            return new Builder();
        }
        if (messageMethod == GeneratedMessageLite.MethodToInvoke.BUILD_MESSAGE_INFO) {
            return newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"latitude_", "longitude_"});
        }
        if (messageMethod == GeneratedMessageLite.MethodToInvoke.GET_DEFAULT_INSTANCE) {
            return DEFAULT_INSTANCE;
        }
        if (messageMethod == GeneratedMessageLite.MethodToInvoke.GET_PARSER) {
            // Double-checked locking: the volatile PARSER is read once without the lock and read
            // again inside it, so two threads racing here still build only one parser.
            Parser<LatLng> messageParser = PARSER;
            if (messageParser == null) {
                synchronized (LatLng.class) {
                    messageParser = PARSER;
                    if (messageParser == null) {
                        messageParser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        PARSER = messageParser;
                    }
                }
            }
            return messageParser;
        }
        if (messageMethod == GeneratedMessageLite.MethodToInvoke.GET_MEMOIZED_IS_INITIALIZED) {
            // The message always reports itself as initialized by returning 1, so
            // SET_MEMOIZED_IS_INITIALIZED has nothing to store and returns null below.
            return (byte) 1;
        }
        if (messageMethod != GeneratedMessageLite.MethodToInvoke.SET_MEMOIZED_IS_INITIALIZED) {
            // Any method kind not handled above is unsupported.
            throw new UnsupportedOperationException();
        }
        return null;
    }

    public double getLatitude() {
        return this.latitude_;
    }

    public double getLongitude() {
        return this.longitude_;
    }
}
