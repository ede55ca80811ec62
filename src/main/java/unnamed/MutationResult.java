package unnamed;

import java.util.List;

/** The server's answer to one write: the commit version and the results of its field transforms. */
public final class MutationResult {
    public final SnapshotVersion version;
    public final List<DocumentValue> transformResults;

    public MutationResult(SnapshotVersion version, List<DocumentValue> transformResults) {
        this.version = version;
        this.transformResults = transformResults;
    }

    public SnapshotVersion getVersion() {
        return version;
    }

    public List<DocumentValue> getTransformResults() {
        return transformResults;
    }
}
