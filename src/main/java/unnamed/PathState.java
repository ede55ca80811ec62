package unnamed;

import com.jayway.jsonpath.Option;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * The configuration a path is evaluated with: the JSON provider (under both of its names) and the
 * options.
 */
public class PathState {
    public final SessionRequest jsonProvider;
    public final SessionRequest provider;
    public final Set<Option> options;

    public PathState(SessionRequest provider, Set<Option> options) {
        this.jsonProvider = provider;
        this.provider = provider;
        this.options = Collections.unmodifiableSet(options.isEmpty() ? EnumSet.noneOf(Option.class) : EnumSet.copyOf(options));
    }
}
