package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.erudirereader.customviews.StyleableEditText;

/**
 * The base of the comment box's binding (comment_box_layout, CommentEditBinding): the author's
 * header, the mentioner, the list of responds to attach, the text input and the insert and send
 * buttons. The comment sheet's controllers (CommentBoxController, CommentMaker) name the views by
 * what they do, the binding by where they sit: both names stand for the same views.
 */
public abstract class ToolbarBinding extends ViewDataBinding {
    public final View adjustHeight;
    public final LinearLayout mentionerContainer;
    public final Barrier barrier;
    public final ConstraintLayout userContainer;
    public final StyleableEditText commentInput;
    public final View divider;
    public final RecyclerView respondList;
    public final MentionerLayoutBinding mentionerLayout;
    public final ImageView sendButton;
    public final ImageView insertButton;
    public final LinearLayout rootLayout;
    public final UserLayoutBinding userLayout;

    /** The whole box, which slides in and out. */
    public final LinearLayout commentBox;
    /** The root view (the box). */
    public final View root;
    /** The author's header: the included user layout. */
    public final UserLayoutBinding authorHeader;
    /** The mentioner: the included mentioner layout. */
    public final MentionerLayoutBinding mentionView;
    /** The container of the mentioner, shown while it has suggestions. */
    public final LinearLayout mentionOverlay;
    /** The list of responds to attach (CommentBox's name for it). */
    public final RecyclerView suggestionList;

    public ToolbarBinding(Object bindingComponent, View root, int localFieldCount, View adjustHeight,
            LinearLayout mentionerContainer, Barrier barrier, ConstraintLayout userContainer,
            StyleableEditText commentInput, View divider, RecyclerView respondList,
            MentionerLayoutBinding mentionerLayout, ImageView sendButton, ImageView insertButton,
            LinearLayout rootLayout, UserLayoutBinding userLayout) {
        super(bindingComponent, root, localFieldCount);
        this.adjustHeight = adjustHeight;
        this.mentionerContainer = mentionerContainer;
        this.barrier = barrier;
        this.userContainer = userContainer;
        this.commentInput = commentInput;
        this.divider = divider;
        this.respondList = respondList;
        this.mentionerLayout = mentionerLayout;
        setContainedBinding(this.mentionerLayout);
        this.sendButton = sendButton;
        this.insertButton = insertButton;
        this.rootLayout = rootLayout;
        this.userLayout = userLayout;
        setContainedBinding(this.userLayout);
        this.commentBox = rootLayout;
        this.root = root;
        this.authorHeader = userLayout;
        this.mentionView = mentionerLayout;
        this.mentionOverlay = mentionerContainer;
        this.suggestionList = respondList;
    }
}
