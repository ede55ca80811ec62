package unnamed;

/**
 * One on-device model the app-events SDK may run: its use case, version, where its model file and
 * rules are downloaded from, and the score thresholds of its outputs.
 */
public final class ModelDefinition {
    public final String useCase;
    public final int versionId;
    public final String assetUri;
    public final String rulesUri;
    public final float[] thresholds;

    public ModelDefinition(String useCase, int versionId, String assetUri, String rulesUri, float[] thresholds) {
        this.useCase = useCase;
        this.versionId = versionId;
        this.assetUri = assetUri;
        this.rulesUri = rulesUri;
        this.thresholds = thresholds;
    }
}
