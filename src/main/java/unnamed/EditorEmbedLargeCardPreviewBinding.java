/*
 * Binds the editor_embed_large_card_preview card to its views and binds no variable. The static
 * table gives each id its slot: slot 0 is the root and slots 1 to 10 are the named views, which
 * the constructor reads back with casts to their widget types. A rebind only clears the dirty
 * flag, so any values on the card must be set directly on the public view fields.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.LifecycleOwner;
import com.evrovan.erudirereader.R;

/**
 * The binding of editor_embed_large_card_preview (CardPreviewBinding): the card preview of a page or video.
 */
public class EditorEmbedLargeCardPreviewBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // The layout has no includes, so mapBindings gets null in their place.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The slot numbers run from 1 to 10 and must line up with the casts in the constructor.
        sViewsWithIds.put(R.id.youtubeViewGroup, 1);
        sViewsWithIds.put(R.id.thumbnail, 2);
        sViewsWithIds.put(R.id.videoPlaceholder, 3);
        sViewsWithIds.put(R.id.webPlaceholder, 4);
        sViewsWithIds.put(R.id.genericCardDetails, 5);
        sViewsWithIds.put(R.id.imageSmall, 6);
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.description, 8);
        sViewsWithIds.put(R.id.host, 9);
        sViewsWithIds.put(R.id.optionsButton, 10);
    }

    public final View rootLayout;
    public final FrameLayout youtubeViewGroup;
    public final ImageView thumbnail;
    public final View videoPlaceholder;
    public final View webPlaceholder;
    public final LinearLayout genericCardDetails;
    public final ImageView imageSmall;
    public final TextView title;
    public final TextView description;
    public final TextView host;
    public final ImageView optionsButton;
    public long mDirtyFlags = -1L;

    public EditorEmbedLargeCardPreviewBinding(DataBindingComponent bindingComponent, View root) {
        // The 11 covers the root plus the ten views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private EditorEmbedLargeCardPreviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (View) bindings[0];
        // The root's tag is cleared before the binding is stored on the root.
        this.rootLayout.setTag(null);
        this.youtubeViewGroup = (FrameLayout) bindings[1];
        this.thumbnail = (ImageView) bindings[2];
        this.videoPlaceholder = (View) bindings[3];
        this.webPlaceholder = (View) bindings[4];
        this.genericCardDetails = (LinearLayout) bindings[5];
        this.imageSmall = (ImageView) bindings[6];
        this.title = (TextView) bindings[7];
        this.description = (TextView) bindings[8];
        this.host = (TextView) bindings[9];
        this.optionsButton = (ImageView) bindings[10];
        root.setTag(BindingTags.dataBinding, this);
        // Marks the card dirty and asks for its first rebind.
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
                // There is no child binding, so the flag alone decides the answer.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so nothing here ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing in this layout is bound to a variable.
        synchronized (this) {
            // Clearing the flag is all a rebind does here.
            mDirtyFlags = 0;
        }
    }
}
