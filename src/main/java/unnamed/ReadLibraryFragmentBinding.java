/*
 * Binds the read-library screen's views to a ReadLibraryViewModel, using a bit mask of dirty
 * flags. Observed LiveData sources and the current chapter report through onFieldChange, which
 * sets one low bit per local field id (id n sets bit 1 << n); setViewModel sets 0x100 and
 * invalidateAll sets 0x200. executeBindings takes and clears the mask under the lock, re-reads
 * only the view-model values whose section mask overlaps it, and writes only those views. Two
 * included bindings, up-next and upvoting, are invalidated, given the lifecycle owner and executed
 * along with this one; the upvoting one also receives the chapter and a menu helper.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.discord.panels.OverlappingPanelsLayout;
import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.evrovan.erudirereader.model.library.remote.BooksChaptersModel;
import com.evrovan.erudirereader.paths.library.read_books.ReadLibraryViewModel;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

public class ReadLibraryFragmentBinding extends ReadLibraryFragmentBindingBase  {

    /**
     * Nineteen binding slots. The static block records that slots 6 and 7 are containers whose
     * included layouts land in slots 10 and 11.
     */
    public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(19);
    /**
     * Maps plain view ids to the slots 12 to 18, which the private constructor then casts by
     * index.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 6 holds the up_next_layout include; its binding object goes to slot 10 and is cast
        // to UpNextLayoutBinding in the constructor.
        includes.setIncludes(6, new String[] {"up_next_layout"}, new int[] {10}, new int[] {com.evrovan.erudirereader.R.layout.up_next_layout});
        includes.setIncludes(7, new String[] {"upvoting_layout"}, new int[] {11}, new int[] {com.evrovan.erudirereader.R.layout.upvoting_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.overLappingPanel, 12);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.chapterList, 13);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.root, 14);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.immersiveIndicator, 15);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.appBarInfoLayout, 16);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.fastScroll, 17);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.commentLayout, 18);
    }
    public final FrameLayout rootFrame;
    public final TextViewRichDrawable infoText;
    public final FrameLayout upNextContainer;
    public final LinearLayout upvotingContainer;

    public ReadLibraryFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree and fills an array of 19 slots, so the count must exceed
        // the highest slot index used, 18.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, includes, sViewsWithIds));
    }

    private ReadLibraryFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 passed here is the number of local observable fields; it must stay equal to the
        // cases handled in onFieldChange(int, Object, int).
        super(bindingComponent, root, 8, (TextView) bindings[3], (LinearLayout) bindings[16], (TextView) bindings[4],
                (ImageButton) bindings[8], (RecyclerView) bindings[13], (BottomNavigationView) bindings[18],
                (ImageView) bindings[5], (FloatingActionButton) bindings[17], (ImageView) bindings[9],
                (TextViewRichDrawable) bindings[15], (OverlappingPanelsLayout) bindings[12],
                (RecyclerView) bindings[1], (FrameLayout) bindings[14], (UpNextLayoutBinding) bindings[10],
                (UpvotingLayoutBinding) bindings[11]);
        // Clears the tags used during mapping on each tagged view, before the binding itself is
        // stored on the root.
        this.chapterTitle.setTag(null);
        this.chapterInfo.setTag(null);
        this.actionButton.setTag(null);
        this.featureIcon.setTag(null);
        this.statusIcon.setTag(null);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.infoText = (TextViewRichDrawable) bindings[2];
        this.infoText.setTag(null);
        this.upNextContainer = (FrameLayout) bindings[6];
        this.upNextContainer.setTag(null);
        this.upvotingContainer = (LinearLayout) bindings[7];
        this.upvotingContainer.setTag(null);
        this.contentList.setTag(null);
        // Stores this binding on the root under the data-binding key, so the view can later be
        // resolved back to it.
        root.setTag(DataBindingIds.dataBinding, this);
        // Marks everything dirty so the first pass in executeBindings() binds every view.
        invalidateAll();
    }

    /**
     * Starts as all ones so nothing is skipped before invalidateAll() sets the real initial mask.
     */
    public long dirtyFlags = -1L;

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own mask is read under the lock; the included bindings are asked
        // afterwards, outside it.
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (upNextLayout.hasPendingBindings()) {
            return true;
        }
        if (upvotingLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 512 is 0x200, the bit that every section mask in executeBindings() includes (0x3af, 0x301 and so
            // on), so one full pass rebinds all views.
            dirtyFlags = 512L;
        }
        // The included layouts are invalidated as well, so a full rebind also refreshes their
        // views.
        upNextLayout.invalidateAll();
        upvotingLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passing the owner on lets the included bindings observe their LiveData under the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        upNextLayout.setLifecycleOwner(lifecycleOwner);
        upvotingLayout.setLifecycleOwner(lifecycleOwner);
    }

    // Marks the dirty flag that belongs to the changed observable.
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local id matches the id passed to updateLiveDataRegistration or updateRegistration
        // in executeBindings: 0 feature state, 1 comments state, 2 chapter content, 3 viewed
        // state, 5 current chapter object, 7 current chapter LiveData. Any other id returns false
        // and leaves the mask unchanged.
        switch (localFieldId) {
            case 0 :
                return onFieldZeroChanged(fieldId);
            case 1 :
                return onFieldOneChanged(fieldId);
            case 2 :
                return onFieldTwoChanged(fieldId);
            case 3 :
                return onFieldThreeChanged(fieldId);
            case 4 :
                return onFieldFourChanged(fieldId);
            case 5 :
                return onFieldFiveChanged(fieldId);
            case 6 :
                return onFieldSixChanged(fieldId);
            case 7 :
                return onFieldSevenChanged(fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets bit 0x1, which the feature-icon section (0x301) reads; any other fieldId
     * returns false.
     */
    public final boolean onFieldZeroChanged(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x2 feeds the comments section mask 0x302.
     */
    public final boolean onFieldOneChanged(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x4 feeds the content-list section mask 0x304.
     */
    public final boolean onFieldTwoChanged(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x8 appears only in the viewed mask 0x3a8, so it refreshes the upvoting visibility but
     * not the chapter title.
     */
    public final boolean onFieldThreeChanged(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onFieldFourChanged(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x20, set when the chapter object itself changes, is in both 0x3a8 and 0x3a0. It
     * therefore refreshes the chapter title, the upvoting inputs and the upvoting visibility.
     */
    public final boolean onFieldFiveChanged(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onFieldSixChanged(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x80, from the chapter LiveData, sits in the same two masks as 0x20, so replacing the
     * chapter and mutating it trigger the same work.
     */
    public final boolean onFieldSevenChanged(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(ReadLibraryViewModel viewModel) {
        // Bit 0x100 is in every section mask in executeBindings(), so a new view model rebinds all sections.
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(71);
        // The field is assigned before the rebind is requested, so the next pass reads the new
        // view model.
        super.requestRebind();
    }

    // Reads the view model state for the dirty flags and applies it to the views.
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The mask is copied and zeroed under the lock, so a change that arrives mid-pass sets
            // fresh bits and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ReadLibraryViewModel viewModel = this.viewModel;
        // 8 is View.GONE; the visibilities below also use 0 for VISIBLE and 4 for INVISIBLE.
        int goneVisibility = 8;
        ReadingContext readingContext = null;
        int featureVisibility;
        int infoTextVisibility;
        boolean commentsDisabled;
        boolean actionEnabled;
        int contentVisibility;
        boolean notViewed;
        LiveData<BooksChaptersModel> currentChapterData;
        BooksChaptersModel currentChapter;
        MenuHelper menuHelper;
        String chapterTitleText;
        int chapterTitleVisibility;
        // 0x3af is the union of the five section masks below. When none of them overlaps the mask,
        // the final else gives every local its default and no view-model getter is called.
        if ((0x3afL & dirtyFlags) != 0L) {
            long featureDirty = dirtyFlags & 0x301L;
            if (featureDirty != 0L) {
                LiveData<Boolean> featureEnabledState;
                if (viewModel != null) {
                    featureEnabledState = viewModel.getFeatureEnabledState();
                } else {
                    featureEnabledState = null;
                }
                // Registration id 0 observes this LiveData, or drops the observation when it is
                // null, so later changes come back through onFieldChange with local id 0.
                updateLiveDataRegistration(0, featureEnabledState);
                // safeUnbox turns a missing LiveData or a null value into false, which leaves the
                // feature icon GONE.
                boolean featureEnabled = ViewDataBinding.safeUnbox(featureEnabledState != null ? featureEnabledState.getValue() : null);
                if (featureDirty != 0L) {
                    // High bits like this record which branch this pass took; they are set only on
                    // the local copy, which was cleared from the field at the start.
                    dirtyFlags |= featureEnabled ? 131072L : 65536L;
                }
                if (!featureEnabled) {
                    featureVisibility = 8;
                } else {
                    featureVisibility = 0;
                }
            } else {
                featureVisibility = 0;
            }
            long commentsDirty = dirtyFlags & 0x302L;
            if (commentsDirty != 0L) {
                LiveData<Boolean> commentsEnabledState;
                if (viewModel != null) {
                    commentsEnabledState = viewModel.getCommentsEnabledState();
                } else {
                    commentsEnabledState = null;
                }
                updateLiveDataRegistration(1, commentsEnabledState);
                boolean commentsEnabled = ViewDataBinding.safeUnbox(commentsEnabledState != null ? commentsEnabledState.getValue() : null);
                if (commentsDirty != 0L) {
                    long visibilityFlags;
                    long titleFlags;
                    if (commentsEnabled) {
                        visibilityFlags = dirtyFlags | 0x80000L;
                        titleFlags = 2097152L;
                    } else {
                        visibilityFlags = dirtyFlags | 0x40000L;
                        titleFlags = 1048576L;
                    }
                    dirtyFlags = visibilityFlags | titleFlags;
                }
                // Example: comments enabled gives infoText VISIBLE (0), hides chapterTitle and
                // chapterInfo (8) and leaves commentsDisabled false; comments disabled reverses
                // all three.
                infoTextVisibility = commentsEnabled ? 0 : 8;
                commentsDisabled = !commentsEnabled;
                chapterTitleVisibility = commentsEnabled ? 8 : 0;
                // Bit 0x800000 marks the disabled case, so the status-icon step below consults the
                // reading context only then.
                if ((dirtyFlags & 0x302L) != 0L) {
                    if (commentsDisabled) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
                // actionEnabled ends up equal to commentsDisabled, so the action button is active
                // only while comments are off.
                actionEnabled = ViewDataBinding.safeUnbox(Boolean.valueOf(commentsDisabled));
            } else {
                // Defaults for a clean comments section; they never reach the views, because the
                // 0x302 check before the writes also fails.
                infoTextVisibility = 0;
                actionEnabled = false;
                commentsDisabled = false;
                chapterTitleVisibility = 0;
            }
            long contentDirty = dirtyFlags & 0x304L;
            if (contentDirty != 0L) {
                LiveData<List<ContentItem>> chapterContent;
                if (viewModel != null) {
                    chapterContent = viewModel.getChapterContent();
                } else {
                    chapterContent = null;
                }
                updateLiveDataRegistration(2, chapterContent);
                int hasContent;
                // Only nullness matters here: an empty list still counts as content.
                if ((chapterContent != null ? chapterContent.getValue() : null) != null) {
                    hasContent = 1;
                } else {
                    hasContent = 0;
                }
                if (contentDirty != 0L) {
                    dirtyFlags |= hasContent != 0 ? 2048L : 1024L;
                }
                if (hasContent == 0) {
                    // INVISIBLE keeps the list's layout space while the content has no value.
                    contentVisibility = 4;
                } else {
                    contentVisibility = 0;
                }
            } else {
                contentVisibility = 0;
            }
            long viewedDirty = dirtyFlags & 0x3a8L;
            if (viewedDirty != 0L) {
                LiveData<Boolean> viewedState;
                if (viewModel != null) {
                    viewedState = viewModel.getViewedState();
                } else {
                    viewedState = null;
                }
                updateLiveDataRegistration(3, viewedState);
                // A null or missing viewed state counts as not viewed.
                notViewed = !ViewDataBinding.safeUnbox(viewedState != null ? viewedState.getValue() : null);
                if (viewedDirty != 0L) {
                    if (notViewed) {
                        // Bit 0x4000 (viewed) triggers the chapter lookup below, which decides
                        // whether the upvoting layout must still be hidden.
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
            } else {
                notViewed = false;
            }
            // This section runs for the chapter LiveData (0x80), the chapter object (0x20), a new
            // view model or a full invalidation.
            if ((dirtyFlags & 0x3a0L) != 0L) {
                if (viewModel != null) {
                    currentChapterData = viewModel.getCurrentChapter();
                } else {
                    currentChapterData = null;
                }
                // Registration 7 follows the LiveData itself, while registration 5 below follows
                // the chapter object it currently holds, so both replacing and mutating the
                // chapter set a bit.
                updateLiveDataRegistration(7, currentChapterData);
                if (currentChapterData != null) {
                    currentChapter = currentChapterData.getValue();
                } else {
                    currentChapter = null;
                }
                updateRegistration(5, currentChapter);
                if (viewModel != null) {
                    // Both values are rebuilt each time this section runs, and receive a null
                    // chapter when the LiveData holds no value.
                    menuHelper = viewModel.createMenuHelper(this.getRoot().getContext(), currentChapter);
                    chapterTitleText = viewModel.formatChapterTitle(currentChapter);
                } else {
                    menuHelper = null;
                    chapterTitleText = null;
                }
            } else {
                menuHelper = null;
                chapterTitleText = null;
                currentChapterData = null;
                currentChapter = null;
            }
        } else {
            menuHelper = null;
            chapterTitleText = null;
            currentChapterData = null;
            currentChapter = null;
            featureVisibility = 0;
            infoTextVisibility = 0;
            contentVisibility = 0;
            actionEnabled = false;
            notViewed = false;
            commentsDisabled = false;
            chapterTitleVisibility = 0;
        }
        int hideUpvoting;
        // When only the viewed bit 0x8 was dirty, the 0x3a0 section did not run and currentChapter
        // is still null, so the chapter is fetched again here.
        if ((dirtyFlags & 0x4000L) != 0L) {
            if (viewModel != null) {
                currentChapterData = viewModel.getCurrentChapter();
            }
            updateLiveDataRegistration(7, currentChapterData);
            if (currentChapterData != null) {
                currentChapter = currentChapterData.getValue();
            }
            updateRegistration(5, currentChapter);
            // Example: viewed with a chapter present gives hideUpvoting 0; viewed with no chapter
            // gives 1.
            if (currentChapter == null) {
                hideUpvoting = 1;
            } else {
                hideUpvoting = 0;
            }
        } else {
            hideUpvoting = 0;
        }
        boolean statusActive;
        // Reached only when comments are disabled in this pass. The status icon is active unless
        // the reading context reports the comment layout disabled, and a null context counts as
        // not disabled.
        if ((dirtyFlags & 0x800000L) != 0L) {
            if (viewModel != null) {
                readingContext = viewModel.getReadingContext();
            }
            statusActive = !(readingContext != null ? readingContext.isCommentLayoutDisabled() : false);
        } else {
            statusActive = false;
        }
        long viewedFlags = dirtyFlags & 0x3a8L;
        int upvotingVisibility;
        if (viewedFlags != 0L) {
            // Not viewed hides the upvoting layout, whatever the chapter lookup found.
            if (notViewed) {
                hideUpvoting = 1;
            }
            if (viewedFlags != 0L) {
                dirtyFlags |= hideUpvoting != 0 ? 8192L : 4096L;
            }
            // Example: viewed with a chapter gives 0 (VISIBLE); not viewed, or viewed without a
            // chapter, gives 8 (GONE).
            upvotingVisibility = hideUpvoting == 0 ? 0 : goneVisibility;
        } else {
            upvotingVisibility = 0;
        }
        long commentsFlags = dirtyFlags & 0x302L;
        // Forces the status icon inactive whenever comments are enabled or the comments section
        // was clean.
        if (commentsFlags == 0L || !commentsDisabled) {
            statusActive = false;
        }
        // Each view write below is guarded by the same mask that computed its value, so clean
        // sections keep their current view state.
        if (commentsFlags != 0L) {
            this.chapterTitle.setVisibility(chapterTitleVisibility);
            this.chapterInfo.setVisibility(chapterTitleVisibility);
            BindingAdapters.setActiveState(this.actionButton, actionEnabled);
            BindingAdapters.setActiveState(this.statusIcon, statusActive);
            this.infoText.setVisibility(infoTextVisibility);
        }
        if ((0x3a0L & dirtyFlags) != 0L) {
            TextBindingAdapter.setText(this.chapterTitle, chapterTitleText);
            // The upvoting binding gets its inputs before its executeBindingsInternal call at the
            // end, so it binds them in this same pass.
            this.upvotingLayout.setChapter(currentChapter);
            this.upvotingLayout.setMenuHelper(menuHelper);
        }
        if ((dirtyFlags & 0x301L) != 0L) {
            this.featureIcon.setVisibility(featureVisibility);
        }
        if ((0x304L & dirtyFlags) != 0L) {
            this.contentList.setVisibility(contentVisibility);
        }
        if ((dirtyFlags & 0x3a8L) != 0L) {
            this.upvotingLayout.getRoot().setVisibility(upvotingVisibility);
        }
        // The included bindings run last, after the parent has pushed the chapter and menu helper
        // into them.
        upNextLayout.executeBindingsInternal();
        upvotingLayout.executeBindingsInternal();
    }
}
