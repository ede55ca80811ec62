package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.hootsuite.nachos.NachoTextView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * The binding of create_book_fragment, whose views are those of ContentEditorBinding.
 */
public class CreateBookFragmentBinding extends ContentEditorBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.closeButton, 1);
        sViewsWithIds.put(R.id.searchButton, 2);
        sViewsWithIds.put(R.id.menuButton, 3);
        sViewsWithIds.put(R.id.includedBinding, 4);
        sViewsWithIds.put(R.id.titleInput, 5);
        sViewsWithIds.put(R.id.coverImage, 6);
        sViewsWithIds.put(R.id.titleText, 7);
        sViewsWithIds.put(R.id.subtitleInput, 8);
        sViewsWithIds.put(R.id.subtitleText, 9);
        sViewsWithIds.put(R.id.iconImage, 10);
        sViewsWithIds.put(R.id.notifySwitch, 11);
        sViewsWithIds.put(R.id.summaryCard, 12);
        sViewsWithIds.put(R.id.avatarImage, 13);
        sViewsWithIds.put(R.id.inputField, 14);
        sViewsWithIds.put(R.id.clearIcon, 15);
        sViewsWithIds.put(R.id.darkModeSwitch, 16);
        sViewsWithIds.put(R.id.hintInput, 17);
        sViewsWithIds.put(R.id.secondarySwitch, 18);
        sViewsWithIds.put(R.id.bannerImage, 19);
        sViewsWithIds.put(R.id.infoCard, 20);
        sViewsWithIds.put(R.id.richTitle, 21);
        sViewsWithIds.put(R.id.captionText, 22);
        sViewsWithIds.put(R.id.footerLayout, 23);
        sViewsWithIds.put(R.id.scrollContainer, 24);
        sViewsWithIds.put(R.id.logoImage, 25);
        sViewsWithIds.put(R.id.actionButton, 26);
        sViewsWithIds.put(R.id.tagLabel, 27);
        sViewsWithIds.put(R.id.tagInput, 28);
        sViewsWithIds.put(R.id.countLabel, 29);
        sViewsWithIds.put(R.id.tagsView, 30);
        sViewsWithIds.put(R.id.hintText, 31);
        sViewsWithIds.put(R.id.extraLabel1, 32);
        sViewsWithIds.put(R.id.extraLabel2, 33);
        sViewsWithIds.put(R.id.extraLabel3, 34);
        sViewsWithIds.put(R.id.extraLabel4, 35);
        sViewsWithIds.put(R.id.extraLabel5, 36);
        sViewsWithIds.put(R.id.extraLabel6, 37);
        sViewsWithIds.put(R.id.extraLabel7, 38);
        sViewsWithIds.put(R.id.extraLabel8, 39);
        sViewsWithIds.put(R.id.footerText, 40);
        sViewsWithIds.put(R.id.nameInput, 41);
        sViewsWithIds.put(R.id.statusText, 42);
        sViewsWithIds.put(R.id.iconImageView, 43);
    }

    public long mDirtyFlags = -1L;

    public CreateBookFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }

    private CreateBookFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageButton) bindings[1], (ImageButton) bindings[2], (ImageButton) bindings[3], (BookDetailBinding3) bindings[4], (TextViewRichDrawable) bindings[5], (ImageView) bindings[6], (TextView) bindings[7], (TextViewRichDrawable) bindings[8], (TextView) bindings[9], (ImageView) bindings[10], (SwitchMaterial) bindings[11], (MaterialCardView) bindings[12], (SimpleDraweeView) bindings[13], (EditText) bindings[14], (ImageView) bindings[15], (SwitchMaterial) bindings[16], (TextViewRichDrawable) bindings[17], (SwitchMaterial) bindings[18], (SimpleDraweeView) bindings[19], (MaterialCardView) bindings[20], (TextViewRichDrawable) bindings[21], (TextView) bindings[22], (LinearLayout) bindings[23], (NestedScrollView) bindings[24], (ImageView) bindings[25], (MaterialButton) bindings[26], (CoordinatorLayout) bindings[0], (TextView) bindings[27], (EditText) bindings[28], (TextView) bindings[29], (NachoTextView) bindings[30], (TextView) bindings[31], (TextView) bindings[32], (TextView) bindings[33], (TextView) bindings[34], (TextView) bindings[35], (TextView) bindings[36], (TextView) bindings[37], (TextView) bindings[38], (TextView) bindings[39], (TextView) bindings[40], (EditText) bindings[41], (TextView) bindings[42], (RoundedImageView) bindings[43]);
        this.rootLayout.setTag(null);
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setViewModel(BookEditViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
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
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // The layout binds no expression to these views; the screen sets them itself.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
