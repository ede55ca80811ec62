package unnamed;

import java.io.IOException;

import kotlin.reflect.jvm.internal.impl.protobuf.CodedInputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.CodedOutputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite;
import kotlin.reflect.jvm.internal.impl.protobuf.Parser;

/**
 * A serializable protocol message that provides access to its parser and builders.
 */
public interface ProtoMessage
        extends ScreenContractBase {

    /** Returns the parser for this message type. */
    Parser<? extends ProtoMessage> getParserForType();

    /**
     * Serializes the message and writes it to {@code output}.
     */
    void writeTo(CodedOutputStream output) throws IOException;

    /**
     * Get the number of bytes required to encode this message.
     */
    int getSerializedSize();

    /**
     * Per the protobuf contract, this returns an empty builder of the same type, not filled from
     * this message.
     */
    Builder newBuilderForType();

    /**
     * Per the protobuf contract, this returns a builder pre-filled with this message's fields.
     */
    Builder toBuilder();

    /**
     * Builder for a {@code ProtoMessage}.
     */
    interface Builder
            extends Cloneable, ScreenContractBase {

        /**
         * Builds the message and returns it.
         */
        ProtoMessage buildPartial();

        /**
         * Returns a builder so that calls can be chained.
         */
        Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException;
    }

    /**
     * An extension field of a containing message type, registered by number.
     */
    interface Extension<ContainingType, Type> {
    }
}
