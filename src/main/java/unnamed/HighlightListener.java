package unnamed;

import com.evrovan.erudirereader.bookmarks.highlights.Callback2Util;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.bookmarks.remote.Highlight;
import com.evrovan.erudirereader.model.miscellaneous.RespondData;
import com.evrovan.erudirereader.model.user.remote.UserModel;

import java.util.HashMap;
import java.util.Map;

/**
 * What a text selection in the content preview may do: the preview shows content that is not
 * published, so nothing is highlighted, bookmarked, noted or written about; where comments are
 * on, the reader may respond to the selected text (the response carries the preview's token).
 */
public class HighlightListener implements Callback2Util.SelectionHost {
    public final UserProfileViewModel viewModel;

    public HighlightListener(UserProfileViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void saveHighlight(Highlight highlight) {
        viewModel.showError("Highlights are not saved while previewing.");
    }

    @Override
    public boolean canCreatePost(RespondData data) {
        return false;
    }

    @Override
    public BaseFirestoreModel getModel() {
        return viewModel.getCurrentModel();
    }

    @Override
    public String getSubtitle() {
        UserModel author = viewModel.getAuthorData().getValue();
        return author == null ? null : author.getUsername();
    }

    @Override
    public boolean canSend(String respond, String uid) {
        return viewModel.isCommentEnabled();
    }

    @Override
    public boolean canRespond() {
        return viewModel.isCommentEnabled();
    }

    @Override
    public boolean canWriteAbout() {
        return false;
    }

    @Override
    public boolean canAddNote() {
        return false;
    }

    @Override
    public Map<String, Object> getExtraData() {
        Map<String, Object> data = new HashMap<>();
        data.put("previewing", true);
        data.put("previewToken", viewModel.getRequestContext());
        return data;
    }

    @Override
    public String getTitle() {
        BaseFirestoreModel model = viewModel.getCurrentModel();
        return model == null ? null : model.getTitle();
    }

    @Override
    public boolean canBookmark() {
        return false;
    }

    @Override
    public boolean isAttached() {
        return true;
    }
}
