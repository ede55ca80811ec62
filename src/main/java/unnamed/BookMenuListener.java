/*
 * Handles taps and toggles from a chapter's bottom-sheet menu by comparing the tapped item's title
 * with localized string resources. Each match is routed to the fragment's view model, another
 * activity, a dialog or a share action. Every branch reads the fragment passed in for its
 * activity, resources, bound model, groups or view model. Publishing is the only branch that asks
 * for confirmation first. It builds a dialog whose positive button checks the network, shows
 * progress and calls the repository.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.widget.CompoundButton;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.activities.AddTextActivity;
import com.evrovan.erudirereader.dialogs.bottomsheetmenu.BottomSheetItemBinder;
import com.evrovan.erudirereader.editor.editor_fragment.EditorFragment;
import com.evrovan.erudirereader.feeds.create_post.CreatePostActivity;
import com.evrovan.erudirereader.model.library.remote.BooksChaptersModel;

public class BookMenuListener implements BottomSheetMenu.BottomSheetMenuListener {


    public final BookChaptersFragment presenter;
    /**
     * bookModel is used only by ungroup, which also takes chaptersModel. The link, update, publish
     * and share actions read only chaptersModel.
     */
    public final BooksChaptersModel bookModel;
    public final BooksChaptersModel chaptersModel;

    public BookMenuListener(BookChaptersFragment presenter, BooksChaptersModel bookModel, BooksChaptersModel chaptersModel) {
        this.presenter = presenter;
        this.bookModel = bookModel;
        this.chaptersModel = chaptersModel;
    }

    @Override
    public boolean onItemClick(int id, BottomSheetItemBinder itemBinder, Context context) {
        // Items are told apart by their displayed title, not by the id argument. Two items with
        // the same title take the same branch, the first matching branch wins, and an unmatched
        // title does nothing.
        if (itemBinder.getTitle().equals(presenter.requireBaseActivity().getResources().getString(R.string.group))
                || itemBinder.getTitle().equals(presenter.requireBaseActivity().getResources().getString(R.string.change_group))) {
            // The group and change-group items both open the same group dialog for the bound model
            // with the fragment's current groups.
            presenter.viewModel.showGroupDialog(presenter.binding.model, presenter.groups);
        } else if (itemBinder.getTitle().equals(presenter.requireBaseActivity().getResources().getString(R.string.ungroup))) {
            presenter.viewModel.ungroup(bookModel, presenter.groups, chaptersModel);
        } else if (itemBinder.getTitle().equals(presenter.requireBaseActivity().getResources().getString(R.string.write_about_reference))) {
            CreatePostActivity.startWithShareLink(chaptersModel.getShareLink(), chaptersModel.getUserUid(), presenter.getContext());
        } else if (itemBinder.getTitle().equals(presenter.requireBaseActivity().getResources().getString(R.string.Add_CreatorsThought))
                || itemBinder.getTitle().equals(presenter.requireBaseActivity().getResources().getString(R.string.Edit_CreatorsThought))) {
            // The add and edit items launch the same editor with the bound model's uid and
            // existing chapter note, the creator_thought integer resource and this fragment class.
            AddTextActivity.launch(presenter.getContext(), "Creator(s) Thoughts",
                    presenter.binding.model.getUid(), presenter.binding.model.getChapterNote(), presenter.requireResources().getInteger(R.integer.creator_thought), BookChaptersFragment.class);
        } else if (itemBinder.getTitle().equals(presenter.requireResources().getString(R.string.Update))) {
            presenter.viewModel.update(chaptersModel);
        } else if (itemBinder.getTitle().equals(presenter.requireBaseActivity().getResources().getString(R.string.Publish))) {
            FragmentManager dialogManager = presenter.requireBaseActivity().getSupportFragmentManager();
            InfoDialog.Builder dialogBuilder = new InfoDialog.Builder();
            // getBook() is read here, when the dialog is built, not when Publish is pressed. For
            // example, a long chapter title is cut by StringUtil.truncate to 50 with a ".." suffix
            // and shown bold. A coming-soon book names "Subscribers & followers", otherwise
            // "Followers". An unpublished book adds a bold sentence saying the comic or book will
            // be published too.
            dialogBuilder.message = new SpannableStringBuilder("You are about to publish ")
                    .append(AppUtils.boldSpannable(StringUtil.truncate(chaptersModel.getTitle(), 50, "..")))
                    .append(". ")
                    .append(
                            presenter.viewModel.getBook().isComingSoon() ?
                            "Subscribers & followers" : "Followers")
                    .append(" will be notified of your new release.")
                    .append(
                            presenter.viewModel.getBook().isPublish() ?
                                    "" :
                                    AppUtils.boldSpannable(
                                            " This will also publish ".concat(presenter.viewModel.getBook().isComic() ? "comic" : "book")));
            dialogBuilder.neutralButtonText = "Cancel";
            // Cancel only dismisses the dialog and publishes nothing.
            dialogBuilder.neutralButtonListener = BaseDialogFragment::dismiss;
            dialogBuilder.buttonColor = presenter.requireResources().getColor(R.color.material_green500);
            dialogBuilder.positiveText = presenter.requireBaseActivity().getResources().getString(R.string.Publish);
            // The dialog closes before the network check, so a failure leaves only the error
            // message. The progress shown here is hidden by either the success or the failure
            // listener.
            dialogBuilder.positiveListener = o -> {
                o.dismiss();
                if (presenter.requireBaseActivity().isNetworkAvailable()) {
                    presenter.viewModel.showProgress("Publishing...");
                    presenter.viewModel.getRepository().publish(chaptersModel)
                            .addOnSuccessListener(aVoid -> presenter.viewModel.hideProgress())
                            .addOnFailureListener(e -> {
                                presenter.viewModel.hideProgress();
                                presenter.viewModel.showError(presenter.requireResources().getString(R.string.network_problem));
                            });
                } else {
                    presenter.viewModel.showError(presenter.requireResources().getString(R.string.network_problem));
                }
            };
            InfoDialog infoDialog = new InfoDialog();
            infoDialog.builder = dialogBuilder;
            // Cancelability comes from the builder's default value, since nothing above sets it.
            infoDialog.setCancelable(dialogBuilder.cancelable);

            // Any exception from show is swallowed, such as FragmentManager's
            // IllegalStateException after state is saved. In that case no dialog appears and the
            // tap still returns true.
            try {
                infoDialog.show(dialogManager, infoDialog.getTag());
            } catch (Exception ignored) {
                // ignored
            }

        } else if (itemBinder.getTitle().equals(presenter.requireResources().getString(R.string.Content_Info))) {
            EditorFragment.showContentInfo(presenter.binding.model, presenter.requireBaseActivity().getSupportFragmentManager());
        } else if (itemBinder.getTitle().equals(presenter.requireBaseActivity().getResources().getString(R.string.Share))) {
            DeepLinkHelper.shareTextContent(presenter.requireBaseActivity(), chaptersModel.getShareLink());
        }
        // Returns true for every title, whether it matched or not.
        return true;
    }

    @Override
    public void onCommentsToggled(boolean isChecked, BottomSheetItemBinder itemBinder, CompoundButton toggle, BottomSheetMenu menu) {
        // Only the comments item reacts; the toggle's new checked state is written to the bound
        // model through the view model.
        if (itemBinder.getTitle().equals(presenter.requireResources().getString(R.string.comments))) {
            presenter.viewModel.setCommentsEnabled(presenter.binding.model, isChecked);
        }

    }
}
