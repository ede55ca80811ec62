/*
 * Builds a list of randomized sample insight topics on a background task, then stores them in the
 * topic cache and completes the supplied task source with them. The background step assembles
 * pools of booleans, numbers, titles, categories, covers and cached users. It makes one shared
 * body from fifteen sample paragraphs and fills topicCount TopicsModel objects by drawing from
 * those pools. The completion step runs with the list that step returns.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.insight.remote.TopicsModel;
import com.evrovan.erudirereader.model.user.local.UserEntity;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TestInsightsTask extends BackgroundTaskCallback {

    public final int topicCount;
    public final TaskCompletionSource taskSource;

    public TestInsightsTask(InsightRepository insightRepository, int topicCount, TaskCompletionSource source){
        this.topicCount = topicCount;
        this.taskSource = source;
    }

    @Override
    public Object onBackgroundTask(Object[] params, @NonNull CallbackAsyncTask task) {
        // Four true and three false entries; this list is the pool handed to every randomBoolean
        // call below.
        List<Boolean> booleans = new ArrayList<>();
        booleans.add(true);
        booleans.add(false);
        booleans.add(true);
        booleans.add(true);
        booleans.add(true);
        booleans.add(false);
        booleans.add(false);

        // Holds 0, 2, 4 … 18, the pool for the description repeat count and the tag count.
        int[] integers = new int[10];
        for (int i = 0; i < 10; i++) {
            integers[i] = i * 2;
        }

        List<String> categories = InsightCategories.getCategories();
        List<String> titles = new ArrayList<>();
        titles.add("The Beginning Of The End");
        titles.add("The Awakening");
        titles.add("The Truth");
        titles.add("The Strong shall survive");
        titles.add("Endurance");
        StringUtils2.addAllTo(titles, "Memory","The Truth","Darkness Within","Noble Course");
        StringUtils2.addAllTo(titles, "Moon Shadow Knight","Survivors","The Last Dragon","Fallen Knight");
        StringUtils2.addAllTo(titles, "Mastery","Mystery Lamb","Israel's Past","The King of Philadelphia");
        titles.add("Face Your Fear");

        // Two of the three entries are UNLOCK and one is SUBSCRIBER_ONLY; this is the pool for
        // each topic's monetization mode.
        int[] monetisaion = {BaseFirestoreModel.UNLOCK, BaseFirestoreModel.UNLOCK, BaseFirestoreModel.SUBSCRIBER_ONLY};

        Collections.shuffle(titles);
        // Users cached for authorship; each topic takes either the current user or one of these.
        List<UserEntity> user = AppContainer.getInstance().getUserCacheManger().getCache(topicCount);

        List<String> sampleCovers = BookUtils.getSampleCoverUrls();

        List<ContentItem> items = new ArrayList<>();
        // Every topic gets the same body: fifteen paragraphs, the first marked with item type 3,
        // each starting with a random title.
        for (int i = 0; i < 15; i++) {
            String randomParagraph = AppUtils.randomString(titles) + " :  This is a story about a young knight who lives in a small remote village near the outskirt of \"philadelphia\". This knight wishes he could leave someday until one day, a mysterious being...\n\n";
            ParagraphItem textItem = new ParagraphItem();
            textItem.setContent((CharSequence) randomParagraph);
            if (i == 0) textItem.setItemType(3);
            items.add(textItem);
        }
        List<TopicsModel> topics = new ArrayList<>();
        for (int i = 0; i < topicCount; i++) {
            TopicsModel model = new TopicsModel();
            model.setEnableComment(true);
            model.setUid(FirebaseFirestore.getInstance().collection("Books").document().getId());
            if(AppUtils.randomBoolean(booleans)){
                model.setLargeImage(AppUtils.randomBoolean(booleans));
                model.setImage(AppUtils.randomString(sampleCovers));
            }
            model.setCategory(AppUtils.randomString(categories));
            // The first pass turns a null description into an empty string, so the sentence is
            // appended one fewer time than the loop runs: a draw of 0 gives three passes and two
            // copies, and a draw of 18 gives seventeen.
            for (int j = 0; j < Math.max(AppUtils.randomInt(integers), 3); j++) {
                model.setDescription(model.getDescription() == null ? "" : model.getDescription() + "This is a test data for insight...remove this when done testing.");
            }

            model.setContent(ContentTagParser.INSTANCE.joinItemText(items));

            model.setTitle(AppUtils.randomString(titles));
            model.setMonetizationMode(AppUtils.randomInt(monetisaion));
            model.setMonetized(AppUtils.randomBoolean(booleans));
            model.setAdultContent(AppUtils.randomBoolean(booleans));
            model.setTrending(AppUtils.randomBoolean(booleans));
            model.setCollection("Insights");

            UserEntity entity;
            if (AppUtils.randomBoolean(booleans))  entity = UserUtils.getCurrentUser();
            else entity = AppUtils.randomItem(user);
            model.setUserUid(entity.getUid());
            model.setPublish(true);
            model.setPublishDate(DateUtils.currentDate());
            model.setMinRead(HelperMethodUtil.estimateReadTime(model.getContent()));
            HelperMethodUtil.estimateReadTime(model.getContent());
            model.setUsername(entity.getUsername());
            model.setOnline(true);

            Map<String, Object> data = new HashMap<>();
            data.put("testData", "TestData");
            model.setMetadata(data);
            List<String> tags = new ArrayList<>();
            // Between zero and five tags: draws of 0, 2 and 4 give that many, and 6 or more give
            // five.
            for (int j = 0; j < Math.min(AppUtils.randomInt(integers), 5); j++) {
                tags.add(AppUtils.randomString(categories));
            }

            model.setTags(tags);

            // Price scales with the tag count, e.g. three tags give 30.
            model.setPrice((tags.size() * 10));
            topics.add(model);
            model.setShareLink("https://share.example/test-insight");
            if (topics.size() >= topicCount) break;
        }
        return topics;
    }

    /**
     * Caches the generated topics first, then completes the task source; trySetResult leaves an
     * already completed source unchanged.
     */
    @Override
    public void taskComplete(Object result) {
        //noinspection unchecked
        List<TopicsModel> topics = (List<TopicsModel>) result;
        AppContainer.getInstance().getTopicCacheManager().addCache(topics);
        taskSource.trySetResult(topics);
    }
}
