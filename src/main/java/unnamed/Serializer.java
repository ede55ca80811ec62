/*
 * Schema-style operations on messages of type T, with each message passed in rather than held.
 * They cover creating, copying, clearing, writing, merging from a reader or byte range, checking
 * initialization, sizing, equality and hashing.
 */
package unnamed;

import com.google.protobuf.ExtensionRegistryLite;

import java.io.IOException;

public interface Serializer<T> {

  T newInstance();

  void copy(T target, T source);

  void clear(T message);

  void writeTo(T message, SortOrderHolder writer) throws IOException;

  void mergeFrom(T message, FieldReader reader,
                 ExtensionRegistryLite extensionRegistry) throws IOException;

  void mergeFromBytes(T message, byte[] bytes, int offset, int limit,
                      StreamState state) throws IOException;

  boolean isInitialized(T message);

  int getSerializedSize(T message);

  boolean equals(T message, T other);

  int hashCode(T message);
}
