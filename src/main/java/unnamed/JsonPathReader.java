/*
 * Evaluates a compiled JsonPath against a fixed JSON object, shaping the result according to the
 * Configuration's options. A path ending in a function returns that function's value and refuses
 * AS_PATH_LIST and ALWAYS_RETURN_LIST. With AS_PATH_LIST, the matched paths are returned.
 * Otherwise the value is returned, wrapped in a one-element array when ALWAYS_RETURN_LIST is set
 * and the path is definite. With SUPPRESS_EXCEPTIONS, any runtime failure instead returns an empty
 * array, or null for a definite path with neither list option.
 */
package unnamed;

import com.jayway.jsonpath.Configuration;
import com.jayway.jsonpath.JsonPathException;
import com.jayway.jsonpath.Option;
import com.jayway.jsonpath.PathNotFoundException;
import com.jayway.jsonpath.internal.path.CompiledPath;
import com.jayway.jsonpath.internal.path.EvaluationContextImpl;
import com.jayway.jsonpath.internal.path.FunctionPathToken;
import org.slf4j.LoggerFactory;

public class JsonPathReader implements PathReader {

    static {
        LoggerFactory.getLogger(JsonPathReader.class);
    }

    public final Object json;
    public final Configuration configuration;

    public JsonPathReader(Object json, Configuration configuration) {

        Preconditions.checkNotNullMessage(json, "json can not be null", new Object[0]);
        Preconditions.checkNotNullMessage(configuration, "configuration can not be null", new Object[0]);

        this.configuration = configuration;
        this.json = json;
    }

    public <T> T read(JsonPath path) {
        Preconditions.checkNotNullMessage(path, "path can not be null", new Object[0]);

        Object json = this.json;
        Configuration configuration = this.configuration;
        Object ctx = json;

        Object result;
        boolean optAsPathList = configuration.containsOption(Option.AS_PATH_LIST);
        boolean optAlwaysList = configuration.containsOption(Option.ALWAYS_RETURN_LIST);
        boolean suppressExceptions = configuration.containsOption(Option.SUPPRESS_EXCEPTIONS);

        try {
            // path.path must be a CompiledPath. A failed cast is a RuntimeException, so the
            // suppression rules in the catch below apply to it as well.
            CompiledPath compiledPath = (CompiledPath) path.path;
            if (compiledPath.getRoot().getTail() instanceof FunctionPathToken) {
                if (optAsPathList || optAlwaysList) {
                    throw new JsonPathException("Options " + Option.AS_PATH_LIST + " and " + Option.ALWAYS_RETURN_LIST + " are not allowed when using path functions!");
                } else {
                    EvaluationContextImpl context = (EvaluationContextImpl) compiledPath.evaluate(ctx, ctx, configuration);
                    return context.getValue(true);
                }
            } else if (optAsPathList) {
                EvaluationContextImpl context = (EvaluationContextImpl) compiledPath.evaluate(ctx, ctx, configuration);
                // No match counts as an error here, not as an empty list, unless
                // SUPPRESS_EXCEPTIONS turns it into an empty array.
                if (context.getPathList().isEmpty()) {
                    throw new PathNotFoundException("No results for path: " + compiledPath.toString());
                }
                return (T) context.getPath();
            } else {
                Object readObj = ((EvaluationContextImpl) compiledPath.evaluate(ctx, ctx, configuration)).getValue(false);
                // For example, a definite path such as $.a with ALWAYS_RETURN_LIST gives a
                // one-element array holding the value. An indefinite path's value is returned as
                // evaluated.
                if (optAlwaysList && ((CompiledPath) path.path).isDefinite()) {
                    result = configuration.jsonProvider().createArray();
                    configuration.jsonProvider().setArrayIndex(result, 0, readObj);
                    return (T) result;
                } else {
                    return (T) readObj;
                }
            }

        } catch (RuntimeException e) {
            // The exception thrown above for function paths combined with list options is also
            // caught here, and is suppressed when SUPPRESS_EXCEPTIONS is set.
            if (suppressExceptions) {
                if (optAsPathList) {
                    result = configuration.jsonProvider().createArray();
                } else if (optAlwaysList) {
                    result = configuration.jsonProvider().createArray();
                } else if (((CompiledPath) path.path).isDefinite()) {
                    result = null;
                } else {
                    result = configuration.jsonProvider().createArray();
                }
                return (T) result;
            } else {
                throw e;
            }
        }

    }
}
