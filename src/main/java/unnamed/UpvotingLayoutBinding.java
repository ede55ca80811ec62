/*
 * Abstract base of the vote bar binding. It holds the four views handed in by the concrete
 * binding's constructor and declares one setter for each content kind and each helper, which the
 * concrete class implements.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.comment.remote.CommentModel;
import com.evrovan.erudirereader.model.discussion.remote.QuestionModel;
import com.evrovan.erudirereader.model.feed.remote.UserPostModel;
import com.evrovan.erudirereader.model.library.remote.BooksChaptersModel;
import com.evrovan.erudirereader.model.library.remote.BooksModel;

/**
 * The vote bar under a post, book, chapter, question or comment: its vote buttons and counts. Each
 * page sets the one content it shows and the view model that records the votes.
 */
public abstract class UpvotingLayoutBinding extends ViewDataBinding {
    /**
     * Assigned from the views the concrete binding has already mapped, not looked up here.
     */
    public final TextView commentsCountText;
    public final ImageView downvoteButton;
    public final ImageView upvoteButton;
    public final TextView votesCountText;

    /**
     * One field for each content kind. UpvotingLayoutBindingImpl keeps each one as set, but shows
     * the counts only of whichever was set last.
     */
    protected BaseFirestoreModel mModel;
    protected BooksModel mBookModel;
    protected BooksChaptersModel mChapter;
    protected CommentModel mComment;
    protected UserPostModel mPost;
    protected QuestionModel mQuestion;
    /**
     * Two slots of the same type. The concrete vote handler prefers mVoteViewModel and falls back
     * to mPostVoteViewModel.
     */
    protected PostVoteViewModel mPostVoteViewModel;
    protected PostVoteViewModel mVoteViewModel;
    protected MenuHelper mMenuHelper;
    protected RespondViewHolder.ViewConfig mDisplayOptions;

    public UpvotingLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView commentsCountText, ImageView downvoteButton, ImageView upvoteButton, TextView votesCountText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commentsCountText = commentsCountText;
        this.downvoteButton = downvoteButton;
        this.upvoteButton = upvoteButton;
        this.votesCountText = votesCountText;
    }

    /**
     * In UpvotingLayoutBindingImpl each of these stores its argument, and the content setters also
     * schedule a redraw of the counts.
     */
    public abstract void setModel(BaseFirestoreModel model);

    public abstract void setBookModel(BooksModel bookModel);

    public abstract void setChapter(BooksChaptersModel chapter);

    public abstract void setComment(CommentModel comment);

    public abstract void setPost(UserPostModel post);

    public abstract void setQuestion(QuestionModel question);

    public abstract void setPostVoteViewModel(PostVoteViewModel postVoteViewModel);

    public abstract void setVoteViewModel(PostVoteViewModel voteViewModel);

    public abstract void setMenuHelper(MenuHelper menuHelper);

    /**
     * The only setter implemented here. It stores the options without requesting a rebind.
     */
    public void setDisplayOptions(RespondViewHolder.ViewConfig displayOptions) {
        mDisplayOptions = displayOptions;
    }
}
