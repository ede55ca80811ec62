package unnamed;

import java.util.List;

/**
 * Raw List extension, so getItemAt returns an untyped Object.
 */
public interface ListWithItems extends List {

  void addItem(ByteString value);

  List<?> getItemsView();

  ListWithItems copy();

  Object getItemAt(int index);
}
