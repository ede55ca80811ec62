/*
 * Looks up the post composer's views on the root by id once, at construction, and keeps them in
 * final fields; the setters only store the view model and the fragment handler for the generated
 * subclass to use.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.customviews.text_rich_views.ButtonRichDrawable;

/**
 * The post composer's views (activity_create_status; the mapper makes
 * ActivityCreateStatusBinding, which extends this), found by id. contentEditText is the included
 * mention list the Mentioner drives; the text itself is PostFragment's, in fragmentContainer.
 */
public abstract class CreatePostBinding extends ViewDataBinding {
    public final RecyclerView abstractList;
    public final FrameLayout fragmentContainer;
    public final FrameLayout mentionContainer;
    public final MentionerLayoutBinding contentEditText;
    public final ConstraintLayout postBar;
    public final ImageView attachButton;
    public final ImageView mediaButton;
    public final ButtonRichDrawable postButton;
    public final View messageAnchor;
    protected PostViewModel mViewModel;
    protected CreatePostFragment mHandler;

    /**
     * findViewById returns null for an id the layout lacks, so a field can be null when the
     * binding is used with another layout.
     */
    public CreatePostBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        abstractList = root.findViewById(R.id.abstractList);
        fragmentContainer = root.findViewById(R.id.fragmentContainer);
        mentionContainer = root.findViewById(R.id.mentionContainer);
        // The included mention list gets its own binding object over the view with that id, rather
        // than the bare view.
        contentEditText = DataBindingUtil.bind(root.findViewById(R.id.contentEditText));
        postBar = root.findViewById(R.id.postBar);
        attachButton = root.findViewById(R.id.attachButton);
        mediaButton = root.findViewById(R.id.mediaButton);
        postButton = root.findViewById(R.id.postButton);
        messageAnchor = root.findViewById(R.id.messageAnchor);
    }

    /**
     * Storing the value requests no rebind; binding work is left to the subclass.
     */
    public void setViewModel(PostViewModel viewModel) {
        mViewModel = viewModel;
    }

    public void setHandler(CreatePostFragment handler) {
        mHandler = handler;
    }
}
