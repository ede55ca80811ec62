package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class TopicFontSizeLayoutBinding extends ViewDataBinding {
    public final FloatingActionButton addFab;
    public final LinearLayout contentLayout;
    public final ConstraintLayout rootLayout;
    public final FloatingActionButton shareFab;
    public final ImageView thumbnailImage;

    /**
     * Only five of the passed views are stored. The parameters include two FloatingActionButtons
     * and four TextViews, so swapping arguments of the same type still compiles but binds the
     * wrong views.
     */
    public TopicFontSizeLayoutBinding(Object bindingComponent, View view, int localFieldCount, TextView alegreyaText, FloatingActionButton bigStepFab, ImageView fontImage, LinearLayout fontItems, FrameLayout fontWrapper, TextView robotoText, ConstraintLayout rootLayout, TextView selectFontTitle, FloatingActionButton smallStepFab, TextView werriweatherText) {
        super(bindingComponent, view, localFieldCount);
        this.addFab = bigStepFab;
        this.thumbnailImage = fontImage;
        this.contentLayout = fontItems;
        this.rootLayout = rootLayout;
        this.shareFab = smallStepFab;
    }
}
