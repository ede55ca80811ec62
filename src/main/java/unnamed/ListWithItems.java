package unnamed;

import com.google.protobuf.ByteString;

import java.util.List;

/**
 * A list of strings whose items may also be held as bytes, so getItemAt returns an untyped Object.
 */
public interface ListWithItems extends List<String> {

  void addItem(ByteString value);

  List<?> getItemsView();

  ListWithItems copy();

  Object getItemAt(int index);
}
