/*
 * Concrete binding for the video item layout. The static table maps 22 view ids to slots 1 to 22
 * of the array that mapBindings fills, and slot 0 is the root ConstraintLayout. The private
 * constructor casts each slot to its view type and hands the views to the superclass, wrapping
 * slot 22's ViewStub in a ViewStubProxy. mDirtyFlags, guarded by this object's lock, records
 * whether a rebind is pending; executeBindings clears it and then runs the binding of the stub's
 * content, if any. No variables or observable fields are tracked, so onFieldChange always returns
 * false.
 */
package unnamed;

import androidx.databinding.ViewStubProxy;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.editor.EditorLayout;
import com.evrovan.erudirereader.editor.SpanTouchTextView;
import com.facebook.drawee.view.SimpleDraweeView;

public class VideoItemBinding extends GeneratedBinding {
    
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout mRoot;
    public long mDirtyFlags;
    
    static {
        // Null because this layout has no included layouts for mapBindings to resolve.
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(com.agog.mathdisplay.R.id.image, 1);
        VideoItemBinding.sViewsWithIds.put(com.evrovan.erudirereader.R.id.video_thumbnail, 2);
        VideoItemBinding.sViewsWithIds.put(com.evrovan.erudirereader.R.id.overlay, 3);
        VideoItemBinding.sViewsWithIds.put(com.evrovan.erudirereader.R.id.progressBar, 4);
        VideoItemBinding.sViewsWithIds.put(com.evrovan.erudirereader.R.id.playIcon, 5);
        VideoItemBinding.sViewsWithIds.put(com.evrovan.erudirereader.R.id.duration, 6);
        VideoItemBinding.sViewsWithIds.put(com.evrovan.erudirereader.R.id.frame, 7);
        VideoItemBinding.sViewsWithIds.put(com.evrovan.erudirereader.R.id.delete, 8);
        VideoItemBinding.sViewsWithIds.put(com.evrovan.erudirereader.R.id.text_size_matcher, 9);
        VideoItemBinding.sViewsWithIds.put(com.evrovan.erudirereader.R.id.content_group, 10);
        VideoItemBinding.sViewsWithIds.put(com.evrovan.erudirereader.R.id.hint, 11);
        VideoItemBinding.sViewsWithIds.put(com.evrovan.erudirereader.R.id.editor, 12);
        VideoItemBinding.sViewsWithIds.put(com.evrovan.erudirereader.R.id.content_view, 13);
        VideoItemBinding.sViewsWithIds.put(com.evrovan.erudirereader.R.id.paragraphTool, 14);
        VideoItemBinding.sViewsWithIds.put(com.evrovan.erudirereader.R.id.paragraph_icon, 15);
        VideoItemBinding.sViewsWithIds.put(com.evrovan.erudirereader.R.id.paragraph_space, 16);
        VideoItemBinding.sViewsWithIds.put(com.evrovan.erudirereader.R.id.editorItems, 17);
        VideoItemBinding.sViewsWithIds.put(com.evrovan.erudirereader.R.id.barrier, 18);
        VideoItemBinding.sViewsWithIds.put(com.evrovan.erudirereader.R.id.top_barrier, 19);
        VideoItemBinding.sViewsWithIds.put(com.evrovan.erudirereader.R.id.selected_group, 20);
        VideoItemBinding.sViewsWithIds.put(com.evrovan.erudirereader.R.id.video_group, 21);
        VideoItemBinding.sViewsWithIds.put(com.evrovan.erudirereader.R.id.panel, 22);
    }
    
    public VideoItemBinding(final DataBindingComponent dataBindingComponent, final View dataBindingUtil) {
        // 23 slots are needed: one for the root plus the 22 ids in sViewsWithIds; adding a mapped
        // view means raising this count as well.
        this(dataBindingComponent, dataBindingUtil, mapBindings(dataBindingComponent, dataBindingUtil, 23, VideoItemBinding.sIncludes, VideoItemBinding.sViewsWithIds));
    }
    
    private VideoItemBinding(final DataBindingComponent component, final View view, final Object[] array) {
        // The slot indices must match the numbers put into sViewsWithIds; a mismatched index hands
        // the superclass the wrong view or throws ClassCastException.
        super(component, view, 0, (Barrier)array[18], (FrameLayout)array[10], (SpanTouchTextView)array[13], (ImageView)array[8], (TextView)array[6], (EditorLayout)array[12], (Group)array[17], (View)array[7], (TextView)array[11], (SimpleDraweeView)array[1], (View)array[3], new ViewStubProxy((ViewStub)array[22]), (ImageView)array[15], (TextView)array[16], (FrameLayout)array[14], (ImageView)array[5], (ProgressBar)array[4], (Group)array[20], (TextView)array[9], (Barrier)array[19], (Group)array[21], (ImageView)array[2]);
        // All bits stay set until invalidateAll() narrows the flags to 2 at the end of this constructor.
        this.mDirtyFlags = -1L;
        this.mRoot = (ConstraintLayout)array[0];
        // This clears only the root's plain tag; the keyed tag set on view below is a separate
        // slot and stays unaffected.
        this.mRoot.setTag((Object)null);
        // panel is used through ViewStubProxy methods here; setContainingBinding links it to this
        // binding so it can bind the stub's content once that is inflated.
        this.panel.setContainingBinding(this);
        // Stores this binding on the view under the DataBindingIds.dataBinding key, so it can be
        // retrieved from the view later.
        view.setTag(DataBindingIds.dataBinding, (Object)this);
        this.invalidateAll();
    }
    
    @Override
    public void executeBindings() {
        synchronized (this) {
            // Flags are cleared under the lock before work starts, so an invalidation that arrives
            // during the work leaves them nonzero and schedules another pass.
            this.mDirtyFlags = 0L;
        }
        final ViewDataBinding binding = this.panel.getBinding();
        // getBinding is null while the stub has not been inflated, and then there is nothing
        // further to run.
        if (binding != null) {
            binding.executeBindingsInternal();
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the 2 set by invalidateAll, counts as pending.
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        // Called outside the lock so the rebind request never runs while this binding's monitor is
        // held.
        this.requestRebind();
    }
    
    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
}
