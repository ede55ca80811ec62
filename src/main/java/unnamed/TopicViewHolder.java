/*
 * Binds one TopicsModel to a list row, handles the row's clicks and removes the row when a delete
 * event names its topic. bind and bindPayloads both lead to bindTopic, which sets the topic, marks
 * the holder bound, fills the author line and sets the pin button from AppUtils.isPinned. unbind
 * clears the row and the bound flag. observeViewModel must be called before deletion events are
 * received and before the options menu gets a non-null view model.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.view.View;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.model.insight.remote.TopicsModel;
import com.evrovan.erudirereader.model.user.local.UserEntity;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.users.profile.Profile;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

import java.util.List;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

public class TopicViewHolder extends BaseBindingHolder<TopicsModel> implements View.OnClickListener, Observer {

    /**
     * Set from AppUtils.isPinned when a published, online topic is bound, and flipped by each pin
     * click.
     */
    public boolean pinned;
    /** True from bindTopic until unbind. */
    public boolean bound;
    public InsightsViewModel viewModel;
    public ItemTopicBinding binding;
    public AdapterContract<?> adapter;
    /**
     * When true, the author line and pin button are hidden, both here and in bindTopic.
     */
    private final boolean listType;

    public TopicViewHolder(ItemTopicBinding binding, AdapterContract<?> adapter, boolean listType, boolean showActions) {
        super(binding.getRoot());
        this.binding = binding;
        this.listType = listType;
        this.binding.authorText.setVisibility(listType? View.GONE : View.VISIBLE);
        this.binding.pinButton.setVisibility(listType? View.GONE : View.VISIBLE);
        this.adapter = adapter;
        // The suppliers read binding.topic when a click happens, so a recycled row acts on the
        // topic bound at that moment rather than at construction.
        ObjectProvider clickSupplier = new ObjectProvider() {
            @Override
            public Object get() {
                return binding.topic;
            }
        };
        this.binding.contentLayout.setOnClickListener(v -> InsightCategories.onTopicClick(clickSupplier, null, listType, v));
        ObjectProvider longClickSupplier = new ObjectProvider() {
            @Override
            public Object get() {
                return binding.topic;
            }
        };
        this.binding.contentLayout.setOnLongClickListener(v -> InsightCategories.onTopicLongClick(longClickSupplier, null, v));
        this.binding.pinButton.setOnClickListener(this);
        // Passes the adapter position at click time and viewModel, which stays null until
        // observeViewModel is given a non-null model.
        this.binding.menuButton.setOnClickListener(view -> InsightCategories.getInstance().showTopicOptions((AdapterContract) adapter, getActivity(),
                this.binding.topic, getAdapterPosition(), viewModel, showActions));
        if (listType) binding.pinButton.setVisibility(View.GONE);
        InsightCategories.setupSection(binding.headerSection);
        InsightCategories.setupSection(binding.footerSection);
    }

    @Override
    public void onChanged(Object publicationOverviewEvent) {
        Event event = (Event) publicationOverviewEvent;
        // The event is ignored once handled, and also while no view model has been observed.
        if (event != null && !event.handled && viewModel != null) {
            // Removes this item once its topic is reported as deleted.
            if (binding.topic != null
                    && binding.topic.getUid().equals(event.content)
                    && !binding.topic.isMark4Deletion())
            binding.getRoot().post(()-> adapter.removeItem(getAdapterPosition()));
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored for restricted profiles. The icon is set before the flag flips, so an
        // unpinned topic shows ic_pin and is then pinned.
        if (view.getId() == binding.pinButton.getId() && !Profile.isRestricted(getActivity())) {
            binding.pinButton.setImageDrawable(HelperMethodUtil.loadDrawable(getContext(), !pinned ? R.drawable.ic_pin : R.drawable.ic_pin_outline));
            if (!pinned) {
                InsightCategories.pinTopic(binding.topic, getActivity());
                HelperMethodUtil.logEvent("pinned", getActivity());
                pinned = true;
            } else {
                TopicsModel topicsModel = binding.topic;
                if (!Profile.isRestricted(getActivity()))
                    AppUtils.whenAllSaved(topicsModel);
                HelperMethodUtil.logEvent("unPinned", getActivity());
                pinned = false;
            }
        }
    }

    @Override
    public void bindPayloads(List<?> payloads) {
        // A UserModel payload refreshes only the author line, and only while bound and when its
        // user uid matches the topic's. A TopicsModel payload rebinds the whole row.
        for (Object object : payloads) {
            if (object instanceof UserModel) {
                if (binding.topic != null && binding.topic.getUserUid().equals(((UserModel) object).getUserUid()) && bound) {
                    setAuthorText(binding.topic);
                }
            } else if (object instanceof TopicsModel) {
                bindTopic((TopicsModel) object);
            }
        }
    }

    /** The adapters bind a row through bind; bindTopic is this row's binding. */
    @Override
    public void bind(TopicsModel item) {
        bindTopic(item);
    }

    public void bindTopic(TopicsModel model) {
        // Inside the Profile activity the bound model itself is changed to use a small image.
        if (getActivity() instanceof Profile)
            model.setLargeImage(false);
        binding.setTopic(model);
        bound = true;
        setAuthorText(model);
        // The pin button shows only for topics that are both published and online; any other topic
        // hides it.
        if (model.isPublish() && model.isOnline()) {
            binding.pinButton.setVisibility(listType ? View.GONE : View.VISIBLE);
            binding.pinButton.clearColorFilter();
            if (model.isOnline() && model.isPublish()) {
                pinned = AppUtils.isPinned(model.getUid());
                binding.pinButton.setImageDrawable(HelperMethodUtil.loadDrawable(getContext(), pinned? R.drawable.ic_pin : R.drawable.ic_pin_outline));
            }
        } else binding.pinButton.setVisibility(View.GONE);
        binding.executePendingBindings();
    }

    @Override
    public void unbind() {
        // Clears the topic and the text views, so a recycled row shows no stale text before its
        // next bind.
        binding.setTopic((TopicsModel) null);
        bound = false;
        binding.titleText.setText(null);
        binding.descriptionText.setText(null);
        binding.categoryText.setText(null);
        binding.authorText.setText(null);
        binding.executePendingBindings();
    }

    /**
     * A null model leaves nothing observed. LiveData rejects observing with this holder under a
     * different owner while it is still registered.
     */
    public void observeViewModel(InsightsViewModel viewModel, LifecycleOwner owner) {
        this.viewModel = viewModel;
        if (this.viewModel!= null)
        this.viewModel.getDeleteEvent().observe(owner, this);
    }

    public final void setAuthorText(TopicsModel model) {
        UserEntity entity = UserUtils.getInstance().getUser(model.getUserUid());
        // Produces "By " followed by the display name of the user looked up by the topic's user
        // uid.
        binding.authorText.setText(new SpannableStringBuilder("By ").append(UserUtils.getDisplayName(entity)));
    }
}
