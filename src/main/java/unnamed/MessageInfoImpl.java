/*
 * Returns three of its public fields through the ElementReader methods without computing anything:
 * hasMore returns proto3, nextElement returns defaultInstance, and getSchema returns structure.
 */
package unnamed;

import com.google.protobuf.MessageLite;

public final class MessageInfoImpl implements ElementReader
{
    public boolean proto3;
    public MessageLite defaultInstance;
    public ProtoSyntax structure;
    public SortableVersion[] fieldInfos;
    public int[] offsets;
    
    @Override
    public boolean hasMore() {
        return proto3;
    }
    
    @Override
    public MessageLite nextElement() {
        return defaultInstance;
    }
    
    @Override
    public ProtoSyntax getSchema() {
        return structure;
    }
}
