package unnamed;

/**
 * Plain holder: hasMore returns the proto3 flag and nextElement returns the default instance, both
 * unchanged.
 */
public final class MessageInfoImpl implements ElementReader
{
    public boolean proto3;
    public Message defaultInstance;
    public ProtoSyntax structure;
    public SortableVersion[] fieldInfos;
    public int[] offsets;
    
    @Override
    public boolean hasMore() {
        return proto3;
    }
    
    @Override
    public Message nextElement() {
        return defaultInstance;
    }
    
    @Override
    public ProtoSyntax getSchema() {
        return structure;
    }
}
