/*
 * Base binding for the feedback screen: its constructor looks up each view by id under the root,
 * so a view missing from the layout leaves its field null rather than failing. The image,
 * placeholder and remove-button fields are numbered 1 to 3, like FeedbackViewModel's image slots.
 * setViewModel keeps the model for the subclass, and FeedbackFragmentBinding binds nothing from
 * it.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The views of feedback_fragment as FeedbackFragment uses them (the mapper makes
 * FeedbackFragmentBinding, which extends this); they are found by id.
 */
public abstract class FeedbackBinding extends ViewDataBinding {
    public final NestedScrollView scrollView;
    public final EditText feedbackInput;
    public final TextView counterText;
    public final TextView typeSelector;
    public final SimpleDraweeView image1, image2, image3;
    public final View placeholder1, placeholder2, placeholder3;
    public final ImageView removeButton1, removeButton2, removeButton3;
    public final Button submitButton;
    public final View snackAnchor;
    protected FeedbackViewModel mViewModel;

    /**
     * findViewById searches the root itself and all its descendants for each id.
     */
    public FeedbackBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        scrollView = root.findViewById(R.id.scrollView);
        feedbackInput = root.findViewById(R.id.feedbackInput);
        counterText = root.findViewById(R.id.counterText);
        typeSelector = root.findViewById(R.id.typeSelector);
        image1 = root.findViewById(R.id.image1);
        image2 = root.findViewById(R.id.image2);
        image3 = root.findViewById(R.id.image3);
        placeholder1 = root.findViewById(R.id.placeholder1);
        placeholder2 = root.findViewById(R.id.placeholder2);
        placeholder3 = root.findViewById(R.id.placeholder3);
        removeButton1 = root.findViewById(R.id.removeButton1);
        removeButton2 = root.findViewById(R.id.removeButton2);
        removeButton3 = root.findViewById(R.id.removeButton3);
        submitButton = root.findViewById(R.id.submitButton);
        snackAnchor = root.findViewById(R.id.snackAnchor);
    }

    /**
     * Only stores the model; it requests no rebind, and FeedbackFragmentBinding's executeBindings
     * never reads it.
     */
    public void setViewModel(FeedbackViewModel viewModel) {
        mViewModel = viewModel;
    }
}
