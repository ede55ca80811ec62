/*
 * A protocol-buffer message with a repeated PageMessage field 1 (items), an optional int32 field 2
 * (priority) and preserved unknown fields. The stream constructor reads tags until the end of
 * input, collecting items in a mutable list that is frozen in finally. PARSER wraps that
 * constructor. Builder accumulates values and merges other messages. buildPartial hands its state
 * to a new message, and build also requires every item to be initialized. writeTo and
 * getSerializedSize handle items, then priority only when its presence bit is set, then the
 * unknown bytes.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.protobuf.CodedOutputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;
import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException;

public final class RepeatedItemsMessage extends AbstractMessage
        implements RepeatedItemsMessageOrBuilder {

    /**
     * Each parse builds a fresh message through the stream constructor. Its third argument is not
     * read there, so null is passed.
     */
    public static Parser2<RepeatedItemsMessage> PARSER =
            new AbstractParser<RepeatedItemsMessage>() {
                @Override
                public RepeatedItemsMessage parsePartialFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite2 extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new RepeatedItemsMessage(input, extensionRegistry, null);
                }
            };

    /**
     * mergeFrom checks for this exact instance and treats merging it as a no-op. The static block
     * below gives it its empty list and -1 priority.
     */
    public static final RepeatedItemsMessage defaultInstance = new RepeatedItemsMessage();

    /**
     * Holds the bytes of fields this message does not know, so writeTo can emit them back as they
     * were read.
     */
    public final Node unknownFields;

    public RepeatedItemsMessage(
            CodedInputStream input,
            ExtensionRegistryLite2 extensionRegistry,
            Placeholder noInit
    ) throws InvalidProtocolBufferException {
        // Runs first so a message with neither field on the wire still has an empty list and a
        // priority of -1.
        initFields();
        // Bit 0x1 records that items now holds a fresh ArrayList. The first field-1 tag replaces
        // the shared empty list, and later ones append to it.
        int mutable_bitField0_ = 0;
        Node.UnknownFieldSetBuilder unknownFields =
                Node.newOutput();
        CodedOutputStream unknownFieldsCodedOutput =
                CodedOutputStream.newInstance(
                        unknownFields, 1);
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                // Tag 10 is field 1 (items), tag 16 is field 2 (priority).
                switch (tag) {
                    // A tag of 0 means the input has ended.
                    case 0:
                        done = true;
                        break;
                    // 10 is (1 << 3) | 2, field 1 with the length-delimited wire type, and each
                    // occurrence appends one PageMessage.
                    case 10: {
                        if ((mutable_bitField0_ & 0x00000001) != 0x00000001) {
                            items = new ArrayList<PageMessage>();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        items.add(input.readMessage(PageMessage.PARSER, extensionRegistry));
                        break;
                    }
                    // 16 is (2 << 3) | 0, field 2 as a varint. A repeated occurrence overwrites
                    // priority, and bitField0 bit 0x1 marks it present for writeTo.
                    case 16: {
                        bitField0 |= 0x00000001;
                        priority = input.readInt32();
                        break;
                    }
                    default: {
                        // Other fields are copied into the unknown-field output. A false result,
                        // as for an end-group tag, stops the loop.
                        if (!parseUnknownField(input,
                                unknownFieldsCodedOutput,
                                extensionRegistry, tag
                        )) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching the partly built message lets a caller keep what was read before the
            // error, as Builder.mergeFrom does.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // The list is frozen even when parsing failed, so the unfinished message handed out is
            // unmodifiable too.
            if ((mutable_bitField0_ & 0x00000001) == 0x00000001) {
                items = Collections.unmodifiableList(items);
            }
            try {
                unknownFieldsCodedOutput.flush();
            } catch (IOException e) {
            } finally {
                // Set in the inner finally, so the final field is assigned on every path, even
                // when flushing throws.
                this.unknownFields = unknownFields.toNode();
            }
        }
    }

    static {
        defaultInstance.initFields();
    }

    /**
     * Only unknownFields comes from the builder here. buildPartial sets items, priority and
     * bitField0 afterwards.
     */
    public RepeatedItemsMessage(
            AbstractMessage.BuilderParentSetter
                    builder,
            Placeholder noInit) {
        super(builder);
        this.unknownFields =
                builder.unknownFields;
    }

    /**
     * items stays null until initFields runs, which the static block does for defaultInstance.
     */
    public RepeatedItemsMessage() {
        this.unknownFields =
                Node.EMPTY;
    }

    public static Builder newBuilder() {
        return Builder.create();
    }

    @Override
    public ProtoMessage.Builder newBuilderForType() {
        return newBuilder();
    }

    public static Builder newBuilder(RepeatedItemsMessage prototype) {
        // Copies through mergeFrom, so a prototype equal to defaultInstance yields an empty
        // builder.
        return newBuilder().mergeFrom(prototype);
    }

    public Builder toBuilder() {
        return newBuilder(this);
    }

    public List<PageMessage> items;

    public int priority;

    /**
     * Bit 0x1 means priority was parsed or merged and will be serialized.
     */
    public int bitField0;

    public final void initFields() {
        items = Collections.emptyList();
        priority = -1;
    }

    /**
     * Caches isInitialized: -1 means not yet computed, 0 false and 1 true. Later changes to items
     * are not rechecked.
     */
    public byte memoized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // An empty items list counts as initialized.
        for (int i = 0; i < items.size(); i++) {
            if (!items.get(i).isInitialized()) {
                memoized = 0;
                return false;
            }
        }
        memoized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Computing the size first fills memoizedSerializedSize before anything is written.
        getSerializedSize();
        for (int i = 0; i < items.size(); i++) {
            output.writeMessage(1, items.get(i));
        }
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            // The -1 default is never written unless priority was explicitly parsed or merged.
            output.writeInt32(2, priority);
        }
        output.writeRawBytes(unknownFields);
    }

    public int memoizedSerializedSize = -1;

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        for (int i = 0; i < items.size(); i++) {
            // Each item adds its tag, length prefix and body size.
            size += CodedOutputStream
                    .computeMessageSize(1, items.get(i));
        }
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeInt32Size(2, priority);
        }
        size += unknownFields.size();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public Parser2<RepeatedItemsMessage> getParserForType() {
        return PARSER;
    }

    /**
     * The builder's bitField0 uses bit 0x1 for "items is a private mutable ArrayList" and bit 0x2
     * for "priority was set".
     */
    public static final class Builder extends
            AbstractMessage.BuilderParentSetter
            implements RepeatedItemsMessageOrBuilder {
        public static Builder create() {
            return new Builder();
        }

        public List<PageMessage> items =
                Collections.emptyList();
        public int bitField0;
        public int priority = -1;

        @Override
        public Builder clone() {
            // Going through buildPartial freezes the builder's items, so the clone copies before
            // adding to them.
            return create().mergeFrom(buildPartial());
        }

        @Override
        public ProtoMessage build() {
            RepeatedItemsMessage result = buildPartial();
            // Throws UninitializedMessageException when any item is not initialized.
            if (!result.isInitialized()) {
                throw new UninitializedMessageException();
            }
            return result;
        }

        public RepeatedItemsMessage buildPartial() {
            RepeatedItemsMessage result = new RepeatedItemsMessage(this, null);
            int from_bitField0_ = bitField0;
            int to_bitField0_ = 0;
            // Freezing the list and clearing bit 0x1 means a later mergeFrom copies into a new
            // ArrayList first, leaving the built message's list unchanged.
            if (((bitField0 & 0x00000001) == 0x00000001)) {
                items = Collections.unmodifiableList(items);
                bitField0 = (bitField0 & ~0x00000001);
            }
            result.items = items;
            // The builder's bit 0x2 becomes the message's bit 0x1. priority is copied even when
            // unset, so it then carries -1.
            if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                to_bitField0_ |= 0x00000001;
            }
            result.priority = priority;
            result.bitField0 = to_bitField0_;
            return result;
        }

        public Builder mergeFrom(RepeatedItemsMessage other) {
            if (other == RepeatedItemsMessage.defaultInstance) return this;
            if (!other.items.isEmpty()) {
                // An empty builder shares the other list and clears bit 0x1. A later merge then
                // copies before adding: merging 2 items and then 3 shares the first list, then
                // builds a new 5-item ArrayList.
                if (items.isEmpty()) {
                    items = other.items;
                    bitField0 = (bitField0 & ~0x00000001);
                } else {
                    if ((bitField0 & 0x00000001) != 0x00000001) {
                        items = new ArrayList<PageMessage>(items);
                        bitField0 |= 0x00000001;
                    }
                    items.addAll(other.items);
                }
            }

            // Only a priority that is present overwrites the builder's value.
            if ((other.bitField0 & 0x00000001) == 0x00000001) {
                bitField0 |= 0x00000002;
                priority = other.priority;
            }
            // Unknown field bytes from both sides are kept, the builder's first.
            unknownFields = unknownFields.concat(other.unknownFields);
            return this;
        }

        @Override
        public AbstractMessage.BuilderParentSetter mergeFrom(AbstractMessage other) {
            // A message of another type fails the cast with ClassCastException.
            return mergeFrom((RepeatedItemsMessage) other);
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite2 extensionRegistry)
                throws IOException {
            RepeatedItemsMessage parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // The finally block merges whatever was read before the error, then the exception
                // propagates.
                parsedMessage = (RepeatedItemsMessage) e.getUnfinishedMessage();
                throw e;
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }
    }
}
