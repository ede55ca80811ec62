/*
 * Holds the views of a video trimming page: a player, a play overlay with its icon, eight
 * thumbnail images, a range bar, a progress bar and four text views. The public constructor has
 * mapBindings sort the root's views into an array of 18 slots, using sViewsWithIds. The private
 * constructor casts each slot into its field, tags the root with this binding and marks everything
 * dirty. No layout variable is bound, so a binding pass only clears the dirty flags.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.widget.ImageView;
import android.widget.TextView;
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.crystal.crystalrangeseekbar.widgets.CrystalSeekbar;
import com.evrovan.erudirereader.R;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * The binding of video_trimmer_fragment: a video page of the slide editor (VideoTrimmerFragment) with its player, frame strip, range and progress bars.
 */
public class VideoTrimmerFragmentBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, so the ids fill
     * slots 1 to 17, and 18 is passed to mapBindings. Adding a view needs an id here, a field, a
     * cast in the private constructor and a higher slot count.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.playerView, 1);
        sViewsWithIds.put(R.id.playOverlay, 2);
        sViewsWithIds.put(R.id.playIcon, 3);
        sViewsWithIds.put(R.id.thumbnail1, 4);
        sViewsWithIds.put(R.id.thumbnail2, 5);
        sViewsWithIds.put(R.id.thumbnail3, 6);
        sViewsWithIds.put(R.id.thumbnail4, 7);
        sViewsWithIds.put(R.id.thumbnail5, 8);
        sViewsWithIds.put(R.id.thumbnail6, 9);
        sViewsWithIds.put(R.id.thumbnail7, 10);
        sViewsWithIds.put(R.id.thumbnail8, 11);
        sViewsWithIds.put(R.id.rangeSeekBar, 12);
        sViewsWithIds.put(R.id.progressSeekBar, 13);
        sViewsWithIds.put(R.id.startTimeText, 14);
        sViewsWithIds.put(R.id.endTimeText, 15);
        sViewsWithIds.put(R.id.durationText, 16);
        sViewsWithIds.put(R.id.sizeText, 17);
    }

    /**
     * Slot 0 of the bindings array, the layout's root view.
     */
    public final View rootLayout;
    public final PlayerView playerView;
    public final View playOverlay;
    public final ImageView playIcon;
    public final ImageView thumbnail1;
    public final ImageView thumbnail2;
    public final ImageView thumbnail3;
    public final ImageView thumbnail4;
    public final ImageView thumbnail5;
    public final ImageView thumbnail6;
    public final ImageView thumbnail7;
    public final ImageView thumbnail8;
    public final CrystalRangeSeekbar rangeSeekBar;
    public final CrystalSeekbar progressSeekBar;
    public final TextView startTimeText;
    public final TextView endTimeText;
    public final TextView durationText;
    public final TextView sizeText;
    /**
     * Starts at -1 (every bit set). invalidateAll sets it to 1 and executeBindings sets it to 0.
     * hasPendingBindings reports true while it is not 0.
     */
    public long mDirtyFlags = -1L;

    public VideoTrimmerFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // The 18 must equal the number of slots: the root plus the 17 ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private VideoTrimmerFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields. It matches onFieldChange, which never
        // reports a change.
        super(bindingComponent, root, 0);
        this.rootLayout = (View) bindings[0];
        this.rootLayout.setTag(null);
        this.playerView = (PlayerView) bindings[1];
        this.playOverlay = (View) bindings[2];
        this.playIcon = (ImageView) bindings[3];
        this.thumbnail1 = (ImageView) bindings[4];
        this.thumbnail2 = (ImageView) bindings[5];
        this.thumbnail3 = (ImageView) bindings[6];
        this.thumbnail4 = (ImageView) bindings[7];
        this.thumbnail5 = (ImageView) bindings[8];
        this.thumbnail6 = (ImageView) bindings[9];
        this.thumbnail7 = (ImageView) bindings[10];
        this.thumbnail8 = (ImageView) bindings[11];
        this.rangeSeekBar = (CrystalRangeSeekbar) bindings[12];
        this.progressSeekBar = (CrystalSeekbar) bindings[13];
        this.startTimeText = (TextView) bindings[14];
        this.endTimeText = (TextView) bindings[15];
        this.durationText = (TextView) bindings[16];
        this.sizeText = (TextView) bindings[17];
        // Stores the binding on the root under its own tag key, so it can be found again from the
        // view.
        root.setTag(BindingTags.dataBinding, this);
        // Marks the binding dirty and asks for the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The lock guards the flags, which hasPendingBindings and executeBindings also read
            // and write under the same lock.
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
        // No observable fields are bound, so a field change never makes the binding dirty.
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
