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
    public TopicFontSizeLayoutBinding(Object obj, View view, int i2, TextView textView, FloatingActionButton floatingActionButton, ImageView imageView, LinearLayout linearLayout, FrameLayout frameLayout, TextView textView2, ConstraintLayout constraintLayout, TextView textView3, FloatingActionButton floatingActionButton2, TextView textView4) {
        super(obj, view, i2);
        this.addFab = floatingActionButton;
        this.thumbnailImage = imageView;
        this.contentLayout = linearLayout;
        this.rootLayout = constraintLayout;
        this.shareFab = floatingActionButton2;
    }
}
