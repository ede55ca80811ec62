package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.erudirereader.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The binding of dashboard_setting (CreateItemScreen): the views the screen wires up, and the
 * entry's expiry date, which it shows from the view model's expiredTimestamp (unix seconds).
 */
public class DashboardSettingBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.coverImage, 1);
        sViewsWithIds.put(R.id.imagePickerButton, 2);
        sViewsWithIds.put(R.id.audienceField, 3);
        sViewsWithIds.put(R.id.audienceText, 4);
        sViewsWithIds.put(R.id.expiryDateField, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
        sViewsWithIds.put(R.id.saveButton, 7);
    }

    public final View root;
    public final LinearLayout contentLayout;
    public final SimpleDraweeView coverImage;
    public final Button imagePickerButton;
    public final LinearLayout audienceField;
    public final TextView audienceText;
    public final TextView expiryDateField;
    public final RecyclerView recyclerView;
    public final Button saveButton;
    public DashboardViewModel viewModel;
    public long mDirtyFlags = -1L;

    public DashboardSettingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private DashboardSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.contentLayout = (LinearLayout) bindings[0];
        this.root = this.contentLayout;
        this.coverImage = (SimpleDraweeView) bindings[1];
        this.imagePickerButton = (Button) bindings[2];
        this.audienceField = (LinearLayout) bindings[3];
        this.audienceText = (TextView) bindings[4];
        this.expiryDateField = (TextView) bindings[5];
        this.recyclerView = (RecyclerView) bindings[6];
        this.saveButton = (Button) bindings[7];
        this.contentLayout.setTag(null);
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    public void setViewModel(DashboardViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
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
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 3L) != 0) {
            LiveData<Long> expiry = viewModel != null ? viewModel.getExpiredTimestamp() : null;
            updateLiveDataRegistration(0, expiry);
            long seconds = ViewDataBinding.safeUnbox(expiry != null ? expiry.getValue() : null);
            if (seconds > 0) {
                BindingAdapters2.setDateText(expiryDateField, seconds);
            } else {
                expiryDateField.setText(null);
            }
        }
    }
}
