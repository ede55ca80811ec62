package unnamed;

public class DismissDialogListener implements InfoDialog.PromoButtonListener {
    public final TrashFragment.ChapterViewHolder dataSource;
    public final ChapterManageViewModel source;

    public DismissDialogListener(TrashFragment.ChapterViewHolder dataSource, ChapterManageViewModel source) {
        this.dataSource = dataSource;
        this.source = source;
    }

    /**
     * Dismisses the dialog first, then hands the holder's bound chapter to the trash view model, which saves it out of the trash.
     */
    @Override
    public void onClick(InfoDialog dialogFragment) {
        dialogFragment.dismiss();
        source.getTrashViewModel().requestDeletion(dataSource.binding.chapter);
    }
}
