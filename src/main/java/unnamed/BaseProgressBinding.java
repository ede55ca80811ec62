/*
 * Holds the views of a progress layout, passed in by a generated subclass: a cancel image, card
 * and root ConstraintLayouts, a frame, message and progress texts, and a ProgressWheel. It binds
 * no variables itself.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.pnikosis.materialishprogress.ProgressWheel;

public abstract class BaseProgressBinding extends ViewDataBinding {
    public final ImageView cancel;
    public final ConstraintLayout card;
    public final FrameLayout frameLayout3;
    public final TextView message;
    public final TextView progress;
    public final ProgressWheel progressBar;
    public final ConstraintLayout rootLayout;

    /**
     * card and rootLayout are both ConstraintLayouts, and message and progress are both TextViews.
     * Swapping either pair of arguments would compile but bind the wrong view.
     */
    public BaseProgressBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView cancel, ConstraintLayout card, FrameLayout frameLayout3, TextView message, TextView progress, ProgressWheel progressBar, ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancel = cancel;
        this.card = card;
        this.frameLayout3 = frameLayout3;
        this.message = message;
        this.progress = progress;
        this.progressBar = progressBar;
        this.rootLayout = rootLayout;
    }
}
