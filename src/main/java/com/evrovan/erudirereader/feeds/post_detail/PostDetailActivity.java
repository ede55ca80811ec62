/*
 * Shows one post's detail screen as a view pager whose pages are the detail page and a create-post
 * page, with all state held in PostDetailViewModel. onCreate binds the layout and initializes the
 * view model, which loads the post from the intent. It then observes the view model's state
 * streams to switch between the content, the retry view and the "unavailable" message, and turns
 * page events into pages pushed through PagerUtils. Menu choices go either to the view model or to
 * dialogs. Back presses go through PagerUtils, and on the root page the current post is posted to
 * EventBus before the activity finishes.
 */
package com.evrovan.erudirereader.feeds.post_detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.adapters.viewpager.FragmentPagerAdapterUtil;
import com.evrovan.erudirereader.adapters.viewpager.utils.PagerUtils;
import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.base.BaseActivity;
import com.evrovan.erudirereader.dialogs.bottomsheetmenu.BottomSheetItemBinder;
import com.evrovan.erudirereader.model.feed.remote.UserPostModel;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.evrovan.erudirereader.utilities.SnackUtils;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

import unnamed.DeleteConfirmation;
import androidx.lifecycle.ViewModelProvider;
import unnamed.BaseFragment;
import unnamed.RespondNavigator;
import unnamed.TransitionNames;
import unnamed.ReportDialog;
import unnamed.PostDetailActivityBinding;
import org.greenrobot.eventbus.EventBus;
import androidx.databinding.DataBindingUtil;
import unnamed.BottomSheetMenu;
import unnamed.FinishActivityCallback;
import unnamed.PagerListener;
import unnamed.DeleteAction;
import unnamed.CreatePostFragment;
import unnamed.PostDetailBinding;
import org.greenrobot.eventbus.Subscribe;
import unnamed.HostActivity;
import unnamed.CreatePostCallbacks;
import unnamed.DetailPageFragment;
import unnamed.FragmentCallbacks;
import unnamed.PostMenuListener;

public class PostDetailActivity extends BaseActivity {

    /**
     * Assigned at the end of onCreate. The observers registered earlier receive values only once
     * the activity is started, so this field is already set when the page observer first runs.
     */
    public PagerUtils pagerUtils;

    public PostDetailActivityBinding binding;

    public PostDetailViewModel viewModel;


    /**
     * Static entry point for code that holds the activity; it only forwards to showPostMenu.
     */
    public static void openPostMenu(PostDetailActivity activity, UserPostModel post) {
        activity.showPostMenu(post);
    }

    /**
     * The post goes under the same "POST_Extra" key that startWithPostId and startWithAnswers fill
     * with an id string, so the view model's intent loader finds either a post object or an id
     * under one key.
     */
    public static void startWithPost(HostActivity activity, UserPostModel post, Bundle sharedElementsArgs) {
        Intent intent = new Intent(activity, PostDetailActivity.class);
        intent.putExtra("POST_Extra", post);
        if (sharedElementsArgs != null) {
            intent.putExtra("bundle_extra", sharedElementsArgs);
        }
        activity.startActivity(intent);
    }

    public static void startWithPostId(HostActivity activity, String postId, Bundle sharedElementsArgs) {
        Intent intent = new Intent(activity, PostDetailActivity.class);
        intent.putExtra("POST_Extra", postId);
        if (sharedElementsArgs != null) {
            intent.putExtra("bundle_extra", sharedElementsArgs);
        }
        activity.startActivity(intent);
    }

    /**
     * The post id goes under "POST_Extra", as in startWithPostId, and the answers text goes in a
     * separate extra.
     */
    public static void startWithAnswers(Context context,String answers,String postId) {
        Intent intent = new Intent(context, PostDetailActivity.class);
        intent.putExtra("ANSWERS_EXTRA", answers);
        intent.putExtra("POST_Extra", postId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_post_detail);
        viewModel = new ViewModelProvider(this).get(PostDetailViewModel.class);
        // initialize returns early once the view model has a repository, so a recreated activity
        // reuses the loaded state and does not load the post again.
        viewModel.initialize(this);

        HelperMethodUtil.applySwipeColors(binding.swipeRefresh);

        //apply elevation
        TransitionNames.applyElevation(binding.content, 20);
        // Raises the error view to the same elevation as the content and gives it an opaque card
        // background, so it covers the content when shown.
        binding.errorView.setElevation(20);
        binding.errorView.setBackgroundColor(HelperMethodUtil.resolveThemeColor(this, R.attr.cardBackground));

        // Retry reruns the whole intent load when no post has been loaded yet. Otherwise it
        // refetches only the known post, and only when the network is available; without it, it
        // shows a network message.
        binding.errorView.findViewById(R.id.retry).setOnClickListener(v -> {
            if (viewModel.getPost() == null){
                viewModel.loadPostFromIntent(this);
            }else {
                if (isNetworkAvailable()){
                    viewModel.fetchPost();
                }else HelperMethodUtil.showMessage(getResources().getString(R.string.network_problem),binding.rootView);
            }

        });

        // Fires when loadPostDetails finds a creators-only post and the current user is not an
        // eligible creator.
        viewModel.getDialogData().observe(this, event -> {
            if (!event.handled && event.getContent()){
                HelperMethodUtil.showCreatorOnlyNotice(this,
                        new FinishActivityCallback(this));
            }
        });

        // True comes from notifyPostChanged and fetchPost: the content shows and the swipe spinner
        // stops. False hides the content. The retry view is hidden in both cases.
        viewModel.getLoadingState().observe(this, isLoading -> {
            if (isLoading != null){
                if (isLoading.content){
                    binding.swipeRefresh.setRefreshing(false);
                    binding.content.setVisibility(View.VISIBLE);
                }else binding.content.setVisibility(View.GONE);
                binding.errorView.setVisibility(View.GONE);
            }
        });
        // A failed load hides the content, but the retry view appears only while no post is
        // loaded, so a failed refresh of a shown post does not cover it with the retry screen.
        viewModel.getEmptyState().observe(this, hasResult -> {
            if (hasResult != null){
                if (hasResult.content){
                    binding.swipeRefresh.setRefreshing(false);
                    binding.content.setVisibility(View.GONE);

                    if (viewModel.getPost() == null)binding.errorView.setVisibility(View.VISIBLE);
                }else {
                    binding.content.setVisibility(View.GONE);
                    binding.errorView.setVisibility(View.GONE);
                }
            }
        });
        // Raised when the post is null or marked for deletion. The first time, the stub is still
        // uninflated, so its inflate listener fills in the message and the button that closes the
        // screen. Later times, getViewStub() is null and the already inflated view is only made
        // visible again.
        viewModel.getErrorState().observe(this, isNotAvailable -> {
            if (isNotAvailable != null && isNotAvailable.content){
                if (binding.messageStub.getViewStub() != null){
                    binding.messageStub.setOnInflateListener((stub, inflated) -> {
                        TransitionNames.applyElevation(inflated,20);
                        TextView textView = inflated.findViewById(R.id.message);
                        CharSequence message = HelperMethodUtil.buildUnavailableMessage(this,textView);
                        textView.setText(message);
                        Button button = inflated.findViewById(R.id.GotIt);
                        button.setOnClickListener(v -> {
                            finish();
                        });
                        // The empty click listener consumes taps on the message so they do not
                        // reach the views underneath.
                        inflated.setOnClickListener(v -> {});
                    });
                    binding.messageStub.getViewStub().inflate();
                }else {
                    binding.messageStub.getRoot().setVisibility(View.VISIBLE);
                    TransitionNames.applyElevation(binding.messageStub.getRoot(),20);
                }

                binding.content.setVisibility(View.GONE);
                binding.errorView.setVisibility(View.GONE);
            }
        });
        viewModel.getMessageData().observe(this, message -> {
            if (message != null && !message.handled){
                HelperMethodUtil.showMessage(message.getContent(),binding.rootView);
            }
        });
        // While an intent load runs, the retry view stays hidden. When the load ends (false), only
        // the swipe spinner is stopped.
        viewModel.getRefreshState().observe(this, whileLoading -> {
            if (whileLoading != null && !whileLoading.handled){
                if (whileLoading.content){
                    if (viewModel.getPost() == null)binding.content.setVisibility(View.VISIBLE);
                    else binding.content.setVisibility(View.GONE);
                    binding.errorView.setVisibility(View.GONE);
                }else binding.swipeRefresh.setRefreshing(false);

            }
        });

        // Each event carries a page class and an extra: the post for the detail page, or true
        // (edit) or false (reference) for the create-post page. That extra decides which callbacks
        // buildPage creates, and the page is pushed at its own pager position.
        viewModel.getPageData().observe(this, event -> {
            //set page
            boolean isPostEdit = event.handled;
            HelperMethodUtil.setViewsVisibility(View.VISIBLE,binding.headerContainer,binding.footerContainer);
            binding.backButton.setOnClickListener(v -> onBackPressed());

            Class<? extends BaseFragment> page = !event.handled ? event.getContent() : event.content;
            FragmentCallbacks fragmentCallbacks = buildPage(page,isPostEdit,event.extra);
            pagerUtils.pushPage(fragmentCallbacks,pagerUtils.positionOf(page),page);
        });
        pagerUtils = new PagerUtils(new FragmentPagerAdapterUtil(this,binding.viewPager,null),
                DetailPageFragment.class,new PagerListener(this));
    }

    /**
     * Dispatches on the menu item's title, so the titles must equal the strings showPostMenu used
     * to build the items. Always returns true, so every click counts as handled.
     */
    public boolean onPostMenuItemClick(UserPostModel post, int position, BottomSheetItemBinder menuItem, Context context) {
        if (menuItem.getTitle().equals(getResources().getString(R.string.Edit))){
            viewModel.openEditPage();
        }else if (menuItem.getTitle().equals(getResources().getString(R.string.delete))) {
            HelperMethodUtil.confirmDelete(this,post,
                    new DeleteConfirmation(new DeleteAction(this)));
        }else if (menuItem.getTitle().equals(getResources().getString(R.string.write_about_reference))) {
            viewModel.openReferencePage();
        } else if (menuItem.getTitle().equals(getResources().getString(R.string.report))) {
            ReportDialog.newInstance(post).show(getSupportFragmentManager(), "ReportDialog");
        } else if (menuItem.getTitle().equals(getResources().getString(R.string.copy_link))) {
            // Copies the post's share link, then shows a short snackbar styled by SnackUtils and
            // anchored to the root view.
            HelperMethodUtil.copyToClipboard(this, post.getShareLink(), false);

            SnackUtils snackUtils = new SnackUtils(binding.rootView);
            Snackbar snackbar = Snackbar.make(snackUtils.anchorView, "Link copy", Snackbar.LENGTH_SHORT);
            snackUtils.applyColors(snackbar);
            snackbar.show();
        }
        return true;
    }





    /**
     * Receives RespondNavigator events published on the EventBus and lets the navigator act with
     * this activity as the host.
     */
    @Subscribe
    public void onContentRespond(RespondNavigator respondNavigator){
        respondNavigator.handleRespond(this,null);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to the fragment of the current pager page, since pages started from
        // here expect to receive them.
        if (pagerUtils.getCurrentFragment() != null) {
            pagerUtils.getCurrentFragment().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // PagerUtils first asks onBackPressed about the current page. Returning false lets
        // PagerUtils move to the previous page, which it reports through onPageSelected, and that
        // is routed back through the view model's page event. onCancel finishes the activity.
        pagerUtils.handleBack(new PagerUtils.PageSwitchCallback() {
            @Override
            public void onCancel() {
                finish();
            }

            @Override
            public void onPageSelected(Class<? extends BaseFragment> page, Object extra) {
                viewModel.showPage(page,extra);
            }

            @Override
            public boolean onBackPressed(BaseFragment currentPage) {
                // The root page is DetailPageFragment, as passed to PagerUtils in onCreate.
                // Leaving from it publishes the loaded post so other screens can pick up its
                // current state.
                if (currentPage.getClass().equals(pagerUtils.rootPage)) {
                    if (viewModel.getPost() != null){
                        EventBus.getDefault().post(viewModel.getPost());
                    }
                    finish();
                    return true;
                }
                return false;
            }
        });
    }

    public FragmentCallbacks createPage(Class<? extends BaseFragment> page, Object extras) {
        return buildPage(page,false,extras);
    }

    /**
     * DetailPageFragment gets callbacks bound to the current post. CreatePostFragment needs a
     * Boolean extra, and a null extra throws here. For example, openEditPage sends
     * (CreatePostFragment, true), which becomes createCreatePostPage(true). Any other page class
     * yields null.
     */
    public final FragmentCallbacks buildPage(Class<? extends BaseFragment> page, boolean showPostSavedMessage, Object extra) {
        if (page.equals(DetailPageFragment.class)) return createPostFragment(viewModel.getPost());
        else if (page.equals(CreatePostFragment.class)){
            if (extra == null)throw new NullPointerException();
            return createCreatePostPage((boolean)extra);
        }
        else return null;
    }

    public final FragmentCallbacks createPostFragment(UserPostModel post){
        return new PostDetailBinding(this,post);
    }

    public final FragmentCallbacks createCreatePostPage(boolean isPostEdit){
        return new CreatePostCallbacks(this,viewModel.getPost(),isPostEdit);
    }

    /**
     * Edit and Delete appear only for the post's author. Write-about-reference and Copy link
     * appear only when the post has a share link, and Report always appears. For example, the
     * author of a post with a share link sees five items in that order.
     */
    public final void showPostMenu(UserPostModel post) {
        final List<BottomSheetItemBinder> menuItems = new ArrayList<>(4);

        if (Erudire.getCurrentUserId().equals(post.getUserUid())) {
            menuItems.add(new BottomSheetItemBinder(getResources().getString(R.string.Edit), R.drawable.ic_edit));
            menuItems.add(new BottomSheetItemBinder(getResources().getString(R.string.delete), R.drawable.ic_delete_outline));
        }

        if(!TextUtils.isEmpty(post.getShareLink())){
            menuItems.add(new BottomSheetItemBinder(getResources().getString(R.string.write_about_reference), R.drawable.ic_outline_create_24,
                    getResources().getString(R.string.Reference_Description)));
        }

        menuItems.add(new BottomSheetItemBinder(getResources().getString(R.string.report), R.drawable.ic_report_black_24dp));

        if (!TextUtils.isEmpty(post.getShareLink())) {
            menuItems.add(new BottomSheetItemBinder(getResources().getString(R.string.copy_link), R.drawable.ic_content_copy_24dp));
        }


        BottomSheetMenu.show(getSupportFragmentManager(),new PostMenuListener(this, post),menuItems);
    }
}
