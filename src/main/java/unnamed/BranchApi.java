package unnamed;

import com.evrovan.erudirereader.model.miscellaneous.DeepLinkResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Branch's link lookup: the data behind a Branch (app.link) url.
 */
public interface BranchApi {
    @GET("url")
    Call<DeepLinkResponse> getDeepLink(@Query("url") String url, @Query("branch_key") String branchKey);
}
