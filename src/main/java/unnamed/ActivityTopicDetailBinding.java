/*
 * Binds the insight topic detail layout to an InsightDetailViewModel and an included audio player
 * binding. Each input that can change has a bit in mDirtyFlags: LiveData and model callbacks, the
 * view model setter and invalidateAll set bits, and a scheduled executeBindings pass clears them.
 * That pass reads the view model's pending topic and login state, and it reads the bookmark flag
 * only when login state is not true. From these it sets the visibility of the cover, more and pin
 * views and loads the cover image of the topic's category. It then runs the pending bindings of
 * the included audio player and of the view stub, once the stub has been inflated.
 */
package unnamed;

import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.customviews.viewpager.MyVerticalViewPager;
import com.evrovan.erudirereader.model.insight.remote.TopicsModel;
import com.evrovan.erudirereader.model.miscellaneous.RemoteTopic;
import com.evrovan.erudirereader.paths.insight.insight_detail.InsightDetailViewModel;
import com.google.android.material.appbar.AppBarLayout;

public class ActivityTopicDetailBinding extends BaseInsightDetailBinding {

    /**
     * The root, at slot 0, includes audio_player_layout, whose binding fills slot 6 of the 16
     * binding slots.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps each view id to the slot it fills; slots 1, 2 and 3 have no id entry, so mapBindings
     * finds those views by their binding tags instead.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, new String[] {"audio_player_layout"}, new int[] {6}, new int[] {R.layout.audio_player_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loading, 4);
        sViewsWithIds.put(R.id.network_error, 5);
        sViewsWithIds.put(R.id.container, 7);
        sViewsWithIds.put(R.id.appbar, 8);
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.back, 10);
        sViewsWithIds.put(com.agog.mathdisplay.R.id.title, 11);
        sViewsWithIds.put(R.id.accumulatedPoints, 12);
        sViewsWithIds.put(R.id.xpProgress, 13);
        sViewsWithIds.put(R.id.xpTimer, 14);
        sViewsWithIds.put(R.id.viewStump, 15);
    }

    /**
     * Bits: 0x1 pending topic LiveData, 0x2 audio player, 0x4 topics model, 0x8 login state
     * LiveData, 0x10 view model, 0x20 everything, and 0x80 or 0x40 for the branch the login state
     * took; starting at -1 makes hasPendingBindings true before the first pass.
     */
    public long mDirtyFlags = -1;

    public ActivityTopicDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    
    private ActivityTopicDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (FrameLayout) bindings[12], (AppBarLayout) bindings[8]
            , (AudioPlayerLayoutBinding) bindings[6], (ImageButton) bindings[10], (ImageView) bindings[1]
            , (MyVerticalViewPager) bindings[7], (CoordinatorLayout) bindings[0], (View) bindings[4]
            , (ImageButton) bindings[3], (View) bindings[5], (TextView) bindings[11]
            , (LinearLayout) bindings[9], (ImageButton) bindings[2], new ViewStubProxy((ViewStub) bindings[15])
            , (ProgressBar) bindings[13], (ImageView) bindings[14]
            );
        // Clears the tags that mapBindings used to find these views.
        this.coverImage.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.moreButton.setTag(null);
        this.pinButton.setTag(null);
        this.viewStump.setContainingBinding(this);
        // Stores this binding on the root view under that tag key, so it can be looked up from the
        // view.
        root.setTag(DataBindingIds.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x20 is enough, because every group mask in executeBindings
                // includes that bit.
                mDirtyFlags = 0x20L;
        }
        // The included binding has its own flags, so it is invalidated separately.
        audioPlayerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the included audio player also counts as pending here.
        if (audioPlayerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(InsightDetailViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Tells observers of this binding that the property changed, then schedules a pass that
        // picks up the new model.
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding needs the same owner so that its LiveData is observed.
        audioPlayerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field ids are the registration slots used in executeBindings: 0 is the pending
        // topic LiveData, 1 the audio player, 2 the topics model and 3 the login state LiveData.
        switch (localFieldId) {
            case 0 :
                LiveData pendingTopicData = (LiveData) object;
                return onViewModelChanged(fieldId);
            case 1 :
                AudioPlayerLayoutBinding audioPlayer = (AudioPlayerLayoutBinding) object;
                return onAudioPlayerChanged(fieldId);
            case 2 :
                TopicsModel topics = (TopicsModel) object;
                return onTopicsModelChanged(fieldId);
            case 3 :
                LiveData loadingFlag = (LiveData) object;
                return onLoadingFlagChanged(fieldId);
        }
        return false;
    }
    public final boolean onAudioPlayerChanged(int fieldId) {
        // Field id 0 means the whole object changed; any other field id returns false and
        // schedules no rebind.
        if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        return false;
    }

    public final boolean onLoadingFlagChanged(int fieldId) {
        if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        return false;
    }

    public final boolean onViewModelChanged(int fieldId) {
        if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        return false;
    }

    public final boolean onTopicsModelChanged(int fieldId) {
        if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock, so a change that arrives during this
            // pass sets new bits and leads to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<TopicsModel> viewModelPendingTopicLiveData = null;
        InsightDetailViewModel viewModel = this.viewModel;
        LiveData<Boolean> viewModelLoginStateLiveData = null;
        TopicsModel topicsModel = null;
        boolean viewModelBookmarked = false;
        boolean notViewModelLoginState = false;
        boolean notViewModelBookmarked = false;
        boolean buttonsVisible = false;

        // 0x3d covers every bit except the audio player (0x2) and the branch bits.
        if ((dirtyFlags & 0x3dL) != 0) {

                // The topic group (0x35) reruns on the topic LiveData, the topics model, the view
                // model or a full invalidate.
                if ((dirtyFlags & 0x35L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.pendingTopicLiveData
                        viewModelPendingTopicLiveData = viewModel.getPendingTopicLiveData();
                    }
                    // Moves observation to the new LiveData, or stops observing when it is null,
                    // so a view model swap does not leave the old one observed.
                    updateLiveDataRegistration(0, viewModelPendingTopicLiveData);

                    if (viewModelPendingTopicLiveData != null) {
                        // read viewModel.pendingTopicLiveData.getValue()
                        topicsModel = viewModelPendingTopicLiveData.getValue();
                    }
                    updateRegistration(2, topicsModel);
                }
                if ((dirtyFlags & 0x38L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.loginStateLiveData
                        viewModelLoginStateLiveData = viewModel.getLoginStateLiveData();
                    }
                    // The login state group (0x38) reruns on that LiveData, the view model or a
                    // full invalidate.
                    updateLiveDataRegistration(3, viewModelLoginStateLiveData);

                    // read !viewModel.loginStateLiveData.getValue()
                    notViewModelLoginState = !ViewDataBinding.safeUnbox(viewModelLoginStateLiveData != null ? viewModelLoginStateLiveData.getValue() : null);
                    if((dirtyFlags & 0x38L) != 0) {
                        // A null or false login value unboxes to false, so notViewModelLoginState
                        // is true and 0x80 is set; a true value sets 0x40.
                        if(notViewModelLoginState) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }
                    buttonsVisible = ViewDataBinding.safeUnbox(Boolean.valueOf(notViewModelLoginState));
                }
        }
        // The bookmark flag is read only on the 0x80 branch; on the 0x40 branch it keeps its
        // default of false.
        if ((dirtyFlags & 0x80L) != 0) {
            if (viewModel != null) {
                // read viewModel.bookmarked
                viewModelBookmarked = viewModel.isFromBookmark();
            }
            // read !viewModel.bookmarked
            notViewModelBookmarked = !viewModelBookmarked;
        }
        // For example, after invalidateAll with a null login value and isFromBookmark false:
        // notViewModelLoginState is true, so coverVisible is true and the more and pin buttons are
        // shown.
        boolean coverVisible = ((dirtyFlags & 0x38L) != 0 && notViewModelLoginState) ? notViewModelBookmarked : false;
        if ((dirtyFlags & 0x38L) != 0) {
            BindingAdapters.setVisible(this.coverImage, coverVisible);
            BindingAdapters.setVisible(this.moreButton, buttonsVisible);
            BindingAdapters.setVisible(this.pinButton, buttonsVisible);
        }
        if ((dirtyFlags & 0x35L) != 0) {
            ImageView coverImageView = this.coverImage;
            if (topicsModel != null) {
                // load the image of the first topic whose name matches the model's category
                for (RemoteTopic topic : InsightCategories.getRemoteTopics()) {
                    // The first topic with a matching name is used; when no topic matches, no load
                    // starts and the cover keeps its current image.
                    if (topic.getName().equals(topicsModel.getCategory())) {
                        String image = topic.getImage();
                        // Every cover request is sized to 300 px.
                        com.bumptech.glide.Glide.with(coverImageView.getContext()).load(image).override(300).into(coverImageView);
                        break;
                    }
                }
            }
        }
        // The included audio player binds on every pass, whatever this binding's flags are.
        executeBindingsOn(audioPlayerBinding);
        // The stub has a binding only after it is inflated, so until then there is nothing to run.
        ViewDataBinding stubBinding = viewStump.getBinding();
        if (stubBinding != null) {
            executeBindingsOn(stubBinding);
        }
    }
}
