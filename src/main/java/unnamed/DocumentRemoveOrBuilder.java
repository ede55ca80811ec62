package unnamed;

import com.google.protobuf.MessageLiteOrBuilder;

/** What both a DocumentRemove message and its builder are. */
public interface DocumentRemoveOrBuilder extends MessageLiteOrBuilder {
}
