/*
 * Binds one poll choice row to a PollItem: its text, selected-state colors, background and reveal
 * visibility. Dirty bits record what changed. 0x1 means a new item or its whole-object change, 0x2
 * a change to field 52, 0x4 a change to field 42, and 0x8 means invalidate everything.
 * executeBindings takes these bits and reruns only the groups whose mask overlaps them. Setters
 * and observer callbacks run in any order, and each only ORs bits in under the lock before a
 * rebind is requested.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.model.feed.remote.PollModel;

public class PollItemBinding extends PollItemBindingBase  {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds = null;
    public long dirtyFlags = -1;

    public PollItemBinding(DataBindingComponent bindingComponent, View root) {
        // Passes no ID table, so all four slots come from the layout's own binding markers.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    // receives the views found once by mapBindings
    private PollItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields. The item is that field, registered as slot
        // 0 in setPollItem.
        super(bindingComponent, root, 1,
                (TextView) bindings[2],
                (TextView) bindings[3],
                (RoundCornerProgressBar) bindings[1],
                (ConstraintLayout) bindings[0]);
        // Clears the lookup tags now that the views are held in fields.
        choiceText.setTag(null);
        resultText.setTag(null);
        progressBar.setTag(null);
        container.setTag(null);
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setPollItem(PollModel.PollItem item) {
        // Registers for change callbacks from the item under local field 0, which is why
        // onFieldChange routes localFieldId 0 to updateDirtyFlag.
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return updateDirtyFlag(fieldId);
        }
        return false;
    }
    /**
     * Returns true only for field IDs it maps to a bit. Field 52 sets 0x2, which only the selected
     * mask 0xb includes. Field 42 sets 0x4, which only the reveal mask 0xd includes.
     */
    public final boolean updateDirtyFlag(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 52) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 42) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and clears the flags under the lock, so a change that arrives during this pass
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String itemChoice = null;
        int DrawableInt = 0;
        PollModel.PollItem item = this.item;
        int itemSelectedBooleanTrueColorIntColorIntInt0 = 0;
        Drawable itemSelectedBooleanTrueImageDrawablePollUnselectedInt = null;
        int itemRevealBooleanVisibleInt = 0;
        boolean itemReveal = false;
        boolean itemSelected = false;
        int itemSelectedBooleanTrueInt = 0;

        // 0xf covers all four input bits; if none is set, nothing is read and no view is touched.
        if ((dirtyFlags & 0xfL) != 0) {



                // 0x9 means a new item or a full invalidate; with a null item the choice text
                // stays null.
                if ((dirtyFlags & 0x9L) != 0) {
                        if (item != null) {
                            // read item.choice
                            itemChoice = item.getChoice();
                        }
                }
                // Example: if only field 42 changed, the flags are 0x4. That overlaps 0xd but not
                // 0x9 or 0xb, so only visibility is recomputed and set.
                if ((dirtyFlags & 0xdL) != 0) {

                        // A null item leaves reveal false, so the result and progress views become
                        // GONE.
                        if (item != null) {
                            // read item.reveal
                            itemReveal = item.isReveal();
                        }
                    if((dirtyFlags & 0xdL) != 0) {
                        if(itemReveal) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }


                    // read item.reveal ? View.VISIBLE : View.GONE
                    itemRevealBooleanVisibleInt = ((itemReveal) ? (View.VISIBLE) : (View.GONE));
                }
                // A null item leaves selected false, so the unselected colors and background
                // apply.
                if ((dirtyFlags & 0xbL) != 0) {

                        if (item != null) {
                            // read item.selected
                            itemSelected = item.isSelected();
                        }
                    if((dirtyFlags & 0xbL) != 0) {
                        if(itemSelected) {
                                dirtyFlags |= 0x20L | 0x200L | 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x10L | 0x100L | 0x400L;
                        }
                    }
                    if((dirtyFlags & 0xbL) != 0) {
                        if(itemSelected) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }


                    // read item.selected ? @color/colorAccent : @color/subTextColor
                    itemSelectedBooleanTrueColorIntColorIntInt0 = itemSelected
                            ? ViewDataBinding.getColorFromResource(choiceText, R.color.colorAccent)
                            : ViewDataBinding.getColorFromResource(choiceText, R.color.subTextColor);
                    // read item.selected ? @color/fadedColorAccent : @color/contentBackground
                    DrawableInt = ViewDataBinding.getColorFromResource(progressBar, itemSelected ? R.color.fadedColorAccent : R.color.contentBackground);
                    // read item.selected ? @color/colorAccent : @color/subTextColor
                    itemSelectedBooleanTrueInt = ((itemSelected) ? ViewDataBinding.getColorFromResource(resultText, R.color.colorAccent) : ViewDataBinding.getColorFromResource(resultText, R.color.subTextColor));
                    // read item.selected ? @drawable/ic_poll_selected_outline_24dp : @drawable/ic_poll_outline_24dp
                    itemSelectedBooleanTrueImageDrawablePollUnselectedInt = ViewDataBinding.getDrawableFromResource(container, itemSelected ? R.drawable.ic_poll_selected_outline_24dp : R.drawable.ic_poll_outline_24dp);
                }
        }


        if ((dirtyFlags & 0x9L) != 0) {
            BindingAdapters.setText(this.choiceText, itemChoice);
        }
        // Colors and background are set together under the same mask they were computed under, so
        // they never mix selected and unselected values.
        if ((dirtyFlags & 0xbL) != 0) {

            this.choiceText.setTextColor(itemSelectedBooleanTrueColorIntColorIntInt0);
            this.resultText.setTextColor(itemSelectedBooleanTrueInt);
            this.progressBar.setProgressColor(DrawableInt);
            View view = this.container;
            int currentApiVersion = Build.VERSION.SDK_INT;
            view.setBackground(itemSelectedBooleanTrueImageDrawablePollUnselectedInt);
        }
        // The result text and the progress bar always share one visibility.
        if ((dirtyFlags & 0xdL) != 0) {
            this.resultText.setVisibility(itemRevealBooleanVisibleInt);
            this.progressBar.setVisibility(itemRevealBooleanVisibleInt);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only 0x8, which every mask above includes, so the next pass refreshes
            // everything. It also replaces the initial -1.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }


}
