package unnamed;

import android.view.View;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.model.library.remote.BooksChaptersModel;
import com.evrovan.erudirereader.paths.library.add_chapters.editor.ChapterEditorActivity;

import java.util.List;

/**
 * A chapter row in the chapter manager's lists (published, drafts, trash). A tap opens the chapter
 * for editing, or in multi-select picks it; a long press starts multi-select.
 */
public class ChapterViewHolder extends BaseBindingHolder<BooksChaptersModel> {
    public final BookChapterBinding binding;
    public final ChapterManageViewModel viewModel;
    /**
     * True for the published list, false for the drafts; null for the trash.
     */
    public final Boolean published;

    public ChapterViewHolder(BookChapterBinding binding, ChapterManageViewModel viewModel, boolean published) {
        this(binding, viewModel, Boolean.valueOf(published));
    }

    public ChapterViewHolder(BookChapterBinding binding, ChapterManageViewModel viewModel) {
        this(binding, viewModel, (Boolean) null);
    }

    public ChapterViewHolder(BookChapterBinding binding, ChapterManageViewModel viewModel, Boolean published) {
        super(binding.getRoot());
        this.binding = binding;
        this.viewModel = viewModel;
        this.published = published;
        binding.checkBox.setVisibility(View.GONE);
        binding.container.setOnClickListener(v -> {
            BooksChaptersModel chapter = binding.getChapter();
            if (chapter == null) return;
            if (binding.checkBox.getVisibility() == View.VISIBLE) {
                binding.checkBox.setChecked(!binding.checkBox.isChecked());
            } else if (this.published != null) {
                ChapterEditorActivity.startChapterEditor(getContext(), viewModel.getBook(), chapter);
            }
        });
        binding.container.setOnLongClickListener(v -> {
            // Opens multi-select (the grouping state, which makes the screen busy) and picks this row.
            viewModel.setGroupingEvent(getActivity(), true);
            binding.checkBox.setVisibility(View.VISIBLE);
            binding.checkBox.setChecked(true);
            return true;
        });
        binding.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            BooksChaptersModel chapter = binding.getChapter();
            if (chapter == null) return;
            List<BooksChaptersModel> selected = getSelectedItems();
            if (isChecked && !selected.contains(chapter)) selected.add(chapter);
            else if (!isChecked) selected.remove(chapter);
        });
    }

    /**
     * The picked rows of the list this row belongs to.
     */
    public List<BooksChaptersModel> getSelectedItems() {
        if (published == null) return viewModel.getSelectionViewModel().getSelectedItems();
        return published ? viewModel.getDraftViewModel().getSelectedItems() : viewModel.getPublishedViewModel().getSelectedItems();
    }

    /**
     * Whether the list this row belongs to is picking rows now.
     */
    public boolean isInSelectionMode() {
        Boolean mode = viewModel.getGroupingLiveData().getValue();
        return mode != null && mode;
    }

    public void setSelectionMode(boolean inSelectionMode) {
        binding.checkBox.setVisibility(inSelectionMode ? View.VISIBLE : View.GONE);
        binding.checkBox.setChecked(inSelectionMode && getSelectedItems().contains(binding.getChapter()));
    }

    @Override
    public void bind(BooksChaptersModel chapter) {
        binding.setChapter(chapter);
        binding.setBook(viewModel.getBook());
        setSelectionMode(isInSelectionMode());
        binding.executePendingBindings();
    }

    @Override
    public void bindPayloads(List<?> payloads) {
        // The multi-select payload switches the pick boxes on or off; the highlight payload
        // flashes the row.
        if (payloads.contains(getResources().getString(R.string.multi_select))) {
            setSelectionMode(isInSelectionMode());
        }
        if (payloads.contains(getResources().getString(R.string.highlight))) {
            itemView.setPressed(true);
            itemView.postDelayed(() -> itemView.setPressed(false), 600);
        }
    }

    @Override
    public void unbind() {
        binding.setChapter(null);
    }
}
