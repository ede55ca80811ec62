package unnamed;

import com.evrovan.erudirereader.model.bookmarks.remote.Highlight;
import com.google.android.gms.tasks.Task;

import java.util.List;

/**
 * Reads the user's highlights of one piece of content.
 */
public interface HighlightSource {

    Task<List<Highlight>> fetchHighlights(String refUid, String quizUid, String userUid, boolean isFirst);

    Task fetchRecentHighlights(int limit, String refUid, String userUid, boolean isFirst);
}
