/*
 * Data binding for the audio preview layout. The public constructor has mapBindings fill nine
 * slots from the inflated tree, and the private one casts each slot into a typed field and tags
 * the root with this binding. No variables are bound, so the dirty flag only records whether a
 * rebind is pending: invalidateAll sets it and executeBindings clears it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingUtil;
import com.evrovan.erudirereader.R;

/**
 * The binding of resource_audio_preview: the audio preview dialog (AudioPreviewFragment).
 */
public class ResourceAudioPreviewBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root, so the ids take
     * slots 1 to 8.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.backdrop, 1);
        sViewsWithIds.put(R.id.art, 2);
        sViewsWithIds.put(R.id.fileName, 3);
        sViewsWithIds.put(R.id.currentSeek, 4);
        sViewsWithIds.put(R.id.duration, 5);
        sViewsWithIds.put(R.id.seekBar, 6);
        sViewsWithIds.put(R.id.playButton, 7);
        sViewsWithIds.put(R.id.loader, 8);
    }

    public final View rootLayout;
    public final View backdrop;
    public final ImageView art;
    public final TextView fileName;
    public final TextView currentSeek;
    public final TextView duration;
    public final SeekBar seekBar;
    public final ImageView playButton;
    public final ContentLoadingProgressBar loader;
    /**
     * Starts at -1 (all bits set), so hasPendingBindings reports true until the first
     * executeBindings.
     */
    public long mDirtyFlags = -1L;

    public ResourceAudioPreviewBinding(DataBindingComponent bindingComponent, View root) {
        // A size of 9 covers the root slot plus the eight mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ResourceAudioPreviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (View) bindings[0];
        this.rootLayout.setTag(null);
        this.backdrop = (View) bindings[1];
        this.art = (ImageView) bindings[2];
        this.fileName = (TextView) bindings[3];
        this.currentSeek = (TextView) bindings[4];
        this.duration = (TextView) bindings[5];
        this.seekBar = (SeekBar) bindings[6];
        this.playButton = (ImageView) bindings[7];
        this.loader = (ContentLoadingProgressBar) bindings[8];
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    public static ResourceAudioPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Returns whatever binding DataBindingUtil creates for resource_audio_preview; the generic
        // return type supplies the cast to this class.
        return DataBindingUtil.inflate(inflater, R.layout.resource_audio_preview, parent, attachToParent);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so no change can dirty this binding.
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing in this layout is bound to a variable.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
