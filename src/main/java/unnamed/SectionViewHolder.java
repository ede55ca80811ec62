package unnamed;

import android.view.View;

import com.evrovan.erudirereader.model.library.remote.BooksChaptersModel;
import com.evrovan.erudirereader.paths.library.add_chapters.AddChapterActivity;
import com.evrovan.erudirereader.paths.library.add_chapters.editor.ChapterEditorActivity;

/**
 * A section in the chapter manager's section panel. A tap acts on what the panel was opened for:
 * reordering the section's contents, moving one chapter into it, grouping the picked chapters into
 * it, or (with nothing pending) editing the section.
 */
public class SectionViewHolder extends BaseBindingHolder<BooksChaptersModel> {
    public final AddChapterActivity activity;
    public final SectionSelectionItemBinding binding;
    public BooksChaptersModel section;

    public SectionViewHolder(AddChapterActivity activity, View itemView, SectionSelectionItemBinding binding) {
        super(itemView);
        this.activity = activity;
        this.binding = binding;
        itemView.setOnClickListener(v -> onSectionClicked());
    }

    @Override
    public void bind(BooksChaptersModel section) {
        this.section = section;
        binding.setSection(section);
        binding.titleText.setText(section.getTitle());
        binding.executePendingBindings();
    }

    public void onSectionClicked() {
        if (section == null) return;
        ChapterManageViewModel viewModel = activity.viewModel;
        if (activity.hasOrderExtra()) {
            activity.showReorderSheet(section.getUid(), activity.isPublishMode());
        } else if (activity.hasGroupExtra()) {
            BooksChaptersModel content = activity.getContentArg();
            if (content != null) viewModel.moveToSection(section, content);
        } else if (activity.hasMultiSelectExtra()) {
            viewModel.groupItems(activity.isPublishMode(), section.getUid(), activity);
        } else if (activity.hasNoSelection()) {
            ChapterEditorActivity.startSectionEditor(activity, viewModel.getBook(), section);
        }
        activity.binding.panelsLayout.closePanels();
    }
}
