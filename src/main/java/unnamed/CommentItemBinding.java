/*
 * Abstract base for a comment row's binding. The constructor receives every view that the layout's
 * binding subclass maps and stores them, several under two names, so code using either name
 * reaches the same view. The comment, holder and display options are held here. Setting the
 * comment and holder is left to the subclass, which marks its own dirty bits and requests the
 * rebind.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.evrovan.erudirereader.model.comment.remote.CommentModel;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binding of comment_layout (a comment row), made as CommentLayoutBinding; the fields carry the
 * names CommentViewHolder uses.
 */
public abstract class CommentItemBinding extends ViewDataBinding {
    public final ViewStubProxy adStub;
    public final TextViewRichDrawable commentText;
    public final Barrier barrier10;
    public final Barrier barrier12;
    public final ConstraintLayout card;
    public final ViewStubProxy headerStub;
    public final LinearLayout separator;
    public final RecyclerView repliesList;
    public final ImageView menuButton;
    public final ImageView detailButton;
    public final SimpleDraweeView avatarImage;
    public final ViewStubProxy ratingStub;
    public final TextView dateView;
    public final TextView replyButton;
    public final LinearLayout container;
    public final TextView repliesToggle;
    public final ImageView badgeView;
    public final TextView usernameText;
    public final LinearLayout actionsRow;
    public final UpvotingLayoutBinding voteLayout;
    // The names ReadLibraryPresenter reads: the action row and the comment's card.
    public final LinearLayout actionsLayout;
    public final ConstraintLayout cardView;
    /** = repliesList (the thread's replies). */
    public final RecyclerView replies;
    /** = card (the comment's own box). */
    public final ConstraintLayout commentContainer;
    /**
     * comment and holder are written only by the subclass setters, which read them back in
     * executeBindings.
     */
    public CommentModel comment;
    public CommentViewHolder holder;
    public RespondViewHolder.ViewConfig displayOptions;

    /**
     * _localFieldCount is the number of observable slots the subclass registers.
     * CommentLayoutBinding passes 2: slot 0 for the vote layout and slot 1 for the comment.
     */
    public CommentItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewStubProxy adStub, TextViewRichDrawable commentText, Barrier barrier10, Barrier barrier12, ConstraintLayout card, ViewStubProxy headerStub, LinearLayout separator, RecyclerView repliesList, ImageView menuButton, ImageView detailButton, SimpleDraweeView avatarImage, ViewStubProxy ratingStub, TextView dateView, TextView replyButton, LinearLayout container, TextView repliesToggle, ImageView badgeView, TextView usernameText, LinearLayout actionsRow, UpvotingLayoutBinding voteLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adStub = adStub;
        this.commentText = commentText;
        this.barrier10 = barrier10;
        this.barrier12 = barrier12;
        this.card = card;
        this.headerStub = headerStub;
        this.separator = separator;
        this.repliesList = repliesList;
        this.replies = repliesList;
        this.commentContainer = card;
        this.menuButton = menuButton;
        this.detailButton = detailButton;
        this.avatarImage = avatarImage;
        this.ratingStub = ratingStub;
        this.dateView = dateView;
        this.replyButton = replyButton;
        this.container = container;
        this.repliesToggle = repliesToggle;
        this.badgeView = badgeView;
        this.usernameText = usernameText;
        this.actionsRow = actionsRow;
        // actionsLayout and cardView alias actionsRow and card in the same way as replies and
        // commentContainer. Any change to which view fills one of these slots must update its
        // alias too.
        this.actionsLayout = actionsRow;
        this.cardView = card;
        this.voteLayout = voteLayout;
        // Linking the included vote binding to this one routes the rebinds it requests through
        // this row's binding.
        setContainedBinding(this.voteLayout);
    }

    /**
     * Only stores the value and requests no rebind, so bound views change only when something else
     * triggers a pass.
     */
    public void setDisplayOptions(RespondViewHolder.ViewConfig displayOptions) {
        this.displayOptions = displayOptions;
    }

    /**
     * The subclass stores the comment, registers it for field changes and marks it dirty, so
     * changes to the comment's fields also rebind the row.
     */
    public abstract void setComment(CommentModel comment);

    public abstract void setEventHandler(CommentRatingHelper eventHandler);

    public abstract void setViewModel(CommentViewHolder holder);
}
