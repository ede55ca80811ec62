/*
 * Protobuf-lite message with a string field numbered 1 and a bytes field numbered 2, whose shared
 * empty default instance is built and registered when the class loads. The lite runtime calls
 * dynamicMethod for each piece it needs: initialization state, schema info, fresh instances,
 * builders, the default instance and a parser that is created once, on first request.
 */
package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

/**
 * Message holding a type URL and a serialized value.
 */
public final class  AnyMessage extends
        GeneratedMessageLite<AnyMessage, AnyMessage.AnyMessageBuilder> implements
        AnyMessageOrBuilder {
    /**
     * Both fields start empty rather than null, so a new message reads as an empty string and
     * empty bytes.
     */
    public AnyMessage() {
        typeUrl_ = "";
        value_ = ByteString.EMPTY;
    }
    public static final int TYPE_URL_FIELD_NUMBER = 1;
    public String typeUrl_;

    public static final int VALUE_FIELD_NUMBER = 2;
    public ByteString value_;

    public static final AnyMessage DEFAULT_INSTANCE;


    static {
        DEFAULT_INSTANCE = new AnyMessage();
        // Registration lets the runtime find the default instance by class.
        registerDefaultInstance(AnyMessage.class, DEFAULT_INSTANCE);
    }

    /**
     * Cases follow the ordinal of the requested method.
     */
    @Override
    public final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // Ordinals follow the order of the lite runtime's MethodToInvoke enum; case 0 reports the
        // message as always initialized, and case 1 stores nothing.
        switch (method.ordinal()) {
            case 0: {
                return (byte) 1;
            }
            case 1: {
                return null;
            }
            case 2: {
                Object[] objects = new Object[] {
                        "typeUrl_",
                        "value_",
                };
                String info =

                        "";
                return newMessageInfo(
                        DEFAULT_INSTANCE, info, objects);
            }
            case 3: {
                return new  AnyMessage();
            }
            case 4: {
                return new  AnyMessageBuilder();
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {

                // Double-checked locking: the volatile PARSER lets later callers skip the lock,
                // and the second check stops two racing threads from each building a parser.
                if (PARSER == null) {
                    synchronized ( AnyMessage.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(
                                    DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        throw new UnsupportedOperationException();
    }

    public static volatile Parser<AnyMessage> PARSER;

    public static final class AnyMessageBuilder
            extends GeneratedMessageLite.Builder<AnyMessage, AnyMessageBuilder> implements

            AnyMessageOrBuilder {
        private AnyMessageBuilder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
