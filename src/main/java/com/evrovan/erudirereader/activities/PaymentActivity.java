/*
 * Runs a subscription purchase in a WebView for the plan passed as an extra. onCreate schedules an
 * authorize job through WorkScheduler and observes its unique work. The output state then shows an
 * already-subscribed dialog, loads the returned authorization URL or offers a retry. A return
 * redirect sends its reference to a verify job, and success there leads to checkSubscription. That
 * method either fetches the user's subscription document for PremiumChecker or, once an EventBus
 * SubscriptionEntity has arrived, shows a confirmation whose button returns RESULT_OK. Shared
 * boolean flags decide which path each callback takes.
 */
package com.evrovan.erudirereader.activities;

import androidx.fragment.app.FragmentManager;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.base.BaseActivity;
import com.evrovan.erudirereader.model.subscription.local.SubscriptionEntity;
import com.evrovan.erudirereader.model.subscription.remote.SubscriptionModel;
import com.evrovan.erudirereader.model.subscription.remote.SubscriptionPlanModel;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.InfoDialog;
import unnamed.AppLog;
import unnamed.BaseDataBinding;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import unnamed.WorkScheduler;
import unnamed.PremiumChecker;
import androidx.transition.TransitionManager;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import unnamed.StringUtils2;
import unnamed.AppDialogFragment;
import org.greenrobot.eventbus.Subscribe;
import com.google.firebase.firestore.Source;
import androidx.work.Data;
import unnamed.AppUtils;

public class PaymentActivity extends BaseActivity {
    public static final String TAG = PaymentActivity.class.getSimpleName();
    /**
     * Created on the first authorize call only, so a retry schedules new work without adding a
     * second observer.
     */
    public Observer<List<WorkInfo>> authorizeCallback;
    /**
     * redirected keeps the progress overlay up after the return redirect. closing makes the next
     * checkSubscription finish the screen. subscribed blocks repeat confirmation, verification and
     * error dialogs. subscriptionChanged records that the EventBus update arrived.
     */
    public boolean redirected, closing, subscribed, subscriptionChanged;
    public BaseDataBinding binding;
    public SubscriptionPlanModel plan;
    /**
     * Most recently shown dialog; it is dismissed before the success dialog appears.
     */
    public AppDialogFragment dialog;




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_payment);
        binding.toolBarBinding.backIcon.setOnClickListener((v) -> onBackPressed());

        // Third-party cookies are accepted for this WebView so payment pages that rely on them can
        // work.
        CookieManager.getInstance().setAcceptThirdPartyCookies(binding.webView, true);
        binding.toolBarBinding.messageView.setText("Payment");
        binding.webView.setWebChromeClient(new ProgressChromeClient());
        binding.webView.setWebViewClient(new UrlWebViewClient());
        // Clearing cache and history means earlier payment pages are neither reused nor reachable
        // by back navigation in the WebView.
        binding.webView.clearCache(true);
        binding.webView.clearHistory();

        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        binding.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        binding.webView.getSettings().setLoadWithOverviewMode(true);
        binding.webView.getSettings().setDomStorageEnabled(true);

        // The plan extra must be present, as launch always supplies it; its code drives
        // authorization and its price and interval fill the success message.
        plan = getIntent().getParcelableExtra("plan");

        authorizeSubscription(plan.getCode());
    }



    /**
     * Observe subscription changes.
     *
     * @param entity the new subscription
     */
    @Subscribe
    public void onSubscriptionChanged(SubscriptionEntity entity) {
        // Set before the check so checkSubscription takes the confirmation branch instead of
        // fetching the document again.
        subscriptionChanged = true;
        checkSubscription();
    }



    public final void authorizeSubscription(String plan) {
        Map<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("plan", plan);
        // Work is scheduled on every call, while the observer below is attached only once.
        WorkScheduler.scheduleAuthorizeSubscription(new Data(jsonParams));

        if (authorizeCallback == null) {
            authorizeCallback = list -> {
                // A null or empty list means no work is recorded yet under the name, so the
                // callback only logs.
                if (list != null && !list.isEmpty()) {
                    WorkInfo info = list.get(0);

                    // Enqueued or running states are ignored; only the first entry is read, and
                    // only once it is finished.
                    if (info.getState().isFinished()) {
                        Data data = info.getOutputData();

                        // A missing state key counts as 2, so output without a state shows the
                        // network-problem dialog; state 1 with an authorization URL loads the
                        // payment page.
                        switch (data.getInt("state", 2)) {
                            case 0: {
                                FragmentManager fragmentManager = getSupportFragmentManager();
                                InfoDialog.Builder builder = new InfoDialog.Builder();
                                builder.title = "Already Subscribe!";
                                builder.cancelable = false;
                                InfoDialog.Builder.setMessage(builder,
                                        "You cant subscribe to new plan because you currently have an active subscription. Try reloading, if your subscription status still is'nt being reflected, you can try logging out and then in to see if that helps. Contact us at support@readerhost.example for more assistance. ");
                                // reloadSubscription sets closing, so the next checkSubscription
                                // call finishes the screen instead of confirming.
                                InfoDialog.PromoButtonListener reloadListener = infoDialog -> {
                                    infoDialog.dismiss();
                                    reloadSubscription();
                                };
                                builder.positiveText = "Reload Subscription";
                                builder.positiveListener = reloadListener;
                                InfoDialog alreadySubscribedDialog = StringUtils2.createDialog(builder);
                                alreadySubscribedDialog.setCancelable(InfoDialog.Builder.isCancelable(builder));
                                try {
                                    // DialogFragment.show throws IllegalStateException once state
                                    // is saved; any such exception is swallowed, and the dialog is
                                    // still recorded in dialog.
                                    alreadySubscribedDialog.show(fragmentManager, alreadySubscribedDialog.getTag());
                                } catch (Exception e) {
                                }
                                dialog = alreadySubscribedDialog;
                                break;
                            }
                            case 1:
                                // show web url
                                String url = data.getString("authorization");
                                binding.webView.loadUrl(url);
                                break;
                            case 2:
                                // error
                                showErrorDialog(getResources().getString(R.string.network_problem),
                                        () -> authorizeSubscription(plan));

                                break;
                            default:
                                // error
                                showErrorDialog("An unexpected error occurred",
                                        () -> authorizeSubscription(plan));

                                break;
                        }
                    }
                } else {
                    AppLog.flush();
                }


            };

            // Observed with this activity as lifecycle owner, so updates stop once it is
            // destroyed.
            WorkManager.getInstance(this).getWorkInfosForUniqueWorkLiveData("AuthorizeSubscriptionWorker")
                    .observe(this, authorizeCallback);
        }
    }


    public final void verifyPayment(String reference) {
        // Once subscribed, a later redirect triggers no further verification.
        if (subscribed) return;
        String message = "Verifying reference " + reference;
        AppLog.flush();

        Map<String, Object> map = new HashMap<>();
        map.put("reference", reference);
        WorkScheduler.scheduleVerifySubscription(new Data(map));


        if (verifyCallback == null) {
            verifyCallback = list -> {
                if (list != null && !list.isEmpty()) {
                    WorkInfo info = list.get(0);

                    if (info.getState().isFinished()) {
                        Data data = info.getOutputData();

                        // States 0 and 2 both show the worker's reason text, and a missing state
                        // also counts as 2; a missing reason passes a null message to the dialog.
                        switch (data.getInt("state", 2)) {
                            case 0:
                            case 2:
                                // error
                                showErrorDialog(data.getString("reason"),
                                        () -> verifyPayment(reference));
                                break;
                            case 1:
                                // verified. Wait for subscription update
                                checkSubscription();
                                break;
                            default:
                                // error
                                showErrorDialog("An unexpected error occurred",
                                        () -> verifyPayment(reference));
                                break;
                        }
                    }
                } else {
                    AppLog.flush();
                }

            };

            WorkManager.getInstance(this).getWorkInfosForUniqueWorkLiveData("VerifySubscriptionWorker")
                    .observe(this, verifyCallback);
        }
    }

    /**
     * Same single-observer pattern as authorizeCallback, attached on the first verifyPayment call.
     */
    public Observer<List<WorkInfo>> verifyCallback;

    public final void checkSubscription() {
        // closing is set only by reloadSubscription, which turns the next check into a plain
        // finish.
        if (closing) {
            finish();
            return;
        }


        if (!subscriptionChanged) { // only fetch if subscription not already changed.
            String url = "Subscriptions/" + Erudire.getCurrentUserId();

            // Source.SERVER forces a server read and skips the local cache; a failed read or
            // missing document offers a retry that calls this method again.
            AppUtils.fetchDocument(SubscriptionModel.class, url, Source.SERVER)
                    .addOnFailureListener(e -> showErrorDialog(
                            getResources().getString(R.string.network_problem),
                            this::checkSubscription))
                    .addOnSuccessListener(subscriptionModel -> {
                        if (subscriptionModel != null) {
                            // Checked again because the EventBus update may arrive while the fetch
                            // is running; if it has, PremiumChecker is skipped.
                            if (!subscriptionChanged)
                                PremiumChecker.getInstance(PaymentActivity.this)
                                        .check(subscriptionModel);
                        } else
                            showErrorDialog(
                                    getResources().getString(R.string.network_problem),
                                    this::checkSubscription);
                    });


        } else if (!subscribed) {
            // Set first so later error dialogs, verifications and this branch itself do nothing
            // from now on.
            subscribed = true;

            if (dialog != null) dialog.dismiss();

            binding.progressBinding.getRoot().setVisibility(View.GONE);

            FragmentManager fragmentManager = getSupportFragmentManager();
            InfoDialog.Builder builder = new InfoDialog.Builder();
            builder.title = "SUBSCRIBED!";
            // The message puts the currency symbol and formatted plan price in bold, then a space
            // and the plan interval, before the renewal note.
            InfoDialog.Builder.setMessage(builder,
                    new SpannableStringBuilder("Your subscription is now active. You will be charged ")
                            .append(AppUtils.boldSpannable(HelperMethodUtil.getCurrencySymbol()))
                            .append(AppUtils.boldSpannable(AppUtils.formatPrice(plan.getPrice())))
                            .append(" ").append(plan.getInterval())
                            .append(". You can cancel/turn off auto renewal in settings or through the payment email sent to you."));
            InfoDialog.PromoButtonListener doneListener = infoDialog -> {
                Intent intent = new Intent();
                // The result extra key is the text of a string resource, so the caller must read
                // it back with the same resource.
                intent.putExtra(getResources().getString(R.string.go_premium_successful), true);
                setResult(RESULT_OK, intent);
                finish();
            };
            builder.positiveText = "Got it";
            builder.positiveListener = doneListener;
            builder.cancelable = false;
            InfoDialog subscribedDialog = StringUtils2.createDialog(builder);
            subscribedDialog.setCancelable(InfoDialog.Builder.isCancelable(builder));
            try {
                subscribedDialog.show(fragmentManager, subscribedDialog.getTag());
            } catch (Exception e) {
            }
            dialog = subscribedDialog;
        }
    }



    /**
     * Unlike checkSubscription, this always fetches and ignores subscriptionChanged; closing is
     * set first so the check that follows finishes the screen.
     */
    public final void reloadSubscription() {
        closing = true;
        String url = "Subscriptions/" + Erudire.getCurrentUserId();

        AppUtils.fetchDocument(SubscriptionModel.class, url, Source.SERVER)
                .addOnFailureListener(e -> showErrorDialog(getResources().getString(R.string.network_problem),
                        this::reloadSubscription))
                .addOnSuccessListener(subscriptionModel -> {
                    if (subscriptionModel != null)
                        PremiumChecker.getInstance(PaymentActivity.this)
                                .check(subscriptionModel);
                    else
                        showErrorDialog(getResources().getString(R.string.network_problem),
                                this::reloadSubscription);
                });
    }


    public final void showErrorDialog(String message, Runnable callback) {
        // No error dialog appears once subscribed, so a late failure cannot cover or replace the
        // confirmation.
        if (subscribed) return;
        FragmentManager fragmentManager = getSupportFragmentManager();
        InfoDialog.Builder builder = new InfoDialog.Builder();
        builder.cancelable = false;
        builder.title = "Whoops!";
        InfoDialog.Builder.setMessage(builder, message);
        InfoDialog.PromoButtonListener cancelListener = infoDialog -> {
            infoDialog.dismiss();
            // Cancel finishes the screen unless the subscription arrived while the dialog was
            // open.
            if (!subscribed) finish();
        };
        builder.negativeText = "Cancel";
        builder.negativeListener = cancelListener;
        InfoDialog.PromoButtonListener retryListener = infoDialog -> {
            infoDialog.dismiss();
            // Retry runs the failed step again, or just finishes if the subscription has meanwhile
            // been confirmed.
            if (!subscribed) callback.run();
            else finish();
        };
        builder.positiveText = "Retry";
        builder.positiveListener = retryListener;
        InfoDialog errorDialog = StringUtils2.createDialog(builder);
        errorDialog.setCancelable(InfoDialog.Builder.isCancelable(builder));
        try {
            errorDialog.show(fragmentManager, errorDialog.getTag());
        } catch (Exception e) {
        }
        dialog = errorDialog;
    }


    public class UrlWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            String message = "URL:" + url;
            AppLog.flush();

            // A URL containing either checked host string is treated as the payment return.
            // Returning true stops the WebView loading it, the progress overlay is shown, and the
            // reference query parameter, null if absent, is sent for verification.
            if (url.contains("readerapp.example") || url.contains("readerhost.example")) {
                redirected = true;

                // A null transition uses the default animation for the overlay's visibility
                // change.
                TransitionManager.beginDelayedTransition((ViewGroup) binding.getRoot(), null);
                binding.progressFrame.setVisibility(View.VISIBLE);
                Uri uri = Uri.parse(url);
                String reference = uri.getQueryParameter("reference");
                verifyPayment(reference);
                return true;
            }

            return super.shouldOverrideUrlLoading(view, url);
        }

    }

    public class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            String message = "Page Loading progress " + newProgress;
            AppLog.flush();

            // At full progress the overlay hides, except after a return redirect, when it stays up
            // during verification.
            if (newProgress == 100 && !redirected) {
                TransitionManager.beginDelayedTransition((ViewGroup) binding.getRoot(), null);
                binding.progressFrame.setVisibility(View.GONE);
            }

            super.onProgressChanged(view, newProgress);
        }
    }


    public static void launch(Activity activity, SubscriptionPlanModel plan) {
        Intent intent = new Intent(activity, PaymentActivity.class);
        intent.putExtra("plan", plan);
        // Started for a result so the caller gets RESULT_OK and the success extra once the user
        // confirms the subscribed dialog.
        activity.startActivityForResult(intent, 3433211);
    }


}
