/*
 * Connects the insight editor's views to an InsightEditorViewModel through Android data binding.
 * Each observed LiveData, the insight's TopicsModel and the included ad layout own one bit in
 * mDirtyFlags. onFieldChange and setViewModel set bits, and invalidateAll sets 0x10000, a bit
 * every section reacts to. executeBindings takes and clears the flags, rereads only the dirty
 * values and writes them to the views. Title and description edits flow back through two
 * InverseBindingListeners into the view model's MutableLiveData, which marks those fields dirty
 * again. The included ad binding is invalidated, executed, checked for pending work and given the
 * lifecycle owner together with this binding.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.evrovan.erudirereader.model.insight.remote.TopicsModel;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.hootsuite.nachos.NachoTextView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * The superclass constructor receives most of the views, and the viewModel field read below comes
 * from the superclass chain rather than from this class.
 */
public class InsightEditBinding extends CreateInsightFragmentBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(50);
    /**
     * Maps view ids to binding-array slots 20 to 49, for views that mapBindings places by id
     * rather than by a binding tag.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Declares one include: the ad_unified_medium_items layout sits inside the view at slot 1,
        // and its child binding is stored at slot 19.
        sIncludes.setIncludes(1, new String[]{"ad_unified_medium_items"}, new int[]{19}, new int[]{com.evrovan.erudirereader.R.layout.ad_unified_medium_items});
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.nestedScroll, 20);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.coverCard, 21);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.textView47, 22);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.showCategory, 23);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.privacyTip, 24);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.changePrivacy, 25);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.adultContent, 26);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.textView45, 27);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.enablePBC, 28);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.textView31, 29);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.pbcInfo, 30);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.enableComment, 31);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.textView32, 32);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.itemCover, 33);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.smallCover, 34);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.view1, 35);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.largeCover, 36);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.creatorsOnly, 37);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.creatorSubtitle, 38);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.creatorInfo, 39);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.descriptionCount, 40);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.titleCount, 41);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.chipCount, 42);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.imageView8, 43);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.textView20, 44);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.textView, 45);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.guide, 46);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.view9, 47);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.toolbar, 48);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.close, 49);
    }
    /**
     * Two-way listeners that copy edited text from titleInput and descriptionInput back into the
     * view model. They are attached as text watchers in executeBindings.
     */
    public InverseBindingListener titleInputAndroidTextAttrChanged;
    public InverseBindingListener descriptionInputAndroidTextAttrChanged;
    // bit set of the bindings that have to be evaluated again
    public long mDirtyFlags;
    /**
     * These are the header label at slot 18 and the add-title-image prompt at slot 3. The
     * superclass constructor is not given these two views, so they are kept here.
     */
    public final TextView titleText;
    public final TextViewRichDrawable addTitleImageText;

    public InsightEditBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root once and fills a 50-slot array. Tagged views land at their tag's
        // slot, id-only views land at the slots from sViewsWithIds, and the ad include's binding
        // lands at slot 19.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds));
    }

    private InsightEditBinding(DataBindingComponent bindingComp, View root, Object[] bindings) {
        // Each cast reads a slot fixed by the layout tags and the static tables, so a layout
        // change has to move these indexes together. The 14 is the count of observed local fields,
        // ids 0 to 13, which match the cases in onFieldChange.
        super(bindingComp, root, 14
                , (AdUnifiedMediumItemsBinding) bindings[19], (TextViewRichDrawable) bindings[26], (ImageButton) bindings[25],
                (TextView) bindings[42], (ImageView) bindings[49],
                (CoordinatorLayout) bindings[0], (MaterialCardView) bindings[21], (com.facebook.drawee.view.SimpleDraweeView) bindings[2],
                (ImageView) bindings[39], (SwitchMaterial) bindings[13], (TextView) bindings[38],
                (TextViewRichDrawable) bindings[37], (ImageView) bindings[4], (ImageView) bindings[12], (EditText) bindings[15],
                (TextView) bindings[40], (SwitchMaterial) bindings[7], (TextViewRichDrawable) bindings[31],
                (SwitchMaterial) bindings[9], (TextViewRichDrawable) bindings[28], (SwitchMaterial) bindings[8],
                (TextView) bindings[46], (LinearLayout) bindings[43],
                (TextViewRichDrawable) bindings[11], (MaterialCardView) bindings[33],
                (com.facebook.drawee.view.SimpleDraweeView) bindings[10],
                (ImageView) bindings[36], (TextViewRichDrawable) bindings[5], (ScrollView) bindings[20],
                (ImageView) bindings[30], (TextViewRichDrawable) bindings[6],
                (TextView) bindings[24], (ConstraintLayout) bindings[1],
                (MaterialButton) bindings[17], (ImageButton) bindings[23],
                (ImageView) bindings[34], (NachoTextView) bindings[16], (TextView) bindings[45],
                (TextView) bindings[44], (TextView) bindings[29],
                (TextView) bindings[32], (TextView) bindings[27], (TextView) bindings[22],
                (EditText) bindings[14], (TextView) bindings[41],
                (AppBarLayout) bindings[48], (View) bindings[35],
                (RoundedImageView) bindings[47]);
        // Fires when the user edits titleInput and stores the text in viewModel.title. That
        // MutableLiveData is observed under id 10, so the store sets bit 0x400, and the next pass
        // runs the title section, which sets the text on titleInput again.
        this.titleInputAndroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String callbackArg_0 = BindingAdapters.getTextString(titleInput);
                // localize variables for thread safety
                // viewModel
                InsightEditorViewModel viewModel = InsightEditBinding.this.viewModel;
                // Nothing is stored while no view model or no title LiveData is set, so edits made
                // before setViewModel reach no model.
                if (viewModel != null) {
                    // viewModel.title
                    MutableLiveData<String> viewModelTitle = viewModel.getTitle();
                    if (viewModelTitle != null) {
                        viewModelTitle.setValue(callbackArg_0);
                    }
                }
            }
        };
        // Same flow as the title listener, for descriptionInput and viewModel.description, which
        // is observed under id 5 (bit 0x20).
        this.descriptionInputAndroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String callbackArg_0 = BindingAdapters.getTextString(descriptionInput);
                // localize variables for thread safety
                // viewModel
                InsightEditorViewModel viewModel = InsightEditBinding.this.viewModel;
                if (viewModel != null) {
                    // viewModel.description
                    MutableLiveData<String> viewModelDescription = viewModel.getDescription();
                    if (viewModelDescription != null) {
                        viewModelDescription.setValue(callbackArg_0);
                    }
                }
            }
        };
        // -1 marks every bit dirty. invalidateAll at the end of the constructor then replaces it
        // with 0x10000, which every section of executeBindings also tests.
        this.mDirtyFlags = -1L;
        // Clears the tags the layout used to mark bound views for mapBindings, now that each view
        // is held in a field.
        this.rootLayout.setTag(null);
        this.titleImagePreview.setTag(null);
        this.creatorsOnlySwitch.setTag(null);
        this.titleImageIcon.setTag(null);
        this.imageIcon.setTag(null);
        this.titleInput.setTag(null);
        this.adultContentSwitch.setTag(null);
        this.enableCommentSwitch.setTag(null);
        this.pbcSwitch.setTag(null);
        this.addImageText.setTag(null);
        this.imagePreview.setTag(null);
        this.titleText = (TextView) bindings[18];
        this.titleText.setTag(null);
        this.addTitleImageText = (TextViewRichDrawable) bindings[3];
        this.addTitleImageText.setTag(null);
        this.categoryText.setTag(null);
        this.privacyText.setTag(null);
        this.contentLayout.setTag(null);
        this.saveButton.setTag(null);
        this.tagsInput.setTag(null);
        this.descriptionInput.setTag(null);
        // Stores this binding on root under the data-binding tag key, so it can be fetched from
        // the view later.
        root.setTag(BindingTags.dataBinding, this);
        // Schedules the first full binding pass, and the ad include is invalidated with it.
        invalidateAll();
    }

    @Override
    public void setViewModel(InsightEditorViewModel viewModel) {
        // Bit 0x4000 is in every view-model section mask (for example 0x14002 for category), so a
        // new view model makes every section reread its LiveData and move its observer. The 71 is
        // the property id reported to this binding's listeners, and requestRebind schedules
        // executeBindings.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The framework calls this when an observed object changes. localFieldId is the id that
        // was passed to updateLiveDataRegistration or updateRegistration, with 0 being the ad
        // include. Each case sets that object's bit, 1 << id, for example id 9 gives 0x200.
        // Returning true asks for a rebind, and an unlisted id returns false.
        switch (localFieldId) {
            case 0 : {
                AdUnifiedMediumItemsBinding binding = (AdUnifiedMediumItemsBinding) object;
                return onChangeAdLayout(fieldId);
            }
            case 1 : {
                LiveData liveData = (LiveData) object;
                return onChangeViewModelCategory(fieldId);
            }
            case 2 : {
                LiveData liveData = (LiveData) object;
                return onChangeViewModelImage(fieldId);
            }
            case 3 : {
                LiveData liveData = (LiveData) object;
                return onChangeViewModelAdultContent(fieldId);
            }
            case 4 : {
                MutableLiveData liveData = (MutableLiveData) object;
                return onChangeViewModelEnableComment(fieldId);
            }
            case 5 : {
                MutableLiveData liveData = (MutableLiveData) object;
                return onChangeViewModelDescription(fieldId);
            }
            case 6 : {
                LiveData liveData = (LiveData) object;
                return onChangeViewModelTitleImage(fieldId);
            }
            case 7 : {
                LiveData liveData = (LiveData) object;
                return onChangeViewModelNewInsight(fieldId);
            }
            case 8 : {
                LiveData liveData = (LiveData) object;
                return onChangeViewModelPbcEnabled(fieldId);
            }
            case 9 : {
                LiveData liveData = (LiveData) object;
                return onChangeViewModelOnline(fieldId);
            }
            case 10 : {
                MutableLiveData liveData = (MutableLiveData) object;
                return onChangeViewModelTitle(fieldId);
            }
            case 11 : {
                LiveData liveData = (LiveData) object;
                return onChangeViewModelInsight(fieldId);
            }
            case 12 : {
                TopicsModel model = (TopicsModel) object;
                return onChangeViewModelInsightValue(fieldId);
            }
            case 13 : {
                LiveData liveData = (LiveData) object;
                return onChangeViewModelCreatorsOnly(fieldId);
            }
        }
        return false;
    }
    /**
     * Bit 0x1 is outside the 0x1fffe mask, so an ad change reruns none of this binding's own
     * sections. The ad layout is run by its own call at the end of executeBindings.
     */
    public final boolean onChangeAdLayout(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x01L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelCategory(int fieldId) {
        // Only fieldId 0, a change of the LiveData's whole value, counts. Any other field id
        // returns false and marks nothing. The onChange methods below follow the same rule with
        // their own bit.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x02L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelImage(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x04L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelAdultContent(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x08L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelEnableComment(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelDescription(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelTitleImage(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelNewInsight(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelPbcEnabled(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelOnline(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelTitle(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelInsight(int fieldId) {
        // Bit 0x800 marks a new TopicsModel in the insight LiveData. The tags section then moves
        // observation id 12 onto the new value.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelInsightValue(int fieldId) {
        // The observed TopicsModel has two cases: fieldId 0 sets 0x1000 and fieldId 16 sets
        // 0x8000. Both bits fall only inside the tags mask 0x1d800, so either one rereads the tags
        // and touches nothing else.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        if (fieldId == 16) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelCreatorsOnly(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Takes the flags and clears them under the lock, so a change that arrives during this
        // pass sets bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // localize variables for thread safety
        // viewModel
        InsightEditorViewModel viewModel = this.viewModel;
        // Each value is computed only when its section is dirty. Otherwise it keeps a default that
        // is never written, because each view update at the end tests the same mask as the section
        // that computed its value.
        int addImageVisibility;
        int imageVisibility;
        boolean viewModelAdultContentValue;
        boolean viewModelEnableCommentValue;
        int addTitleImageVisibility;
        int titleImageVisibility;
        boolean viewModelPbcEnabledValue;
        String viewModelDescriptionValue;
        boolean viewModelCreatorsOnlyValue;
        String headerLabel;
        String viewModelTitleValue;
        String viewModelCategoryValue;
        String saveLabel;
        String privacyLabel;
        List<String> viewModelInsightTags;

        // 0x1fffe covers bits 1 to 16, everything except the ad include's bit 0x1. A pass started
        // only by the ad layout therefore goes straight to executeBindingsInternal. Every section
        // mask combines 0x10000 (invalidateAll), 0x4000 (new view model) and its own field bits.
        if ((dirtyFlags & 0x1fffeL) != 0L) {
            // Example: if only viewModel.category changed, the flags are 0x2. Since 0x2 & 0x14002
            // is nonzero, this section runs, and of the view updates only the categoryText one
            // does.
            if ((dirtyFlags & 0x14002L) != 0L) {
                LiveData<String> viewModelCategory;
                if (viewModel != null) {
                    // read viewModel.category
                    viewModelCategory = viewModel.getCategory();
                } else {
                    viewModelCategory = null;
                }
                // Moves observation id 1 onto the current LiveData, or drops it when that is null,
                // so later changes arrive as onFieldChange case 1.
                updateLiveDataRegistration(1, viewModelCategory);
                if (viewModelCategory != null) {
                    // read viewModel.category.getValue()
                    viewModelCategoryValue = viewModelCategory.getValue();
                } else {
                    viewModelCategoryValue = null;
                }
            } else {
                viewModelCategoryValue = null;
            }
            long imageDirty = dirtyFlags & 0x14004L;
            if (imageDirty != 0L) {
                LiveData<String> viewModelImage;
                if (viewModel != null) {
                    // read viewModel.image
                    viewModelImage = viewModel.getImage();
                } else {
                    viewModelImage = null;
                }
                updateLiveDataRegistration(2, viewModelImage);
                String viewModelImageValue;
                if (viewModelImage != null) {
                    viewModelImageValue = viewModelImage.getValue();
                } else {
                    viewModelImageValue = null;
                }
                // A null image path shows the add-image prompt and hides the icon and preview, and
                // any non-null path does the opposite. Example: "a.jpg" gives imageVisibility
                // VISIBLE and addImageVisibility GONE.
                boolean imageMissing = viewModelImageValue == null;
                boolean imagePresent = viewModelImageValue != null;
                if (imageDirty != 0L) {
                    dirtyFlags |= imageMissing ? 0x400000L : 0x200000L;
                }
                if ((dirtyFlags & 0x14004L) != 0L) {
                    dirtyFlags |= imagePresent ? 0x10000000L : 0x8000000L;
                }
                addImageVisibility = imageMissing ? View.VISIBLE : View.GONE;
                imageVisibility = imagePresent ? View.VISIBLE : View.GONE;
            } else {
                imageVisibility = 0;
                addImageVisibility = 0;
            }
            if ((dirtyFlags & 0x14008L) != 0L) {
                LiveData<Boolean> viewModelAdultContent;
                if (viewModel != null) {
                    // read viewModel.adultContent
                    viewModelAdultContent = viewModel.getAdultContent();
                } else {
                    viewModelAdultContent = null;
                }
                updateLiveDataRegistration(3, viewModelAdultContent);
                // safeUnbox turns a null Boolean into false, so a LiveData with no value, or no
                // LiveData at all, leaves adultContentSwitch unchecked. The other switches below
                // follow the same rule.
                viewModelAdultContentValue = ViewDataBinding.safeUnbox(viewModelAdultContent != null ? viewModelAdultContent.getValue() : null);
            } else {
                viewModelAdultContentValue = false;
            }
            if ((dirtyFlags & 0x14010L) != 0L) {
                LiveData viewModelEnableComment;
                if (viewModel != null) {
                    // read viewModel.enableComment
                    viewModelEnableComment = viewModel.getEnableComment();
                } else {
                    viewModelEnableComment = null;
                }
                updateLiveDataRegistration(4, viewModelEnableComment);
                viewModelEnableCommentValue = ViewDataBinding.safeUnbox(viewModelEnableComment != null ? (Boolean) viewModelEnableComment.getValue() : null);
            } else {
                viewModelEnableCommentValue = false;
            }
            if ((dirtyFlags & 0x14020L) != 0L) {
                LiveData viewModelDescription;
                if (viewModel != null) {
                    // read viewModel.description
                    viewModelDescription = viewModel.getDescription();
                } else {
                    viewModelDescription = null;
                }
                updateLiveDataRegistration(5, viewModelDescription);
                if (viewModelDescription != null) {
                    viewModelDescriptionValue = (String) viewModelDescription.getValue();
                } else {
                    viewModelDescriptionValue = null;
                }
            } else {
                viewModelDescriptionValue = null;
            }
            long titleImageDirty = dirtyFlags & 0x14040L;
            if (titleImageDirty != 0L) {
                LiveData<String> viewModelTitleImage;
                if (viewModel != null) {
                    // read viewModel.titleImage
                    viewModelTitleImage = viewModel.getTitleImage();
                } else {
                    viewModelTitleImage = null;
                }
                updateLiveDataRegistration(6, viewModelTitleImage);
                String viewModelTitleImageValue;
                if (viewModelTitleImage != null) {
                    viewModelTitleImageValue = viewModelTitleImage.getValue();
                } else {
                    viewModelTitleImageValue = null;
                }
                // Same rule as the cover image: a null title image shows addTitleImageText and
                // hides titleImagePreview and titleImageIcon.
                boolean titleImageMissing = viewModelTitleImageValue == null;
                boolean titleImagePresent = viewModelTitleImageValue != null;
                if (titleImageDirty != 0L) {
                    dirtyFlags |= titleImageMissing ? 0x40000000L : 0x20000000L;
                }
                if ((dirtyFlags & 0x14040L) != 0L) {
                    dirtyFlags |= titleImagePresent ? 0x100000L : 0x80000L;
                }
                addTitleImageVisibility = titleImageMissing ? View.VISIBLE : View.GONE;
                if (!titleImagePresent) {
                    titleImageVisibility = View.GONE;
                } else {
                    titleImageVisibility = View.VISIBLE;
                }
            } else {
                addTitleImageVisibility = 0;
                titleImageVisibility = 0;
            }
            long newInsightDirty = dirtyFlags & 0x14080L;
            if (newInsightDirty != 0L) {
                LiveData<Boolean> viewModelNewInsight;
                if (viewModel != null) {
                    // read viewModel.newInsight
                    viewModelNewInsight = viewModel.getNewInsight();
                } else {
                    viewModelNewInsight = null;
                }
                updateLiveDataRegistration(7, viewModelNewInsight);
                boolean viewModelNewInsightValue = ViewDataBinding.safeUnbox(viewModelNewInsight != null ? viewModelNewInsight.getValue() : null);
                if (newInsightDirty != 0L) {
                    if (viewModelNewInsightValue) {
                        dirtyFlags |= 0x40000L | 0x4000000L;
                    } else {
                        dirtyFlags |= 0x20000L | 0x2000000L;
                    }
                }
                // true gives "Save" and "New Insight". false, a null value or no LiveData gives
                // "Update" and "Edit".
                saveLabel = viewModelNewInsightValue ? "Save" : "Update";
                headerLabel = viewModelNewInsightValue ? "New Insight" : "Edit";
            } else {
                headerLabel = null;
                saveLabel = null;
            }
            if ((dirtyFlags & 0x14100L) != 0L) {
                LiveData<Boolean> viewModelPbcEnabled;
                if (viewModel != null) {
                    // read viewModel.pbcEnabled
                    viewModelPbcEnabled = viewModel.getPbcEnabled();
                } else {
                    viewModelPbcEnabled = null;
                }
                updateLiveDataRegistration(8, viewModelPbcEnabled);
                viewModelPbcEnabledValue = ViewDataBinding.safeUnbox(viewModelPbcEnabled != null ? viewModelPbcEnabled.getValue() : null);
            } else {
                viewModelPbcEnabledValue = false;
            }
            long onlineDirty = dirtyFlags & 0x14200L;
            if (onlineDirty != 0L) {
                LiveData<Boolean> viewModelOnline;
                if (viewModel != null) {
                    // read viewModel.online
                    viewModelOnline = viewModel.getOnline();
                } else {
                    viewModelOnline = null;
                }
                updateLiveDataRegistration(9, viewModelOnline);
                boolean viewModelOnlineValue = ViewDataBinding.safeUnbox(viewModelOnline != null ? viewModelOnline.getValue() : null);
                // true labels the insight "Public", and false or no value gives "Unlisted".
                privacyLabel = viewModelOnlineValue ? "Public" : "Unlisted";
                if (onlineDirty != 0L) {
                    dirtyFlags |= viewModelOnlineValue ? 0x1000000L : 0x800000L;
                }
            } else {
                privacyLabel = null;
            }
            if ((dirtyFlags & 0x14400L) != 0L) {
                LiveData viewModelTitle;
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                } else {
                    viewModelTitle = null;
                }
                updateLiveDataRegistration(10, viewModelTitle);
                if (viewModelTitle != null) {
                    viewModelTitleValue = (String) viewModelTitle.getValue();
                } else {
                    viewModelTitleValue = null;
                }
            } else {
                viewModelTitleValue = null;
            }
            // 0x1d800 adds 0x800 (a new insight LiveData value) and 0x1000 and 0x8000 (changes
            // inside the TopicsModel) to the invalidate and view-model bits.
            if ((dirtyFlags & 0x1d800L) != 0L) {
                LiveData<TopicsModel> viewModelInsight;
                if (viewModel != null) {
                    // read viewModel.insight
                    viewModelInsight = viewModel.getInsight();
                } else {
                    viewModelInsight = null;
                }
                updateLiveDataRegistration(11, viewModelInsight);
                TopicsModel viewModelInsightValue;
                if (viewModelInsight != null) {
                    viewModelInsightValue = viewModelInsight.getValue();
                } else {
                    viewModelInsightValue = null;
                }
                // Observes the TopicsModel itself under id 12 and moves the observer whenever the
                // insight value is replaced, so the model's own changes reach
                // onChangeViewModelInsightValue.
                updateRegistration(12, viewModelInsightValue);
                if (viewModelInsightValue != null) {
                    // read viewModel.insight.tags
                    viewModelInsightTags = viewModelInsightValue.getTags();
                } else {
                    viewModelInsightTags = null;
                }
            } else {
                viewModelInsightTags = null;
            }
            // 0x16000 is 0x10000 | 0x4000 | 0x2000, the creatorsOnly bit.
            if ((dirtyFlags & 0x16000L) != 0L) {
                LiveData<Boolean> viewModelCreatorsOnly;
                if (viewModel != null) {
                    // read viewModel.creatorsOnly
                    viewModelCreatorsOnly = viewModel.getCreatorsOnly();
                } else {
                    viewModelCreatorsOnly = null;
                }
                updateLiveDataRegistration(13, viewModelCreatorsOnly);
                viewModelCreatorsOnlyValue = ViewDataBinding.safeUnbox(viewModelCreatorsOnly != null ? viewModelCreatorsOnly.getValue() : null);
            } else {
                viewModelCreatorsOnlyValue = false;
            }
        } else {
            // With no view-model bit set, none of the writes that use these values run. The
            // defaults only satisfy Java's definite-assignment rule.
            viewModelCreatorsOnlyValue = false;
            viewModelTitleValue = null;
            headerLabel = null;
            saveLabel = null;
            viewModelPbcEnabledValue = false;
            addTitleImageVisibility = 0;
            titleImageVisibility = 0;
            viewModelAdultContentValue = false;
            viewModelEnableCommentValue = false;
            viewModelCategoryValue = null;
            imageVisibility = 0;
            addImageVisibility = 0;
            privacyLabel = null;
            viewModelInsightTags = null;
            viewModelDescriptionValue = null;
        }
        // batch finished
        if ((dirtyFlags & 0x14040L) != 0L) {
            this.titleImagePreview.setVisibility(titleImageVisibility);
            this.titleImageIcon.setVisibility(titleImageVisibility);
            this.addTitleImageText.setVisibility(addTitleImageVisibility);
        }
        if ((dirtyFlags & 0x16000L) != 0L) {
            BindingAdapters.setChecked(this.creatorsOnlySwitch, viewModelCreatorsOnlyValue);
        }
        if ((dirtyFlags & 0x14004L) != 0L) {
            this.imageIcon.setVisibility(imageVisibility);
            this.addImageText.setVisibility(addImageVisibility);
            this.imagePreview.setVisibility(imageVisibility);
        }
        if ((dirtyFlags & 0x14400L) != 0L) {
            BindingAdapters.setText(this.titleInput, viewModelTitleValue);
        }
        // Text watchers are attached only on 0x10000, at construction and on each invalidateAll,
        // and not on setViewModel. The listeners read the viewModel field when they fire, so they
        // need no reattaching for a new model.
        if ((dirtyFlags & 0x10000L) != 0L) {
            BindingAdapters.setTextWatcher(this.titleInput, null, null, null, titleInputAndroidTextAttrChanged);
            BindingAdapters.setTextWatcher(this.descriptionInput, null, null, null, descriptionInputAndroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x14008L) != 0L) {
            BindingAdapters.setChecked(this.adultContentSwitch, viewModelAdultContentValue);
        }
        if ((dirtyFlags & 0x14010L) != 0L) {
            BindingAdapters.setChecked(this.enableCommentSwitch, viewModelEnableCommentValue);
        }
        if ((dirtyFlags & 0x14100L) != 0L) {
            BindingAdapters.setChecked(this.pbcSwitch, viewModelPbcEnabledValue);
        }
        if ((dirtyFlags & 0x14080L) != 0L) {
            BindingAdapters.setText(this.titleText, headerLabel);
            BindingAdapters.setText(this.saveButton, saveLabel);
        }
        if ((dirtyFlags & 0x14002L) != 0L) {
            BindingAdapters.setText(this.categoryText, viewModelCategoryValue);
        }
        if ((dirtyFlags & 0x14200L) != 0L) {
            BindingAdapters.setText(this.privacyText, privacyLabel);
        }
        // Runs on a new insight LiveData value, a new TopicsModel, its field-16 change, or
        // view-model or full invalidation.
        if ((dirtyFlags & 0x1d800L) != 0L) {
            NachoTextView tagsInput = this.tagsInput;
            // only non-empty tag lists are pushed into the chip input
            if (viewModelInsightTags != null && !viewModelInsightTags.isEmpty()) {
                tagsInput.setText(viewModelInsightTags);
            }
        }
        if ((dirtyFlags & 0x14020L) != 0L) {
            BindingAdapters.setText(this.descriptionInput, viewModelDescriptionValue);
        }
        // Runs the included ad layout's own pending bindings inside this pass, whatever bits were
        // set here.
        adLayout.executeBindingsInternal();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work means any bit of this binding is set, or else the included ad binding
            // still has work of its own.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (adLayout.hasPendingBindings())
            return true;
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10000 alone is enough, since every section mask and the text-watcher block
                // test it.
                mDirtyFlags = 0x10000L;
        }
        // The included layout keeps its own flags, so it is invalidated separately before the
        // rebind is requested.
        adLayout.invalidateAll();
        requestRebind();
    }
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the ad include's LiveData observers follow the same lifecycle as
        // this binding's.
        adLayout.setLifecycleOwner(lifecycleOwner);
    }
}
