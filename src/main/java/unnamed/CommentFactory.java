/*
 * Builds a new CommentModel ready to post. It takes a fresh id from the Comments collection,
 * copies the text into both text fields, sets the signed-in user and stamps the time. The three
 * lists are copied, so later changes to the caller's lists do not reach the comment.
 */
package unnamed;

import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.model.comment.remote.CommentModel;
import com.evrovan.erudirereader.model.user.local.UserEntity;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes a new comment by the signed-in user on the content with the given uid, with a new id in the
 * Comments collection.
 */
public class CommentFactory {

    /**
     * text and all three lists must be non-null, because toString and the ArrayList copies fail on
     * null.
     */
    public static CommentModel create(CharSequence text, List<String> mentions, List<String> references, boolean subComment,
                                      List<String> responds, String contextUid) {
        CommentModel comment = new CommentModel();
        // document() with no path only generates a new random id on the device; nothing is written
        // to Firestore here.
        comment.setUid(FirebaseFirestore.getInstance().collection("Comments").document().getId());
        comment.setComment(text.toString());
        comment.setPrettyComment(text.toString());
        comment.setContextUid(contextUid);
        comment.setUserUid(Erudire.getCurrentUserId());
        UserEntity user = UserUtils.getCurrentUser();
        // With no cached user the username is left unset, while userUid is still filled.
        if (user != null) comment.setUsername(user.getUsername());
        comment.setSubComment(subComment);
        comment.setReferenceLink(new ArrayList<>(references));
        comment.setReferenceUsers(new ArrayList<>(mentions));
        comment.setResponds(new ArrayList<>(responds));
        comment.setTimestamp(DateUtils.currentDate());
        comment.setUnixTimestamp(DateUtils.unixSeconds());
        comment.setNewContent(true);
        return comment;
    }
}
