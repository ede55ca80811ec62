/*
 * Abstract data-binding holder whose constructor gets the layout's views from the generated
 * subclass and keeps eighteen of them as public final fields. Two further fields repeat the
 * references of root and title3, and infoButton holds an image view kept under no other name. The
 * view model is pushed in through the abstract setViewModel.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.customviews.text_rich_views.EditTextRichDrawable;
import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.evrovan.erudirereader.slide.utils.SlideInfoViewModel;
import com.google.android.material.button.MaterialButton;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class SlideInfoBinding extends ViewDataBinding {
    public final ImageButton closeButton;
    public final ConstraintLayout root;
    public final MaterialButton primaryButton;
    public final SwitchCompat toggle;
    public final MaterialButton secondaryButton;
    public final LinearLayout actionsRow;
    /**
     * image1 to image4 skip the spareImage argument, which is kept only as infoButton.
     */
    public final ImageView image1;
    public final ImageView image2;
    public final ImageView image3;
    public final ImageView image4;
    public final EditTextRichDrawable noteEdit;
    public final LinearLayout contentRow;
    public final TextView title1;
    public final TextView title2;
    public final TextView title3;
    public final TextViewRichDrawable richLabel;
    public final TextView title4;
    public final TextView title5;
    // The same views under the names that SlideInfoHandler uses: the row of due-state choices,
    // the scrolling line under the header, the info icon.
    public final ConstraintLayout dueStateLayout;
    public final TextView marqueeText;
    public final ImageView infoButton;

    /**
     * Not assigned in this class, so it holds null until something else sets it.
     */
    public SlideInfoViewModel viewModel;

    /**
     * Arguments must come in the order of this parameter list; many neighbours share a type, so a
     * swap still compiles but binds the wrong view.
     */
    public SlideInfoBinding(Object bindingComponent, View rootView, int localFieldCount,
                            ImageButton closeButton, ConstraintLayout root, MaterialButton primaryButton,
                            SwitchCompat toggle, MaterialButton secondaryButton, TextView avatarView,
                            LinearLayout actionsRow, ImageView image1, ImageView spareImage, ImageView image2,
                            ImageView image3, ImageView image4, LinearLayout containerRow,
                            EditTextRichDrawable noteEdit, LinearLayout contentRow, TextView subtitle1,
                            TextView subtitle2, TextView subtitle3, TextView title1, TextView subtitle4,
                            TextView title2, TextView subtitle5, TextView subtitle6, TextView subtitle7,
                            TextView title3, TextViewRichDrawable richLabel, TextView title4, View divider1,
                            View divider2, View divider3, RoundedImageView avatar, TextView title5) {
        super(bindingComponent, rootView, localFieldCount);
        this.closeButton = closeButton;
        this.root = root;
        this.primaryButton = primaryButton;
        this.toggle = toggle;
        this.secondaryButton = secondaryButton;
        this.actionsRow = actionsRow;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.image4 = image4;
        this.noteEdit = noteEdit;
        this.contentRow = contentRow;
        this.title1 = title1;
        this.title2 = title2;
        this.title3 = title3;
        this.richLabel = richLabel;
        this.title4 = title4;
        this.title5 = title5;
        // dueStateLayout is root itself, so hiding one hides the other.
        this.dueStateLayout = root;
        // marqueeText is title3, so text set through either name shows in the same view.
        this.marqueeText = title3;
        // infoButton is the spareImage argument, the only field that holds that view.
        this.infoButton = spareImage;
    }

    public abstract void setViewModel(SlideInfoViewModel viewModel);
}
