package unnamed;

import com.google.protobuf.MessageLiteOrBuilder;

/** What both a LatLng message and its builder are. */
public interface LatLngOrBuilder extends MessageLiteOrBuilder {
}
