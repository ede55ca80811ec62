package unnamed;

import com.google.protobuf.MessageLite;

public interface ElementReader {

  boolean hasMore();

  MessageLite nextElement();

  vz7 getSchema();
}
