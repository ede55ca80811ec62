package com.evrovan.erudirereader.deeplink;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.authentication.AuthenticationActivity;

import unnamed.HostActivity;
import unnamed.Branch;
import androidx.databinding.DataBindingUtil;
import unnamed.DeepLinkViewModel;
import unnamed.DeeplinkActivityBinding;
import unnamed.DeepLinkHelper;
import unnamed.Preconditions;
import unnamed.SubscriptionChecker;
import androidx.lifecycle.ViewModelProvider;

public class DeepLinkActivity extends HostActivity {
    public DeeplinkActivityBinding binding;
    public DeepLinkViewModel viewModel;

    public Branch.BranchCallback resultCallback;

    /**
     * The theme is set before super.onCreate so it applies when the layout is inflated.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(DeepLinkViewModel.class);
        binding = DataBindingUtil.setContentView(this, R.layout.deeplink_activity);
        /*
            Handle  Retry button actions.
         */
        {
            // Retry restarts the session with the same cached callback used by onStart and
            // onNewIntent.
            binding.errorLayout.findViewById(R.id.retry).setOnClickListener((v) -> viewModel.startBranchSession(this, getResultCallback()));
            if (binding.errorLayout.findViewById(R.id.feedback) != null) binding.errorLayout.findViewById(R.id.feedback).setVisibility(View.INVISIBLE);

        }
        /*
            Fancy shit, to observe loading status in ViewModel and automatically show/hide progress when needed.
         */
        viewModel.getLoading().observe(this, isLoading -> binding.progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE));
        /*
            Fancy shit, to observe error status in ViewModel and automatically show/hide error state when needed.
         */
        viewModel.getFailed().observe(this, isFailed -> binding.errorLayout.setVisibility(isFailed ? View.VISIBLE : View.GONE));
        // Link data resolved by the view model decides between login and opening the link.
        viewModel.getLinkData().observe(this, this::checkAndOpenLink);

        // The launching intent is handed over after the observers exist, so its results are shown.
        viewModel.handleIntent(getIntent());
    }

    /**
     * Creates the callback once and reuses it; it forwards results to the view model only while
     * one exists.
     */
    public Branch.BranchCallback getResultCallback() {
        if (resultCallback == null) resultCallback = (referringParams, error) -> {
            if (viewModel == null) return;
            viewModel.resolveLink(referringParams, error);
        };
        return resultCallback;
    }

    /**
     * Users without a subscription go to authentication with the link, or the referrer from a
     * referral link, and this screen closes.
     */
    private void checkAndOpenLink(Uri linkData) {
        if (!SubscriptionChecker.get(this).isSubscribed()) {
            // Direct the user to the login screen if they are not authenticated and go back to the Deep Link when they are logged in.
            if (DeepLinkHelper.isInvitesLink(linkData)) AuthenticationActivity.launchWithReferrer(this, DeepLinkHelper.getIdFromUri(linkData), linkData);
            else AuthenticationActivity.launchWithLink(this, linkData);
            finish();
        } else {
            DeepLinkHelper.handleDeepLink(linkData, this);
            // Overriding Transitions
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls, as in onStart, see the new link.
        setIntent(intent);
        // Re-initialize the Branch session for the new intent.
        Branch.InitSessionBuilder sessionBuilder = Branch.sessionBuilder(this);
        sessionBuilder.callback = getResultCallback();
        sessionBuilder.isReInitializing = true;
        sessionBuilder.init();
    }
    @Override
    public void onStart() {
        super.onStart();
        /*
            Starts a Branch session for the link data of the intent.
         */
        Branch.InitSessionBuilder sessionBuilder = Branch.sessionBuilder(this);
        sessionBuilder.callback = getResultCallback();
        sessionBuilder.uri = getIntent().getData();
        sessionBuilder.init();
    }
    /**
     * The link goes in the "shareLink" extra; a null link fails the precondition check before the
     * activity is started.
     */
    public static void start(Context context, String deepLink) {
        Intent intent = new Intent(context, DeepLinkActivity.class);
        Preconditions.checkNotNull(deepLink, "deepLink must not be null");
        intent.putExtra("shareLink", deepLink);
        context.startActivity(intent);
    }
}
