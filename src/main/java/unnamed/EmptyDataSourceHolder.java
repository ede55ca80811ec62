/*
 * Holds a data source that reports no content: its private implementation returns an immutable
 * empty item list and a size of zero.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public class EmptyDataSourceHolder implements DataSourceHolder {

    public final DataSource source;

    public EmptyDataSourceHolder() {
        source = new EmptyDataSource();
    }

    private static class EmptyDataSource implements DataSource {

        public List<Integer> getItems() {
            return Collections.emptyList();
        }

        public int size() {
            return 0;
        }
    }

    public interface DataSource {}
}
