/*
 * Hosts the screen for writing a post: each static launcher packs its own extras into the intent,
 * and onCreate picks one fragment factory from whichever extras are present and adds that fragment
 * to the container below an app bar. Once the fragment's view exists, the activity watches the
 * fragment's view model for a saved post, returns it as the activity result under "POST_Extra" and
 * closes. Only startForResult launches with startActivityForResult, so only that caller receives
 * the saved post.
 */
package com.evrovan.erudirereader.feeds.create_post;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.base.BaseActivity;
import com.evrovan.erudirereader.deeplink.utils.LinkPayload;
import com.evrovan.erudirereader.model.feed.remote.UserPostModel;
import com.evrovan.erudirereader.model.miscellaneous.Constant;
import com.evrovan.erudirereader.model.miscellaneous.RespondData;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBindingUtil;
import unnamed.WalletFragmentBinding;
import unnamed.CreatePostFragment;
import unnamed.HostActivity;

public class CreatePostActivity extends BaseActivity {

    /**
     * The post may be null; with no other extras set, onCreate then reaches
     * newInstanceForPost(null).
     */
    public static void startForResult(UserPostModel post, HostActivity activity) {

        Intent intent = new Intent(activity, CreatePostActivity.class);
        intent.putExtra("POST_Extra", post);
        // request code under which the saved post is returned
        activity.startActivityForResult(intent, 5642);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout supplies the app bar, reached through includedBinding, and the container view
        // that the fragment is added into.
        WalletFragmentBinding binding = DataBindingUtil.setContentView(this, R.layout.fragment_holder_with_appbar_layout);

        //setup app bar
        binding.includedBinding.backIcon.setOnClickListener(v -> finish());
        binding.includedBinding.messageView.setText(getResources().getString(R.string.post));

        UserPostModel post = getIntent().getParcelableExtra("POST_Extra");
        String shareLink = getIntent().getStringExtra("shareLink");
        String user = getIntent().getStringExtra("User_Extra");
        boolean isMentioning = getIntent().getBooleanExtra(Constant.Mentioning, false);
        RespondData respondData = getIntent().getParcelableExtra("responds");
        ArrayList<LinkPayload> payload = getIntent().getParcelableArrayListExtra("payload");



        CreatePostFragment fragment;
        // The order of checks sets priority: mentioning wins over a share link, and a share link
        // counts only when a user id is also given. For example, startWithShareLink(link, null,
        // ctx) skips both branches, finds no respond data or payload, and opens
        // newInstanceForPost(null).
        if (isMentioning && user != null) {
            fragment = CreatePostFragment.newInstanceForMentioning(user);
        } else if (shareLink != null && user != null) {
            fragment = CreatePostFragment.newInstanceWithShareLink(shareLink, user);
        }else if (respondData != null){
            fragment = CreatePostFragment.newInstanceWithResponds(respondData);
        } else if (payload != null) {
            fragment = CreatePostFragment.newInstanceWithPayload(payload);
        } else {
            fragment = CreatePostFragment.newInstanceForPost(post);
        }
        addFragment(fragment, binding.container.getId());

        // The fragment's view model is read only after its view has been created, and observing
        // with the fragment's view lifecycle owner ends the observation when that view is
        // destroyed.
        fragment.getViewLifecycleOwnerLiveData().observe(this, viewLifecycleOwner -> {
            if (viewLifecycleOwner != null) {
                // Looks up the fragment that is currently in the container rather than using the
                // local reference.
                CreatePostFragment createPostFragment = (CreatePostFragment) getSupportFragmentManager().findFragmentById(R.id.container);
                if (createPostFragment != null) {
                    createPostFragment.getViewModel().getPostSaved().observe(
                            createPostFragment.getViewLifecycleOwner(), postEvent -> {
                                // Only an unhandled save event sets the result and finishes.
                                if (!postEvent.handled) {
                                    Intent intent = new Intent();
                                    // Uses the same key that startForResult uses for its input
                                    // post, so the caller reads the result back under that key.
                                    intent.putExtra("POST_Extra", postEvent.getContent());
                                    setResult(Activity.RESULT_OK, intent);
                                    finish();
                                }
                            });
                }
            }
        });

    }

    public static void startWithShareLink(String link, String userUid, Context context) {
        Intent intent = new Intent(context, CreatePostActivity.class);
        intent.putExtra("shareLink", link);
        intent.putExtra("User_Extra", userUid);
        context.startActivity(intent);
    }

    public static void startWithUser(String user, Context context) {
        Intent intent = new Intent(context, CreatePostActivity.class);
        intent.putExtra(Constant.Mentioning, true);
        intent.putExtra("User_Extra", user);
        context.startActivity(intent);
    }

    public static void startWithPayload(List<LinkPayload> payload, Context context) {
        Intent intent = new Intent(context, CreatePostActivity.class);
        // The cast needs an ArrayList; any other List implementation throws ClassCastException
        // here.
        intent.putParcelableArrayListExtra("payload", (ArrayList<LinkPayload>) payload);
        context.startActivity(intent);
    }

    public static void startWithResponds(RespondData respondData, Context context){
        Intent intent = new Intent(context, CreatePostActivity.class);
        intent.putExtra("responds",respondData);
        context.startActivity(intent);
    }
}
