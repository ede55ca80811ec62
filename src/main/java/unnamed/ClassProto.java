/*
 * Holds a message made of an optional name info, an optional supertype info, an optional type
 * table and a repeated list of Function members, using the protocol buffer message style of the
 * library it imports. PARSER builds an instance by reading tagged fields from a stream. Builder
 * gathers fields from other messages or from streams, and buildPartial copies them into a new
 * instance. A presence bit field records which of the three single fields were set, so size,
 * writing and initialization checks skip absent ones. The serialized size and the initialization
 * result are cached on first use, and tags that are not recognized are kept and written back out
 * after the known fields and extensions.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.protobuf.CodedOutputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;
import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException;

/**
 * Extendable message, so extension fields are parsed, merged, sized and written alongside the four
 * declared fields.
 */
public final class ClassProto extends AbstractMessage.ExtendableMessage<ClassProto> implements ClassOrBuilder {
    /**
     * Shared parser; each call hands the stream to the stream-reading constructor below, which
     * builds the whole message.
     */
    public static Parser2<ClassProto> PARSER = new BaseParser() {
        @Override
        public Object parsePartialFrom(ProtoInputStream input, ExtensionRegistryLite2 extensionRegistry) throws InvalidProtocolBufferException {
            return new ClassProto(input, extensionRegistry, null);
        }
    };
    /**
     * Shared empty instance; mergeMessage compares against it by identity and returns early, so
     * merging it is a no-op.
     */
    public static final ClassProto defaultInstance;
    /**
     * Presence bits: 1 for nameInfo_, 2 for supertypeInfo_, 4 for typeTable_. members_ has no bit
     * in a built message; an empty list means the field is absent.
     */
    public int bitField0;
    public List<Function> members_;
    /**
     * -1 means not yet checked, 0 means a check failed, 1 means it passed; set by isInitialized
     * and reused on later calls.
     */
    public byte memoizedIsInitialized;
    /**
     * -1 until getSerializedSize first computes the size and stores it here.
     */
    public int memoizedSerializedSize;
    public NameInfo nameInfo_;
    public SupertypeInfo supertypeInfo_;
    public TypeTable typeTable_;
    /**
     * Fields whose tags this class does not handle, kept so that a read followed by a write
     * carries them through unchanged.
     */
    public final Node unknownFields;

    static {
        // The instance is stored before initFields runs; initFields then gives it the other types'
        // default sub-messages and an empty member list, with no presence bits set.
        ClassProto instance = new ClassProto();
        defaultInstance = instance;
        instance.initFields();
    }

    /**
     * Starts with both caches unset and an empty unknown-field set; the static block uses it to
     * make the default instance.
     */
    public ClassProto() {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = Node.EMPTY;
    }

    /**
     * Reads tag after tag until tag 0 ends the input or parseUnknownField returns false, filling
     * fields as it goes; unrecognized tags are collected into unknownFieldsOutput.
     */
    public ClassProto(ProtoInputStream input, ExtensionRegistryLite2 extensionRegistry, Placeholder placeholder) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        // Defaults must be in place before reading: the repeated-field branch tests mutableBits
        // rather than the list, and the sub-message branches only call toBuilder when their bit is
        // set.
        initFields();
        Node.UnknownFieldSetBuilder unknownFieldsOutput = Node.newOutput();
        CodedOutputStream unknownFieldsStream = CodedOutputStream.a(unknownFieldsOutput, 1);
        boolean done = false;
        // bit 8 is set once members_ has been replaced by a mutable list
        int mutableBits = 0;
        while (!done) {
            try {
                try {
                    int tag = input.readTag();
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 10) {
                        // Tag 10 is field 1 with the length-delimited wire type (1 << 3 | 2 = 10).
                        // If field 1 already appeared earlier in the stream, the new value is
                        // merged into the earlier one instead of replacing it.
                        NameInfo.NameInfoBuilder nameInfoBuilder = (this.bitField0 & 1) == 1 ? this.nameInfo_.toBuilder() : null;
                        NameInfo nameInfo = input.readMessage(NameInfo.PARSER, extensionRegistry);
                        this.nameInfo_ = nameInfo;
                        if (nameInfoBuilder != null) {
                            nameInfoBuilder.mergeMessage(nameInfo);
                            this.nameInfo_ = nameInfoBuilder.buildPartial();
                        }
                        this.bitField0 |= 1;
                    } else if (tag == 18) {
                        // Tag 18 is field 2 (2 << 3 | 2 = 18); a second occurrence is merged into
                        // the first, as for field 1.
                        SupertypeInfo.SupertypeInfoBuilder supertypeInfoBuilder = (this.bitField0 & 2) == 2 ? this.supertypeInfo_.toBuilder() : null;
                        SupertypeInfo supertypeInfo = input.readMessage(SupertypeInfo.PARSER, extensionRegistry);
                        this.supertypeInfo_ = supertypeInfo;
                        if (supertypeInfoBuilder != null) {
                            supertypeInfoBuilder.mergeMessage(supertypeInfo);
                            this.supertypeInfo_ = supertypeInfoBuilder.buildPartial();
                        }
                        this.bitField0 |= 2;
                    } else if (tag == 26) {
                        // Tag 26 is field 3 (3 << 3 | 2 = 26), handled with the same merge rule.
                        TypeTable.TypeTableBuilder typeTableBuilder = (this.bitField0 & 4) == 4 ? this.typeTable_.toBuilder() : null;
                        TypeTable typeTable = input.readMessage(TypeTable.PARSER, extensionRegistry);
                        this.typeTable_ = typeTable;
                        if (typeTableBuilder != null) {
                            typeTableBuilder.mergeMessage(typeTable);
                            this.typeTable_ = typeTableBuilder.buildPartial();
                        }
                        this.bitField0 |= 4;
                    } else if (tag == 34) {
                        // Tag 34 is field 4, the repeated one: the first occurrence replaces the
                        // immutable empty list from initFields with a fresh ArrayList, and later
                        // occurrences append, so three members in the stream keep their stream
                        // order.
                        if ((mutableBits & 8) != 8) {
                            this.members_ = new ArrayList<>();
                            mutableBits |= 8;
                        }
                        this.members_.add(input.readMessage(Function.PARSER, extensionRegistry));
                    } else if (!parseUnknownField(input, unknownFieldsStream, extensionRegistry, tag)) {
                        // A false result from parseUnknownField ends the loop just like tag 0
                        // does.
                        done = true;
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.a(this);
                } catch (IOException e2) {
                    // Other I/O failures are wrapped so that callers of the parser only see
                    // InvalidProtocolBufferException.
                    throw new InvalidProtocolBufferException(e2.getMessage()).a(this);
                }
            } catch (Throwable th) {
                // On any failure the same finishing steps still run, so the partly read message
                // has a read-only list, its unknown fields and frozen extensions before the
                // exception propagates.
                if ((mutableBits & 8) == 8) {
                    this.members_ = Collections.unmodifiableList(this.members_);
                }
                try {
                    unknownFieldsStream.a();
                } catch (IOException ignored) {
                } finally {
                    // Placed in finally so unknownFields is assigned even when flushing the
                    // unknown-field stream throws.
                    this.unknownFields = unknownFieldsOutput.toNode();
                }
                makeExtensionsImmutable();
                throw th;
            }
        }
        // Normal end: the member list becomes read-only so the finished message cannot be changed
        // through it.
        if ((mutableBits & 8) == 8) {
            this.members_ = Collections.unmodifiableList(this.members_);
        }
        try {
            unknownFieldsStream.a();
        } catch (IOException ignored) {
        } finally {
            this.unknownFields = unknownFieldsOutput.toNode();
        }
        makeExtensionsImmutable();
    }

    /**
     * Resets the sub-messages to their default instances and the member list to the immutable
     * empty list; the presence bits are left as they are.
     */
    public final void initFields() {
        this.nameInfo_ = NameInfo.defaultInstance;
        this.supertypeInfo_ = SupertypeInfo.defaultInstance;
        this.typeTable_ = TypeTable.defaultInstance;
        this.members_ = Collections.emptyList();
    }

    public static Builder newBuilder() {
        return Builder.create();
    }

    @Override
    public ProtoMessage getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public Parser2<ClassProto> getParserForType() {
        return PARSER;
    }

    @Override
    public int getSerializedSize() {
        // A cached value is returned as is, so the size is computed once per instance.
        int cached = this.memoizedSerializedSize;
        if (cached != -1) {
            return cached;
        }
        // Adds one part per present single field and one per member, using field numbers 1 to 4.
        // With only bit 1 set and two members, the sum is the part for field 1 plus two parts for
        // field 4.
        int size = (this.bitField0 & 1) == 1 ? CodedOutputStream.b(1, this.nameInfo_) + 0 : 0;
        if ((this.bitField0 & 2) == 2) {
            size += CodedOutputStream.b(2, this.supertypeInfo_);
        }
        if ((this.bitField0 & 4) == 4) {
            size += CodedOutputStream.b(3, this.typeTable_);
        }
        for (int index = 0; index < this.members_.size(); index++) {
            size += CodedOutputStream.b(4, this.members_.get(index));
        }
        // Extension sizes and the preserved unknown fields are added last, and the total is cached
        // before it is returned.
        int total = extensionsSerializedSize() + size;
        this.memoizedSerializedSize = total + this.unknownFields.size();
        return this.memoizedSerializedSize;
    }

    @Override
    public final boolean isInitialized() {
        byte state = this.memoizedIsInitialized;
        if (state == 1) {
            return true;
        }
        if (state == 0) {
            return false;
        }
        // nameInfo_ is not checked here. Supertype info and type table are checked only when their
        // bits are set, then every member, then the extensions; the first failure caches 0.
        if ((this.bitField0 & 2) == 2 && !this.supertypeInfo_.isInitialized()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        } else if ((this.bitField0 & 4) == 4 && !this.typeTable_.isInitialized()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        } else {
            for (int i = 0; i < this.members_.size(); i++) {
                if (!this.members_.get(i).isInitialized()) {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                }
            }
            if (!extensionsAreInitialized()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }
    }

    @Override
    public ProtoMessage.Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public ProtoMessage.Builder toBuilder() {
        // Builds a fresh builder and merges this message into it, so the builder starts with this
        // message's fields.
        Builder builder = newBuilder();
        builder.mergeMessage(this);
        return builder;
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Computes and caches the size before anything is written.
        getSerializedSize();
        // The writer walks extensions in field-number order so they can be placed among the
        // regular fields by number.
        AbstractMessage.ExtendableMessage<ClassProto>.ExtensionWriter extensionWriter = newExtensionWriter();
        // Fields are written in the order 1, 2, 3, then each member under 4, matching the parts
        // summed in getSerializedSize.
        if ((this.bitField0 & 1) == 1) {
            codedOutputStream.a(1, this.nameInfo_);
        }
        if ((this.bitField0 & 2) == 2) {
            codedOutputStream.a(2, this.supertypeInfo_);
        }
        if ((this.bitField0 & 4) == 4) {
            codedOutputStream.a(3, this.typeTable_);
        }
        for (int i = 0; i < this.members_.size(); i++) {
            codedOutputStream.a(4, this.members_.get(i));
        }
        // extensions numbered below 200 go after the regular fields
        extensionWriter.writeUntil(200, codedOutputStream);
        // Unknown fields are written last, after all known fields and extensions.
        codedOutputStream.b(this.unknownFields);
    }

    /**
     * Mutable counterpart; in its bitField0, bit 8 marks that members_ is an ArrayList owned by
     * this builder and safe to append to.
     */
    public static final class Builder extends AbstractMessage.BuilderParent implements ClassOrBuilder {
        public int bitField0;
        /**
         * Starts as the shared immutable empty list; mergeMessage replaces it or copies it before
         * any element is added.
         */
        public List<Function> members_ = Collections.emptyList();
        public NameInfo nameInfo_ = NameInfo.defaultInstance;
        public SupertypeInfo supertypeInfo_ = SupertypeInfo.defaultInstance;
        public TypeTable typeTable_ = TypeTable.defaultInstance;

        public static Builder create() {
            return new Builder();
        }

        @Override
        public MessageLiteBase.Builder mergeFrom(ProtoInputStream input, ExtensionRegistryLite2 extensionRegistry) throws IOException {
            mergeFromStream(input, extensionRegistry);
            return this;
        }

        @Override
        public ProtoMessage build() {
            // build rejects a message that fails isInitialized with UninitializedMessageException;
            // buildPartial does no such check.
            ClassProto buildPartial = buildPartial();
            if (buildPartial.isInitialized()) {
                return buildPartial;
            }
            throw new UninitializedMessageException();
        }

        public ClassProto buildPartial() {
            // The constructor takes the unknown fields from this builder; the field values are
            // copied below.
            ClassProto classProto = new ClassProto(this, (Placeholder) null);
            int fromBits = this.bitField0;
            // Copies presence bits 1, 2 and 4 one by one and drops the builder-only bit 8.
            // Example: builder bits 13 (8 | 4 | 1) give message bits 5.
            int toBits = (fromBits & 1) != 1 ? 0 : 1;
            classProto.nameInfo_ = this.nameInfo_;
            if ((fromBits & 2) == 2) {
                toBits |= 2;
            }
            classProto.supertypeInfo_ = this.supertypeInfo_;
            if ((fromBits & 4) == 4) {
                toBits |= 4;
            }
            classProto.typeTable_ = this.typeTable_;
            // Freezes the list and clears bit 8, so the built message and this builder share one
            // read-only list; the next mergeMessage that appends copies it first.
            if ((this.bitField0 & 8) == 8) {
                this.members_ = Collections.unmodifiableList(this.members_);
                this.bitField0 &= -9;
            }
            classProto.members_ = this.members_;
            classProto.bitField0 = toBits;
            return classProto;
        }

        @Override
        public Builder clone() {
            // Clones by building a partial message and merging it into a new builder; this also
            // freezes this builder's own member list.
            Builder builder = new Builder();
            builder.mergeMessage(buildPartial());
            return builder;
        }

        public Builder mergeMessage(ClassProto classProto) {
            if (classProto == ClassProto.defaultInstance) {
                return this;
            }
            if ((classProto.bitField0 & 1) == 1) {
                NameInfo nameInfo = classProto.nameInfo_;
                // The incoming sub-message is taken as it is when this builder has none or holds
                // only the default; otherwise the two are merged field by field into a new
                // sub-message.
                if ((this.bitField0 & 1) != 1 || this.nameInfo_ == NameInfo.defaultInstance) {
                    this.nameInfo_ = nameInfo;
                } else {
                    NameInfo.NameInfoBuilder nameInfoBuilder = NameInfo.newBuilder(this.nameInfo_);
                    nameInfoBuilder.mergeMessage(nameInfo);
                    this.nameInfo_ = nameInfoBuilder.buildPartial();
                }
                this.bitField0 |= 1;
            }
            if ((classProto.bitField0 & 2) == 2) {
                SupertypeInfo supertypeInfo = classProto.supertypeInfo_;
                if ((this.bitField0 & 2) != 2 || this.supertypeInfo_ == SupertypeInfo.defaultInstance) {
                    this.supertypeInfo_ = supertypeInfo;
                } else {
                    SupertypeInfo.SupertypeInfoBuilder supertypeInfoBuilder = SupertypeInfo.newBuilder(this.supertypeInfo_);
                    supertypeInfoBuilder.mergeMessage(supertypeInfo);
                    this.supertypeInfo_ = supertypeInfoBuilder.buildPartial();
                }
                this.bitField0 |= 2;
            }
            if ((classProto.bitField0 & 4) == 4) {
                TypeTable typeTable = classProto.typeTable_;
                if ((this.bitField0 & 4) != 4 || this.typeTable_ == TypeTable.defaultInstance) {
                    this.typeTable_ = typeTable;
                } else {
                    TypeTable.TypeTableBuilder typeTableBuilder = TypeTable.newBuilder(this.typeTable_);
                    typeTableBuilder.mergeMessage(typeTable);
                    this.typeTable_ = typeTableBuilder.buildPartial();
                }
                this.bitField0 |= 4;
            }
            // Empty incoming member lists are ignored. If this list is empty, the incoming list is
            // shared and bit 8 cleared, so it is never appended to in place; otherwise it is
            // copied once into an ArrayList and extended. Example: 2 existing plus 3 incoming
            // gives 5, in that order.
            if (!classProto.members_.isEmpty()) {
                if (this.members_.isEmpty()) {
                    this.members_ = classProto.members_;
                    this.bitField0 &= -9;
                } else {
                    if ((this.bitField0 & 8) != 8) {
                        this.members_ = new ArrayList<>(this.members_);
                        this.bitField0 |= 8;
                    }
                    this.members_.addAll(classProto.members_);
                }
            }
            mergeExtensionFields(classProto);
            // The merged message's unknown fields are appended after this builder's own.
            unknownFields = unknownFields.concat(classProto.unknownFields);
            return this;
        }

        /**
         * Merges a message parsed from the stream; on a parse error the partial result is merged
         * before the error is rethrown.
         */
        public Builder mergeFromStream(ProtoInputStream input, ExtensionRegistryLite2 extensionRegistry) throws IOException {
            ClassProto partial = null;
            ClassProto parsed;
            try {
                try {
                    parsed = ClassProto.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    partial = (ClassProto) e.a();
                    throw e;
                }
            } catch (Throwable th) {
                // keep whatever was read before the failure
                if (partial != null) {
                    mergeMessage(partial);
                }
                throw th;
            }
            if (parsed != null) {
                mergeMessage(parsed);
            }
            return this;
        }

        @Override
        public AbstractMessage.BaseBuilder mergeFrom(AbstractMessage message) {
            // Any message that is not a ClassProto fails this cast with ClassCastException.
            mergeMessage((ClassProto) message);
            return this;
        }
    }

    /**
     * Builder-side constructor: both caches start unset and unknown fields come from the builder;
     * buildPartial fills the other fields afterwards.
     */
    public ClassProto(AbstractMessage.BuilderParent builder, Placeholder placeholder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.unknownFields;
    }
}
