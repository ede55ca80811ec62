package unnamed;

import com.google.protobuf.MessageLiteOrBuilder;

/** What both an AnyMessage and its builder are. */
public interface AnyMessageOrBuilder extends MessageLiteOrBuilder {
}
