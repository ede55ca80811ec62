/*
 * Keeps the profile-editing screen's inputs, images and click targets in step with an
 * EditProfileViewModel in both directions. Each LiveData source is observed in a numbered slot,
 * and a change reported through onFieldChange sets that slot's bit in mDirtyFlags. executeBindings
 * then snapshots and clears the bits, re-reads only the sources whose masks match, and writes only
 * the matching views. The opposite path runs through the InverseBindingListener fields: text
 * watchers attached on a full rebind copy each edited field back into the view model's
 * MutableLiveData. Clicks reach onItemClick by the id each ClickListenerBinder was built with and
 * are forwarded to the view model; the constructor ends with invalidateAll, so the first pass
 * binds every view and attaches all listeners.
 */
package unnamed;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.DataBindingComponent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.customviews.text_rich_views.EditTextRichDrawable;
import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binds the profile-editing layout to EditProfileViewModel. Pending work is tracked as bits in
 * mDirtyFlags. Bits 0-10 each match one observed source, using the same index passed to the
 * registration calls in executeBindings. Bit 11 (0x800) means the view model was replaced. Bit 12
 * (0x1000) means everything must be rebound.
 */
public class EditProfileFragmentBinding extends BaseBinding implements ClickListenerBinder.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no bound expressions, mapped to slots 17 to 23 of the array
     * mapBindings fills; the bound views take slots 0 to 16, which gives 24 slots in all.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll, 17);
        sViewsWithIds.put(R.id.root, 18);
        sViewsWithIds.put(R.id.copyLink, 19);
        sViewsWithIds.put(R.id.usernameCount, 20);
        sViewsWithIds.put(R.id.professionCount, 21);
        sViewsWithIds.put(R.id.bioCount, 22);
        sViewsWithIds.put(R.id.gender, 23);
    }

    // views
    public final TextViewRichDrawable mCoverText;

    // click listeners
    public final View.OnClickListener mClickListener1, mClickListener2,
            mClickListener3, mClickListener4, mClickListener5;

    // value callbacks
    public InverseBindingListener titleCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getTitle()
            String textValue = BindingAdapters.getTextString(EditProfileFragmentBinding.this.titleInput);
            // Nothing is written while no view model is set, or when the getter returns null, so
            // typing before setViewModel changes only the EditText.
            EditProfileViewModel viewModel = EditProfileFragmentBinding.this.mViewModel;
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                MutableLiveData<String> viewModelTitle = viewModel.getTitle();
                boolean viewModelTitleJavaLangObjectNull = false;
                viewModelTitleJavaLangObjectNull = (viewModelTitle) != (null);
                if (viewModelTitleJavaLangObjectNull) {
                    // setValue notifies the observer in slot 1, which marks bit 0x2, so the next
                    // executeBindings pass writes the value back through BindingAdapters.setText
                    // on this same field; LiveData.setValue must be called on the main thread,
                    // which is where text watchers fire.
                    viewModelTitle.setValue(textValue);
                }
            }
        }
    };
    /**
     * Same pattern as titleCallback, for the link field; the value lands in the LiveData observed
     * in slot 9, bit 0x200.
     */
    public InverseBindingListener linkCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getLink()
            String textValue = BindingAdapters.getTextString(EditProfileFragmentBinding.this.linkInput);
            EditProfileViewModel viewModel = EditProfileFragmentBinding.this.mViewModel;
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                MutableLiveData<String> viewModelFacebookLink = viewModel.getLink();
                boolean viewModelTitleJavaLangObjectNull = false;
                viewModelTitleJavaLangObjectNull = (viewModelFacebookLink) != (null);
                if (viewModelTitleJavaLangObjectNull) {
                    viewModelFacebookLink.setValue(textValue);
                }
            }
        }
    };
    /**
     * Same pattern for the email field, whose LiveData is observed in slot 6, bit 0x40.
     */
    public InverseBindingListener emailCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getEmail()
            String textValue = BindingAdapters.getTextString(EditProfileFragmentBinding.this.emailInput);
            EditProfileViewModel viewModel = EditProfileFragmentBinding.this.mViewModel;
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                MutableLiveData<String> viewModelTitle = viewModel.getEmail();
                boolean viewModelTitleJavaLangObjectNull = false;
                viewModelTitleJavaLangObjectNull = (viewModelTitle) != (null);
                if (viewModelTitleJavaLangObjectNull) {
                    viewModelTitle.setValue(textValue);
                }
            }
        }
    };

    /**
     * Same pattern for the phone field, whose LiveData is observed in slot 8, bit 0x100.
     */
    public InverseBindingListener phoneCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getPhone()
            String textValue = BindingAdapters.getTextString(EditProfileFragmentBinding.this.phoneInput);
            EditProfileViewModel viewModel = EditProfileFragmentBinding.this.mViewModel;
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                MutableLiveData<String> viewModelTitle = viewModel.getPhone();
                boolean viewModelTitleJavaLangObjectNull = false;
                viewModelTitleJavaLangObjectNull = (viewModelTitle) != (null);
                if (viewModelTitleJavaLangObjectNull) {
                    viewModelTitle.setValue(textValue);
                }
            }
        }
    };

    /**
     * Same pattern for the website field, whose LiveData is observed in slot 2, bit 0x4.
     */
    public InverseBindingListener websiteCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getWebsite()
            String textValue = BindingAdapters.getTextString(EditProfileFragmentBinding.this.websiteInput);
            EditProfileViewModel viewModel = EditProfileFragmentBinding.this.mViewModel;
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                MutableLiveData<String> viewModelTitle = viewModel.getWebsite();
                boolean viewModelTitleJavaLangObjectNull = false;
                viewModelTitleJavaLangObjectNull = (viewModelTitle) != (null);
                if (viewModelTitleJavaLangObjectNull) {
                    viewModelTitle.setValue(textValue);
                }
            }
        }
    };


    /**
     * Same pattern for the profession field, whose LiveData is observed in slot 5, bit 0x20.
     */
    public InverseBindingListener professionCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getProfession()
            String textValue = BindingAdapters.getTextString(EditProfileFragmentBinding.this.professionInput);
            EditProfileViewModel viewModel = EditProfileFragmentBinding.this.mViewModel;
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                MutableLiveData<String> viewModelTitle = viewModel.getProfession();
                boolean viewModelTitleJavaLangObjectNull = false;
                viewModelTitleJavaLangObjectNull = (viewModelTitle) != (null);
                if (viewModelTitleJavaLangObjectNull) {
                    viewModelTitle.setValue(textValue);
                }
            }
        }
    };

    /**
     * Same pattern for the bio field, whose LiveData is observed in slot 4, bit 0x10.
     */
    public InverseBindingListener bioCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getBio()
            String textValue = BindingAdapters.getTextString(EditProfileFragmentBinding.this.bioInput);
            EditProfileViewModel viewModel = EditProfileFragmentBinding.this.mViewModel;
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                MutableLiveData<String> viewModelTitle = viewModel.getBio();
                boolean viewModelTitleJavaLangObjectNull = false;
                viewModelTitleJavaLangObjectNull = (viewModelTitle) != (null);
                if (viewModelTitleJavaLangObjectNull) {
                    viewModelTitle.setValue(textValue);
                }
            }
        }
    };

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x1000
     * before any pass runs; every method that reads or changes it does so under the lock on this.
     */
    public long mDirtyFlags = -1L;

    public EditProfileFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the layout under root and returns the 24 view slots that the private
        // constructor casts into fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    // bindings holds the views found by mapBindings, indexed by their binding position
    private EditProfileFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of observed slots, 0 to 10, that the registration calls in
        // executeBindings use; each cast ties one array slot to a view field, and slot 3 is kept
        // here as mCoverText instead of being passed up.
        super(bindingComponent, root, 11, (EditText) bindings[10], (TextView) bindings[22], (ImageView) bindings[6],
                (CoordinatorLayout) bindings[0], (ImageView) bindings[19], (FrameLayout) bindings[1],
                (SimpleDraweeView) bindings[2], (ImageView) bindings[4], (EditTextRichDrawable) bindings[11],
                (ImageButton) bindings[23], (EditTextRichDrawable) bindings[13], (EditText) bindings[9],
                (TextView) bindings[21], (SimpleDraweeView) bindings[5], (ConstraintLayout) bindings[18],
                (Button) bindings[15], (ScrollView) bindings[17], (TextViewRichDrawable) bindings[7],
                (TextViewRichDrawable) bindings[16], (EditTextRichDrawable) bindings[12], (EditText) bindings[8],
                (TextView) bindings[20], (EditTextRichDrawable) bindings[14]);

        //views
        this.titleInput.setTag(null);
        // These calls clear the tags that mapBindings used to locate the views; the root instead
        // gets this binding stored under BindingTags.dataBinding, so the binding can be found from
        // its root view.
        this.profileActionIcon.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.coverFrame.setTag(null);
        this.coverImage.setTag(null);
        this.coverActionIcon.setTag(null);
        this.linkInput.setTag(null);
        this.emailInput.setTag(null);
        this.mCoverText = (TextViewRichDrawable) bindings[3];
        this.mCoverText.setTag(null);
        this.phoneInput.setTag(null);
        this.avatarImage.setTag(null);
        this.submitButton.setTag(null);
        this.shareLinkText.setTag(null);
        this.displayNameText.setTag(null);
        this.websiteInput.setTag(null);
        this.professionInput.setTag(null);
        this.bioInput.setTag(null);
        root.setTag(BindingTags.dataBinding, this);

        // click listeners
        mClickListener5 = new ClickListenerBinder(this, 5);
        // The int given to each ClickListenerBinder comes back as sourceId in onItemClick; the
        // listeners exist from here on, but they are attached to views only on a full rebind.
        mClickListener1 = new ClickListenerBinder(this, 1);
        mClickListener4 = new ClickListenerBinder(this, 4);
        mClickListener3 = new ClickListenerBinder(this, 3);
        mClickListener2 = new ClickListenerBinder(this, 2);

        // Sets only the full-rebind bit and schedules the first pass, which also attaches the text
        // watchers and click listeners.
        invalidateAll();
    }

    @Override
    public void setViewModel(EditProfileViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x800 is part of every read mask in executeBindings, so the next pass re-fetches
            // each LiveData from the new view model and moves each observer slot onto it.
            this.mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(71);
        // Only schedules the rebind; the views are written later, in executeBindings.
        super.requestRebind();
    }

    /**
     * Reached through onFieldChange for slot 1, the title. Only fieldId 0 marks the slot's bit,
     * here 0x2; any other fieldId returns false and marks nothing. The handlers below follow the
     * same rule for their own slots.
     */
    public final boolean onChangeFieldBit2(int fieldId) {
        if (fieldId == 0)
            // i = 1
            synchronized (this) {
                this.mDirtyFlags = mDirtyFlags | 2L;
            }
        else return false;
        return true;
    }

    /**
     * Slot 10, the cover picture; marks 0x400, which is part of the cover mask 0x1c00.
     */
    public final boolean onChangeFieldBit3(int fieldId) {
        if (fieldId == 0)
            // i = 10
            synchronized (this) {
                this.mDirtyFlags = mDirtyFlags | 1024L;
            }
        else return false;
        return true;
    }

    /**
     * Slot 9, the link text; marks 0x200.
     */
    public final boolean onChangeFieldBit4(int fieldId) {
        if (fieldId == 0)
            // i = 9
            synchronized (this) {
                this.mDirtyFlags = mDirtyFlags | 512L;
            }
        else return false;
        return true;
    }

    /**
     * Slot 0, the display name; marks 0x1.
     */
    public final boolean onChangeFieldBit1(int fieldId) {
        if (fieldId == 0)
            // i = 0
            synchronized (this) {
                this.mDirtyFlags = mDirtyFlags | 0x01L;
            }
        else return false;
        return true;
    }

    /**
     * Slot 6, the email; marks 0x40.
     */
    public final boolean onChangeFieldBit5(int fieldId) {
        if (fieldId == 0)
            // i = 6
            synchronized (this) {
                this.mDirtyFlags = mDirtyFlags | 64L;
            }
        else return false;
        return true;
    }

    /**
     * Slot 8, the phone; marks 0x100.
     */
    public final boolean onChangeFieldBit6(int fieldId) {
        if (fieldId == 0)
            // i = 8
            synchronized (this) {
                this.mDirtyFlags = mDirtyFlags | 0x100L;
            }
        else return false;
        return true;
    }

    /**
     * Slot 2, the website; marks 0x4.
     */
    public final boolean onChangeFieldBit7(int fieldId) {
        if (fieldId == 0)
            // i = 2
            synchronized (this) {
                this.mDirtyFlags = mDirtyFlags | 0x04L;
            }
        else return false;
        return true;
    }

    /**
     * Slot 7, the LiveData that holds the user profile; marks 0x80, which is part of the profile
     * mask 0x1888.
     */
    public final boolean onChangeFieldBit8(int fieldId) {
        if (0 == fieldId)
            // i = 7
            synchronized (this) {
                this.mDirtyFlags = mDirtyFlags | 128L;
            }
        else return false;
        return true;
    }

    /**
     * Slot 3, the UserModel object itself, registered with updateRegistration; marks 0x8, which is
     * also part of 0x1888.
     */
    public final boolean onChangeFieldBit9(int fieldId) {
        if (0 == fieldId)
            // i = 3
            synchronized (this) {
                this.mDirtyFlags = mDirtyFlags | 8L;
            }
        else return false;
        return true;
    }

    /**
     * Slot 5, the profession; marks 0x20.
     */
    public final boolean onChangeFieldBit10(int fieldId) {
        if (fieldId == 0)
            // i = 5
            synchronized (this) {
                this.mDirtyFlags = mDirtyFlags | 0x20L;
            }
        else return false;
        return true;
    }

    /**
     * Slot 4, the bio; marks 0x10.
     */
    public final boolean onChangeFieldBit11(int fieldId) {
        if (0 == fieldId)
            // i = 4
            synchronized (this) {
                this.mDirtyFlags = mDirtyFlags | 0x10L;
            }
        else return false;
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The bits are copied and cleared under the lock before any work. A change reported while
        // views are being written therefore sets fresh bits and causes another pass instead of
        // being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Read once, so every source in this pass comes from the same view model object.
        EditProfileViewModel viewModel = this.mViewModel;
        String title;
        String email;
        UserModel userProfile;
        boolean userProfileYoutubeLink;
        String phone;
        String link;
        String coverPic;
        int coverTextVisibility;
        String displayName;
        String userProfileShareLink;
        String bio;
        String profession;
        String website;

        // 0x1fff covers bits 0 to 12. With none of them set, nothing is read and the locals only
        // take placeholder values.
        if (((dirtyFlags & 0x1fffL) != 0)) {
            // Each read mask is the source's own bit plus 0x800 and 0x1000; for example 0x1801 =
            // 0x1000 | 0x800 | 0x1. A source is therefore re-read when it changed, when the view
            // model was replaced, or on a full rebind.
            if (((dirtyFlags & 0x1801L) != 0)) {
                LiveData<String> viewModelDisplayName = null;
                if (viewModel != null) {
                    viewModelDisplayName = viewModel.getDisplayName();
                }
                // Moves observer slot 0 onto this LiveData and drops the one it watched before.
                // Passing null stops the slot observing, which is how a null view model unhooks
                // the old sources.
                updateLiveDataRegistration(0, viewModelDisplayName);
                if (viewModelDisplayName != null) {
                    displayName = viewModelDisplayName.getValue();
                } else {
                    displayName = null;
                }
            } else {
                // Placeholders in these else branches never reach a view, because each write
                // further down checks the same mask as the read that fills its local.
                displayName = null;
            }
            if (((dirtyFlags & 0x1802L) != 0)) {
                LiveData<String> viewModelTitle = null;
                if (viewModel != null) {
                    viewModelTitle = viewModel.getTitle();
                }
                updateLiveDataRegistration(1, viewModelTitle);
                if (viewModelTitle != null) {
                    title = viewModelTitle.getValue();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            if (((dirtyFlags & 0x1804L) != 0)) {
                LiveData<String> viewModelWebsite = null;
                if (viewModel != null) {
                    viewModelWebsite = viewModel.getWebsite();
                }
                updateLiveDataRegistration(2, viewModelWebsite);
                if (viewModelWebsite != null) {
                    website = viewModelWebsite.getValue();
                } else {
                    website = null;
                }
            } else {
                website = null;
            }
            if (((dirtyFlags & 0x1810L) != 0)) {
                LiveData<String> viewModelBio = null;
                if (viewModel != null) {
                    viewModelBio = viewModel.getBio();
                }
                updateLiveDataRegistration(4, viewModelBio);
                if (viewModelBio != null) {
                    bio = viewModelBio.getValue();
                } else {
                    bio = null;
                }
            } else {
                bio = null;
            }
            if (((dirtyFlags & 0x1820L) != 0)) {
                LiveData<String> viewModelProfession = null;
                if (viewModel != null) {
                    viewModelProfession = viewModel.getProfession();
                }
                updateLiveDataRegistration(5, viewModelProfession);
                if (viewModelProfession != null) {
                    profession = viewModelProfession.getValue();
                } else {
                    profession = null;
                }
            } else {
                profession = null;
            }
            if (((dirtyFlags & 0x1840L) != 0)) {
                LiveData<String> viewModelEmail = null;
                if (viewModel != null) {
                    viewModelEmail = viewModel.getEmail();
                }
                updateLiveDataRegistration(6, viewModelEmail);
                if (viewModelEmail != null) {
                    email = viewModelEmail.getValue();
                } else {
                    email = null;
                }
            } else {
                email = null;
            }

            // The profile is needed when bit 0x8 (the UserModel itself), 0x80 (its LiveData),
            // 0x800 or 0x1000 is set, which together make 0x1888.
            long userProfileFlags = dirtyFlags & 0x1888L;
            if (userProfileFlags != 0) {
                LiveData<UserModel> viewModelUserProfile = null;
                if (viewModel != null) {
                    viewModelUserProfile = viewModel.getUserProfile();
                }
                updateLiveDataRegistration(7, viewModelUserProfile);

                if (viewModelUserProfile != null) {
                    userProfile = viewModelUserProfile.getValue();
                } else {
                    userProfile = null;
                }
                // Slot 3 watches the profile object itself, so a change reported for it sets 0x8
                // and re-enters this block on the next pass; a null profile empties the slot.
                updateRegistration(3, userProfile);

                if (userProfile != null) {
                    userProfileYoutubeLink = userProfile.isYoutubeLink();
                    userProfileShareLink = userProfile.getShareLink();
                } else {
                    userProfileYoutubeLink = false;
                    userProfileShareLink = null;
                }

                // Records the branch for the link icon on the local copy only: 0x40000 for a
                // YouTube link, 0x20000 otherwise. The 0x20000 bit is what later sends the choice
                // on to the WhatsApp check.
                if (userProfileFlags != 0) {
                    if (userProfileYoutubeLink) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
            } else {
                userProfile = null;
                userProfileYoutubeLink = false;
                userProfileShareLink = null;
            }
            if (((dirtyFlags & 0x1900L) != 0)) {
                LiveData<String> viewModelPhone = null;
                if (viewModel != null) {
                    viewModelPhone = viewModel.getPhone();
                }
                updateLiveDataRegistration(8, viewModelPhone);
                if (viewModelPhone != null) {
                    phone = viewModelPhone.getValue();
                } else {
                    phone = null;
                }
            } else {
                phone = null;
            }
            if (((dirtyFlags & 0x1a00L) != 0)) {
                LiveData<String> viewModelLink = null;
                if (viewModel != null) {
                    viewModelLink = viewModel.getLink();
                }
                updateLiveDataRegistration(9, viewModelLink);
                if (viewModelLink != null) {
                    link = viewModelLink.getValue();
                } else {
                    link = null;
                }
            } else {
                link = null;
            }

            // Cover mask 0x1c00 = 0x1000 | 0x800 | 0x400; the cover write block further down uses
            // the same mask.
            long coverPicFlags = dirtyFlags & 0x1c00L;
            if (coverPicFlags != 0) {
                LiveData<String> viewModelCoverPic = null;
                if (viewModel != null) {
                    viewModelCoverPic = viewModel.getCoverPic();
                }
                updateLiveDataRegistration(10, viewModelCoverPic);
                if (viewModelCoverPic != null) {
                    coverPic = viewModelCoverPic.getValue();
                } else {
                    coverPic = null;
                }

                // TextUtils.isEmpty treats null and "" alike, so a missing cover and an empty URL
                // both make the hint visible.
                boolean coverPicEmpty = TextUtils.isEmpty(coverPic);
                if (coverPicFlags != 0) {
                    dirtyFlags |= coverPicEmpty ? 0x10000L : 0x8000L;
                }

                // the cover hint text is only shown while there is no cover picture
                coverTextVisibility = coverPicEmpty ? View.VISIBLE : View.GONE;
            } else {
                coverPic = null;
                // 0 equals View.VISIBLE, but setVisibility runs only under the same 0x1c00 mask,
                // so this value is never applied.
                coverTextVisibility = 0;
            }
        } else {
            coverPic = null;
            link = null;
            coverTextVisibility = 0;
            userProfileShareLink = null;
            title = null;
            userProfile = null;
            userProfileYoutubeLink = false;
            phone = null;
            displayName = null;
            website = null;
            email = null;
            bio = null;
            profession = null;
        }

        // Set only when a profile pass found no YouTube link. For example, isWhatsAppLink true
        // gives ic_whatsapp, and false gives ic_public_24dp.
        long linkIconFlags = dirtyFlags & 0x20000L;
        int linkIconId;
        if (linkIconFlags != 0) {
            boolean userProfileWhatsAppLink;
            if (userProfile != null) {
                userProfileWhatsAppLink = userProfile.isWhatsAppLink();
            } else {
                userProfileWhatsAppLink = false;
            }
            if (linkIconFlags != 0) {
                dirtyFlags |= userProfileWhatsAppLink ? 0x4000L : 0x2000L;
            }
            linkIconId = userProfileWhatsAppLink ? R.drawable.ic_whatsapp : R.drawable.ic_public_24dp;
        } else {
            linkIconId = 0;
        }

        // Same 0x1888 mask as the profile read. A YouTube link overrides this step: 0x20000 was
        // not set, so the id was 0 and becomes ic_youtube here. With the mask clear, the id resets
        // to 0 and the icon block below is skipped.
        long userProfileBindFlags = dirtyFlags & 0x1888L;
        if (userProfileBindFlags != 0) {
            if (userProfileYoutubeLink) {
                linkIconId = R.drawable.ic_youtube;
            }
        } else {
            linkIconId = 0;
        }

        // Each view is written only when its source's mask is set, so unchanged fields keep their
        // text and cursor.
        if ((dirtyFlags & 0x1802L) != 0) {
            BindingAdapters.setText(titleInput, title);
        }
        // Text watchers and click listeners are attached only on a full rebind. Replacing the view
        // model sets 0x800 alone, which keeps them; they still work because they read mViewModel
        // when the event fires.
        if ((dirtyFlags & 0x1000L) != 0) {
            BindingAdapters.setTextWatcher(titleInput, null, null, null, titleCallback);

            // binding click listeners
            this.profileActionIcon.setOnClickListener(mClickListener4);
            this.coverFrame.setOnClickListener(mClickListener1);
            this.coverActionIcon.setOnClickListener(mClickListener2);

            // binding attributes
            BindingAdapters.setTextWatcher(linkInput, null, null, null, linkCallback);
            BindingAdapters.setTextWatcher(emailInput, null, null, null, emailCallback);
            BindingAdapters.setTextWatcher(phoneInput, null, null, null, phoneCallback);
            this.avatarImage.setOnClickListener(mClickListener3);
            this.submitButton.setOnClickListener(mClickListener5);
            BindingAdapters.setTextWatcher(websiteInput, null, null, null, websiteCallback);
            BindingAdapters.setTextWatcher(professionInput, null, null, null, professionCallback);
            BindingAdapters.setTextWatcher(bioInput, null, null, null, bioCallback);
        }


        // Runs on the cover mask, so the placeholder, the load and the hint visibility are
        // refreshed together whenever the picture changes.
        if ((dirtyFlags & 0x1c00L) != 0) {
            SimpleDraweeView coverView = this.coverImage;
            // null becomes "" before loading, so the loaders below never receive a null URL.
            if (coverPic == null) {
                coverPic = "";
            }

            AvatarLoader.prepare(coverView);
            // The placeholder and retry images both use the theme's windowBackground colour, so
            // the cover area shows that colour while the image is loading or waiting for a retry.
            int windowBackgroundColor = HelperMethodUtil.getColorFromAttr(coverView.getContext(), R.attr.windowBackground);
            ColorDrawable drawable = new ColorDrawable(windowBackgroundColor);
            coverView.getHierarchy().setPlaceholderImage(drawable);
            coverView.getHierarchy().setRetryImage(drawable);

            // Loading is deferred with post only when both sides measure 0, as a view does before
            // it has been laid out; the lambda then runs later from the view's message queue. If
            // either side is non-zero, loadResized gets the current size as it is.
            int width = coverView.getWidth(), height = coverView.getHeight();
            if (width == 0 && height == 0) {
                // Copied into an effectively final local for the lambda, because coverPic is
                // reassigned above.
                String picUrl = coverPic;
                coverView.post(() -> AppUtils.loadImageInView(coverView, picUrl));
            } else {
                AvatarLoader.loadResized(coverView, coverPic, width, height, false);
            }

            // VISIBLE when the picture was empty and GONE otherwise, as computed in the read
            // block.
            this.mCoverText.setVisibility(coverTextVisibility);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {
            // binding
            BindingAdapters.setText(linkInput, link);
        }
        if ((dirtyFlags & 0x1840L) != 0) {
            // binding
            BindingAdapters.setText(emailInput, email);
        }
        if ((dirtyFlags & 0x1900L) != 0) {
            // binding
            BindingAdapters.setText(phoneInput, phone);
        }

        // Runs on the profile mask 0x1888 and refreshes the avatar, the share link text and the
        // link field's leading icon together.
        if (userProfileBindFlags != 0) {
            // binding
            AvatarLoader.loadAvatar(userProfile, avatarImage);
            BindingAdapters.setText(shareLinkText, userProfileShareLink);
            EditTextRichDrawable linkField = this.linkInput;
            // An id of 0 is passed on as -1.
            if (linkIconId == 0) {
                linkField.setDrawableStartVectorId(-1);
            } else {
                linkField.setDrawableStartVectorId(linkIconId);
            }
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            // binding
            BindingAdapters.setText(displayNameText, displayName);
        }

        if ((dirtyFlags & 0x1804L) != 0) {
            // binding
            BindingAdapters.setText(websiteInput, website);
        }
        if ((dirtyFlags & 0x1820L) != 0) {
            // binding
            BindingAdapters.setText(professionInput, profession);
        }
        if ((dirtyFlags & 0x1810L) != 0) {
            // binding
            BindingAdapters.setText(bioInput, bio);
        }
    }

    /**
     * True while any bit is still waiting for executeBindings, including the full-rebind and
     * view-model bits.
     */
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
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x1000 alone is enough, because every read mask and write
            // mask includes it.
            this.mDirtyFlags = 4096L;
        }
        requestRebind();

    }

    /**
     * Sends slot localFieldId to the handler that marks bit 1 << localFieldId; for example, slot 7
     * (the profile LiveData) goes to onChangeFieldBit8 and sets 0x80. Returning true makes the
     * caller request a rebind, and unknown slots return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeFieldBit1(fieldId);
            case 1:
                return onChangeFieldBit2(fieldId);
            case 2:
                return onChangeFieldBit7(fieldId);
            case 3:
                return onChangeFieldBit9(fieldId);
            case 4:
                return onChangeFieldBit11(fieldId);
            case 5:
                return onChangeFieldBit10(fieldId);
            case 6:
                return onChangeFieldBit5(fieldId);
            case 7:
                return onChangeFieldBit8(fieldId);
            case 8:
                return onChangeFieldBit6(fieldId);
            case 9:
                return onChangeFieldBit4(fieldId);
            case 10:
                return onChangeFieldBit3(fieldId);
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View androidViewView) {
        boolean actionsViewModelJavaLangObjectNull = false;
        EditProfileViewModel actionsViewModel;
        switch (sourceId) {
            case 2:
                actionsViewModel = this.mViewModel;
                actionsViewModelJavaLangObjectNull = (actionsViewModel) != (null);
                if (actionsViewModelJavaLangObjectNull) {
                    actionsViewModel.onCoverActionClick();
                }
                return;
            case 1:
                actionsViewModel = this.mViewModel;
                actionsViewModelJavaLangObjectNull = (actionsViewModel) != (null);
                if (actionsViewModelJavaLangObjectNull) {
                    actionsViewModel.pickImage(false);
                }
                return;
            case 4:
                actionsViewModel = this.mViewModel;
                actionsViewModelJavaLangObjectNull = (actionsViewModel) != (null);
                if (actionsViewModelJavaLangObjectNull) {
                    actionsViewModel.onProfileActionClick();
                }
                return;
            case 3:
                actionsViewModel = this.mViewModel;
                actionsViewModelJavaLangObjectNull = (actionsViewModel) != (null);
                if (actionsViewModelJavaLangObjectNull) {
                    actionsViewModel.pickImage(true);
                }
                return;
            case 5:
                actionsViewModel = this.mViewModel;
                actionsViewModelJavaLangObjectNull = (actionsViewModel) != (null);
                if (actionsViewModelJavaLangObjectNull) {
                    actionsViewModel.onSubmitClick();
                }
                return;
        }
    }
}
