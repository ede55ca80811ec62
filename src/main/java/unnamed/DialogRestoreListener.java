package unnamed;

import com.evrovan.erudirereader.model.library.remote.BooksChaptersModel;

/**
 * The "Restore" button of the trash row's dialog: takes the chapter out of the trash and saves it,
 * after which it shows among the drafts again.
 */
public class DialogRestoreListener implements InfoDialog.ClickListener {
    public final TrashFragment.ChapterViewHolder holder;
    public final ChapterManageViewModel viewModel;

    public DialogRestoreListener(TrashFragment.ChapterViewHolder holder, ChapterManageViewModel viewModel) {
        this.holder = holder;
        this.viewModel = viewModel;
    }

    @Override
    public void onClick(InfoDialog dialog) {
        dialog.dismiss();
        BooksChaptersModel chapter = holder.binding.getChapter();
        if (chapter == null) {
            return;
        }
        chapter.setMark4Deletion(false);
        viewModel.getSelectionViewModel().requestDeletion(chapter);
    }
}
