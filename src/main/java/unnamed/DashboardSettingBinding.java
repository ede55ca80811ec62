/*
 * Binds the dashboard item editor layout to a DashboardViewModel. Most views are found by id in
 * the constructor. executeBindings writes the expiry date into its field and wires the
 * description, action text and link fields both ways. Two dirty bits choose the work: bit 1 means
 * the observed expiry LiveData changed, and bit 2 means the view model was set or everything was
 * invalidated.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.lifecycle.LiveData;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.erudirereader.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The binding of dashboard_setting, the dashboard item editor (CreateItemScreen): its views are
 * found by id; the view model variable is the screen's DashboardViewModel. The description, action
 * text and link fields are two-way: they show the view model's values and write what is typed back.
 */
public class DashboardSettingBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final View rootLayout;
    public final View root;
    public final View contentLayout;
    public final RecyclerView recyclerView;
    public final TextView expiryDateField;
    public final View audienceField;
    public final TextView audienceText;
    public final TextView typeText;
    public final View imagePickerButton;
    public final SimpleDraweeView coverImage;
    public final View saveButton;
    public final TextView descriptionField;
    public final TextView actionTextField;
    public final TextView uriField;
    public DashboardViewModel viewModel;
    /**
     * Bit 1 (value 1) marks an expiry change and bit 2 (value 2) marks a view model change.
     * Starting at -1 sets all bits.
     */
    public long mDirtyFlags = -1L;

    public DashboardSettingBinding(DataBindingComponent bindingComponent, View root) {
        // The array has eight slots, but only slot 0, the root, is read. The other views come from
        // findViewById below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private DashboardSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, is used for the expiry LiveData.
        super(bindingComponent, root, 1);
        this.rootLayout = (View) bindings[0];
        this.rootLayout.setTag(null);
        this.root = root;
        // Lookups by id, so a view missing from the layout leaves its field null.
        this.contentLayout = root.findViewById(R.id.contentLayout);
        this.recyclerView = root.findViewById(R.id.recyclerView);
        this.expiryDateField = root.findViewById(R.id.expiryDateField);
        this.audienceField = root.findViewById(R.id.audienceField);
        this.audienceText = root.findViewById(R.id.audienceText);
        this.typeText = root.findViewById(R.id.typeText);
        this.imagePickerButton = root.findViewById(R.id.imagePickerButton);
        this.coverImage = root.findViewById(R.id.coverImage);
        this.saveButton = root.findViewById(R.id.saveButton);
        this.descriptionField = root.findViewById(R.id.descriptionField);
        this.actionTextField = root.findViewById(R.id.actionTextField);
        this.uriField = root.findViewById(R.id.uriField);
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    /**
     * ORing keeps a pending expiry change, so a new view model never drops it.
     */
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
            // Sets only bit 2, which still runs both blocks in executeBindings because the expiry
            // check tests 3.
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
        // Only slot 0, the expiry LiveData, is observed; its change sets bit 1 so the next rebind
        // refreshes the date.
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
        // Read and cleared under the lock, so a change that arrives during binding sets a fresh
        // bit and causes another rebind.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs on either bit. For example, dirtyFlags 1 refreshes only the date, while 2 or 3
        // refreshes the date and the text fields.
        if ((dirtyFlags & 3L) != 0) {
            LiveData<Long> expiry = viewModel != null ? viewModel.getExpiredTimestamp() : null;
            // Registering on every pass makes the binding observe whichever LiveData the current
            // view model returns; a null view model stops the observing.
            updateLiveDataRegistration(0, expiry);
            // safeUnbox turns a missing value into 0, which falls to the placeholder text below.
            long seconds = ViewDataBinding.safeUnbox(expiry != null ? expiry.getValue() : null);
            // Only a positive timestamp is shown as a date; 0 or less shows the
            // dashboard_expiry_date string.
            if (seconds > 0) {
                BindingAdapters.setDateText(expiryDateField, seconds);
            } else {
                expiryDateField.setText(R.string.dashboard_expiry_date);
            }
        }
        // Text fields bind only when the view model changed. With a null view model they keep
        // their last text.
        if ((dirtyFlags & 2L) != 0 && viewModel != null) {
            bindText(descriptionField, viewModel.getDescription());
            bindText(actionTextField, viewModel.getActionText());
            bindText(uriField, viewModel.getUri());
        }
    }

    /** Shows the value in the field, and writes what is typed into the field back into the value. */
    private static void bindText(TextView field, LiveValue<String> value) {
        // First shows the stored value, then attaches the watcher, so showing the value is not
        // written back as if it were typed.
        TextViewBindingAdapter.setText(field, value.get());
        // Each edit writes the field's whole current text back into the value.
        BindingAdapters.setTextWatcher(field, null, null, null, () -> value.set(BindingAdapters.getTextString(field)));
    }
}
