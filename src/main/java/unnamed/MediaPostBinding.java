/*
 * Data-binding holder for a media post layout. Exposes a progress wheel, a player view and an
 * image view taken from the inflated root.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.pnikosis.materialishprogress.ProgressWheel;

public abstract class MediaPostBinding extends ViewDataBinding {

    public final ProgressWheel progressWheel;
    public final PlayerView playerView;
    public final ImageView imageView;

    /**
     * The root and the field count go to ViewDataBinding. The three views are stored as final
     * fields for callers to use directly.
     */
    public MediaPostBinding(Object bindingComponent, View root, int localFieldCount, ProgressWheel progressWheel, PlayerView playerView, ImageView imageView) {
        super(bindingComponent, root, localFieldCount);
        this.progressWheel = progressWheel;
        this.playerView = playerView;
        this.imageView = imageView;
    }
}
