package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;

/**
 * The binding of text_to_speach_bottomsheet: the narration sheet (AddNarratorSheet) with its
 * voice choices, tips, preview and create buttons.
 */
public class TextToSpeachBottomsheetBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.heading, 1);
        sViewsWithIds.put(R.id.genderSelector, 2);
        sViewsWithIds.put(R.id.gender, 3);
        sViewsWithIds.put(R.id.accentSelector, 4);
        sViewsWithIds.put(R.id.accent, 5);
        sViewsWithIds.put(R.id.tips, 6);
        sViewsWithIds.put(R.id.preview, 7);
        sViewsWithIds.put(R.id.create, 8);
    }

    public final View rootLayout;
    public final TextView heading;
    public final LinearLayout genderSelector;
    public final TextViewRichDrawable gender;
    public final LinearLayout accentSelector;
    public final TextViewRichDrawable accent;
    public final TextView tips;
    public final Button preview;
    public final Button create;
    public long mDirtyFlags = -1L;

    public TextToSpeachBottomsheetBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private TextToSpeachBottomsheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (View) bindings[0];
        this.rootLayout.setTag(null);
        this.heading = (TextView) bindings[1];
        this.genderSelector = (LinearLayout) bindings[2];
        this.gender = (TextViewRichDrawable) bindings[3];
        this.accentSelector = (LinearLayout) bindings[4];
        this.accent = (TextViewRichDrawable) bindings[5];
        this.tips = (TextView) bindings[6];
        this.preview = (Button) bindings[7];
        this.create = (Button) bindings[8];
        root.setTag(BindingTags.dataBinding, this);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
