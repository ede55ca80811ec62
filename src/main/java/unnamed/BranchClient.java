package unnamed;

import retrofit2.Retrofit;

/**
 * Holds the Retrofit client of the Branch API, built on first use (ShareLinkRepository.resolveLink).
 */
public final class BranchClient {
    public static Retrofit retrofit;

    private BranchClient() {
    }
}
