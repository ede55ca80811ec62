/*
 * Applies one or more JSONPath filter predicates to the value at the current step of a path
 * evaluation. For a map, the whole map is tested; when it passes, it is either recorded as a
 * result or handed to the next token. For an array, each element is tested, and the elements that
 * pass are handed on by index. Each test builds a FilterContext from the root, the current value,
 * the configuration and the options, and every filter must pass.
 */
package unnamed;

import com.jayway.jsonpath.InvalidPathException;

import java.util.Arrays;
import java.util.Collection;

public class FilterPathToken extends PathToken {

    public final Collection<PathFilter> filters;

    public FilterPathToken(PathFilter filter) {
        // Arrays.asList gives a fixed-size list that holds just this one filter.
        this.filters = Arrays.asList(filter);
    }

    public FilterPathToken(Collection<PathFilter> filters) {
        this.filters = filters;
    }

    public boolean apply(Object root, Object current, PathState config, EvalContext ctx) {

        FilterContext filterContext = new FilterContext(root, current, config, ctx.options);

        // Stops at the first filter that fails, and a filter that throws InvalidPathException also
        // counts as failed. An empty collection passes.
        for (PathFilter filter : filters) {
            try {
                if (!filter.apply(filterContext)) {
                    return false;
                }
            } catch (InvalidPathException e) {
                return false;
            }
        }
        return true;
    }

    @Override
    public String toPathString() {
        // Each filter is printed only as "?", so two filters give "[?,?]".
        StringBuilder sb = StringUtils2.newBuilder("[");
        for (int i = 0; i < this.filters.size(); i++) {
            if (i != 0) {
                sb.append(",");
            }
            sb.append("?");
        }
        return sb.append("]").toString();
    }

    @Override
    public boolean isDefinite() {
        return false;
    }

    @Override
    public void evaluate(String currentPath, ComparableKey parent, Object fromRoot, EvalContext ctx) {

        PathState config = ctx.configuration;
        if (config.jsonProvider.isMap(fromRoot)) {
            if (apply(fromRoot, ctx.currentValue, config, ctx)) {
                // The parent key is carried forward only when the path so far is definite;
                // otherwise results get ComparableKey.EMPTY.
                ComparableKey pv = ctx.definite ? parent : ComparableKey.EMPTY;
                if (isLeaf()) {
                    ctx.addResult(currentPath, pv, fromRoot);
                } else {
                    next().evaluate(currentPath, pv, fromRoot, ctx);
                }
            }
        } else if (config.jsonProvider.isArray(fromRoot)) {
            int idx = 0;
            for (Object evalTargetVal : config.jsonProvider.toIterable(fromRoot)) {
                if (apply(evalTargetVal, ctx.currentValue, config, ctx)) {
                    // idx counts every element, whether it passes or not, so handleArrayIndex
                    // receives the element's real position: with elements a, b and c where only c
                    // passes, it gets 2.
                    handleArrayIndex(idx, currentPath, fromRoot, ctx);
                }
                idx++;
            }
        } else if (isUpstreamDefinite()) {
            throw new InvalidPathException(String.format("Filter: %s can not be applied to primitives. Current context is: %s", toString(), fromRoot));
        }
    }
}
