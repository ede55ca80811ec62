/*
 * List row for a question: bind fills its data binding and author header, and the holder handles
 * clicks on the content, avatar and menu button itself. The menu button opens a bottom sheet whose
 * entries depend on ownership, deletability, the share link and whether the activity has a link
 * request. onBottomSheetItemClick acts on a chosen entry by matching its title, and
 * createAdapterFactory wraps the holder for a list with an empty state.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.dialogs.bottomsheetmenu.BottomSheetItemBinder;
import com.evrovan.erudirereader.discussion.add_discussion.AddDiscussionActivity;
import com.evrovan.erudirereader.discussion.discussiondetails.DiscussionDetailActivity;
import com.evrovan.erudirereader.feeds.create_post.CreatePostActivity;
import com.evrovan.erudirereader.home.MainActivity;
import com.evrovan.erudirereader.model.discussion.remote.QuestionModel;
import com.evrovan.erudirereader.model.user.local.UserEntity;
import com.evrovan.erudirereader.users.profile.Profile;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

import java.util.ArrayList;
import java.util.List;

public class QuestionViewHolder extends BaseBindingHolder<QuestionModel> implements View.OnClickListener {

    public QuestionItemBinding binding;
    public AdapterContract<QuestionModel> callback;
    public String sourceId;

    public QuestionViewHolder(QuestionItemBinding binding, AdapterContract<?> callback, String sourceId) {
        super(binding.getRoot());
        this.binding = binding;
        // Unchecked cast: the callback is assumed to handle QuestionModel items.
        this.callback = (AdapterContract<QuestionModel>) callback;
        this.sourceId = sourceId;

        // One listener serves all three views; onClick tells them apart by view id.
        this.binding.contentLayout.setOnClickListener(this);

        this.binding.userHeader.avatar.setOnClickListener(this);

        this.binding.menuButton.setOnClickListener(this);

        AvatarLoader.setupAvatar(binding.userHeader.avatar, true);
    }

    @Override
    public void bind(QuestionModel model) {
        this.binding.setQuestion(model);
        this.binding.executePendingBindings();
        // The end drawable is ic_ok for an answered question and id 0 otherwise.
        this.binding.statusView.setDrawableEndVectorId(model.isAnswered() ? R.drawable.ic_ok : 0);

        // The author is looked up by uid through UserUtils rather than taken from the model.
        UserEntity user = UserUtils.getInstance().getUser(model.getUserUid());

        AvatarLoader.loadAvatar(user, binding.userHeader.avatar);
        BadgeHelper.bindBadgeForUser (binding.userHeader.badge, user, false);
        this.binding.authorName.setText(UserUtils.getDisplayName(user));

    }

    public final boolean isOwner() {
        // Compares the bound item's author uid with the current user.
        return HelperMethodUtil.isCurrentUser(binding.item.getUserUid());
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == binding.menuButton.getId()) {
            List<BottomSheetItemBinder> items = new ArrayList<>();
            // With a link request, the menu offers only copy link; otherwise edit, delete, an
            // optional reference entry, share and report.
            if (!getActivity().hasLinkRequest()) {
                // Edit and delete are always added, but their title is null unless the current
                // user owns a deletable question; a null title equals no string in
                // onBottomSheetItemClick, so such an entry triggers nothing there.
                items.add(new BottomSheetItemBinder(
                        (isOwner() && binding.item.isDeletable()) ? getContext().getString(R.string.Edit) : null,
                        R.drawable.ic_edit)
                );

                items.add(new BottomSheetItemBinder(
                        (isOwner() && binding.item.isDeletable()) ? getContext().getString(R.string.delete) : null,
                        R.drawable.ic_delete_outline)
                );

                if (!TextUtils.isEmpty(binding.item.getShareLink())) items.add(
                        new BottomSheetItemBinder(
                            getContext().getString(R.string.write_about_reference),
                            R.drawable.ic_outline_create_24,
                            getContext().getString(R.string.Reference_Description)
                    )
                );

                items.add(new BottomSheetItemBinder(getContext().getString(R.string.share), R.drawable.ic_share));

                // Owners get a null-titled report entry, so choosing it matches no branch in
                // onBottomSheetItemClick.
                items.add(new BottomSheetItemBinder(isOwner() ? null : getContext().getString(R.string.report), R.drawable.ic_report_black_24dp));

            } else items.add(new BottomSheetItemBinder(getContext().getString(R.string.copy_link), R.drawable.ic_content_copy_24dp));

            BottomSheetMenu.show(
                    getActivity().getSupportFragmentManager(),
                    new SheetItemListener(this),
                    items
            );

        }

        // handleModelLink gets the first chance; the detail screen opens only when it returns
        // false, with sourceId passed along.
        if (view.getId() == binding.contentLayout.getId()) {
            if (!BookmarkShareHelper.handleModelLink(binding.item, getActivity())) {
                DiscussionDetailActivity.start(
                    getActivity(),
                    binding.item,
                    null,
                    sourceId
                );
            }
        } else if (view.getId() == binding.userHeader.avatar.getId() && !getActivity().hasLinkRequest()) Profile.openOrFollow(
                    binding.item.getUserUid(),
                    (ImageView) view
        );
    }

    @Override
    public void unbind() {
        // Text, tag chips and the question variable are cleared, and executePendingBindings
        // applies the null at once so a recycled row shows no stale question.
        binding.authorName.setText(null);
        binding.statusView.setText(null);
        HelperMethodUtil.chipGroup(binding.tagsGroup);
        binding.bodyText.setText(null);
        binding.setQuestion((QuestionModel) null);
        binding.executePendingBindings();
    }

    @Override
    public void bindPayloads(List<?> items) {
        // Only the first payload is used, and only if it is a QuestionModel: for [model, other]
        // the row is rebound with model, and an empty list changes nothing.
        if (!items.isEmpty() && items.get(0) instanceof QuestionModel)
            bind((QuestionModel) items.get(0));
    }

    public boolean onBottomSheetItemClick(int position, BottomSheetItemBinder item, Context context) {

        // Entries are matched by comparing their title with localized strings, so titles must come
        // from the same resources. Whether or not anything matches, the method returns true.
        if (getContext().getString(R.string.Edit).equals(item.getTitle())) {
            // Hosts implementing DashboardHost.Callback open the editor as a fragment with the
            // question; others start AddDiscussionActivity.
            if (getActivity() instanceof DashboardHost.Callback) ((DashboardHost.Callback)getActivity()).openFragment(CreateQuestionFragment.class, binding.item);
            else AddDiscussionActivity.start(
                    getActivity(),
                    binding.item
            );
        } else if (getContext().getString(R.string.delete).equals(item.getTitle()))
            HelperMethodUtil.confirmDelete(
                    getActivity(),
                    binding.item,
                    new ItemDeleteCallback(new QuestionItemClickHandler(this))
            );
        else if (getContext().getString(R.string.copy_link).equals(item.getTitle())) HelperMethodUtil.copyToClipboard((Context) getActivity(),
                (CharSequence) binding.item.getShareLink(),
                true
        );
        else if (getContext().getString(R.string.write_about_reference).equals(item.getTitle())) {
            // Inside MainActivity the post editor opens as a fragment; elsewhere
            // CreatePostActivity starts with the share link and author uid.
            if (getActivity() instanceof MainActivity)
                ((MainActivity)getActivity()).openFragment(
                    CreatePostFragment.class,
                    binding.item
            );
            else CreatePostActivity.startWithShareLink(
                binding.item.getShareLink(),
                binding.item.getUserUid(),
                getContext()
            );
        } else if (getContext().getString(R.string.share).equals(item.getTitle()))
            ShareHelper.shareLink(
                getActivity(),
                binding.item.getShareLink()
        );
        else if (getContext().getString(R.string.report).equals(item.getTitle())) ReportDialog.newInstance(
                binding.item
            ).show(
                getActivity().getSupportFragmentManager(),
                "ReportDialog"
            );
        return true;
    }

    /**
     * A question list's adapter factory: question rows (discussion_listitem_layout) and, with no
     * question, the empty state with the given message.
     */
    public static AdapterFactory<com.evrovan.erudirereader.model.discussion.remote.QuestionModel> createAdapterFactory(
            androidx.recyclerview.widget.RecyclerView recyclerView, String emptyMessage) {
        // Rows are built with a null sourceId, so opening a question from these lists passes null
        // on to DiscussionDetailActivity.
        AdapterFactory<com.evrovan.erudirereader.model.discussion.remote.QuestionModel> factory = new AdapterFactory<>(recyclerView,
                (parent, viewType, adapter) -> new QuestionViewHolder((QuestionItemBinding) androidx.databinding.DataBindingUtil.inflate(
                        android.view.LayoutInflater.from(parent.getContext()), R.layout.discussion_listitem_layout, parent, false), adapter, null));
        factory.config.emptyState = new EmptyStateInfo("No Result", emptyMessage, R.drawable.ic_question);
        return factory;
    }
}
