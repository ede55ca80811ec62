/*
 * Hosts a stack of pages for one insight (topic), driven by an InsightDetailViewModel created in
 * onCreate. The view model loads the topic and reports through LiveData events, which toggle the
 * progress, error and unavailable overlays, open other screens or request a page. A redirect event
 * carries a fragment class; createFragment maps it to a callbacks object and PagerUtils pushes
 * that page, while back presses also go through PagerUtils. In onResume the activity binds to the
 * running media service, hands the binder to the view model and receives player actions through
 * invoke. The @Subscribe methods react to responds and to changes of the shown topic.
 */
package com.evrovan.erudirereader.paths.insight.insight_detail;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.media.MediaDescriptionCompat;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.adapters.viewpager.FragmentPagerAdapterUtil;
import com.evrovan.erudirereader.adapters.viewpager.utils.PagerUtils;
import com.evrovan.erudirereader.audioplayer.AudioPlayerController;
import com.evrovan.erudirereader.base.BaseActivity;
import com.evrovan.erudirereader.dialogs.bottomsheetmenu.BottomSheetItemBinder;
import com.evrovan.erudirereader.editor.previewing.PreviewActivity;
import com.evrovan.erudirereader.model.bookmarks.remote.Highlight;
import com.evrovan.erudirereader.model.insight.remote.TopicsModel;
import com.evrovan.erudirereader.model.miscellaneous.ActivityContentRespondListener;
import com.evrovan.erudirereader.model.miscellaneous.PostEvent;
import com.evrovan.erudirereader.model.miscellaneous.RespondData;
import com.evrovan.erudirereader.search.utils.SearcherConfig;
import com.evrovan.erudirereader.services.ExoMediaPlayerService;
import com.evrovan.erudirereader.utilities.CustomScrollBehavior;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

import unnamed.TopicDetailPresenter;
import unnamed.TopicPresenterCallbacks;
import unnamed.FontSizeBottomSheet;
import androidx.lifecycle.ViewModelProvider;
import unnamed.TopicDetailCallbacks;
import unnamed.TopicPresenter;
import unnamed.BaseFragment;
import kotlin.Pair;
import unnamed.TopicPagerListener;
import unnamed.RespondNavigator;
import unnamed.TransitionNames;
import unnamed.ReportDialog;
import unnamed.AppLog;
import unnamed.PresenterFactory;
import unnamed.DeleteConfirmListener;
import unnamed.TopicDetailFragment;
import org.greenrobot.eventbus.EventBus;
import unnamed.LayoutChangeAnimator;
import unnamed.HighlightsFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import unnamed.ActivityTopicDetailBinding;
import androidx.databinding.DataBindingUtil;
import unnamed.WalletAllFragment;
import unnamed.HighlightCallbacks;
import unnamed.SlideParentFragment;
import unnamed.CreateInsightFragment;
import unnamed.CreatePostCallbacks;
import unnamed.CreatePostFragment;
import org.greenrobot.eventbus.Subscribe;
import unnamed.RespondLoadCallback;
import unnamed.HostActivity;
import unnamed.CreateInsightCallbacks;
import unnamed.TopicDetailListener;
import unnamed.FragmentCallbacks;
import unnamed.DeleteTopicTask;
import unnamed.TopicProgressListener;
import unnamed.FinishActivityTask;
import unnamed.TopicSlidesCallbacks;
import unnamed.Callback;

public class TopicDetailActivity extends BaseActivity implements Function1<Pair<String, MediaDescriptionCompat>, Unit>, ActivityContentRespondListener {
    public AudioPlayerController audioPlayerController;
public ActivityTopicDetailBinding binding;
 public InsightDetailViewModel viewModel;
public CustomScrollBehavior scrollBehavior;
    /**
     * While bound, the binder is kept in the view model and this activity is registered as a
     * player listener so invoke gets player actions; on disconnect the binder is cleared, which
     * lets onResume bind again.
     */
    public ServiceConnection serviceConnection = new ServiceConnection()
    {
        public void onServiceConnected(ComponentName name, IBinder p2)
        {
            // The cast matches the only service bound here, ExoMediaPlayerService in onResume.
            ExoMediaPlayerService.PlayerBinder binder = (ExoMediaPlayerService.PlayerBinder)p2;
            viewModel.setPlayerBinder(binder);
            binder.addListener(TopicDetailActivity.this);
        }

        public void onServiceDisconnected(ComponentName p1)
        {
            viewModel.setPlayerBinder((ExoMediaPlayerService.PlayerBinder)null);
        }
    };
    public PagerUtils pagerUtils;

    /**
     * All four launchers put the topic under "INSIGHT_EXTRA": a whole TopicsModel here, a uid
     * string in the others. startWithRespond adds the RespondData under "responds",
     * startWithAnswers adds answers under "ANSWERS_EXTRA", and the optional bundle is stored only
     * when it is not null.
     */
    public static void startWithModel(BaseActivity baseActivity, TopicsModel model, Bundle bundle )
    {
        Intent intent = new Intent(baseActivity, TopicDetailActivity.class);
        intent.putExtra("INSIGHT_EXTRA", model);
        if(bundle!=null)
            intent.putExtra("bundle_extra", bundle);
        BaseActivity.startActivityWithLink(intent, baseActivity);
    }

    public static void startWithRespond(HostActivity hostActivity, RespondData respondData)
    {
        Intent intent = new Intent(hostActivity, TopicDetailActivity.class);
        intent.putExtra("INSIGHT_EXTRA", respondData.getContentUid());
        intent.putExtra("responds", respondData);
        BaseActivity.startActivityWithLink(intent, hostActivity);
    }

    public static void startWithUid(HostActivity hostActivity, String uid, Bundle bundle)
    {
        Intent intent = new Intent(hostActivity, TopicDetailActivity.class);
        intent.putExtra("INSIGHT_EXTRA", uid);
        if(bundle!=null)
            intent.putExtra("bundle_extra", bundle);
        BaseActivity.startActivityWithLink(intent, hostActivity);
    }

    public static void startWithAnswers(HostActivity hostActivity, String answers, String uid) {
        Intent intent = new Intent(hostActivity, TopicDetailActivity.class);
        intent.putExtra("ANSWERS_EXTRA", answers);
        intent.putExtra("INSIGHT_EXTRA", uid);
        BaseActivity.startActivityWithLink(intent, hostActivity);
    }

    // Static entry points used by the page callbacks
    public static void applyTopPadding(TopicDetailActivity activity, int paddingTop)
    {
        activity.setTopPadding(paddingTop);
    }

    public static void applyToolbarVisibility(TopicDetailActivity activity, boolean show, boolean animate, Class fragmentClass)
    {
        activity.updateToolbarVisibility(show, animate, fragmentClass);
    }

    public static void applyRespondData(TopicDetailActivity activity, RespondData respondData, TopicsModel topic)
    {
        activity.loadRespondData(respondData);
    }

    public AudioPlayerController getAudioPlayerController()
    {
        return audioPlayerController;
    }

    public CustomScrollBehavior getScrollBehavior()
    {
        // Built lazily on the first call because it wraps binding.appBar, so it must not be
        // requested before onCreate has set binding.
        if(scrollBehavior==null)scrollBehavior = new CustomScrollBehavior(binding.appBar,this);
        return scrollBehavior;
    }

    public InsightDetailViewModel getViewModel2()
    {
        return viewModel;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Results go to whichever page pagerUtils reports as current, so a page that started
        // another activity gets its result; with no current page nothing is forwarded.
        Fragment fragment = pagerUtils.getCurrentFragment();
        if(fragment!=null)fragment.onActivityResult(requestCode, resultCode, data );

    }


    @Override public void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);

        // The binding is created first because every observer and click listener below reads its
        // views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_topic_detail);
        // ViewModelProvider returns the same view model for a recreated activity, so
        // attachActivity runs again on each creation with the new instance.
        viewModel =   new ViewModelProvider(this).get(InsightDetailViewModel.class);
        viewModel.attachActivity(this);
        binding.setActivity( this);
        // The binder is passed as a supplier, not a value, so the controller always sees what the
        // view model holds at call time, including null before the service connects or after a
        // cancel.
        audioPlayerController = new AudioPlayerController(this, binding.audioPlayer, () -> viewModel.getPlayerBinder());
        // Each show or hide of the player bar, with its animate flag, is forwarded to the view
        // model as the repost state.
        audioPlayerController.visibilityListener =  (visible,animate)-> {
            viewModel.postRepostState( visible, animate);
            return null;
        };




        pagerUtils = new PagerUtils(new FragmentPagerAdapterUtil(this, binding.pagerContainer, null), TopicDetailFragment.class, new TopicPagerListener(this));




        // Both overlays are raised to elevation 50 so they draw above the pages in the container.
        TransitionNames.setElevation(binding.progressView, 50f);



        binding.errorView.setElevation(50);
        binding.backButton.setOnClickListener(v -> onBackPressed());
        binding.errorView.setBackgroundColor(HelperMethodUtil.resolveThemeColor(this, R.attr.cardBackground));



        // Retry reloads only when the network is available; otherwise a message is shown and the
        // error view stays.
        binding.errorView.findViewById(R.id.retry).setOnClickListener(v -> {
            if (isNetworkAvailable())
            {
                viewModel.loadInsight(this);
            } else
            {
                HelperMethodUtil.showMessage(getResources().getString(R.string.network_problem), binding.rootLayout);
            }
        });

        binding.trackerButton.setOnClickListener(v -> {
            viewModel.getReadingTracker().show( this);
        });

        binding.overviewButton.setOnClickListener(v -> {
            viewModel.navigate(TopicPresenter.class,null);
        });

        // The refreshed topic is consumed once: PreviewActivity opens for its uid with the current
        // message, and this activity finishes.
        viewModel.getRefreshedTopicLiveData().observe(this, e -> {
                if(!e.handled){
                    PreviewActivity.start(this, e.getContentIfNotHandled().getUid(),"Insights", viewModel.getMessageLiveData().getValue(), "skipToken", true);
                    finish();
                }
        });

        viewModel.getProgressLiveData().observe(this,new TopicProgressListener(this));

        viewModel.getReportLiveData().observe(this,e->{
            // Only a true, unhandled event shows the creator-only notice, with a
            // FinishActivityTask bound to this activity.
            if(!e.handled)if(e.getContentIfNotHandled())HelperMethodUtil.showCreatorOnlyNotice(this,new FinishActivityTask(this));
        });


        viewModel.getSavedLiveData().observe(this,e->{
            if(!e.handled)if(e.getContentIfNotHandled())HelperMethodUtil.showSavedDialog( getSupportFragmentManager(),(context) -> finish());
        });

        // Loading toggles the progress overlay and always hides the error view, so starting a load
        // clears an earlier error.
        viewModel.getLoadingLiveData().observe(this,e->{
            if(e.content)
                binding.progressView.setVisibility(View.VISIBLE);
            else
                binding.progressView.setVisibility(View.GONE);

            binding.errorView.setVisibility(View.GONE );


        });
        // A null event is ignored. An error hides progress but shows the error view only when no
        // topic is loaded yet, so content already on screen stays visible; a false value hides
        // both overlays.
        viewModel.getErrorLiveData().observe(this,e->{

            if(e==null)return;
            if(e.content){
                binding.progressView.setVisibility(View.GONE);
               if(viewModel.getCurrentTopic() ==null){
                   binding.errorView.setVisibility(View.VISIBLE);
               }
            }else{
                binding.progressView.setVisibility(View.GONE);
                binding.errorView.setVisibility(View.GONE );
            }

        });
        viewModel.getUnavailableLiveData().observe(this,e->{
            if(!e.handled)if(e.getContentIfNotHandled()){
                binding.errorView.setVisibility(View.GONE );
                binding.progressView.setVisibility(View.GONE);
                // getViewStub() is non-null only until the stub inflates: the first event inflates
                // it and wires the message and button in the inflate listener, and later events
                // just show the already inflated root again.
                if(binding.unavailableStub.getViewStub()!=null){
                    binding.unavailableStub.setOnInflateListener((stub, inflated) -> {

                        TransitionNames.setElevation(inflated, 50f);
                        ((TextView) inflated.findViewById(R.id.message)).setText(HelperMethodUtil.buildUnavailableMessage(this, null));
                        ((TextView) inflated.findViewById(R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
                        inflated.findViewById(R.id.GotIt).setOnClickListener((v) -> {
                            finish();
                        });
                        inflated.setVisibility(View.GONE);
                        inflated.setVisibility(View.VISIBLE);
                        // An empty click listener makes the overlay consume taps so they don't
                        // reach the pages beneath.
                        inflated.setOnClickListener((v) -> {});
                    });
                    binding.unavailableStub.getViewStub().inflate();
                }else {
                    binding.unavailableStub.getRoot().setVisibility(View.VISIBLE);
                    TransitionNames.setElevation(binding.unavailableStub.getRoot(), 50f);
                }

        }  });

        // Each message is shown once; a handled event is skipped.
        viewModel.getSnackbarLiveData().observe(this,e->{
            if(e!=null){
                if(!e.handled)HelperMethodUtil.showMessage(e.getContentIfNotHandled(), binding.rootLayout);
            }
        });
        // Only a true value acts here, showing progress and hiding the error view; false leaves
        // both overlays to the loading and error observers.
        viewModel.getReloadingLiveData().observe(this,e->{
            if(e!=null){
                if(!e.handled)if(e.content){
                    binding.progressView.setVisibility(View.VISIBLE);
                    binding.errorView.setVisibility(View.GONE);
                }
            }
        });
        // Once a topic is available the binding gets the view model, the toolbar layout change is
        // animated, the overview button appears and the undeletable-notice check runs for that
        // topic.
        viewModel.getPendingTopicLiveData().observe(this,it->{
            if(it!=null){


                binding.setViewModel(viewModel);
                binding.setActivity( this);
                LayoutChangeAnimator.animate(this.binding.toolbarLayout,null);
                binding.overviewButton.setVisibility(View.VISIBLE);

                HelperMethodUtil.showUndeletableNotice(it,this);

            }
        });


        viewModel.getRedirectLiveData().observe(this, e -> {
            // A handled event still holds its class in content, so a re-delivered redirect, as
            // when an observer is attached again, rebuilds the same page instead of doing nothing.
            Class type = (Class) (!e.handled ? e.getContentIfNotHandled() : e.content);

            // Every redirect restores the default toolbar first: shown, zero top padding, standard
            // title style, back arrow, overview button and header hidden, and the back, title,
            // tracker and more buttons visible.
            updateToolbarVisibility(true,true,type);
            setTopPadding(0);
            binding.titleView.setTextAppearance(this, R.style.ErudireTitleAppearance);
            binding.backButton.setOnClickListener(v -> onBackPressed());
            binding.backButton.setImageResource(R.drawable.ic_arrow_back_24dp);
            binding.overviewButton.setVisibility(View.GONE);
            binding.moreButton.setImageResource(R.drawable.ic_more_optiont_black_24dp);
            binding.headerLayout.setVisibility(View.GONE);
            HelperMethodUtil.setViewsVisibility(View.VISIBLE, binding.backButton, binding.titleView, binding.trackerButton, binding.moreButton );

            // For a class createFragment doesn't list, the null it returns is passed to pushPage
            // unchanged.
            FragmentCallbacks callbacks = createFragment(type, e.extra);
              pagerUtils.pushPage(callbacks, pagerUtils.positionOf(type), type);

        });

    }



    /**
     * Scrolling is re-enabled first and the bar is shown or hidden; it stays enabled only while no
     * redirect has been posted or the latest one targets pagerUtils.rootPage.
     */
    public final void updateToolbarVisibility(boolean show, boolean animate, Class<?> fragmentClass) {
        getScrollBehavior().enabled = true;
        if (show)
            getScrollBehavior().show(animate);
        else
            getScrollBehavior().hide(animate);



        if(viewModel.getRedirectLiveData().getValue() != null && !viewModel.getRedirectLiveData().getValue().content.equals(pagerUtils.rootPage)){
            getScrollBehavior().enabled = false;
        }


        // The message is built, but the logger call takes no argument
        new StringBuilder().append(show ? "Show" : "Hide").append(" ").append(fragmentClass).toString();
        AppLog.log();
    }

    /**
     * The page argument is saved in pagerUtils before the class is matched by exact equality, so
     * subclasses match no branch. Each branch casts data to its own type: TopicsModel for
     * CreateInsightFragment, RespondData for CreatePostFragment (its topic comes from the view
     * model), SearcherConfig for PresenterFactory, Highlight for HighlightsFragment; another type
     * throws ClassCastException. Unlisted classes return null.
     */
    public FragmentCallbacks createFragment(Class<? extends BaseFragment> type, Object data) {
               pagerUtils.saveState(type, data);
        if (type.equals(TopicDetailFragment.class)) {
            return new TopicDetailListener(this);
        }
        if (type.equals(CreateInsightFragment.class)) {
            TopicsModel topic = ((TopicsModel) data);
            return new CreateInsightCallbacks(this, topic);
        }

        if (type.equals(CreatePostFragment.class)) {
            TopicsModel topic = viewModel.getCurrentTopic();
            RespondData argument = (RespondData) data;
            return new CreatePostCallbacks(this, argument,topic);
        }

        if (type.equals(PresenterFactory.class)) {
            SearcherConfig filter = ((SearcherConfig) data);
            return new TopicDetailCallbacks(this, filter);

        }

        if (type.equals(TopicPresenter.class)) {
           return new TopicPresenterCallbacks(this);
        }

        if(type.equals(HighlightsFragment.class)){
            Highlight highlight = (Highlight) data;
            return new HighlightCallbacks(this,highlight);
        }

        if(type.equals(WalletAllFragment.class)){
            return new TopicDetailPresenter(this);
        }

        if(type.equals(SlideParentFragment.class)){
            return new TopicSlidesCallbacks(this,data);
        }



        return null;
    }





    @Override
    public void onBackPressed()
    {
        // onBackPressed sees the top page: returning true means it handled the press, false leaves
        // it to PagerUtils. onPageSelected forwards a page to viewModel.navigate and onCancel
        // finishes the activity.
        pagerUtils.handleBack(new PagerUtils.PageSwitchCallback()
        {
            @Override
            public void onCancel()
            {
                finish();
            }

            @Override
            public void onPageSelected(Class<? extends BaseFragment> type, Object data)
            {
                viewModel.navigate(type, data);
            }

            @Override
            public boolean onBackPressed(BaseFragment topFragment)
            {
                // On the root page an active title observer is detached after navigating back to
                // the root page; without one the activity finishes.
                if (topFragment.getClass().equals(pagerUtils.rootPage))
                {
                    if (viewModel.getTitleEvents().hasActiveObservers())
                    {
                        viewModel.navigate(pagerUtils.getRootPage(), null);
                        viewModel.detachTitleObserver(TopicDetailActivity.this);
                    } else
                    {
                        finish();
                    }
                    return true;
                } else
                {
                    // On other pages a pending fake link request is cleared before PagerUtils
                    // handles the press.
                    if (hasFakeLinkRequest())
                    {
                        clearLinkExtras();
                        viewModel.detachTitleObserver(TopicDetailActivity.this);

                    }
                }
                return false;
            }
        });
    }


       @Subscribe
    public void onContentRespond(final RespondNavigator navigator) {




        // openContent opens the respond in place only when it targets the topic already shown;
        // otherwise it goes through RespondNavigator.openRespond. getContextUid needs a loaded
        // topic.
        navigator.handleRespond(this, new RespondNavigator.RespondHandler() {
            @Override
            public void openContent(String contentUid) {
                if (viewModel.getCurrentTopic() == null || !(viewModel.getCurrentTopic().getUid().equals(contentUid))) {
                    RespondNavigator.openRespond(TopicDetailActivity.this, navigator.respondData);
                } else {
                    viewModel.openRespond(TopicDetailActivity.this, navigator.respondData);
                }

            }

           @Override
           public String getContextUid() {
               return viewModel.getCurrentTopic().getUid();
           }

           @Override
           public void requestConfirmation(Callback<Boolean> openRespondCallback) {
               // The insight screen leaves for the respond without asking first.
               openRespondCallback.onResult(true);
           }

       });

    }



    @Override
    public void onDestroy()
    {

        try
        {
            // The current topic is posted to EventBus and the player listener removed before the
            // service is unbound. unbindService throws when no binding exists, and the catch
            // absorbs that and any earlier failure so super.onDestroy always runs.
            if(viewModel.getCurrentTopic()!=null)EventBus.getDefault().post(viewModel.getCurrentTopic());
            if(viewModel.getPlayerBinder()!=null)viewModel.getPlayerBinder().removeListener(this);
            unbindService(serviceConnection);

        } catch (Exception e)
        {
        }
        super.onDestroy();

    }



    @Subscribe
    public void onInsightChanged(PostEvent<?> event)
    {

        // Only a TopicsModel post with the same uid as the shown topic counts, and the screen
        // closes only when that update is marked for deletion.
        if (viewModel.getCurrentTopic() != null && event.getPost() instanceof TopicsModel &&
                viewModel.getCurrentTopic().getUid().equals(((TopicsModel) event.getPost()).getUid()))
        {
            TopicsModel update = ((TopicsModel) event.getPost());
            if (update.isMark4Deletion()) finish();

        }


    }



    @Override
    public void dispatchConnectivityChanged(boolean msg)
    {
       // Reloads only when connectivity returns and no topic is loaded yet, so a topic already
       // shown is not fetched again.
       if(msg&&viewModel.getCurrentTopic() == null)viewModel.loadInsight(this);

    }



    @Override
    public void onResume()
    {
        super.onResume();
        // Binds only while the media service reports it is running and no binder is held, so
        // returning to the screen does not bind twice, yet a binder cleared by a cancel is
        // replaced on the next resume.
        if (ExoMediaPlayerService.running&&viewModel.getPlayerBinder()==null)
        {
            Intent service = new Intent(this, ExoMediaPlayerService.class);
            bindService(service, serviceConnection, 64);
        }


    }

    @Override
    public Unit invoke(Pair<String, MediaDescriptionCompat> arg)
    {
        // The controller handles each action before the view model's sign-in request.
        getAudioPlayerController().handleAction(arg);
        viewModel.requestSignIn();
        // On the cancel action this activity stops listening and drops the binder, so onResume can
        // bind afresh if the service still runs.
        if(arg.getFirst().equals("com.evrovan.erudirereader.ACTION_CANCEL")){
            if(viewModel.getPlayerBinder()!=null)viewModel.getPlayerBinder().removeListener(this);
            viewModel.setPlayerBinder((ExoMediaPlayerService.PlayerBinder) null);
        }
        return null;
    }

    public boolean onItemMenuSelected(TopicsModel topic, int index, BottomSheetItemBinder itemData, Context context)
    {



        // Items are matched by comparing their title with these localized strings, so the menu's
        // titles must come from the same resources. Edit and write-about-reference are refused
        // with a message while a link request is active.
        if(itemData.getTitle().equals(getResources().getString(R.string.Edit))){
            if(hasLinkRequest()){
                viewModel.postMessage(getResources().getString(R.string.Not_available_at_the_moment));
            }else {
                viewModel.requestEdit(topic);
            }


        }else if(itemData.getTitle().equals(getResources().getString(R.string.write_about_reference))) {
            if(hasLinkRequest()){
                viewModel.postMessage(getResources().getString(R.string.Not_available_at_the_moment));
            }else {
                viewModel.repostInsight( null);
            }

        }else if (itemData.getTitle().equals(getResources().getString(R.string.report)))
        {

            ReportDialog.newInstance(topic).show(getSupportFragmentManager(), "ReportDialog");


        }else if (itemData.getTitle().equals(getResources().getString(R.string.change_font_size)))
        {
            FontSizeBottomSheet.showFontSizeSheet(getSupportFragmentManager());
        }else if (itemData.getTitle().equals(getResources().getString(R.string.delete)))
        {
            DeleteTopicTask callback = new DeleteTopicTask(this);

            HelperMethodUtil.confirmDelete(this,topic, new DeleteConfirmListener(callback));
        }
        // True is returned even for a title that matches no branch.
        return true;
    }



    @Override
    public boolean canHandledResponding()
    {
        return true;
    }

    /** A page's content offset below the toolbar (the wallet page's name for setTopPadding). */
    public final void setToolbarOffset(int offset) {
        setTopPadding(offset);
    }

    // The header strip above the pages (binding.headerLayout); a page that needs the room hides it.
    public final Header header = new Header();

    public class Header {
        public void setShown(boolean shown) {
            binding.headerLayout.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }

    public final void setTopPadding(int paddingTop) {
        // Only the top padding changes; left, right and bottom are read back and kept.
        binding.pagerContainer.setPadding(binding.pagerContainer.getPaddingLeft(), paddingTop, binding.pagerContainer.getPaddingRight(), binding.pagerContainer.getPaddingBottom());
    }


    public final void loadRespondData(RespondData argument)
    {
        // Any earlier link extras are replaced by an "INSIGHT_EXTRA" link request, and
        // pagerUtils.smoothScroll is turned off before the topic loads with a RespondLoadCallback
        // for this respond and the slideshow is opened.
        clearLinkExtras();
        setLinkRequest("INSIGHT_EXTRA");
        pagerUtils.smoothScroll = false;
        viewModel.loadTopicForRespond(this,new RespondLoadCallback(this,argument));
        getViewModel2().openSlideshow();
    }
}
