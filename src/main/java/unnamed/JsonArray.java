/*
 * Ordered, iterable list of JSON elements whose equality and hash depend only on the contents and
 * their order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class JsonArray extends JsonElement implements Iterable<JsonElement> {
    public final List<JsonElement> elements = new ArrayList<>();

    public void add(JsonElement p) {
        // Null is stored as JsonNull.INSTANCE, so iteration never yields null and adding null
        // equals adding JsonNull.
        if (p == null) {
            p = JsonNull.INSTANCE;
        }
        elements.add(p);
    }

    @Override
    public boolean equals(Object o) {
        return o == this || o instanceof JsonArray && ((JsonArray) o).elements.equals(elements);
    }

    @Override
    public int hashCode() {
        return elements.hashCode();
    }

    @Override
    public Iterator<JsonElement> iterator() {
        return elements.iterator();
    }

}
