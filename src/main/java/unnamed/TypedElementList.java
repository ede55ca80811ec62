package unnamed;

import com.google.protobuf.ByteString;

import java.util.List;

/**
 * Raw List that adds ByteString node access by position and a copy method.
 */
public interface TypedElementList extends List {
    List<?> getItems();
    void addNode(ByteString node);
    TypedElementList copyList();

    ByteString getNode(int position);
}
