/*
 * Data binding for the slide video player layout. The static table maps the progress wheel, player
 * view and image view ids to slots 1 to 3. The constructor resolves those views from the root and
 * hands them to MediaPostBinding. The dirty flag only records whether a rebind is pending, since
 * executeBindings sets nothing on the views.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.evrovan.erudirereader.R;
import com.google.android.exoplayer2.ui.PlayerView;
import com.pnikosis.materialishprogress.ProgressWheel;

/**
 * The binding of slide_video_player, whose views are those of MediaPostBinding.
 */
public class SlideVideoPlayerBinding extends MediaPostBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progressWheel, 1);
        sViewsWithIds.put(R.id.playerView, 2);
        sViewsWithIds.put(R.id.imageView, 3);
    }

    public final FrameLayout rootView;
    /**
     * Starts at -1, with every bit set, so hasPendingBindings reports true even before the
     * constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public SlideVideoPlayerBinding(DataBindingComponent bindingComponent, View root) {
        // Asks for 4 slots: slot 0 is the root FrameLayout and slots 1 to 3 are the three ids in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SlideVideoPlayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ProgressWheel) bindings[1], (PlayerView) bindings[2], (ImageView) bindings[3]);
        this.rootView = (FrameLayout) bindings[0];
        this.rootView.setTag(null);
        // Tags the root view under BindingTags.dataBinding so the view leads back to this binding.
        root.setTag(BindingTags.dataBinding, this);
        // Marks the binding dirty and requests the first bind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // The layout binds no expression to these views; the screen sets them itself.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
