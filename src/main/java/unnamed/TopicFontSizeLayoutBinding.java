/*
 * A data binding holder whose views are passed in through the constructor. It keeps two floating
 * action buttons, an image, a linear layout and the root constraint layout as public finals.
 */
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
    public final FloatingActionButton bigStep;
    public final LinearLayout fontItems;
    public final ConstraintLayout rootLayout;
    public final FloatingActionButton smallStep;
    public final ImageView font;

    public TopicFontSizeLayoutBinding(Object bindingComponent, View view, int localFieldCount, TextView alegreyaText, FloatingActionButton bigStepFab, ImageView fontImage, LinearLayout fontItems, FrameLayout fontWrapper, TextView robotoText, ConstraintLayout rootLayout, TextView selectFontTitle, FloatingActionButton smallStepFab, TextView werriweatherText) {
        super(bindingComponent, view, localFieldCount);
        // Parameters with a Fab or Image suffix are stored under shorter field names: bigStepFab
        // in bigStep, fontImage in font and smallStepFab in smallStep.
        this.bigStep = bigStepFab;
        this.font = fontImage;
        this.fontItems = fontItems;
        this.rootLayout = rootLayout;
        this.smallStep = smallStepFab;
    }
}
