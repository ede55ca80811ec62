/*
 * Binds a question editing screen to a QuestionViewModel: the question's title, prettified
 * description and creators-only flag, a Boolean that switches button and heading text between
 * posting and updating, and the user's avatar. Each observed object has a local id from 0 to 5,
 * and a change to it sets one bit in mDirtyFlags through onFieldChange. executeBindings takes a
 * snapshot of those bits, re-reads only the LiveData groups whose mask is hit and pushes the
 * values into the views. Edits to the title field flow back into the current QuestionModel through
 * titleWatcher, and the two included layouts are invalidated, given the lifecycle owner and
 * executed together with this binding.
 */
package unnamed;

import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.LifecycleOwner;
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

public class AskQuestionBinding extends ContentBinding {

    /**
     * Slot tables read by mapBindings: sIncludes says which slots hold included layouts, and
     * sViewsWithIds gives the array slot for each view found by id.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // There are 29 slots in total, the same count passed to mapBindings; slot 2 hosts the
        // layout bound into slot 9, and slot 8 hosts the one bound into slot 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(29);
        sIncludes.setIncludes(2, new String[]{"ad_unified_medium_items"}, new int[]{9}, new int[]{R.layout.ad_unified_medium_items});
        sIncludes.setIncludes(8, new String[]{"mentioner_layout"}, new int[]{10}, new int[]{R.layout.mentioner_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nestedScroll, 11);
        sViewsWithIds.put(R.id.tool_bar, 12);
        sViewsWithIds.put(R.id.close, 13);
        sViewsWithIds.put(R.id.creatorsOnly, 14);
        sViewsWithIds.put(R.id.creatorSubtitle, 15);
        sViewsWithIds.put(R.id.creatorInfo, 16);
        sViewsWithIds.put(R.id.titleCount, 17);
        sViewsWithIds.put(R.id.description_layout, 18);
        sViewsWithIds.put(R.id.respondlist, 19);
        sViewsWithIds.put(R.id.discripCount, 20);
        sViewsWithIds.put(R.id.tag, 21);
        sViewsWithIds.put(R.id.tagCount, 22);
        sViewsWithIds.put(R.id.insertLink, 23);
        sViewsWithIds.put(R.id.imageView8, 24);
        sViewsWithIds.put(R.id.textView20, 25);
        sViewsWithIds.put(R.id.textView, 26);
        sViewsWithIds.put(R.id.guide, 27);
        sViewsWithIds.put(R.id.view9, 28);
    }

    public AskQuestionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, bindViews(bindingComponent, root));
    }

    private AskQuestionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of local observable ids and matches cases 0 to 5 in onFieldChange.
        // Every cast must line up with the slot numbers from the static tables, so a layout change
        // means re-checking each index.
        super(bindingComponent, root, 6,
                (AdUnifiedMediumItemsBindingBase) bindings[9],
                (ImageButton) bindings[13],
                (CoordinatorLayout) bindings[0],
                (ImageView) bindings[16],
                (SwitchMaterial) bindings[4],
                (TextView) bindings[15],
                (TextViewRichDrawable) bindings[14],
                (StyleableEditText) bindings[6],
                (LinearLayout) bindings[18],
                (TextView) bindings[20],
                (TextView) bindings[27],
                (LinearLayout) bindings[24],
                (TextViewRichDrawable) bindings[23],
                (FrameLayout) bindings[8],
                (MentionerLayoutBinding) bindings[10],
                (NestedScrollView) bindings[11],
                (MaterialButton) bindings[7],
                (SimpleDraweeView) bindings[3],
                (RecyclerView) bindings[19],
                (ConstraintLayout) bindings[2],
                (NachoTextView) bindings[21],
                (TextView) bindings[22],
                (TextView) bindings[26],
                (TextView) bindings[25],
                (EditText) bindings[5],
                (TextView) bindings[17],
                (AppBarLayout) bindings[12],
                (TextView) bindings[1],
                (RoundedImageView) bindings[28]);
        // Clears the tags of the views in slots 0 to 8 and stores this binding on the root.
        // invalidateAll then replaces the initial -1 flags with 0x80, so the first pass binds
        // everything.
        this.coordinator.setTag(null);
        this.switchView.setTag(null);
        this.commentInput.setTag(null);
        this.frame.setTag(null);
        this.actionButton.setTag(null);
        this.headerCover.setTag(null);
        this.contentRoot.setTag(null);
        this.editor.setTag(null);
        this.heading.setTag(null);
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    private static Object[] bindViews(DataBindingComponent bindingComponent, View viewRoot) {
        return mapBindings(bindingComponent, viewRoot, 29, sIncludes, sViewsWithIds);
    }

    @Override
    public void setViewModel(QuestionViewModel viewModel) {
        // Bit 0x40 is part of all three group masks (0xe2, 0xc4, 0xd0), so a new view model
        // re-reads the question, the flag and the user.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    // Writes the edited title back into the question model.
    public InverseBindingListener titleWatcher = new InverseBindingListener() {
        // The text is read first. If the view model, its question LiveData or the current value is
        // null, the edit is dropped and nothing is stored.
        @Override
        public void onChange() {
            String textString = BindingAdapters.getTextString(editor);
            QuestionViewModel vm = viewModel;
            if (vm != null) {
                LiveData<QuestionModel> questionLiveData = vm.getQuestionLiveData();
                if (questionLiveData != null) {
                    QuestionModel val = questionLiveData.getValue();
                    if (val != null) {
                        val.setTitle(textString);
                    }
                }
            }
        }
    };

    // Bit flags of the bindings that still have to be executed.
    public long mDirtyFlags = -1L;

    /**
     * Each handler reacts only to field id 0 and returns true so that a rebind is scheduled; any
     * other field id returns false. Bit 0x1 is tested by no mask in executeBindings, so it only
     * makes hasPendingBindings true and leads to a pass that runs just the included bindings.
     */
    public final boolean onChangeQuestionTitleFlag(int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 is also outside every mask.
     */
    public final boolean onChangeMentionerLayout(int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeIsNewFlag(int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeQuestionLiveData(int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeQuestionModel(int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeUserEntity(int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives while the
        // views are being updated sets fresh bits for a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String buttonText = null;
        UserEntity author1 = null;
        String headerText = null;
        String val = null;
        QuestionViewModel vm = viewModel;
        CharSequence commentInputGetPrettyDescription = null;
        boolean creatorOnly1 = false;
        // 0xf6 is the union of the three group masks; a pass with only 0x1 or 0x8 set reads no
        // LiveData.
        if ((dirtyFlags & 0xf6L) != 0) {

            if ((dirtyFlags & 0xe2L) != 0) {

                LiveData<QuestionModel> questionLiveData = null;
                QuestionModel val_ = null;
                if (vm != null) {
                    questionLiveData = vm.getQuestionLiveData();
                }
                // Re-registers id 1 on whatever LiveData the view model returns now, so a replaced
                // LiveData is observed in place of the old one.
                updateLiveDataRegistration(1, questionLiveData);

                if (questionLiveData != null) {
                    val_ = questionLiveData.getValue();
                }
                // The current value itself is registered at id 5, whose changes set bit 0x20.
                updateRegistration(5, val_);

                // With no value, the title, description and flag stay null, null and false, and
                // they are still written to the views.
                if (val_ != null) {
                    val = val_.getTitle();
                    commentInputGetPrettyDescription = val_.getPrettyDescription();
                    creatorOnly1 = val_.isCreatorsOnly();
                }
            }

            if ((dirtyFlags & 0xc4L) != 0) {

                LiveData<Boolean> newContentLiveData = null;
                if (vm != null) {
                    newContentLiveData = vm.getNewContentLiveData();
                }
                updateLiveDataRegistration(2, newContentLiveData);

                Boolean val1 = null;
                if (newContentLiveData != null) {
                    val1 = newContentLiveData.getValue();
                }
                // A missing Boolean unboxes to false, so the screen shows Update and Edit Question
                // until a value arrives; true gives Post and Ask A Question.
                boolean src = safeUnbox(val1);
                if ((dirtyFlags & 0xc4L) != 0) {
                    if (src) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                    }
                }

                buttonText = src ? "Post" : "Update";
                headerText = src ? "Ask A Question" : "Edit Question";
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                LiveData<UserEntity> userLiveData = null;
                if (vm != null) {
                    userLiveData = vm.getUserLiveData();
                }
                // The user LiveData is observed at id 4 (bit 0x10), which together with 0x40 and
                // 0x80 makes up the 0xd0 mask.
                updateLiveDataRegistration(4, userLiveData);
                if (userLiveData != null) {
                    author1 = userLiveData.getValue();
                }
            }
        }

        // The view writes use the same masks as the reads, so a view is only touched when its
        // values were re-read in this pass.
        if ((dirtyFlags & 0xe2L) != 0) {
            BindingAdapters.setChecked(this.switchView, creatorOnly1);
            BindingAdapters.setText(this.commentInput, commentInputGetPrettyDescription);
            BindingAdapters.setText(this.editor, val);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            BindingAdapters.setText(this.actionButton, buttonText);
            BindingAdapters.setText(this.heading, headerText);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            // author1 is still null here when the view model, the LiveData or its value is
            // missing.
            AvatarLoader.load(author1, this.headerCover);
        }
        // Only invalidateAll sets 0x80, so the watcher is attached on full rebinds and not on each
        // title change.
        if ((dirtyFlags & 0x80L) != 0) {
            BindingAdapters.setTextWatcher(this.editor, null, null, null, titleWatcher);
        }
        executeBindingsOn(this.toolbarBinding);
        executeBindingsOn(this.emptyState);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (emptyState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, which drops earlier bits; 0x80 lies inside every mask, so
            // the next pass re-reads all groups and re-attaches the watcher.
            mDirtyFlags = 0x80L;
        }
        toolbarBinding.invalidateAll();
        emptyState.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The owner is passed down so that LiveData in the included bindings follows the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
        emptyState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int i, Object object, int fieldId) {
        // Ids match the registrations in executeBindings: 1 is the question LiveData, 2 the
        // Boolean LiveData, 4 the user LiveData and 5 the question value. Unknown ids return
        // false.
        switch (i) {
            case 0:
                return onChangeQuestionTitleFlag(fieldId);
            case 1:
                return onChangeQuestionLiveData(fieldId);
            case 2:
                return onChangeIsNewFlag(fieldId);
            case 3:
                return onChangeMentionerLayout(fieldId);
            case 4:
                return onChangeUserEntity(fieldId);
            case 5:
                return onChangeQuestionModel(fieldId);
        }
        return false;
    }
}
