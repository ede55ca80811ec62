/*
 * Binds a SectionBooksModel to a section layout with a promo block, a description count and an
 * empty-state stub. Setters and model change events only set bits in mDirtyFlags under the object
 * lock and request a rebind; executeBindings later takes and clears those bits and recomputes only
 * what they cover. Bit 0x1 means the model was replaced, 0x2 means model field 78 changed, 0x4
 * means a full invalidation. Higher bits are set only inside executeBindings to record which
 * branch was taken, so later steps can skip model calls they do not need.
 */
package unnamed;

import androidx.databinding.ViewStubProxy;
import androidx.databinding.DataBindingComponent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.evrovan.erudirereader.model.miscellaneous.SectionBooksModel;
import com.google.android.material.button.MaterialButton;

public class PremiumSectionBooksBinding extends SectionBooksBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding slots 8 to 11; the other slots are filled from tagged views when
     * mapBindings walks the layout.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.featureLayout, 8);
        sViewsWithIds.put(R.id.feature, 9);
        sViewsWithIds.put(R.id.list, 10);
        sViewsWithIds.put(R.id.viewAll, 11);
    }
    // pending binding flags
    public long mDirtyFlags = -1L;
    // views
    public final ConstraintLayout mRootLayout;

    public PremiumSectionBooksBinding(DataBindingComponent bindingComponent, View root) {
        // 12 is the size of the slot array, so every index used below, 0 to 11, must exist in the
        // layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private PremiumSectionBooksBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class there is one observed field slot, which setModel fills with
        // the model at index 0.
        super(bindingComponent, root, 1
                , (MaterialButton) bindings[7]
                , (TextView) bindings[2]
                , new ViewStubProxy((ViewStub) bindings[9])
                , (FrameLayout) bindings[8]
                , (ImageView) bindings[4]
                , (RecyclerView) bindings[10]
                , (ConstraintLayout) bindings[0]
                , (TextViewRichDrawable) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[1]
                , (TextView) bindings[11]
                );
        // Clearing the tags the binding layout used to locate these views leaves them free for
        // other uses.
        this.button.setTag(null);
        this.count.setTag(null);
        // The empty-state stub points back here. Its own binding, once present, is re-run at the
        // end of executeBindings().
        this.emptyState.setContainingBinding(this);
        this.icon.setTag(null);
        // The ConstraintLayout in slot 3 is distinct from the one in slot 0; its visibility shows
        // or hides the promo block.
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.mRootLayout.setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        this.explanation.setTag(null);
        this.sectionTitle.setTag(null);
        // Storing the binding on the root lets the library find this binding again from the view.
        root.setTag(BindingIds.dataBinding, this);
        // Sets bit 0x4, so the first executeBindings pass fills every view.
        invalidateAll();
    }
    @Override
    public void setModel(SectionBooksModel Model) {
        // Registers the new model as observed slot 0, so its property changes arrive in
        // onFieldChange with fieldId 0.
        updateRegistration(0, Model);
        this.model = Model;
        synchronized(this) {
            // Bit 0x1 marks a replaced model. The lock orders this write against the snapshot
            // taken in executeBindings().
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        // Only schedules work; the views change when executeBindings runs.
        super.requestRebind();
    }
    @Override
    public boolean onFieldChange(int fieldId, Object object, int fieldId_) {
        // Slot 0 is the only observed object; a true result means the change needs a rebind.
        switch (fieldId) {
            case 0 : {
                SectionBooksModel changedModel = (SectionBooksModel) object;
                return markDirtyForField(fieldId_);
            }
        }
        return false;
    }
    /**
     * Maps a changed model property id to a dirty bit; 0 stands for the whole object and sets the
     * same 0x1 bit as setModel.
     */
    public final boolean markDirtyForField(int fieldId) {
        switch(fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // Field 78 sets 0x2, which falls inside the 0x7 mask but not 0x5, so only the
            // description count is refreshed.
            case 78: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        // Any other property id is ignored and triggers no rebind.
        return false;
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, since the constructor's
            // invalidateAll leaves 0x4 set.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is inside every mask tested in executeBindings(), so it forces a full pass.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public void executeBindings() {
        // Copying and clearing under the lock means a change made during this pass sets fresh bits
        // and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SectionBooksModel model = this.model;
        String model_description = null;
        int viewGoneWithText = 0;
        String modelRequestType = null;
        String modelTitle = null;
        boolean modelRequestTypePremiumRequest = false;
        Drawable iconDrawable = null;
        String buttonText = null;
        String explanationText = null;
        String titleText = null;

        // Example: dirty 0x2 from field 78 enters this block for the description, but 0x2 & 0x5 is
        // 0, so the request-type texts and icon are skipped.
        if ((dirtyFlags & 0x7L) != 0) {

                // A null model leaves the description null; TextUtils.isEmpty treats null as
                // empty, so the count is hidden.
                if (model != null) {
                    // read model.description
                    model_description = model.getDescription();
                }

                // read TextUtils.isEmpty(model.description)
                boolean modelDescriptionEmpty = TextUtils.isEmpty(model_description);
            if((dirtyFlags & 0x7L) != 0) {
                if(modelDescriptionEmpty) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }

                // read TextUtils.isEmpty(model.description) ? View.GONE : View.VISIBLE
                viewGoneWithText = ((modelDescriptionEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));

            // Runs for a replaced model or full invalidation; it covers the title, request type
            // and the four promo texts.
            if ((dirtyFlags & 0x5L) != 0) {

                if (model != null) {
                    // read model.requestType
                    modelRequestType = model.getRequestType();
                    // read model.title
                    modelTitle = model.getTitle();
                }

                // read model.requestType == "premiumRequest"
                modelRequestTypePremiumRequest = (modelRequestType) == ("premiumRequest");
                // Of these branch bits only 0x100000 is read later, to decide whether
                // canShowPremiumLayout is called.
                if((dirtyFlags & 0x5L) != 0) {
                    if(modelRequestTypePremiumRequest) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x80000L;
                    }
                }

                // read model.requestType == "premiumRequest" ? R.drawable.ic_book_path : R.drawable.ic_idea
                iconDrawable = getDrawableFromResource(this.icon, ((modelRequestTypePremiumRequest) ? (R.drawable.ic_book_path) : (R.drawable.ic_idea)));
                // read model.requestType == "premiumRequest" ? "Upgrade to premium" : "Unlock more contents"
                buttonText = ((modelRequestTypePremiumRequest) ? ("Upgrade to premium") : ("Unlock more contents"));
                // read model.requestType == "premiumRequest" ? "Get unlimited access to premium contents and read with no ads" : "Get more coins and read your favorite bestseller"
                explanationText = ((modelRequestTypePremiumRequest) ? ("Get unlimited access to premium contents and read with no ads") : ("Get more coins and read your favorite bestseller"));
                // read model.requestType == "premiumRequest" ? "Unlock Premium Contents" : "Get More Coins"
                titleText = ((modelRequestTypePremiumRequest) ? ("Unlock Premium Contents") : ("Get More Coins"));
            }
        }

        boolean boolean_canShowPremiumLayout = false;
        // canShowPremiumLayout is called only when the premiumRequest test passed, and it is given
        // the root view's context.
        if (((dirtyFlags & 0x100000L) != 0)) {

                if (model != null) {
                    // read model.canShowPremiumLayout(root.getContext())
                    boolean_canShowPremiumLayout = model.canShowPremiumLayout(this.getRoot().getContext());
                }
        }
        // Bit 0x20000 marks that the premium layout will not show, which is the only path that
        // lets the best-selling coin check run.
        if ((dirtyFlags & 0x5L) != 0) {

                // read model.requestType == "premiumRequest" ? model.canShowPremiumLayout(root.getContext()) : false
                boolean_canShowPremiumLayout = ((modelRequestTypePremiumRequest) ? (boolean_canShowPremiumLayout) : (false));
                if((dirtyFlags & 0x5L) != 0) {
                    if(boolean_canShowPremiumLayout) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
        }
        else {
                // With only 0x2 dirty, the promo values are not recomputed, and the apply step
                // below is skipped as well.
                boolean_canShowPremiumLayout = false;
        }
        boolean modelRequestTypeBestSellingRequest = false;
        // Example: requestType "bestSellingRequest" fails the premium test, sets 0x20000 here,
        // then 0x1000 below, so canShowEcoinLayout is consulted.
        if ((dirtyFlags & 0x20000L) != 0) {

                // read model.requestType == "bestSellingRequest"
                modelRequestTypeBestSellingRequest = (modelRequestType) == ("bestSellingRequest");
                if((dirtyFlags & 0x20000L) != 0) {
                    if(modelRequestTypeBestSellingRequest) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
        }
        boolean boolean_canShowEcoinLayout = false;
        // canShowEcoinLayout is called only after the best-selling test passed.
        if ((dirtyFlags & 0x1000L) != 0) {

                if (model != null) {
                    // read model.canShowEcoinLayout()
                    boolean_canShowEcoinLayout = model.canShowEcoinLayout();
                }
        }
        boolean showPromoLayout = false;
        if ((dirtyFlags & 0x20000L) != 0) {

                // read model.requestType == "bestSellingRequest" ? model.canShowEcoinLayout() : false
                showPromoLayout = ((modelRequestTypeBestSellingRequest) ? (boolean_canShowEcoinLayout) : (false));
        }
        int promoLayoutVisibility = 0;
        // The premium result takes precedence over the coin result; if either holds, the promo
        // block is VISIBLE, otherwise GONE. Example: best-selling with canShowEcoinLayout true
        // gives VISIBLE with the coin texts.
        if ((dirtyFlags & 0x5L) != 0) {

                // the premium layout wins over the coin layout
                showPromoLayout = ((boolean_canShowPremiumLayout) ? (true) : (showPromoLayout));
                if((dirtyFlags & 0x5L) != 0) {
                    if(showPromoLayout) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }

                promoLayoutVisibility = ((showPromoLayout) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Views tied to the model's type and title are written only when 0x1 or 0x4 was set,
        // matching where their values were computed.
        if ((dirtyFlags & 0x5L) != 0) {
            BindingAdapters.setText(this.button, buttonText);
            this.icon.setImageDrawable(iconDrawable);
            this.mRootLayout.setVisibility(promoLayoutVisibility);
            BindingAdapters.setText(this.title, titleText);
            BindingAdapters.setText(this.explanation, explanationText);
            BindingAdapters.setText(this.sectionTitle, modelTitle);
        }

        // Count text and visibility come from the description read at the top, so they update on
        // any of the three dirty bits.
        if ((dirtyFlags & 0x7L) != 0) {
            BindingAdapters.setText(this.count, model_description);
            this.count.setVisibility(viewGoneWithText);
        }
        // The stub's own binding exists only after the stub is inflated; until then there is
        // nothing to refresh.
        ViewDataBinding emptyStateBinding = this.emptyState.getBinding();
        if (emptyStateBinding != null) {
            emptyStateBinding.executeBindingsInternal();
        }
    }

}
