package unnamed;

public final class LatLng extends GeneratedMessage<LatLng, LatLng.Builder> implements LatLngOrBuilder {
    public static final int LATITUDE_FIELD_NUMBER = 1;
    public static final int LONGITUDE_FIELD_NUMBER = 2;
    public static volatile MessageParser<LatLng> PARSER;
    public static final LatLng DEFAULT_INSTANCE = new LatLng();
    public double latitude_;
    public double longitude_;

    public static final class Builder extends GeneratedMessage.GeneratedBuilder<LatLng, Builder> implements LatLngOrBuilder {
        public Builder() {
            super(LatLng.DEFAULT_INSTANCE);
        }
    }

    static {
        GeneratedMessage.defaultInstanceMap.put(LatLng.class, DEFAULT_INSTANCE);
    }

    @Override // unnamed.GeneratedMessage
    public final Object dynamicMethod(GeneratedMessage.MessageMethod messageMethod, Object obj, Object obj2) {
        if (messageMethod == GeneratedMessage.MessageMethod.NEW_MUTABLE_INSTANCE) {
            return new LatLng();
        }
        if (messageMethod == GeneratedMessage.MessageMethod.NEW_BUILDER) {
            return new Builder();
        }
        if (messageMethod == GeneratedMessage.MessageMethod.BUILD_MESSAGE_INFO) {
            return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"latitude_", "longitude_"});
        }
        if (messageMethod == GeneratedMessage.MessageMethod.GET_DEFAULT_INSTANCE) {
            return DEFAULT_INSTANCE;
        }
        if (messageMethod == GeneratedMessage.MessageMethod.GET_PARSER) {
            MessageParser<LatLng> messageParser = PARSER;
            if (messageParser == null) {
                synchronized (LatLng.class) {
                    messageParser = PARSER;
                    if (messageParser == null) {
                        messageParser = new GeneratedMessage.DefaultParser<>(DEFAULT_INSTANCE);
                        PARSER = messageParser;
                    }
                }
            }
            return messageParser;
        }
        if (messageMethod == GeneratedMessage.MessageMethod.GET_MEMOIZED_IS_INITIALIZED) {
            return (byte) 1;
        }
        if (messageMethod != GeneratedMessage.MessageMethod.SET_MEMOIZED_IS_INITIALIZED) {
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
