/*
 * Finds the five views of accumulative_reading_layout and writes the bound user's level into
 * levelText as the reading_level string, leaving the other views to the code that holds the
 * binding. setUser and invalidateAll mark bit 0x1 under the object lock and request a rebind.
 * executeBindings takes and clears the flags and refills the text when the bit is set, and bind
 * attaches a binding to an already inflated view.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.model.user.remote.UserModel;

/**
 * The binding of accumulative_reading_layout, the reading-XP sheet: the points gathered while reading, an info button and the rewarded-ad button that claims them.
 */
public class AccumulativeReadingLayoutBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 4 are for the four ids and slot 0 is the root, so mapBindings is asked for 5.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.levelText, 1);
        sViewsWithIds.put(R.id.xpText, 2);
        sViewsWithIds.put(R.id.infoButton, 3);
        sViewsWithIds.put(R.id.icon, 4);
    }

    public final View root;
    public final android.widget.TextView levelText;
    public final android.widget.TextView xpText;
    public final android.widget.ImageView infoButton;
    public final com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable icon;
    public UserModel user;
    /**
     * -1 keeps everything pending until the constructor's invalidateAll sets just 0x1.
     */
    public long mDirtyFlags = -1L;

    public AccumulativeReadingLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private AccumulativeReadingLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.root = (View) bindings[0];
        this.levelText = (android.widget.TextView) bindings[1];
        this.xpText = (android.widget.TextView) bindings[2];
        this.infoButton = (android.widget.ImageView) bindings[3];
        this.icon = (com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable) bindings[4];
        this.root.setTag(null);
        // Stores this binding on the root so it can be fetched from the view.
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    public void setUser(@Nullable UserModel user) {
        this.user = user;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    public static AccumulativeReadingLayoutBinding bind(View root) {
        // Uses the library's default binding component and the accumulative_reading_layout id, and
        // returns the binding for that root.
        return (AccumulativeReadingLayoutBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), root, R.layout.accumulative_reading_layout);
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing under one lock means a setUser made after this snapshot sets
            // the bit again and is bound in the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Example: a user at level 7 gets reading_level formatted with 7; a null user clears
            // the text.
            levelText.setText(user == null ? null : levelText.getResources().getString(R.string.reading_level, user.getLevel()));
        }
    }
}
