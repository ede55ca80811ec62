package unnamed;

import com.evrovan.erudirereader.base.BaseRepository;
import com.evrovan.erudirereader.model.discussion.remote.QuestionModel;
import com.google.android.gms.tasks.Task;

import java.util.List;

/**
 * What a {@link QuestionRepository} does for the requests it has nothing of its own for (the
 * Firestore source keeps no request state and no local list): each completes at once.
 */
public final class QuestionBatchHelper {

    public static Task<Void> updateQuestionFields(QuestionRepository repository, String request, String uid,
                                                  String tag, String postlink) {
        return BaseRepository.completedTask(null);
    }

    public static Task<Void> deleteQuestions(QuestionRepository repository, List<QuestionModel> questions) {
        return BaseRepository.completedTask(null);
    }
}
