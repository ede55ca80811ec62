package unnamed;

import com.evrovan.erudirereader.model.insight.local.TopicsEntity;
import com.evrovan.erudirereader.model.library.local.BookChaptersEntity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The content items (the parsed markup: paragraphs, media, collages ...) of a chapter or an
 * insight, by its uid. PreviewLoader loads them for every model it previews, AnswersLoader reads
 * them back when the preview shows one; loaded items are kept by uid.
 */
public class EditorItemOperations {
    public static EditorItemOperations instance;

    public final Map<String, List<ContentItem>> items = new HashMap<>();

    public static synchronized EditorItemOperations getInstance() {
        if (instance == null) {
            instance = new EditorItemOperations();
        }
        return instance;
    }

    /** The items of the chapter or insight uid; no content gives no items. */
    public Task<List<ContentItem>> loadItems(String uid) {
        synchronized (items) {
            List<ContentItem> loaded = items.get(uid);
            if (loaded != null) return Tasks.forResult(loaded);
        }
        return loadContent(uid).continueWith(task -> {
            String content = task.getResult();
            List<ContentItem> parsed = content == null ? new ArrayList<>() : ContentTagParser.INSTANCE.parseEditorItems(content);
            synchronized (items) {
                items.put(uid, parsed);
            }
            return parsed;
        });
    }

    /** The markup of uid: a cached chapter's or insight's, else the BookChapters or Insights document's. */
    public final Task<String> loadContent(String uid) {
        BookChaptersEntity chapter = AppContainer.getInstance().getChaptersCacheManager().getCacheData(uid);
        if (chapter != null && chapter.getContent() != null) return Tasks.forResult(chapter.getContent());
        TopicsEntity topic = AppContainer.getInstance().getTopicCacheManager().getCacheData(uid);
        if (topic != null && topic.getContent() != null) return Tasks.forResult(topic.getContent());

        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        FirebaseFirestore.getInstance().collection("BookChapters").document(uid).get()
                .addOnSuccessListener(chapterSnapshot -> {
                    if (chapterSnapshot != null && chapterSnapshot.exists()) {
                        source.trySetResult(chapterSnapshot.getString("content"));
                        return;
                    }
                    FirebaseFirestore.getInstance().collection("Insights").document(uid).get()
                            .addOnSuccessListener((DocumentSnapshot topicSnapshot) -> source.trySetResult(
                                    topicSnapshot != null && topicSnapshot.exists() ? topicSnapshot.getString("content") : null))
                            .addOnFailureListener(source::trySetException);
                })
                .addOnFailureListener(source::trySetException);
        return source.getTask();
    }
}
