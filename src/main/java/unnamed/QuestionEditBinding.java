/*
 * Binds the question edit screen's views to a QuestionViewModel through Android data binding. The
 * constructor maps the inflated layout into view slots and schedules a first bind. executeBindings
 * then pushes the question's title, description and creators-only flag, the new-or-edit labels and
 * the user's avatar into those views. Observed sources report changes through onFieldChange, which
 * turns each field id into a bit in dirtyFlags; executeBindings takes and clears those bits under
 * the object's lock and refreshes only the view groups whose bits are set. Title edits flow the
 * other way through titleListener, and the included ad and mentioner bindings are invalidated,
 * checked and executed along with this one.
 */
package unnamed;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.customviews.StyleableEditText;
import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.evrovan.erudirereader.model.discussion.remote.QuestionModel;
import com.evrovan.erudirereader.model.user.local.UserEntity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.hootsuite.nachos.NachoTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public class QuestionEditBinding extends ViewDataBindingBase {

    /**
     * Maps the ad and mentioner include tags to their child layouts so mapBindings can build
     * nested bindings for them.
     */
    public static final ViewDataBinding.IncludedLayouts includes;
    /**
     * Views found by resource id rather than by binding tag; each id gets a fixed slot from 11 to
     * 27 in the array mapBindings returns.
     */
    public static final SparseIntArray viewIdToIndex;
    // Writes the edited title back into the view model's question
    public InverseBindingListener titleListener;
    /**
     * Bit set of pending work: 1 ad binding, 2 question LiveData, 4 new-question LiveData, 8
     * mentioner binding, 16 user LiveData, 32 question model, 128 full refresh; bit 64 also
     * appears in every refresh mask read by executeBindings.
     */
    public long dirtyFlags;

    static {
        // 28 slots cover index 0 for the root, 1 to 8 for tagged views, 9 and 10 for the included
        // bindings and 11 to 27 for the id-mapped views.
        includes = new ViewDataBinding.IncludedLayouts(28);
        // The include sits in slot 1 (contentLayout) and its binding lands in slot 9, which the
        // constructor casts to AdUnifiedMediumItemsBindingBase.
        includes.setIncludes(1, new String[]{"ad_unified_medium_items"}, new int[]{9}, new int[]{R.layout.ad_unified_medium_items});
        // Slot 7 is the mentioner container; its nested binding lands in slot 10.
        includes.setIncludes(7, new String[]{"mentioner_layout"}, new int[]{10}, new int[]{R.layout.mentioner_layout});
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.nestedScroll, 11);
        viewIdToIndex.put(R.id.creatorsOnly, 12);
        viewIdToIndex.put(R.id.creatorSubtitle, 13);
        viewIdToIndex.put(R.id.creatorInfo, 14);
        viewIdToIndex.put(R.id.titleCount, 15);
        viewIdToIndex.put(R.id.respondlist, 16);
        viewIdToIndex.put(R.id.discripCount, 17);
        viewIdToIndex.put(R.id.tag, 18);
        viewIdToIndex.put(R.id.tagCount, 19);
        viewIdToIndex.put(R.id.insertLink, 20);
        viewIdToIndex.put(R.id.imageView8, 21);
        viewIdToIndex.put(R.id.textView20, 22);
        viewIdToIndex.put(R.id.textView, 23);
        viewIdToIndex.put(R.id.guide, 24);
        viewIdToIndex.put(R.id.view9, 25);
        viewIdToIndex.put(R.id.tool_bar, 26);
        viewIdToIndex.put(R.id.close, 27);
    }

    public QuestionEditBinding(DataBindingComponent dataBindingComponent, View view) {
        // mapBindings walks the view tree once and returns the 28-entry array the private
        // constructor unpacks.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 28, includes, viewIdToIndex));
    }

    // Receives the views already mapped from the layout
    private QuestionEditBinding(DataBindingComponent dataBindingComponent, View view, Object[] objectArray) {
        // Each cast must match the slot assigned above; for example slot 27 is the close
        // ImageButton and slot 0 is the root CoordinatorLayout, and the 6 passed first is the
        // number of observable fields this binding tracks.
        super(dataBindingComponent, view, 6, (AdUnifiedMediumItemsBindingBase) objectArray[9], (ImageButton) objectArray[27], (CoordinatorLayout) objectArray[0], (ImageView) objectArray[14], (SwitchMaterial) objectArray[3], (TextView) objectArray[13], (TextViewRichDrawable) objectArray[12], (StyleableEditText) objectArray[5], (TextView) objectArray[17], (TextView) objectArray[24], (LinearLayout) objectArray[21], (TextViewRichDrawable) objectArray[20], (FrameLayout) objectArray[7], (MentionerLayoutBinding) objectArray[10], (NestedScrollView) objectArray[11], (MaterialButton) objectArray[6], (SimpleDraweeView) objectArray[2], (RecyclerView) objectArray[16], (ConstraintLayout) objectArray[1], (NachoTextView) objectArray[18], (TextView) objectArray[19], (TextView) objectArray[23], (TextView) objectArray[22], (EditText) objectArray[4], (TextView) objectArray[15], (AppBarLayout) objectArray[26], (TextView) objectArray[8], (RoundedImageView) objectArray[25]);
        this.titleListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                // If the view model, its question LiveData or the current value is null, the typed
                // text is dropped without error.
                String titleText = BindingAdapters.getTextString(QuestionEditBinding.this.titleInput);
                QuestionViewModel objView = QuestionEditBinding.this.viewModel;
                boolean objDefined = (objView != null ? true : false);
                if (objDefined) {
                    LiveData<QuestionModel> question = objView.getQuestionLiveData();
                    boolean questionDefined = (question != null);
                    if (questionDefined) {
                        QuestionModel questionModel = question.getValue();
                        boolean questionModelDefined = (questionModel != null);
                        if (questionModelDefined) {
                            questionModel.setTitle(titleText);
                        }
                    }
                }
            }
        };
        // invalidateAll overwrites this with 128 at the end of the constructor.
        this.dirtyFlags = -1L;
        // Clears the layout's binding tags so they are not mistaken for data later.
        this.coordinatorLayout.setTag(null);
        this.creatorsOnlySwitch.setTag(null);
        this.descriptionInput.setTag(null);
        this.mentionerContainer.setTag(null);
        this.postButton.setTag(null);
        this.avatarImage.setTag(null);
        this.contentLayout.setTag(null);
        this.titleInput.setTag(null);
        this.toolbarTitle.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view.
        view.setTag(BindingTags.dataBinding, this);
        // Sets the full-refresh bit and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, final Object object, final int mChangeBit) {
        AdUnifiedMediumItemsBindingBase adBinding3;
        // Field ids match the registration calls in executeBindings (1, 2, 4 and 5); a change on
        // id n sets bit 1<<n, for example id 4 (user) sets bit 16.
        switch (localFieldId) {
            case 0 :
                adBinding3 = (AdUnifiedMediumItemsBindingBase) object;
                return onChangeAdBinding(mChangeBit);
            case 1 :
                LiveData<QuestionModel> question = (LiveData<QuestionModel>) object;
                return onChangeQuestion(mChangeBit);
            case 2 :
                LiveData<Boolean> isNew = (LiveData<Boolean>) object;
                return onChangeIsNewQuestion(mChangeBit);
            case 3 :
                MentionerLayoutBinding mentionerBinding = (MentionerLayoutBinding) object;
                return onChangeMentionerBinding(mChangeBit);
            case 4 :
                LiveData<UserEntity> user = (LiveData<UserEntity>) object;
                return onChangeUser(mChangeBit);
            case 5 :
                QuestionModel questionModel = (QuestionModel) object;
                return onChangeQuestionModel(mChangeBit);
            default :
                return false;
        }
    }

    public final boolean onChangeAdBinding(int n) {
        // Change id 0 means the whole object changed; any other id returns false and schedules
        // nothing.
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeMentionerBinding(int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeIsNewQuestion(int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeQuestion(int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeQuestionModel(int n) {
        if (n == 0) {
            synchronized (this) {
                // Set when the registered QuestionModel itself reports a change, as opposed to the
                // LiveData holding it (bit 2).
                this.dirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeUser(int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long j;
        // Taking and clearing the flags in one locked step means a change arriving during the bind
        // sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        QuestionViewModel objView = this.viewModel;
        CharSequence prettyDescription;
        String title;
        boolean isCreatorsOnly;
        String postButtonText;
        String toolbarTitleText;
        UserEntity userEntity;
        // 246 is the union of the three group masks below; when none of those bits is set, every
        // value stays null or false and no view setter runs.
        if ((j & 246L) != 0L) {
            // 226 = 128 + 64 + 32 + 2: a full refresh, bit 64, a new question LiveData or a change
            // in the model all refresh the question fields.
            if ((j & 226L) != 0L) {
                LiveData<QuestionModel> question = null;
                if (objView != null) {
                    question = objView.getQuestionLiveData();
                }
                // Registering on each pass moves the observer to whichever LiveData the view model
                // returns now; a null question registers nothing for id 1.
                updateLiveDataRegistration(1, question);
                QuestionModel questionModel3 = question != null ? question.getValue() : null;
                // Also observes the model object, so edits to it set bit 32 without the LiveData
                // emitting.
                updateRegistration(5, questionModel3);
                if (questionModel3 != null) {
                    prettyDescription = questionModel3.getPrettyDescription();
                    title = questionModel3.getTitle();
                    isCreatorsOnly = questionModel3.isCreatorsOnly();
                } else {
                    prettyDescription = null;
                    isCreatorsOnly = false;
                    title = null;
                }
            } else {
                prettyDescription = null;
                isCreatorsOnly = false;
                title = null;
            }

            // 196 = 128 + 64 + 4 selects the new-or-edit labels.
            if ((j & 196L) != 0L) {
                LiveData<Boolean> isNewQuestionLD = null;
                if (objView != null) {
                    isNewQuestionLD = objView.getNewContentLiveData();
                }
                updateLiveDataRegistration(2, isNewQuestionLD);
                // safeUnbox turns a null Boolean into false, so a missing value shows "Update" and
                // "Edit Question".
                boolean isNewQuestion = ViewDataBinding.safeUnbox(isNewQuestionLD != null ? isNewQuestionLD.getValue() : null);
                if ((j & 196L) != 0L) {
                    j |= isNewQuestion ? 512L | 2048L : 256L | 1024L;
                }

                postButtonText = isNewQuestion ? "Post" : "Update";
                toolbarTitleText = isNewQuestion ? "Ask A Question" : "Edit Question";
            } else {
                postButtonText = null;
                toolbarTitleText = null;
            }
            // 208 = 128 + 64 + 16 selects the avatar.
            if ((j & 208L) != 0L) {
                LiveData<UserEntity> user = null;
                if (objView != null) {
                    user = objView.getUserLiveData();
                }

                updateLiveDataRegistration(4, user);

                if (user != null) {
                    userEntity = user.getValue();
                } else {
                    userEntity = null;
                }
            } else {
                userEntity = null;
            }
        } else {
            prettyDescription = null;
            userEntity = null;
            isCreatorsOnly = false;
            title = null;
            postButtonText = null;
            toolbarTitleText = null;
        }

        // The setters run only for groups whose bits were set, so an unrelated change such as the
        // user (16) leaves the title field's text untouched.
        if ((j & 226L) != 0L) {
            BindingAdapters.setChecked(this.creatorsOnlySwitch, isCreatorsOnly);
            BindingAdapters.setText(this.descriptionInput, prettyDescription);
            BindingAdapters.setText(this.titleInput, title);
        }
        if ((j & 196L) != 0L) {
            BindingAdapters.setText(this.postButton, postButtonText);
            BindingAdapters.setText(this.toolbarTitle, toolbarTitleText);
        }
        if ((j & 208L) != 0L) {
            // userEntity may be null here when the view model or its user value is absent.
            AvatarLoader.loadAvatar(userEntity, this.avatarImage);
        }

        // Bit 128 is only set by invalidateAll, so the watcher is attached on the first binding
        if ((j & 128L) != 0L) {
            BindingAdapters.setTextWatcher(this.titleInput, null, null, null, this.titleListener);
        }
        // Child bindings run after this one's views are set, each against its own pending flags.
        adItems.executePendingBindings();
        mentionerLayout.executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are read under the same lock used by the writers.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included layout also counts as pending for this binding.
        if (adItems.hasPendingBindings()) {
            return true;
        }
        if (mentionerLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 128 satisfies every mask in executeBindings, so the next pass refreshes all view
            // groups and attaches the title watcher.
            dirtyFlags = 128L;
        }
        adItems.invalidateAll();
        mentionerLayout.invalidateAll();
        // Schedules executeBindings rather than running it now.
        requestRebind();
    }
}
