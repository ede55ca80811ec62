/*
 * Binds the narration player strip's views. The static table gives each view id a slot in the
 * array that mapBindings fills from the root, and the constructor casts each slot into its field.
 * The dirty flag only marks the first rebind as pending until executeBindings clears it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.evrovan.erudirereader.R;

/**
 * The binding of audio_player_layout: the narration player strip (AudioPlayerController); nothing in it is
 * bound to a variable.
 */
public class AudioPlayerLayoutBinding extends ViewDataBinding {
    /**
     * Null because the layout includes no other binding layouts.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is kept for the root view, so the ids start at 1.
        sViewsWithIds.put(R.id.audioView, 1);
        sViewsWithIds.put(R.id.art, 2);
        sViewsWithIds.put(R.id.nowPlaying, 3);
        sViewsWithIds.put(R.id.currentSeek, 4);
        sViewsWithIds.put(R.id.duration, 5);
        sViewsWithIds.put(R.id.buffering, 6);
        sViewsWithIds.put(R.id.connecting, 7);
        sViewsWithIds.put(R.id.rewindPlayer, 8);
        sViewsWithIds.put(R.id.playPausePlayer, 9);
        sViewsWithIds.put(R.id.fwdPlayer, 10);
        sViewsWithIds.put(R.id.close, 11);
    }

    public final View rootLayout;
    public final FrameLayout mediaContainer;
    public final LinearLayout audioView;
    public final ImageView art;
    public final TextView nowPlaying;
    public final TextView currentSeek;
    public final TextView duration;
    public final ProgressBar buffering;
    public final ProgressBar connecting;
    public final ImageView rewindPlayer;
    public final ImageView playPausePlayer;
    public final ImageView fwdPlayer;
    public final ImageView close;
    /**
     * Starts with all bits set, but invalidateAll in the constructor sets it to 1.
     */
    public long mDirtyFlags = -1L;

    public AudioPlayerLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // 12 slots are the root plus the eleven ids in sViewsWithIds. Adding a view id means
        // raising this count too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private AudioPlayerLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // rootLayout and mediaContainer both come from slot 0, the root itself. The root must
        // therefore be a FrameLayout, or the cast throws.
        this.rootLayout = (View) bindings[0];
        this.rootLayout.setTag(null);
        this.mediaContainer = (FrameLayout) bindings[0];
        this.audioView = (LinearLayout) bindings[1];
        this.art = (ImageView) bindings[2];
        this.nowPlaying = (TextView) bindings[3];
        this.currentSeek = (TextView) bindings[4];
        this.duration = (TextView) bindings[5];
        this.buffering = (ProgressBar) bindings[6];
        this.connecting = (ProgressBar) bindings[7];
        this.rewindPlayer = (ImageView) bindings[8];
        this.playPausePlayer = (ImageView) bindings[9];
        this.fwdPlayer = (ImageView) bindings[10];
        this.close = (ImageView) bindings[11];
        // Tags the root with this binding under BindingTags.dataBinding, so the binding can be
        // found again from its view.
        root.setTag(BindingTags.dataBinding, this);
        // Marks the binding dirty and asks for a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag, since there is no variable to track separately.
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
        // No observable field is bound, so no change ever calls for a rebind.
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
