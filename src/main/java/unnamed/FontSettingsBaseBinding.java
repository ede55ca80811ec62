package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FontSettingsBaseBinding extends ViewDataBinding {
    public final TextView alegreya;
    public final FloatingActionButton bigStep;
    public final ImageView font;
    public final LinearLayout fontItems;
    public final FrameLayout fontWrapper;
    public final TextView roboto;
    public final ConstraintLayout rootLayout;
    public final TextView selectFontTitle;
    public final FloatingActionButton smallStep;
    public final TextView werriweather;

    public FontSettingsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView alegreya, FloatingActionButton bigStep, ImageView font, LinearLayout fontItems, FrameLayout fontWrapper, TextView roboto, ConstraintLayout rootLayout, TextView selectFontTitle, FloatingActionButton smallStep, TextView werriweather) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alegreya = alegreya;
        this.bigStep = bigStep;
        this.font = font;
        this.fontItems = fontItems;
        this.fontWrapper = fontWrapper;
        this.roboto = roboto;
        this.rootLayout = rootLayout;
        this.selectFontTitle = selectFontTitle;
        this.smallStep = smallStep;
        this.werriweather = werriweather;
    }
}
