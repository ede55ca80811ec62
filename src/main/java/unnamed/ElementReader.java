package unnamed;

public interface ElementReader {

  boolean hasMore();

  MessageLite nextElement();

  vz7 getSchema();
}
