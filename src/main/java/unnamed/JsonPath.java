package unnamed;

import com.jayway.jsonpath.Predicate;
import com.jayway.jsonpath.internal.Path;
import com.jayway.jsonpath.internal.path.PathCompiler;

/**
 * A compiled JSON path, read against a document by JsonPathReader.
 */
public class JsonPath {
    public final Path path;

    public JsonPath(String jsonPath, Predicate... filters) {
        this.path = PathCompiler.compile(jsonPath, filters);
    }
}
