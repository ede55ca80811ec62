/*
 * Binds this layout's views to an InsightDetailViewModel and passes binding work on to three
 * included layouts. Observers registered in executeBindings call back into onFieldChange, which
 * turns each local field id into a bit in mDirtyFlags; setViewModel and invalidateAll set bits
 * directly and request a rebind. executeBindings takes and clears the bits under the lock,
 * recomputes only the values whose masks meet them, writes those to the views, then runs the
 * included bindings. Local field ids 0 to 7 must stay the same between the registration calls and
 * the onFieldChange switch.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.model.insight.remote.TopicsModel;
import com.evrovan.erudirereader.paths.insight.insight_detail.InsightDetailViewModel;

public class InsightDetailBinding extends TopicDetailBinding {

    /**
     * Slots 9 to 11 of the 19-slot bindings array hold the three included layouts; each
     * setIncludes call ties one of them to the parent view in slot 0, 3 or 5.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 12 to 18 so mapBindings can find views that carry no binding
     * expression; the constructor then casts these slots to their view types.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        // The 19 here must match the slot count passed to mapBindings in the public constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(0, 
            new String[] {"bottom_sheet_comment"},
            new int[] {11},
            new int[] {R.layout.bottom_sheet_comment});
        sIncludes.setIncludes(3, 
            new String[] {"up_next_layout"},
            new int[] {9},
            new int[] {R.layout.up_next_layout});
        sIncludes.setIncludes(5, 
            new String[] {"upvoting_layout"},
            new int[] {10},
            new int[] {R.layout.upvoting_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.root, 12);
        sViewsWithIds.put(R.id.immersiveIndicator, 13);
        sViewsWithIds.put(R.id.recycle, 14);
        sViewsWithIds.put(R.id.appBarInfoLayout, 15);
        sViewsWithIds.put(R.id.doNotDisturbInfo, 16);
        sViewsWithIds.put(R.id.fastScroll, 17);
        sViewsWithIds.put(R.id.audioPlayer, 18);
    }
    public final com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable titleView;
    public final android.widget.FrameLayout mboundView3;
    public final android.widget.LinearLayout mboundView5;
    // one bit per observed field, variable or derived branch; 0x400 requests a full rebind
    public long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree and fills a 19-slot array, which the private constructor
     * unpacks slot by slot.
     */
    public InsightDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private InsightDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 matches the local field ids 0 to 7 that onFieldChange dispatches; each cast after
        // it reads one slot, so these slot numbers must stay in step with sIncludes and
        // sViewsWithIds.
        super(bindingComponent, root, 8
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageButton) bindings[7]
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[4]
            , (BottomSheetCommentBinding) bindings[11]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.ImageView) bindings[16]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[17]
            , (android.widget.ImageView) bindings[8]
            , (com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable) bindings[13]
            , (android.widget.ImageView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (UpNextLayoutBinding) bindings[9]
            , (UpvotingLayoutBinding) bindings[10]
            );
        // Clears the tags that mapBindings read to locate these views.
        this.contentView.setTag(null);
        this.mboundView7.setTag(null);
        this.mboundView4.setTag(null);
        this.mboundView0.setTag(null);
        this.mboundView8.setTag(null);
        this.titleView = (com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable) bindings[1];
        this.titleView.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.pinIcon.setTag(null);
        // setRootTag ties the root view to this binding; invalidateAll then schedules the first
        // full bind, so every view is filled before any observer fires.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing: 0x400 is part of every mask tested in executeBindings,
                // so this one bit makes every branch recompute.
                mDirtyFlags = 0x400L;
        }
        // The includes are invalidated too, because executeBindingsOn only carries out whatever
        // work they already have pending.
        mboundView9.invalidateAll();
        mboundView10.invalidateAll();
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are read under the lock and the includes afterwards; any single pending
        // include is enough to report true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView9.hasPendingBindings()) {
            return true;
        }
        if (mboundView10.hasPendingBindings()) {
            return true;
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(InsightDetailViewModel ViewModel) {
        // The view model is stored before its bit is set, so a rebind started by the flag sees the
        // new instance; 0x100 is in every mask that reads the view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Includes get the same owner, so their LiveData observers follow this binding's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView9.setLifecycleOwner(lifecycleOwner);
        mboundView10.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given at registration in executeBindings (0 viewed, 2 pending
        // topic LiveData, 4 pinned state, 6 topic object, 7 login state); returning true tells the
        // base class a rebind is needed, and an unknown id returns false and changes nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewed(fieldId);
            case 1 :
                return onChangeBottomSheetComment(fieldId);
            case 2 :
                return onChangePendingTopic(fieldId);
            case 3 :
                return onChangeUpNext(fieldId);
            case 4 :
                return onChangePinnedState(fieldId);
            case 5 :
                return onChangeUpvoting(fieldId);
            case 6 :
                return onChangeTopic(fieldId);
            case 7 :
                return onChangeLoginState(fieldId);
        }
        return false;
    }
    public final boolean onChangeViewed(int fieldId) {
        // Only field id 0, a change of the whole observable, counts; any other id returns false
        // and sets no bit.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeBottomSheetComment(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangePendingTopic(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeUpNext(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangePinnedState(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeUpvoting(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTopic(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 81) {
            // This field id sets 0x200, which the title mask 0x744 includes but 0x545 and 0x544 do
            // not, so such a change refreshes the title without recomputing upvoting visibility or
            // passing the topic on again.
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLoginState(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock: a change that arrives while the views are being
        // written sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTopicTitle = null;
        boolean viewModelIsFromBookmark = false;
        boolean notViewModelIsFromBookmark = false;
        TopicsModel viewModelTopic = null;
        LiveData<TopicsModel> viewModelPendingTopicLiveData = null;
        LiveData<java.lang.Boolean> viewModelViewedLiveData = null;
        LiveData<java.lang.Boolean> viewModelPinnedState = null;
        LiveData<java.lang.Boolean> viewModelLoginStateLiveData = null;
        ShareSheet viewModelTopicShareSheet = null;
        InsightDetailViewModel viewModel = mViewModel;
        Drawable viewModelPinnedStateIcPinIcPinOutline = null;
        boolean viewModelLoginStateLiveDataGetValue = false;
        boolean notViewModelLoginStateLiveDataGetValue = false;
        boolean safeUnboxNotViewModelLoginStateLiveDataGetValue = false;
        boolean notFromBookmarkAndNotLoggedIn = false;
        int viewModelLoginStateLiveDataGetValueViewVISIBLEViewGONE = 0;
        int viewModelLoginStateLiveDataGetValueViewGONEViewVISIBLE = 0;
        boolean viewModelPinnedStateGetValue = false;
        boolean notViewModelViewedLiveDataGetValue = false;
        boolean notViewedOrTopicNull = false;
        boolean notViewedOrTopicNullOrMark4Deletion = false;
        boolean hideUpvoting = false;
        int hideUpvotingViewGONEViewVISIBLE = 0;

        // 0x7d5 is the union of the input bits this method reads (0x1, 0x4, 0x10, 0x40, 0x80,
        // 0x100, 0x200, 0x400); when none is set, the blocks below do no work and only the
        // included layouts are rebound.
        if ((dirtyFlags & 0x7d5L) != 0) {

            // 0x580 means a full rebind, a new view model or a login-state change.
            if ((dirtyFlags & 0x580L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isFromBookmark()
                    viewModelIsFromBookmark = viewModel.isFromBookmark();
                    // read viewModel.loginStateLiveData
                    viewModelLoginStateLiveData = viewModel.getLoginStateLiveData();
                }
                // Registering again under id 7 on each pass moves the observer to whatever
                // LiveData the current view model returns.
                updateLiveDataRegistration(7, viewModelLoginStateLiveData);

                // read !viewModel.isFromBookmark()
                notViewModelIsFromBookmark = !viewModelIsFromBookmark;
                // Bits from 0x800 upward are set only on this local copy to record which branch
                // was taken; they never reach mDirtyFlags.
                if((dirtyFlags & 0x580L) != 0) {
                    if(notViewModelIsFromBookmark) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }

                // read viewModel.loginStateLiveData.getValue()
                viewModelLoginStateLiveDataGetValue = ViewDataBinding.safeUnbox(viewModelLoginStateLiveData != null ? viewModelLoginStateLiveData.getValue() : null);
                if((dirtyFlags & 0x580L) != 0) {
                    if(viewModelLoginStateLiveDataGetValue) {
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x800000L;
                    }
                }

                // read !viewModel.loginStateLiveData.getValue()
                notViewModelLoginStateLiveDataGetValue = !viewModelLoginStateLiveDataGetValue;
                // read viewModel.loginStateLiveData.getValue() ? View.VISIBLE : View.GONE
                viewModelLoginStateLiveDataGetValueViewVISIBLEViewGONE = ((viewModelLoginStateLiveDataGetValue) ? (View.VISIBLE) : (View.GONE));
                // read viewModel.loginStateLiveData.getValue() ? View.GONE : View.VISIBLE
                viewModelLoginStateLiveDataGetValueViewGONEViewVISIBLE = ((viewModelLoginStateLiveDataGetValue) ? (View.GONE) : (View.VISIBLE));
                safeUnboxNotViewModelLoginStateLiveDataGetValue = ViewDataBinding.safeUnbox(notViewModelLoginStateLiveDataGetValue);
            }
            // 0x500: a new share sheet is built from the root view's context only on a full rebind
            // or a new view model.
            if ((dirtyFlags & 0x500L) != 0) {

                if (viewModel != null) {
                    // read viewModel.createTopicShareSheet(context)
                    viewModelTopicShareSheet = viewModel.createTopicShareSheet(getRoot().getContext());
                }
            }
            // 0x545 covers viewed, pending topic, topic, view model and full rebind, which are all
            // the inputs of the upvoting-visibility chain below.
            if ((dirtyFlags & 0x545L) != 0) {

                if (viewModel != null) {
                    // read viewModel.viewedLiveData
                    viewModelViewedLiveData = viewModel.getViewedLiveData();
                }
                updateLiveDataRegistration(0, viewModelViewedLiveData);

                // read !viewModel.viewedLiveData.getValue()
                notViewModelViewedLiveDataGetValue = !ViewDataBinding.safeUnbox(viewModelViewedLiveData != null ? viewModelViewedLiveData.getValue() : null);
                if((dirtyFlags & 0x545L) != 0) {
                    if(notViewModelViewedLiveDataGetValue) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
            }
            // 0x744 adds 0x200 to the topic bits, so the topic and its title are read again when
            // the whole object changes or when that one property changes.
            if ((dirtyFlags & 0x744L) != 0) {

                if (viewModel != null) {
                    // read viewModel.pendingTopicLiveData
                    viewModelPendingTopicLiveData = viewModel.getPendingTopicLiveData();
                }
                updateLiveDataRegistration(2, viewModelPendingTopicLiveData);

                if (viewModelPendingTopicLiveData != null) {
                    // read viewModel.pendingTopicLiveData.getValue()
                    viewModelTopic = viewModelPendingTopicLiveData.getValue();
                }
                // Observes the topic object itself under id 6, so changes inside it reach
                // onChangeTopic.
                updateRegistration(6, viewModelTopic);

                // A null topic leaves the title null, and that null goes straight to
                // BindingAdapters.setTitle.
                if (viewModelTopic != null) {
                    // read viewModel.pendingTopicLiveData.getValue().getTitle()
                    viewModelTopicTitle = viewModelTopic.getTitle();
                }
            }
            // 0x510 means a full rebind, a new view model or a change in pinned state.
            if ((dirtyFlags & 0x510L) != 0) {

                if (viewModel != null) {
                    // read viewModel.pinnedState
                    viewModelPinnedState = viewModel.getPinnedState();
                }
                updateLiveDataRegistration(4, viewModelPinnedState);

                // read viewModel.pinnedState.getValue()
                viewModelPinnedStateGetValue = ViewDataBinding.safeUnbox(viewModelPinnedState != null ? viewModelPinnedState.getValue() : null);
                if((dirtyFlags & 0x510L) != 0) {
                    if(viewModelPinnedStateGetValue) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }

                // read viewModel.pinnedState.getValue() ? @drawable/ic_pin : @drawable/ic_pin_outline
                viewModelPinnedStateIcPinIcPinOutline = ((viewModelPinnedStateGetValue) ? (getDrawableFromResource(pinIcon, R.drawable.ic_pin)) : (getDrawableFromResource(pinIcon, R.drawable.ic_pin_outline)));
            }
        }
        // True only when the topic is not from a bookmark and the user is logged out; from a
        // bookmark it is false whatever the login state. It toggles both pinIcon and mboundView8.
        if ((dirtyFlags & 0x580L) != 0) {
            // read !viewModel.isFromBookmark() ? !viewModel.loginStateLiveData.getValue() : false
            notFromBookmarkAndNotLoggedIn = ViewDataBinding.safeUnbox(((notViewModelIsFromBookmark) ? (notViewModelLoginStateLiveDataGetValue) : (false)));
        }

        // 0x20000 was set only when viewed is true, so the topic is checked for null only when
        // !viewed has not already decided the result; the LiveData is fetched again because the
        // 0x744 block may not have run, for example when only 0x1 changed.
        if ((dirtyFlags & 0x20000L) != 0) {


                if (viewModel != null) {
                    // read viewModel.pendingTopicLiveData
                    viewModelPendingTopicLiveData = viewModel.getPendingTopicLiveData();
                }
                updateLiveDataRegistration(2, viewModelPendingTopicLiveData);


                if (viewModelPendingTopicLiveData != null) {
                    // read viewModel.pendingTopicLiveData.getValue()
                    viewModelTopic = viewModelPendingTopicLiveData.getValue();
                }
                updateRegistration(6, viewModelTopic);


                // read viewModel.pendingTopicLiveData.getValue() == null
                notViewedOrTopicNull = (viewModelTopic) == (null);
        }
        // Finishes notViewedOrTopicNull: an unviewed topic forces true without reading the topic.
        if ((dirtyFlags & 0x545L) != 0) {
            if(notViewModelViewedLiveDataGetValue) {
                    notViewedOrTopicNull = true;
            }
            if((dirtyFlags & 0x545L) != 0) {
                if(notViewedOrTopicNull) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
        }
        // 0x80000 means viewed with a non-null topic, so isMark4Deletion is read only for a real
        // topic.
        if ((dirtyFlags & 0x80000L) != 0) {


                if (viewModel != null) {
                    // read viewModel.pendingTopicLiveData
                    viewModelPendingTopicLiveData = viewModel.getPendingTopicLiveData();
                }
                updateLiveDataRegistration(2, viewModelPendingTopicLiveData);


                if (viewModelPendingTopicLiveData != null) {
                    // read viewModel.pendingTopicLiveData.getValue()
                    viewModelTopic = viewModelPendingTopicLiveData.getValue();
                }
                updateRegistration(6, viewModelTopic);


                if (viewModelTopic != null) {
                    // read viewModel.pendingTopicLiveData.getValue().isMark4Deletion()
                    notViewedOrTopicNullOrMark4Deletion = viewModelTopic.isMark4Deletion();
                }
        }
        if ((dirtyFlags & 0x545L) != 0) {
            if(notViewedOrTopicNull) {
                    notViewedOrTopicNullOrMark4Deletion = true;
            }
            if((dirtyFlags & 0x545L) != 0) {
                if(notViewedOrTopicNullOrMark4Deletion) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
        }
        // 0x800 means every earlier condition was false, so the publish state decides; a null
        // topic at this point would count as unpublished.
        if ((dirtyFlags & 0x800L) != 0) {


                if (viewModel != null) {
                    // read viewModel.pendingTopicLiveData
                    viewModelPendingTopicLiveData = viewModel.getPendingTopicLiveData();
                }
                updateLiveDataRegistration(2, viewModelPendingTopicLiveData);


                if (viewModelPendingTopicLiveData != null) {
                    // read viewModel.pendingTopicLiveData.getValue()
                    viewModelTopic = viewModelPendingTopicLiveData.getValue();
                }
                updateRegistration(6, viewModelTopic);


                // read !viewModel.pendingTopicLiveData.getValue().isPublish()
                hideUpvoting = !(viewModelTopic != null ? viewModelTopic.isPublish() : false);
        }
        // The chain ends as hideUpvoting = !viewed || topic == null || topic.isMark4Deletion() ||
        // !topic.isPublish(). Example: viewed, topic present, not marked, published gives false,
        // so the upvoting include is VISIBLE; not viewed gives GONE without the topic being read.
        if ((dirtyFlags & 0x545L) != 0) {
            if(notViewedOrTopicNullOrMark4Deletion) {
                    hideUpvoting = true;
            }
            if((dirtyFlags & 0x545L) != 0) {
                if(hideUpvoting) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            hideUpvotingViewGONEViewVISIBLE = ((hideUpvoting) ? (View.GONE) : (View.VISIBLE));
        }
        // Each write uses the same mask its value was computed under, so a local still holding its
        // default is never written.
        if ((dirtyFlags & 0x744L) != 0) {
            BindingAdapters.setTitle(this.contentView, viewModelTopicTitle);
        }
        // Login-driven writes; mboundView7 is toggled on exactly when the user is logged out.
        if ((dirtyFlags & 0x580L) != 0) {
            this.contentView.setVisibility(viewModelLoginStateLiveDataGetValueViewGONEViewVISIBLE);
            BindingAdapters.setToggle(this.mboundView7, safeUnboxNotViewModelLoginStateLiveDataGetValue);
            this.mboundView4.setVisibility(viewModelLoginStateLiveDataGetValueViewGONEViewVISIBLE);
            BindingAdapters.setToggle(this.mboundView8, notFromBookmarkAndNotLoggedIn);
            this.titleView.setVisibility(viewModelLoginStateLiveDataGetValueViewVISIBLEViewGONE);
            BindingAdapters.setToggle(this.pinIcon, notFromBookmarkAndNotLoggedIn);
        }
        if ((dirtyFlags & 0x510L) != 0) {
            this.pinIcon.setImageDrawable(viewModelPinnedStateIcPinIcPinOutline);
        }
        // Hides or shows the whole upvoting include through its root view.
        if ((dirtyFlags & 0x545L) != 0) {
            this.mboundView10.getRoot().setVisibility(hideUpvotingViewGONEViewVISIBLE);
        }
        // 0x544 lies inside the 0x744 read mask, so viewModelTopic here has always just been read.
        if ((dirtyFlags & 0x544L) != 0) {
            this.mboundView10.setTopic(viewModelTopic);
        }
        if ((dirtyFlags & 0x500L) != 0) {
            this.mboundView10.setShareSheet(viewModelTopicShareSheet);
        }
        // Includes are bound last, so their pass sees the topic and share sheet just handed to
        // them.
        executeBindingsOn(mboundView9);
        executeBindingsOn(mboundView10);
        executeBindingsOn(mboundView11);
    }
}
