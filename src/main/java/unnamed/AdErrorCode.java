package unnamed;

/**
 * Why a mediation adapter failed to receive an ad.
 */
public interface AdErrorCode {
}
