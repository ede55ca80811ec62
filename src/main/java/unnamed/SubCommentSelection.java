package unnamed;

import com.evrovan.erudirereader.model.comment.remote.CommentModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The comment whose reply thread was opened on its own screen, with the replies posted there, so
 * the list it came from can show them under it on return.
 */
public class SubCommentSelection {

    public CommentModel comment;
    public List<CommentModel> replies = new ArrayList<>();
}
