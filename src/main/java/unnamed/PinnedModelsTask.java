/*
 * Builds a list of Pinned entries on a background thread from cached topics and books, then
 * completes the caller's TaskCompletionSource with that list. onBackgroundTask draws pinCount
 * random models, choosing their source by type, and taskComplete hands the finished list to the
 * completion source.
 */
package unnamed;

import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.insight.remote.TopicsModel;
import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.evrovan.erudirereader.model.pin.remote.Pinned;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.List;

public class PinnedModelsTask extends BackgroundTask {

    public final int pinCount;
    public final String type;
    public final TaskCompletionSource taskSource;
        public PinnedModelsTask(PinnedRepository pinnedRepository, int pinCount, String type, TaskCompletionSource taskSource){
            this.pinCount = pinCount;
            this.type = type;
            this.taskSource = taskSource;
        }
        @Override
        public Object onBackgroundTask(Object[] params, CallbackAsyncTask asyncTask) {
            List<Pinned> data = new ArrayList<>();
            // Six entries, three true and three false, that are passed to randomBoolean to choose
            // between a topic and a book when no type is given.
            List<Boolean> types = new ArrayList<>();
            types.add(true);
            types.add(false);
            types.add(false);
            types.add(true);
            types.add(false);
            types.add(true);
            List<TopicsModel> topics = AppContainer.getInstance().getTopicCacheManager().getAllModel();
            List<BooksModel> books = AppContainer.getInstance().getBooksCacheManager().getAllModel();
            try {
                // A pinCount of zero or less skips the loop and yields an empty list.
                for (int i=0; i< pinCount; i++) {
                    BaseFirestoreModel baseFirestoreModel;
                    // A null type mixes topics and books, "Insights" draws only topics, and any
                    // other string draws only books.
                    if (type == null){
                        baseFirestoreModel = AppUtils.randomBoolean(types) ? AppUtils.randomItem(topics): AppUtils.randomItem(books);
                    } else if (type.equals("Insights")){
                        baseFirestoreModel = AppUtils.randomItem(topics);
                    } else {
                        baseFirestoreModel = AppUtils.randomItem(books);
                    }

                    data.add(new Pinned(baseFirestoreModel, null));
                }
            } catch (Exception e){
                // After a failure the partial list is still returned; the source is already
                // completed with the exception, so the later trySetResult in taskComplete has no
                // effect.
                taskSource.trySetException(e);
            }
            return data;
        }

        @Override
        public void taskComplete(Object data) {
            List<Pinned> result = (List<Pinned>)data;
            taskSource.trySetResult(result);
        }
    }
