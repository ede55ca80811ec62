package unnamed;

import com.jayway.jsonpath.Option;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * One evaluation of a path over a document: the tokens add each value they select, with its path,
 * to the results, and for an update also the reference to where it sits.
 */
public class EvalContext {
    public final PathState configuration;
    public final Set<Option> options;
    /** The document the path is evaluated over. */
    public final Object currentValue;
    public final boolean definite;
    public final boolean forUpdate;
    public final Object valueResult;
    public final Object pathResult;
    public final List<ComparableKey> updateOperations = new ArrayList<>();
    public int resultIndex;

    public EvalContext(PathState configuration, Object document, boolean definite, boolean forUpdate) {
        this.configuration = configuration;
        this.options = configuration.options;
        this.currentValue = document;
        this.definite = definite;
        this.forUpdate = forUpdate;
        this.valueResult = configuration.jsonProvider.createArray();
        this.pathResult = configuration.jsonProvider.createArray();
    }

    public void addResult(String path, ComparableKey ref, Object value) {
        if (forUpdate) {
            updateOperations.add(ref);
        }
        configuration.jsonProvider.setArrayIndex(valueResult, resultIndex, value);
        configuration.jsonProvider.setArrayIndex(pathResult, resultIndex, path);
        resultIndex++;
    }
}
