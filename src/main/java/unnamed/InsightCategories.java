package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.base.BaseActivity;
import com.evrovan.erudirereader.dialogs.bottomsheetmenu.BottomSheetItemBinder;
import com.evrovan.erudirereader.model.insight.remote.TopicsModel;
import com.evrovan.erudirereader.model.miscellaneous.ChipItemModel;
import com.evrovan.erudirereader.model.miscellaneous.Constant;
import com.evrovan.erudirereader.model.miscellaneous.RemoteTopic;
import com.evrovan.erudirereader.paths.insight.add_insight.CreateInsightActivity;
import com.evrovan.erudirereader.paths.insight.insight_detail.TopicDetailActivity;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Insight categories and topic helpers shared by the insight screens. The categories (name and
 * image) come from the "insight_categories" remote setting, a JSON list; the user's own categories
 * are the interests that name one. Adult insights are blocked unless the user turned adult content
 * on in the settings. A topic row's menu is here too.
 */
public final class InsightCategories {

    /** A search of the insights index, filtered by the facets the caller adds. */
    public static SearchQueryBuilder newQuery() {
        return new SearchQueryBuilder("Insights", com.evrovan.erudirereader.model.insight.remote.TopicsModel.class);
    }
    public static final String CONFIG_KEY = "insight_categories";
    public static final String PREFERENCES = "insights";
    public static final InsightCategories instance = new InsightCategories();
    public static List<RemoteTopic> categories;

    private InsightCategories() {
    }

    public static InsightCategories getInstance() {
        return instance;
    }

    /**
     * The insight categories with their images, read from the remote setting; kept once the setting
     * has them (before it is fetched the list is empty and read again next time).
     */
    public static synchronized List<RemoteTopic> loadCategories() {
        if (categories == null) {
            String json = RemoteConfig.getInstance().getString(CONFIG_KEY);
            RemoteTopic[] parsed = TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, RemoteTopic[].class);
            if (parsed == null || parsed.length == 0) return new ArrayList<>();
            categories = new ArrayList<>(Arrays.asList(parsed));
        }
        return new ArrayList<>(categories);
    }

    public static List<RemoteTopic> getRemoteTopics() {
        return loadCategories();
    }

    public static List<String> getCategoryNames() {
        List<String> names = new ArrayList<>();
        for (RemoteTopic topic : loadCategories()) names.add(topic.getName());
        return names;
    }

    public static List<String> getNames() {
        return getCategoryNames();
    }

    public static List<String> getAllCategories() {
        return getCategoryNames();
    }

    public static List<String> getCategories() {
        return getCategoryNames();
    }

    public static List<String> getTitles() {
        return getCategoryNames();
    }

    /** The user's interests that are insight categories, in the user's order. */
    public static List<String> getSelectedCategories() {
        List<String> names = getCategoryNames();
        List<String> selected = new ArrayList<>();
        for (String interest : UserUtils.getInterests()) {
            if (names.contains(interest) && !selected.contains(interest)) selected.add(interest);
        }
        return selected;
    }

    public static List<String> getFilteredCategories() {
        return getSelectedCategories();
    }

    /** The insight list's chips: the user's categories, or all of them when the user chose none. */
    public static List<String> getDefaultChips() {
        List<String> selected = getSelectedCategories();
        return selected.isEmpty() ? getCategoryNames() : selected;
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** The chips the insight list last showed, by title. */
    public static void saveChipValues(List<ChipItemModel> chips) {
        List<String> titles = new ArrayList<>();
        // A null entry is the "more" slot (ChipInfo.setHasMore), not a chip.
        for (ChipItemModel chip : chips) if (chip != null) titles.add(chip.getTitle());
        getPreferences(Erudire.getInstance()).edit().putString("chipValues", TextUtils.join(",", titles)).apply();
    }

    public static String getPreferredCategory(Context context) {
        return getPreferences(context).getString("preferredCategory", null);
    }

    public static void setPreferredCategory(Context context, String category) {
        getPreferences(context).edit().putString("preferredCategory", category).apply();
    }

    public static boolean isAdultContentBlocked(Context context, TopicsModel topic) {
        return topic.isAdultContent() && !ThemeUtils.getInstance(context).userAppPrefs.getBoolean(Constant.AdultContent, false);
    }

    /** An adult insight the user may not see yet: it opens with a warning. */
    public static boolean isAdultContent(Context context, TopicsModel topic) {
        return isAdultContentBlocked(context, topic);
    }

    /** A feed entry of this insight is restricted while the insight is blocked for the user. */
    public static boolean isRestricted(Context context, TopicsModel topic) {
        return isBlocked(context, topic);
    }

    public static boolean isBlocked(Context context, TopicsModel topic) {
        return isAdultContentBlocked(context, topic);
    }

    /** Insights left out of lists: blocked ones and the ones the user hid. */
    public static boolean isExcluded(Context context, TopicsModel topic) {
        return isBlocked(context, topic) || PreferenceHelper.isContentHidden(context, topic);
    }

    public static void prepareThumbnail(SimpleDraweeView thumbnail) {
        AvatarLoader.prepareAvatar(thumbnail, false);
    }

    public static void pinTopic(TopicsModel topic, Context context) {
        PreferenceHelper.pin(topic, context);
    }

    /**
     * A topic row's menu: its owner may edit and delete it (when the list shows those actions),
     * anyone may share it, others may report it; with a link request pending only its link is
     * offered. A deleted insight leaves the list and the view model tells the other rows.
     */
    public void showTopicOptions(AdapterContract adapter, BaseActivity activity, TopicsModel topic, int position,
                                 InsightsViewModel viewModel, boolean showActions) {
        if (topic == null) return;
        boolean owner = HelperMethodUtil.isCurrentUser(topic.getUserUid());
        List<BottomSheetItemBinder> items = new ArrayList<>();
        if (!activity.hasLinkRequest()) {
            items.add(new BottomSheetItemBinder(showActions && owner ? activity.getString(R.string.Edit) : null, R.drawable.ic_edit));
            items.add(new BottomSheetItemBinder(showActions && owner ? activity.getString(R.string.delete) : null, R.drawable.ic_delete_outline));
            if (!TextUtils.isEmpty(topic.getShareLink()))
                items.add(new BottomSheetItemBinder(activity.getString(R.string.share), R.drawable.ic_share));
            items.add(new BottomSheetItemBinder(owner ? null : activity.getString(R.string.report), R.drawable.ic_report_black_24dp));
        } else {
            items.add(new BottomSheetItemBinder(activity.getString(R.string.copy_link), R.drawable.ic_content_copy_24dp));
        }
        BottomSheetMenu.show(activity.getSupportFragmentManager(), (index, item, context) -> {
            String title = item.getTitle();
            if (activity.getString(R.string.Edit).equals(title)) {
                CreateInsightActivity.launchForResult(activity, topic);
            } else if (activity.getString(R.string.delete).equals(title)) {
                HelperMethodUtil.confirmDelete(activity, topic, new BaseViewHolder<TopicsModel>() {
                    @Override
                    public void onDeleteConfirmed(TopicsModel deleted) {
                        InsightRepository.create().deleteInsight(deleted);
                        adapter.removeItem(position);
                        if (viewModel != null) viewModel.deleteEvent.setValue(new Event<>(deleted.getUid()));
                    }
                });
            } else if (activity.getString(R.string.share).equals(title)) {
                ShareHelper.shareLink(activity, topic.getShareLink());
            } else if (activity.getString(R.string.report).equals(title)) {
                ReportDialog.newInstance(topic).show(activity.getSupportFragmentManager(), "ReportDialog");
            } else if (activity.getString(R.string.copy_link).equals(title)) {
                HelperMethodUtil.copyToClipboard(activity, topic.getShareLink(), true);
            }
            return true;
        }, items);
    }

    /**
     * Opens the insight a row shows; a screen picking content for another one hands the insight
     * back instead.
     */
    public static void onTopicClick(ObjectProvider topicProvider, View sharedView, boolean listType, View view) {
        TopicsModel topic = (TopicsModel) topicProvider.get();
        BaseActivity activity = (BaseActivity) HelperMethodUtil.findHostActivity(view);
        if (topic == null || activity == null) return;
        if (activity.isSelectionMode()) BookmarkShareHelper.handleModelLink(topic, activity);
        else TopicDetailActivity.startWithModel(activity, topic, null);
    }

    /** A long press on a topic row shares the topic (its share link). */
    public static boolean onTopicLongClick(ObjectProvider topicProvider, View sharedView, View view) {
        TopicsModel topic = (TopicsModel) topicProvider.get();
        BaseActivity activity = (BaseActivity) HelperMethodUtil.findHostActivity(view);
        if (topic == null || activity == null) return false;
        new ShareHelper(topic, null, true).share(topic, activity);
        return true;
    }

    /**
     * An insight list's adapter factory: topic rows (topic_item_layout; listType hides the author,
     * showActions keeps the row's menu) and, when a message is given, the empty state with it.
     */
    public static AdapterFactory<TopicsModel> createAdapterFactory(androidx.recyclerview.widget.RecyclerView recyclerView,
            String emptyTitle, String emptyMessage, boolean listType, androidx.lifecycle.LifecycleOwner owner, boolean showActions) {
        AdapterFactory<TopicsModel> factory = new AdapterFactory<>(recyclerView, (parent, viewType, adapter) ->
                new TopicViewHolder((ItemTopicBinding) androidx.databinding.DataBindingUtil.inflate(
                        android.view.LayoutInflater.from(parent.getContext()), R.layout.topic_item_layout, parent, false), adapter, listType, showActions));
        if (emptyMessage != null) factory.config.emptyState = new EmptyStateInfo(emptyTitle, emptyMessage, R.drawable.ic_insight_outline_black_24dp);
        return factory;
    }

    /** A topic row's header or footer strip: its taps are consumed and do not open the topic. */
    public static void setupSection(View section) {
        if (section != null) section.setOnClickListener(v -> {});
    }
}
