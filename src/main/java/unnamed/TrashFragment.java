/*
 * Shows a book's trashed chapters in a paginated, swipe-to-refresh list where each row can be
 * restored through a confirmation dialog or selected in bulk. The fragment and its rows share one
 * activity-scoped ChapterManageViewModel. onViewCreated builds the adapter and observes that view
 * model's LiveData for refresh requests, grouping mode, selection events, chapter diffs and new
 * chapters, while each ChapterViewHolder reports checks, long presses and restores back into it.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.dialogs.bottomsheetmenu.BottomSheetItemBinder;
import com.evrovan.erudirereader.editor.editor_fragment.EditorFragment;
import com.evrovan.erudirereader.model.library.remote.BooksChaptersModel;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

import java.util.ArrayList;
import java.util.List;

public class TrashFragment extends BaseFragment {
    public ChapterManageViewModel viewModel;
    public PaginatedModelAdapter<BooksChaptersModel> adapter;
    public ListItemRecyclerviewBinding binding;
    public SwipeRefreshLayout.OnRefreshListener refreshListener;

    public TrashFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final FragmentActivity activity = requireActivity();
        // Scoped to the activity, so every fragment of this activity that asks for it gets the
        // same instance.
        viewModel = new ViewModelProvider(activity).get(ChapterManageViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.list_item_recyclerview_layout, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        refreshListener = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reads the adapter field when a refresh runs rather than when the lambda is created, so
        // it relies on the adapter assigned at the end of this method.
        refreshListener = () -> viewModel.getTrashViewModel().refresh(false, adapter.isTailNotPlaceholder());
        binding.refreshLayout.setOnRefreshListener(refreshListener);
        viewModel.getMessageEvents().observe(getViewLifecycleOwner(),
                event -> {
                    // The event must not yet be handled for this class, its extra must be a List
                    // containing this class, and getContentIfNotHandled must return true; a
                    // non-List extra throws ClassCastException.
                    if (!event.isHandled(TrashFragment.class) && ((List<?>) event.extra).contains(TrashFragment.class) && event.getContentIfNotHandled(TrashFragment.class)) {
                        // setRefreshing does not call the refresh listener itself, so the listener
                        // is invoked directly after the spinner is shown, from the view's message
                        // queue rather than inside the observer.
                        binding.refreshLayout.post(() -> {
                            binding.refreshLayout.setRefreshing(true);
                            refreshListener.onRefresh();
                        });
                    }
                });
        viewModel.getGroupingLiveData().observe(this.getViewLifecycleOwner(),
                loading -> {
                    // Passes the multi-select string as payload, which bindPayloads matches to
                    // switch only the selection mode instead of rebinding; leaving grouping mode
                    // also clears the selection.
                    adapter.notifyItemRangeChanged(0, adapter.getItemCount(),
                            getResources().getString(R.string.multi_select));
                    if (!loading) {
                        viewModel.getTrashViewModel().clearSelection();
                    }
                });
        viewModel.getTrashViewModel().getGroupSelectionEvents().observe(this.getViewLifecycleOwner(),
                event -> {
                    // only consumes events not yet handled under this fragment's name
                    if (!event.isHandled(TrashFragment.class.getSimpleName())) {
                        // Carries the new multi-select state, keyed by the simple class name
                        // rather than the class.
                        viewModel.setMultiSelect(event.getContentIfNotHandled(TrashFragment.class.getSimpleName()));
                    }
                });
        viewModel.getTrashViewModel().getChapterDiffEvents().observe(this.getViewLifecycleOwner(),
                chapterDiff -> {
                    // Refreshes the changed chapter in place unless the diff is already handled;
                    // this observer does not set the handled flag.
                    if (!chapterDiff.handled)
                        adapter.refreshItem(chapterDiff.getContent());
                });
        viewModel.getChapterUpdateEvents().observe(this.getViewLifecycleOwner(),
                event -> {
                    if (!event.isHandled(TrashFragment.class.getSimpleName())) {
                        BooksChaptersModel newModel = event.getContentIfNotHandled(TrashFragment.class.getSimpleName());
                        // Appends the chapter only if it is published and not already listed;
                        // contains compares with BooksChaptersModel.equals.
                        if (!adapter.items.contains(newModel) && newModel.isPublish()) {
                            adapter.appendItem(newModel);
                        }
                    }
                });
        // Inflates chapter_item_layout for every view type and hands each holder the shared view
        // model.
        AdapterFactory<BooksChaptersModel> factory = new AdapterFactory<>(binding.recyclerView,
                (group, viewType, layout) -> {
                    BookChapterBinding customLayout = DataBindingUtil.inflate(getLayoutInflater(),
                            R.layout.chapter_item_layout, group, false);
                    return new ChapterViewHolder(customLayout, viewModel);
                });
        boolean shouldHideHeaderView = !SubscriptionChecker.isSubscribed(getContext());
        factory.adapter.onHeaderStateChanged(shouldHideHeaderView);
        final EmptyStateInfo emptyState = new EmptyStateInfo("Trash Is Empty",
                "Published contents you delete will be temporarily moved here. You can recover them before they are deleted remotely", R.drawable.ic_blur_on_black_24dp);
        factory.adapter.emptyStateHelper = emptyState;
        adapter = factory.build(viewModel.getTrashViewModel().getChapters(),
                this.getViewLifecycleOwner(),
                BooksChaptersModel.class,
                new TrashListListener(this));
        LiveDataBinder.bind(viewModel.getTrashViewModel(),
                this.getViewLifecycleOwner(),
                adapter,
                new TrashLoadListener(this));
        HelperMethodUtil.applySwipeColors(binding.refreshLayout);
    }

    /**
     * Row for one trashed chapter: a tap asks to restore it, a long press enters grouping mode and
     * checks it, and the check box adds or removes the chapter from the trash view model's
     * selection.
     */
    public static class ChapterViewHolder extends BaseBindingHolder<BooksChaptersModel> {
        public final BookChapterBinding binding;

        public ChapterManageViewModel viewModel;

        public ColorStateList defaultTextColor;

        public ChapterViewHolder(@NonNull BookChapterBinding binding, ChapterManageViewModel viewModel) {
            super(binding.getRoot());
            this.binding = binding;
            this.viewModel = viewModel;
            // Saved so setSelectionMode can restore the subtitle's original colors after showing
            // it grey in selection mode.
            defaultTextColor = this.binding.subtitleText.getTextColors();
            this.binding.playIcon.setVisibility(View.GONE);
            this.binding.thumbnail.setVisibility(View.GONE);

            // The chapter is read from the binding at click time, so a recycled row acts on the
            // chapter it currently shows.
            this.binding.lockIcon.setOnClickListener(v -> {
                final BooksChaptersModel item = this.binding.getChapter();
                final List<BottomSheetItemBinder> items = new ArrayList<>(2);
                items.add(new BottomSheetItemBinder(getContext().getString(R.string.Info), R.drawable.ic_info_24dp));
                BottomSheetMenu.show(getActivity().getSupportFragmentManager(), new ChapterMenuListener(this, item), items);
            });
            // Also fires for setChecked calls made in code, so setSelectionMode and the long press
            // update the view model's selection too.
            this.binding.checkBox.setOnCheckedChangeListener((compoundButton, isSelected) -> {
                if (isSelected)
                    viewModel.getTrashViewModel().select(this.binding.getChapter());
                else viewModel.getTrashViewModel().deselect(this.binding.getChapter());
            });
            this.binding.subtitleText.setDrawableStartVectorId(R.drawable.ic_restore_black_24dp);
            this.binding.container.setOnLongClickListener(v -> {
                // Starts grouping mode and checks this row; returning true consumes the press so
                // no click follows.
                viewModel.setGroupingEvent(getActivity(), true);
                this.binding.checkBox.setChecked(true);
                return true;
            });

            this.binding.container.setOnClickListener(v -> {
                // A hidden check box means the list is not in selection mode, so the tap opens the
                // restore dialog; otherwise it toggles the check box.
                if (this.binding.checkBox.getVisibility() == View.GONE) {
                    final FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    final InfoDialog.Builder builder = new InfoDialog.Builder();
                    InfoDialog.Builder.setMessage(builder,
                            new SpannableStringBuilder("You are about to restore ")
                        .append(AppUtils.formatTitle(TextUtils.isEmpty(binding.getChapter().getTitle()) ?
                                "untitled" : binding.getChapter().getTitle())));
                    final InfoDialog.ClickListener dismissListener = openDialog -> openDialog.dismiss();
                    builder.negativeText = "Dismiss";
                    builder.negativeListener = dismissListener;
                    final DismissDialogListener restoreListener = new DismissDialogListener(this, viewModel);
                    builder.positiveText = "Restore";
                    builder.positiveListener = restoreListener;
                    final InfoDialog dialog = StringUtils2.buildDialog(builder);
                    dialog.setCancelable(InfoDialog.Builder.isCancelable(builder));
                    // Any exception from show, such as the IllegalStateException a fragment
                    // manager throws after saving its state, is swallowed, and the dialog then
                    // does not appear.
                    try {
                        dialog.show(fragmentManager, dialog.getTag());
                    } catch (Exception ignored) {

                    }
                } else {
                    this.binding.checkBox.setChecked(!this.binding.checkBox.isChecked());
                }
            });
        }

        /**
         * Opens the info screen only when the chosen entry's title matches the Info string; other
         * entries are ignored, and true is returned in every case.
         */
        public boolean handleMenuItem(BooksChaptersModel item, int index, BottomSheetItemBinder menuItem, Context context) {
            if (menuItem.getTitle().equals(getActivity().getResources().getString(R.string.Info))) {
                EditorFragment.showInfo(item, getActivity().getSupportFragmentManager());
            }
            return true;
        }

        /**
         * Selection mode greys the subtitle and shows the check box, checked when the chapter is
         * already selected; normal mode restores the lock icon and clears the box. Each setChecked
         * triggers the check listener, so entering the mode selects the chapter again and leaving
         * it deselects it.
         */
        public final void setSelectionMode(boolean isInSelectionMode) {
            if (isInSelectionMode) {
                binding.subtitleText.setTextColor(getContext().getColor(R.color.tab_gray));
                binding.lockIcon.setVisibility(View.GONE);
                binding.checkBox.setVisibility(View.VISIBLE);
                binding.checkBox.setChecked(viewModel.getTrashViewModel().getSelectedItems()
                        .contains(binding.getChapter()));
            } else {
                binding.subtitleText.setTextColor(defaultTextColor);
                binding.lockIcon.setVisibility(View.VISIBLE);
                binding.checkBox.setVisibility(View.GONE);
                binding.checkBox.setChecked(false);
            }
        }

        @Override
        public void bind(BooksChaptersModel item) {
            // The item's selected flag follows whether it has a chapter note and is set before the
            // item reaches the binding.
            item.setSelected(!TextUtils.isEmpty(item.getChapterNote()));
            binding.setChapter(item);
            binding.setBook(viewModel.getBook());
            // A null grouping value counts as not grouping.
            setSelectionMode(viewModel.getGroupingLiveData().getValue() == null ? false :
                    viewModel.getGroupingLiveData().getValue());
            // Runs pending bindings now so that a later binding pass cannot overwrite the manual
            // view changes below.
            binding.executePendingBindings();
            binding.durationText.setText(StringUtils2.startBuilder("Pending ").append(item.isSection() ? "# section" : "# content").toString());
            binding.separator.setVisibility(View.VISIBLE);
            binding.divider.setVisibility(View.VISIBLE);
        }

        @Override
        public void bindPayloads(@NonNull List<?> payloads) {
            // Only the first payload is read: the multi-select string switches selection mode
            // only, a chapter payload triggers a full bind, and any other payload does nothing.
            if (!payloads.isEmpty()) {
                final Object payload = payloads.get(0);
                if (payload instanceof String) {
                    if (((String) payload).equals(getContext().getString(R.string.multi_select)))
                        setSelectionMode(viewModel.getGroupingLiveData().getValue() != null ? viewModel.getGroupingLiveData().getValue() : false);
                } else if (payload instanceof BooksChaptersModel) {
                    bind((BooksChaptersModel) payload);
                }
            }
        }

        @Override
        public void recycle() {
            // Clears the chapter and book and applies that at once, so a recycled row keeps no
            // reference to its old chapter.
            binding.setChapter(null);
            binding.setBook(null);
            binding.executePendingBindings();
        }

    }
}
