package unnamed;

import com.jayway.jsonpath.Option;

import java.util.Set;

/**
 * What a filter is checked against: the item under test, the document's root, the configuration
 * and the options.
 */
public class FilterContext {
    public final Object item;
    public final Object root;
    public final PathState configuration;
    public final Set<Option> options;

    public FilterContext(Object item, Object root, PathState configuration, Set<Option> options) {
        this.item = item;
        this.root = root;
        this.configuration = configuration;
        this.options = options;
    }
}
