package unnamed;

/**
 * Tells the versions of the SDKs that App Check reports.
 */
public interface VersionInfoSource {
}
