/*
 * Mutable holder for a required protobuf extension registry, plus a count, value and size that
 * callers set; a null registry throws NullPointerException.
 */
package unnamed;

import com.google.protobuf.ExtensionRegistryLite;

public final class StreamState {
    public final ExtensionRegistryLite extensionRegistry;
    public int count;
    public Object value;
    public long size;

    public StreamState(ExtensionRegistryLite registry) {
        if (registry == null) {
            throw new NullPointerException();
        }
        this.extensionRegistry = registry;
    }
}
