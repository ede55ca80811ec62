package unnamed;

import java.util.List;

/**
 * Raw List that adds Node access by position and a copy method.
 */
public interface TypedElementList extends List {
    List<?> getItems();
    void addNode(Node node);
    TypedElementList copyList();

    Node getNode(int position);
}
