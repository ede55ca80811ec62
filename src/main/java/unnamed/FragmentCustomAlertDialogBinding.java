/*
 * Finds the seven views of fragment_custom_alert_dialog by id and exposes them as final fields.
 * mapBindings fills an 8-slot array from the viewsWithIds table, the private constructor casts
 * each slot to its field, and the root is tagged with this binding. With nothing bound,
 * executeBindings just clears dirtyFlags.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.customviews.text_rich_views.ButtonRichDrawable;
import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;

/**
 * The views of InfoDialog's layout (fragment_custom_alert_dialog), all found by id; the layout has
 * no binding expressions.
 */
public class FragmentCustomAlertDialogBinding extends ViewDataBinding {
    /**
     * Each id's value is the array slot its view lands in; slot 0 is kept for the root, so the ids
     * use 1 to 7.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.iconImage, 1);
        viewsWithIds.put(R.id.contentLayout, 2);
        viewsWithIds.put(R.id.titleText, 3);
        viewsWithIds.put(R.id.messageText, 4);
        viewsWithIds.put(R.id.positiveButton, 5);
        viewsWithIds.put(R.id.neutralButton, 6);
        viewsWithIds.put(R.id.negativeButton, 7);
    }

    public final ImageView iconImage;
    public final LinearLayout contentLayout;
    public final TextViewRichDrawable titleText;
    public final TextView messageText;
    public final ButtonRichDrawable positiveButton;
    public final ButtonRichDrawable neutralButton;
    public final ButtonRichDrawable negativeButton;
    /**
     * Starts at 0 by Java default; the constructor's invalidateAll sets it to 1, and
     * executeBindings clears it.
     */
    public long dirtyFlags;

    public FragmentCustomAlertDialogBinding(DataBindingComponent component, View root) {
        // 8 slots are the root plus seven ids; null means no included layouts.
        this(component, root, mapBindings(component, root, 8, null, viewsWithIds));
    }

    private FragmentCustomAlertDialogBinding(DataBindingComponent component, View root, Object[] views) {
        super(component, root, 0);
        iconImage = (ImageView) views[1];
        contentLayout = (LinearLayout) views[2];
        titleText = (TextViewRichDrawable) views[3];
        messageText = (TextView) views[4];
        positiveButton = (ButtonRichDrawable) views[5];
        neutralButton = (ButtonRichDrawable) views[6];
        negativeButton = (ButtonRichDrawable) views[7];
        // Clears the root's inflation tag before setRootTag stores this binding on the root, so
        // the root can later be mapped back to its binding.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that invalidateAll and executeBindings write under.
            return dirtyFlags != 0;
        }
    }
}
