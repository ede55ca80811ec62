/*
 * Binds a layout's text inputs, photo preview, character counter and creators-only switch to a
 * PostViewModel using data binding's dirty-bit scheme. Change callbacks and setters set bits in
 * dirtyFlags under the object's lock. executeBindings snapshots and clears those bits, recomputes
 * the values whose source bits are set, and writes them to the views. Bits 1, 2, 4, 8 and 16 track
 * the ad layout, response code, photo URI, post model and response message; 32 tracks the view
 * model and 64 a full invalidation. Higher bits are scratch flags within one pass. The included ad
 * layout binding is invalidated, executed and given the lifecycle owner together with this one.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.DataBindingComponent;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.erudirereader.customviews.StyleableEditText;
import com.evrovan.erudirereader.model.feed.remote.UserPostModel;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.makeramen.roundedimageview.RoundedImageView;

public class PostFragmentLayoutBinding extends PostFragmentBinding {

    /**
     * Declares 22 binding slots; setIncludes places the ad layout included inside slot 3's
     * container into slot 7.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(22);
    /**
     * Maps view ids to slots 8 to 21. The private constructor casts each slot to a fixed view
     * type, so these indices and those casts must change together.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Starts with every bit set; invalidateAll in the constructor then narrows it to 64, which
     * still reads as pending until executeBindings clears it.
     */
    public long dirtyFlags = -1L;

    static {
        INCLUDES.setIncludes(3, new String[]{"ad_unified_medium_items"}, new int[]{7}, new int[]{com.evrovan.erudirereader.R.layout.ad_unified_medium_items});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(com.evrovan.erudirereader.R.id.container, 8);
        VIEWS_WITH_IDS.put(com.evrovan.erudirereader.R.id.guideline, 9);
        VIEWS_WITH_IDS.put(com.evrovan.erudirereader.R.id.view9, 10);
        VIEWS_WITH_IDS.put(com.evrovan.erudirereader.R.id.textView20, 11);
        VIEWS_WITH_IDS.put(com.evrovan.erudirereader.R.id.textView, 12);
        VIEWS_WITH_IDS.put(com.evrovan.erudirereader.R.id.closeInfo, 13);
        VIEWS_WITH_IDS.put(com.evrovan.erudirereader.R.id.guide, 14);
        VIEWS_WITH_IDS.put(com.evrovan.erudirereader.R.id.user, 15);
        VIEWS_WITH_IDS.put(com.evrovan.erudirereader.R.id.badge, 16);
        VIEWS_WITH_IDS.put(com.evrovan.erudirereader.R.id.username, 17);
        VIEWS_WITH_IDS.put(com.evrovan.erudirereader.R.id.links, 18);
        VIEWS_WITH_IDS.put(com.evrovan.erudirereader.R.id.respondList, 19);
        VIEWS_WITH_IDS.put(com.agog.mathdisplay.R.id.image, 20);
        VIEWS_WITH_IDS.put(com.agog.mathdisplay.R.id.info, 21);
    }

    public PostFragmentLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view and fills the 22-slot array that the private constructor
        // unpacks by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, INCLUDES, VIEWS_WITH_IDS));
    }

    private PostFragmentLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable local fields, matching ids 0 to 4 handled in
        // onFieldChange.
        super(bindingComponent, root, 5, (LinearLayout) bindings[3], (AdUnifiedMediumItemsBindingBase) bindings[7], (StyleableEditText) bindings[6], (ImageView) bindings[16],
                (ImageView) bindings[5], (ImageView) bindings[13], (ConstraintLayout) bindings[8], (TextView) bindings[2],
                (SwitchMaterial) bindings[1], (StyleableEditText) bindings[4], (TextView) bindings[14], (ConstraintLayout) bindings[9],
                (SimpleDraweeView) bindings[20], (ImageView) bindings[21], (RecyclerView) bindings[18], (RecyclerView) bindings[19],
                (NestedScrollView) bindings[0], (TextView) bindings[12], (TextView) bindings[11], (SimpleDraweeView) bindings[15],
                (TextView) bindings[17], (RoundedImageView) bindings[10]);
        // Clears tags on the views that receive bound values, after mapBindings has used the tags
        // to locate them.
        this.adContainer.setTag((Object) null);
        this.altInput.setTag((Object) null);
        this.photoPreview.setTag((Object) null);
        this.charCounter.setTag((Object) null);
        this.creatorsOnlySwitch.setTag((Object) null);
        this.mainInput.setTag((Object) null);
        this.scrollRoot.setTag((Object) null);
        // Stores this binding on the root so it can be found from the view; invalidateAll then
        // schedules the first full bind.
        root.setTag(DataBindingIds.dataBinding, this);
        this.invalidateAll();
    }

    /**
     * Pending if any of this binding's bits are set or the included ad layout has pending work;
     * the lock covers only the read of dirtyFlags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        if (this.adLayout.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Bit 64 is in every mask that executeBindings tests, so it
            // alone forces every value to be recomputed.
            this.dirtyFlags = 64L;
        }

        this.adLayout.invalidateAll();
        this.requestRebind();
    }

    /**
     * Dispatches on the local field id used at registration: 0 ad layout, 1 response code, 2 photo
     * URI, 3 post model, 4 response message. These match the ids passed to the registration calls
     * in executeBindings, and a true result requests a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeAdLayout(fieldId);
            case 1:
                return this.onChangeResponseCode(fieldId);
            case 2:
                return this.onChangePhotoUri(fieldId);
            case 3:
                return this.onChangePostModel(fieldId);
            case 4:
                return this.onChangeResponseMessage(fieldId);
            default:
                return false;
        }
    }

    /**
     * Bit 32 is in every view-model mask, so a new view model recomputes all values; property id
     * 71 is then notified and a rebind requested.
     */
    @Override
    public void setViewModel(PostViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 32L;
        }

        this.notifyPropertyChanged(71);
        super.requestRebind();
    }

    /**
     * Each onChange method sets its own bit only for fieldId 0, the whole-object change; any other
     * field id is ignored and returns false.
     */
    public final boolean onChangeAdLayout(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    public final boolean onChangeResponseCode(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    public final boolean onChangePhotoUri(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    public final boolean onChangePostModel(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }

            return true;
        } else {
            return false;
        }
    }

    public final boolean onChangeResponseMessage(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void executeBindings() {
        long flags;
        // Snapshot and clear under the lock so that changes arriving mid-pass set fresh bits for
        // the next pass instead of being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        PostViewModel viewModel = this.viewModel;
        // Mask 98 is invalidate, view model or response code, the sources of the two input
        // visibilities.
        long codeFlags = flags & 98L;//62
        LiveData<Integer> responseCode;
        Integer responseCodeValue;
        int responseCodeInt;
        boolean codeIsOne;
        int secondaryVisibility;
        int primaryVisibility;
        boolean photoUriIsNull;
        boolean creatorsOnly;
        // 126 covers every source bit except the ad layout's 1, so an ad-only change skips all
        // view-model reads.
        if ((flags & 126L) != 0L) {//7E
            // 114 adds the response-message bit to 98, so a message change also re-reads the
            // response code that selects the counter format.
            if ((flags & 114L) != 0L) {//72
                if (viewModel != null) {
                    responseCode = viewModel.getResponseCode();
                } else {
                    responseCode = null;
                }

                // Registering under id 1 subscribes to the LiveData so onChangeResponseCode fires
                // on updates; passing null drops any earlier subscription.
                this.updateLiveDataRegistration(1, responseCode);
                if (responseCode != null) {
                    responseCodeValue = responseCode.getValue();
                } else {
                    responseCodeValue = null;
                }

                // A null view model, LiveData or value unboxes to 0, which takes the not-1 branch.
                responseCodeInt = ViewDataBinding.safeUnbox(responseCodeValue);
                if (codeFlags != 0L) {
                    codeIsOne = responseCodeInt == 1;
                    // Code 1 shows altInput and hides mainInput (8 is View.GONE, 0 is
                    // View.VISIBLE); any other code does the reverse. Bits 128/256 and 8192/16384
                    // record which branch ran.
                    if (codeIsOne) {
                        flags |= 256L;
                        flags |= 16384L;
                    } else {
                        flags |= 128L;
                        flags |= 8192L;
                    }
                    secondaryVisibility = codeIsOne ? 8 : 0;
                    primaryVisibility = codeIsOne ? 0 : 8;
                } else {
                    codeIsOne = false;
                    secondaryVisibility = 0;
                    primaryVisibility = 0;
                }
            } else {
                codeIsOne = false;
                responseCodeInt = 0;
                responseCode = null;
                responseCodeValue = null;
                secondaryVisibility = 0;
                primaryVisibility = 0;
            }

            if ((flags & 102L) != 0L) {//66
                LiveData<Uri> photoUri;
                if (viewModel != null) {
                    photoUri = viewModel.getPhotoUri();
                } else {
                    photoUri = null;
                }

                this.updateLiveDataRegistration(2, photoUri);
                // Bits 1024 and 512 record whether the URI value is null; 512 triggers the
                // response-code lookup below, which photo visibility needs.
                photoUriIsNull = (photoUri != null ? photoUri.getValue() : null) == null;
                if (photoUriIsNull) {
                    flags |= 1024L;
                } else {
                    flags |= 512L;
                }
            } else {
                photoUriIsNull = false;
            }

            if ((flags & 104L) != 0L) {//68
                UserPostModel postModel;
                if (viewModel != null) {
                    postModel = viewModel.getPostModel();
                } else {
                    postModel = null;
                }

                // Observable registration under id 3; a null post model leaves the switch
                // unchecked.
                this.updateRegistration(3, postModel);
                if (postModel != null) {
                    creatorsOnly = postModel.isCreatorsOnly();
                } else {
                    creatorsOnly = false;
                }
            } else {
                creatorsOnly = false;
            }
        } else {
            primaryVisibility = 0;
            creatorsOnly = false;
            codeIsOne = false;
            responseCodeInt = 0;
            secondaryVisibility = 0;
            photoUriIsNull = false;
            responseCode = null;
            responseCodeValue = null;
        }

        boolean codeIsTwo;
        // Code 2 selects the 1024-character counter through bit 4096; any other code sets 2048 for
        // the 200-character one.
        if ((flags & 114L) != 0L) {//72
            codeIsTwo = responseCodeInt == 2;
            if (codeIsTwo) {
                flags |= 4096L;
            } else {
                flags |= 2048L;
            }
        } else {
            codeIsTwo = false;
        }

        // Reached when the photo URI is non-null. A photo-only change skips the earlier
        // response-code block, so the code is read and registered again here.
        if ((flags & 512L) != 0L) {
            if (viewModel != null) {
                responseCode = viewModel.getResponseCode();
            }

            this.updateLiveDataRegistration(1, responseCode);
            // Falls back to the value read earlier when the view model supplies no LiveData.
            codeIsOne = ViewDataBinding.safeUnbox(responseCode != null ? responseCode.getValue() : responseCodeValue) == 1;
            if ((flags & 98L) != 0L) {//62
                if (codeIsOne) {
                    flags |= 256L;
                    flags |= 16384L;
                } else {
                    flags |= 128L;
                    flags |= 8192L;
                }
            }
        }

        String shortCounter;
        String longCounter;
        // 6144 is bits 2048 and 4096, one of which is set whenever mask 114 matched.
        if ((flags & 6144L) != 0L) {//1800
            LiveData<CharSequence> responseMessage;
            if (viewModel != null) {
                responseMessage = viewModel.getResponseMessage();
            } else {
                responseMessage = null;
            }

            this.updateLiveDataRegistration(4, responseMessage);
            CharSequence message;
            if (responseMessage != null) {
                message = responseMessage.getValue();
            } else {
                message = null;
            }

            int length;
            if (message != null) {
                length = message.length();
            } else {
                length = 0;
            }

            // Example: a 250-character message shows 200/200 with the short limit, clamped by
            // Math.min, and 250/1024 with the long one; a null message counts as 0.
            shortCounter = (flags & 2048L) != 0L ? StringConcat.join(String.valueOf(Math.min(length, 200)), "/200") : null;
            longCounter = (flags & 4096L) != 0L ? StringConcat.join(String.valueOf(length), "/1024") : null;
        } else {
            longCounter = null;
            shortCounter = null;
        }

        int photoVisibility;
        if ((flags & 102L) != 0L) {//66
            // A null URI forces the preview hidden; otherwise it hides when the code is 1. So
            // under this mask the preview shows only with a non-null URI and a code other than 1.
            if (photoUriIsNull) {
                codeIsOne = true;
            }
            flags |= codeIsOne ? 65536L : 32768L;
            photoVisibility = codeIsOne ? 8 : 0;
        } else {
            photoVisibility = 0;
        }

        long counterFlags = flags & 114L;//72
        String counterText;
        if (counterFlags != 0L) {
            counterText = codeIsTwo ? longCounter : shortCounter;
        } else {
            counterText = null;
        }

        // Each view is written only when one of its source bits is set, so the other views keep
        // their current state.
        if ((flags & 98L) != 0L) {
            this.altInput.setVisibility(primaryVisibility);
            this.mainInput.setVisibility(secondaryVisibility);
        }

        if ((flags & 102L) != 0L)
            this.photoPreview.setVisibility(photoVisibility);


        if (counterFlags != 0L)
            BindingAdapters.setText(this.charCounter, counterText);

        if ((flags & 104L) != 0L)
            BindingAdapters.setChecked(this.creatorsOnlySwitch, creatorsOnly);

        // Runs the included ad layout's pending bindings after this binding's own.
        executeBindingsOn(this.adLayout);
    }

    /**
     * Forwarded so the included layout's observers follow the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.adLayout.setLifecycleOwner(lifecycleOwner);
    }

}
