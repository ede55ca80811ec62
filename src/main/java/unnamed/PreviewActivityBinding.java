package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;


/**
 * The binding of preview_activity (BottomSheetHost, the preview of a chapter or insight): the top bar
 * (D: back G, refresh J, do-not-disturb L, font size M, share S), the content list Q inside R, the
 * loading view N, the error view O, the bottom bar H with the comment button T, the audio button F, the
 * stub U for the unavailable notice, and the comment sheet I (bottom_sheet_comment). The field names are
 * the ones its users read; the views' ids say what they are.
 */
public class PreviewActivityBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, new String[] {"bottom_sheet_comment"}, new int[] {15}, new int[] {com.evrovan.erudirereader.R.layout.bottom_sheet_comment});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.contentLayout, 1);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.contentList, 2);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.topBar, 3);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.backButton, 4);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.refreshButton, 5);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.doNotDisturbButton, 6);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.fontSizeButton, 7);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.shareButton, 8);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.loadingView, 9);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.errorView, 10);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.bottomBar, 11);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.commentButton, 12);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.audioButton, 13);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.unavailableStub, 14);
    }

    public final CoordinatorLayout K;
    public final ConstraintLayout R;
    public final RecyclerView Q;
    public final LinearLayout D;
    public final ImageView G;
    public final ImageView J;
    public final ImageView L;
    public final ImageView M;
    public final ImageView S;
    public final View N;
    public final View O;
    public final LinearLayout H;
    public final TextView T;
    public final ImageView F;
    public final ViewStubProxy U;
    public final BookListBinding I;

    public UserProfileViewModel mViewModel;
    public long mDirtyFlags = -1L;

    public PreviewActivityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private PreviewActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.K = (CoordinatorLayout) bindings[0];
        this.K.setTag(null);
        this.R = (ConstraintLayout) bindings[1];
        this.Q = (RecyclerView) bindings[2];
        this.D = (LinearLayout) bindings[3];
        this.G = (ImageView) bindings[4];
        this.J = (ImageView) bindings[5];
        this.L = (ImageView) bindings[6];
        this.M = (ImageView) bindings[7];
        this.S = (ImageView) bindings[8];
        this.N = (View) bindings[9];
        this.O = (View) bindings[10];
        this.H = (LinearLayout) bindings[11];
        this.T = (TextView) bindings[12];
        this.F = (ImageView) bindings[13];
        this.U = new ViewStubProxy((ViewStub) bindings[14]);
        this.U.setContainingBinding(this);
        this.I = (BookListBinding) bindings[15];
        setContainedBinding(this.I);
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    public void setViewModel(UserProfileViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    public UserProfileViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        I.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x3L;
        }
        I.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return I.hasPendingBindings();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // No view of this layout is bound to an expression; the screen sets them itself.
        if (U.getBinding() != null) {
            executeBindingsOn(U.getBinding());
        }
        executeBindingsOn(I);
    }
}
