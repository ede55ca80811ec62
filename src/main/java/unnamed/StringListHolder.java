/*
 * Accepts a list of strings and discards it, so instances hold no state.
 */
package unnamed;

import java.util.List;

public final class StringListHolder {
   public StringListHolder(List<String> values) {
   }
}
