/*
 * Binds one bookmarked highlight into a list row. bind sets the highlight on the data binding and
 * fills the nested respond list from the highlight's responds and reference links. It shows the
 * check icon when the highlight is in the shared selectedHighlights list, and it shows where the
 * highlight was bookmarked from. The constructor wires the clicks once per holder. A footer click
 * can do one of three things: toggle the highlight in the owning sheet's bookmarks, limited by a
 * payload-size bar; send it as a link result when there is no sheet; or post a RespondNavigator on
 * EventBus. The menu's three entries reach the host through onMenuItem.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.base.BaseActivity;
import com.evrovan.erudirereader.bookmarks.highlights.Callback2Util;
import com.evrovan.erudirereader.dialogs.SelectorBottomSheet;
import com.evrovan.erudirereader.model.bookmarks.remote.Highlight;
import com.evrovan.erudirereader.model.insight.local.TopicsEntity_;
import com.evrovan.erudirereader.model.library.local.BookChaptersEntity_;
import com.evrovan.erudirereader.model.library.local.BooksEntity_;
import com.evrovan.erudirereader.model.miscellaneous.RespondData;
import com.evrovan.erudirereader.paths.insight.insight_detail.TopicDetailActivity;
import com.evrovan.erudirereader.paths.library.read_books.ReadBookActivity;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

import java.util.ArrayList;
import java.util.List;

public class BookmarkViewHolder extends BaseBindingHolder {
    public final DeeplinkRespondAdapter adapter;
    public ItemBookmarkBinding binding;
    public boolean hideSource;
    public List<Highlight> selectedHighlights;
    public ArrayList<String> itemList;

    public BookmarkViewHolder(ItemBookmarkBinding binding, BookmarkSheetFragment.BookmarkSheetHost host, boolean bookmarkSelectMode, List<Highlight> selectedHighlights, boolean hideSource) {
        super(binding.getRoot());
        this.binding = binding;
        this.selectedHighlights = selectedHighlights;
        this.hideSource = hideSource;

        // The menu stays hidden while the activity has a link request. bind() keeps it hidden then
        // and otherwise shows it only for the current user's highlights.
        binding.menuIcon.setVisibility(getActivity().hasLinkRequest() ? GONE : VISIBLE);

        // In select mode a click toggles the highlight in the sheet's selection;
        // otherwise it opens the highlight's respond.
        binding.footerLayout.setOnClickListener(view -> {
            if (bookmarkSelectMode) {
                if (host.getOwner() != null) {
                    // True when the check icon is currently hidden, meaning this click is
                    // selecting the row.
                    boolean selected = binding.iconView.getVisibility() == GONE;

                    Highlight highlight = binding.getHighlight();
                    // Holds a visibility value for iconView. 8 is View.GONE and VISIBLE is 0.
                    int contentSize = 8;
                    BookmarkSheetFragment bookmarkSheet = host.getOwner();
                    // This branch runs when the highlight is already in the sheet's bookmarks or
                    // the click is a deselect. It removes the highlight and refreshes the bar.
                    if (bookmarkSheet.getBookmarks().contains(highlight) || !selected) {

                        bookmarkSheet.getBookmarks().remove(highlight);
                        // Progress is the payload size as a percent of 20, computed in float. For
                        // example, 15 gives 15 / 20 * 100 = 75.
                        bookmarkSheet.getBinding().sizeProgress.setProgress(bookmarkSheet.getPayloadSizeKb() / 20.0F * 100.0F);
                        bookmarkSheet.getBinding().sizeProgress.setProgressColor(getResources().getColor(bookmarkSheet.colorForPercent(bookmarkSheet.getBinding().sizeProgress.getProgress())));
                        // The limit icon switches to the disabled colour once progress reaches
                        // 100.
                        bookmarkSheet.getBinding().limitIcon.setColorFilter(HelperMethodUtil.getAttrColor(getContext(), bookmarkSheet.getBinding().sizeProgress.getProgress() >= 100 ? R.attr.disabledIconColor : R.attr.vectorColor));
                        contentSize = selected ? VISIBLE : 8;
                    } else if (bookmarkSheet.getBinding().sizeProgress.getProgress() < 100) {
                        bookmarkSheet.getBookmarks().add(highlight);
                        bookmarkSheet.getBinding().sizeProgress.setProgress(bookmarkSheet.getPayloadSizeKb() / 20.0F * 100.0F);
                        bookmarkSheet.getBinding().sizeProgress.setProgressColor(getResources().getColor(bookmarkSheet.colorForPercent(bookmarkSheet.getBinding().sizeProgress.getProgress())));
                        bookmarkSheet.getBinding().limitIcon.setColorFilter(HelperMethodUtil.getAttrColor(getContext(), bookmarkSheet.getBinding().sizeProgress.getProgress() >= 100 ? R.attr.disabledIconColor : R.attr.vectorColor));
                        contentSize = selected ? VISIBLE : 8;
                    } else {
                        // At a full bar the click only shows a toast and returns, leaving the icon
                        // and the list unchanged.
                        Toast.makeText(getContext(), "maximum size reached!", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    binding.iconView.setVisibility(contentSize);

                } else {
                    // With no owning sheet, the single highlight is wrapped in RespondData and
                    // serialized with getRespondToString. It is then handed, with its user uid, to
                    // handleLinkResult.
                    RespondData data = Callback2Util.fromHighlight(binding.getHighlight());
                    data.setBookmarks(HelperMethodUtil.toArrayList(new Highlight[]{binding.getHighlight()}));
                    BaseActivity context = getActivity();
                    BookmarkShareHelper.handleLinkResult(RespondData.getRespondToString(data), data.getUserUid(), context);
                }
            } else {
                RespondData data = Callback2Util.fromHighlight(binding.getHighlight());
                data.setFromBookmark(false);
                EventBus.getDefault().post(new RespondNavigator(data, getActivity()));
                // After posting the navigation event, the owner's behavior is set to state 4. The
                // nested respond callback does the same.
                if (host.getOwner() != null)
                    host.getOwner().getBehavior().setState(4);
            }
        });

        binding.menuIcon.setOnClickListener(view -> {
            // The menu list is rebuilt on each click. Its order (Edit, Delete, Share Text) gives
            // the positions 0, 1 and 2 that onMenuItem switches on.
            ArrayList<String> itemList = new ArrayList<>();

            itemList.add("Edit");
            itemList.add("Delete");
            itemList.add("Share Text");
            SelectorBottomSheet.showSelector(getActivity().getSupportFragmentManager(), itemList, "Menu",
                    (context, label, position, subTitle) -> onMenuItem(host, binding, context, label, position, subTitle));
        });

        RecyclerView recyclerView = binding.recyclerView;
        ArrayList<String> respondList = new ArrayList<>();
        ItemActionListener<RespondData> respondCallback = (view, position, data) -> {
            EventBus.getDefault().post(new RespondNavigator(data, getActivity()));
            if (host.getOwner() != null)
                host.getOwner().getBehavior().setState(4);
        };
        // Taps on nested responds go through respondCallback, which posts the same
        // RespondNavigator event as a footer click.
        final RespondViewHolder.ViewConfig respondViewConfig = new RespondViewHolder.ViewConfig(false, false, respondCallback);
        // The adapter starts with an empty list, and bind supplies the items through updateItems.
        DeeplinkRespondAdapter myAdapter = new DeeplinkRespondAdapter(recyclerView, 1, respondList, null);
        myAdapter.respondCallback = respondViewConfig;
        adapter = myAdapter;

    }

    /**
     * Hides the title and action icon first. It then shows the source only when hideSource is
     * false, the content source is BookChapters or Insights, and the current activity is not
     * already that content's screen. getContentSource must not be null, because equals is called
     * on it.
     */
    public final void bindSource(Highlight highlight) {
        binding.titleView.setVisibility(GONE);
        binding.actionIcon.setVisibility(GONE);
        if (hideSource) {
            binding.subtitleView.setVisibility(GONE);
        } else if (highlight.getContentSource().equals("BookChapters") && !(getActivity() instanceof ReadBookActivity)) {
            // Looks up the book title from the books cache by context uid, passing the highlight's
            // own title as the third argument.
            String bookTitle = AppContainer.getInstance().getBooksCacheManager().getStringValue(highlight.getContextUid(), BooksEntity_.title, highlight.getTitle());
            bookTitle = HelperMethodUtil.capitalize(bookTitle.toLowerCase());
            binding.subtitleView.setVisibility(VISIBLE);
            binding.actionIcon.setVisibility(VISIBLE);
            SpannableStringBuilder subtitle = new SpannableStringBuilder("Bookmarked from ");
            subtitle.append(AppUtils.boldSpannable(bookTitle));
            binding.subtitleView.setText(subtitle);

            // The chapter title comes from the chapters cache by content uid. titleView is shown
            // only when that title is non-empty.
            String toTitle = AppContainer.getInstance().getChaptersCacheManager().getStringValue(highlight.getContentUid(), BookChaptersEntity_.title);

            if (!TextUtils.isEmpty(toTitle)) {
                binding.titleView.setVisibility(VISIBLE);
                binding.titleView.setText(HelperMethodUtil.capitalize(toTitle.toLowerCase()));
            }

        } else if (highlight.getContentSource().equals("Insights") && !(getActivity() instanceof TopicDetailActivity)) {
            String topicTitle = AppContainer.getInstance().getTopicCacheManager().getStringValue(highlight.getContextUid(), TopicsEntity_.title, highlight.getTitle());
            topicTitle = HelperMethodUtil.capitalize(topicTitle.toLowerCase());
            binding.subtitleView.setVisibility(VISIBLE);
            binding.actionIcon.setVisibility(VISIBLE);
            SpannableStringBuilder subtitle = new SpannableStringBuilder("Bookmarked from ");
            subtitle.append(AppUtils.boldSpannable(topicTitle));
            binding.subtitleView.setText(subtitle);

        } else {
            // Any other content source hides the subtitle.
            binding.subtitleView.setVisibility(GONE);

        }
    }

    @Override
    public void bind(Object model) {

        Highlight highlight = (Highlight) model;
        binding.setHighlight(highlight);

        // itemList is reused across binds, so it is cleared first to keep the previous row's
        // responds and links out of this one.
        getItemList().clear();
        if (highlight.getResponds() != null)
            getItemList().addAll(highlight.getResponds());
        if (highlight.getReferenceLink() != null)
            getItemList().addAll(highlight.getReferenceLink());

        adapter.updateItems(getItemList());

        // The check icon reflects membership in the shared selection list, so recycled rows show
        // the right state.
        binding.iconView.setVisibility(selectedHighlights.contains(highlight) ? VISIBLE : GONE);
        bindSource(highlight);


        // The menu is shown only when the activity has no link request and the highlight belongs
        // to the current user.
        binding.menuIcon.setVisibility(!getActivity().hasLinkRequest() && HelperMethodUtil.isCurrentUser(highlight.getUserUid()) ? VISIBLE : GONE);
        binding.subtitleView.setVisibility(highlight.getContentSource().equals("BookChapters") ? VISIBLE : GONE);
        bindSource(highlight);


        // Applies the binding changes now, so the row's views hold the new highlight before
        // RecyclerView lays the row out.
        binding.executePendingBindings();

    }

    public ArrayList<String> getItemList() {
        // Created lazily, so bind and unbind can call getItemList before any list exists.
        if (itemList == null)
            itemList = new ArrayList<>();
        return itemList;
    }

    @Override
    public void unbind() {
        // Clears the bound highlight and the reused list when the row is recycled.
        binding.setHighlight((Highlight) null);

        getItemList().clear();

        binding.executePendingBindings();
    }

    /**
     * Position 0 opens the highlight for editing through onHighlightClicked, and position 1
     * reports it with its adapter position through onHighlightChanged. Any other position shares
     * the highlight's preview text.
     */
    public void onMenuItem(BookmarkSheetFragment.BookmarkSheetHost host, ItemBookmarkBinding binding, Context context, String label, int position, String subTitle) {
        if (position == 0)
            host.onHighlightClicked(binding.getHighlight());
        else if (position == 1) {
            // This can be RecyclerView.NO_POSITION (-1) if the row is no longer bound to an
            // adapter item.
            int adapterPosition = getAdapterPosition();
            host.onHighlightChanged(binding.getHighlight(), adapterPosition);
        } else
            DeepLinkHelper.shareText(getActivity(), binding.getHighlight().getPreview());
    }
}
