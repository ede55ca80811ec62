/*
 * Defines a protobuf-lite message with a document string, a packed list of removed target ids and
 * an optional read-time timestamp. The protobuf runtime drives it through dynamicMethod, which
 * creates instances and builders, supplies field metadata and hands out a parser. That parser is
 * built lazily from the shared default instance.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.Parser;
import com.google.protobuf.Timestamp;

import java.util.List;

public final class DocumentRemove extends GeneratedMessageLite<DocumentRemove, DocumentRemove.Builder> implements DocumentRemoveOrBuilder {
  public static final int DOCUMENT_FIELD_NUMBER = 1;
  public String document_ = "";
  public String getDocument() {
    return document_;
  }

  public static final int REMOVED_TARGET_IDS_FIELD_NUMBER = 6;
  public Internal.IntList removedTargetIds_ = emptyIntList();
  public List<Integer>
      getRemovedTargetIdsList() {
    return removedTargetIds_;
  }
  /**
   * Starts at -1 before any serialized size has been recorded for the id list.
   */
  public int removedTargetIdsMemoizedSerializedSize = -1;

  public static final int READ_TIME_FIELD_NUMBER = 4;
  public Timestamp readTime_;
  public Timestamp getReadTime() {
    // When the read time is unset, this returns the shared empty Timestamp rather than null.
    return readTime_ == null ? Timestamp.getDefaultInstance() : readTime_;
  }

  @Override
  public final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new DocumentRemove();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
        // Field names in the order the encoded message info refers to them
        Object[] objects = new Object[] {"document_", "readTime_", "removedTargetIds_"};
        return newMessageInfo(DEFAULT_INSTANCE, "", objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // This is double-checked locking. The volatile PARSER lets threads see a parser that
        // another thread has finished publishing, and the second check inside the lock keeps only
        // one parser from being created.
        Parser<DocumentRemove> parser = PARSER;
        if (parser == null) {
          synchronized (DocumentRemove.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new GeneratedMessageLite.DefaultInstanceBasedParser<DocumentRemove>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      // Always reports the message as initialized, so no check of required fields is made.
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }


  public static final DocumentRemove DEFAULT_INSTANCE;
  static {
    DocumentRemove defaultInstance = new DocumentRemove();
    DEFAULT_INSTANCE = defaultInstance;
    // Registers the default instance so the runtime can find it by class. It must run before
    // dynamicMethod serves GET_DEFAULT_INSTANCE or builds a parser.
    GeneratedMessageLite.registerDefaultInstance(
      DocumentRemove.class, defaultInstance);
  }

  public static volatile Parser<DocumentRemove> PARSER;

  

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        DocumentRemove, Builder> implements
      DocumentRemoveOrBuilder {
    /**
     * Every builder starts from the shared default instance.
     */
    private Builder() {
      super(DEFAULT_INSTANCE);
    }
  }

}
