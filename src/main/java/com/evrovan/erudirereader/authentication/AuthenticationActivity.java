/*
 * Hosts the sign-in and sign-up flow as pages in a ViewPager. PagerUtils drives the pages, and its
 * start page is chosen from the intent's skip flag. onCreate attaches observers to the
 * AuthViewModel's events and calls init only after all of them are registered. The observers
 * switch pages, toggle a loading overlay, show error and status dialogs, launch intents for
 * results and, once authentication succeeds, open MainActivity and finish. onActivityResult hands
 * results back to the view model. The static launchers build intents that carry a deep link, a
 * referrer or the skip flag, and showAuthenticationRequired offers a dialog for choosing how to
 * sign up.
 */
package com.evrovan.erudirereader.authentication;

import unnamed.DismissibleDialog;
import androidx.fragment.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.adapters.viewpager.FragmentPagerAdapterUtil;
import com.evrovan.erudirereader.adapters.viewpager.utils.PagerUtils;
import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.home.MainActivity;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.google.firebase.auth.FirebaseAuthEmailException;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.FirebaseAuthInvalidUserException;
import com.google.firebase.auth.FirebaseAuthUserCollisionException;

import java.util.Objects;

import unnamed.SignInFragment;
import unnamed.InfoDialog;
import unnamed.ReviewOptions;
import unnamed.SignUpFragment;
import unnamed.AuthPage;
import androidx.lifecycle.ViewModelProvider;
import unnamed.BaseFragment;
import unnamed.SubscriptionChecker;
import unnamed.PreferenceStore;
import unnamed.DeepLinkHelper;
import androidx.databinding.DataBindingUtil;
import unnamed.AuthPageFactory;
import unnamed.StringUtils2;
import unnamed.AddEmailDialog;
import unnamed.AppDialog;
import unnamed.ViewPagerBinding;
import unnamed.HostActivity;
import unnamed.DefaultCallbacks;
import unnamed.SignUpCallbacks;
import unnamed.FragmentCallbacks;
import unnamed.SignInCallbacks;
import unnamed.GetStartedCallbacks;
import unnamed.AuthViewModel;
import unnamed.GetStartedFragment;

public class AuthenticationActivity extends HostActivity{

    /**
     * Created in onCreate through ViewModelProvider, so it survives configuration changes while
     * every event observer is attached again.
     */
    public AuthViewModel authViewModel;
    public ViewPagerBinding binding;
    /**
     * Built in onCreate from the pager adapter, the start page class and an AuthPageFactory;
     * onBackPressed and pageEvent both depend on it.
     */
    public PagerUtils pagerUtils;

    /**
     * The referrer is saved with commit, which writes synchronously, before the activity starts.
     * It is also put in the intent, where the authenticated observer checks for it.
     */
    public static void launchWithReferrer(Context context, String referrerName, Uri deepLink){
        PreferenceStore preferenceStore = PreferenceStore.getInstance(context);
        preferenceStore.editor.putString("savedReferrer", referrerName);
        preferenceStore.editor.commit();
        Intent intent = new Intent(context, AuthenticationActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // With SINGLE_TOP, an instance already at the top of the task gets the intent instead of a
        // new instance being created.
        intent.putExtra(DeepLinkHelper.pendingUriKey, deepLink);
        intent.putExtra("com.evrovan.erudirereader.REFERRER_EXTRA",referrerName);
        context.startActivity(intent);
    }

    public static void launchWithLink(Context context, Uri deepLink){
        Intent intent = new Intent(context, AuthenticationActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(DeepLinkHelper.pendingUriKey, deepLink);
        context.startActivity(intent);
    }

    /**
     * Reads the stored skip flag, forwards it as an extra, and then removes the preference, so the
     * flag affects one launch only; when it was never stored it is forwarded as whatever
     * getBoolean returns for a missing key.
     */
    public static void startSkippingGetStarted(Context context){
        boolean skipGetStarted = PreferenceStore.getInstance(context).getBoolean(context.getResources().getString(R.string.skip_get_started));
        Intent intent = new Intent(context, AuthenticationActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(context.getResources().getString(R.string.skip_get_started), skipGetStarted);
        context.startActivity(intent);
        PreferenceStore.getInstance(context).remove(context.getResources().getString(R.string.skip_get_started));

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of intents launched through intentEvent come back here, tagged with the request
        // code that event supplied.
        authViewModel.handleActivityResult(requestCode,resultCode,data);
    }

    @Override
    public void onBackPressed() {
        pagerUtils.handleBack(new PagerUtils.PageSwitchCallback() {
            @Override
            public void onPageSelected(Class<? extends BaseFragment> clazz, Object extraInfo) {
                authViewModel.navigateTo(clazz,extraInfo);
            }

            @Override
            public boolean onBackPressed(BaseFragment currentPage) {
                // The start page depends on the intent, so with the skip flag set, pressing back
                // on the sign-in page finishes the activity, and otherwise back on the get-started
                // page does.
                if (currentPage.getClass().equals(getStartPageClass(getIntent()))) {
                    finish();
                    return true;
                }
                // For every other page, the callback returns whether that page is an AuthPage.
                return currentPage instanceof AuthPage;
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        authViewModel = new ViewModelProvider(this).get(AuthViewModel.class);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_authenticate);
        FragmentPagerAdapterUtil pagerAdapter = new FragmentPagerAdapterUtil(this, binding.viewPager,null);
        // The adapter and PagerUtils must exist before the observers below, because pageEvent
        // pushes pages into them.
        pagerUtils = new PagerUtils(pagerAdapter, getStartPageClass(getIntent()),new AuthPageFactory(this));

        authViewModel.authenticatedEvent().observe(this,(e -> {
            if (!e.handled && e.getContent()){
                // For an anonymous user who arrived with a referrer, all extras, the pending deep
                // link included, are cleared before the intent goes to MainActivity.
                if (getIntent().hasExtra("com.evrovan.erudirereader.REFERRER_EXTRA")&& HelperMethodUtil.getCurrentUser().isAnonymous()){
                    getIntent().replaceExtras(new Bundle());
                }
                MainActivity.startMainActivity(this,getIntent());
                finish();
            }
        }));

        authViewModel.pageEvent().observe(this,e ->{
            // The event content is cast unchecked to a page class; unlike the other observers,
            // this one does not check the handled flag.
            Class<? extends BaseFragment> newPageClass = (Class<? extends BaseFragment>) e.content;
            // Each page is pushed with its callbacks from createPage and with the position
            // PagerUtils reports for its class.
            pagerUtils.pushPage(createPage(newPageClass,e.extra ), pagerUtils.positionOf(newPageClass),newPageClass);
        });

        authViewModel.loadingEvent().observe(this,e ->{
            // The frame layout serves as the loading overlay: it is visible while the event is
            // true and gone while it is false.
            binding.frameLayout.setVisibility(e ? View.VISIBLE :View.GONE);
        });

        authViewModel.errorMessageEvent().observe(this, e ->{
            if (!e.handled){
                HelperMethodUtil.showMessage(e.getContent(),binding.coordinatorLayout);
            }
        });
        authViewModel.hideFrameEvent().observe(this, e ->{
            if (!e.handled && e.getContent()){
                binding.frameLayout.setVisibility(View.GONE);
            }
        });
        authViewModel.intentEvent().observe(this,e ->{
            if (!e.handled){
                // The event's extra is the request code; an extra that is not an Integer throws
                // ClassCastException, and a null extra throws NullPointerException on unboxing.
                startActivityForResult(e.getContent(),(Integer) e.extra);
            }
        });
        authViewModel.unverifiedEvent().observe(this,e ->{
            if (!e.handled && e.getContent()){
                FragmentManager fragmentManager = this.getSupportFragmentManager();
                InfoDialog.Builder builder = new InfoDialog.Builder();
                builder.title = "Not verified!";
                InfoDialog.Builder.setMessage(builder, "This account has not been verified. Click one the link sent to the email for this account or resend the verification");
                // Dismissing the dialog retries authentication with true, and the positive button
                // dismisses it before asking for a new verification email.
                builder.dismissListener = dialogHandle1 -> authViewModel.retryAuth(true);
                InfoDialog.ClickListener negativeListener = DismissibleDialog::dismiss;
                builder.negativeText = "Cancel";
                builder.negativeListener = negativeListener;
                InfoDialog.ClickListener positiveListener = dialogHandle2 ->{
                    dialogHandle2.dismiss();
                    authViewModel.resendVerification();
                };
                builder.positiveText = "Resend Verification";
                builder.positiveListener = positiveListener;
                InfoDialog infoDialog = StringUtils2.buildInfoDialog(builder);
                infoDialog.setCancelable(InfoDialog.Builder.isCancelable(builder));
                // Any exception from show is swallowed, so the dialog is simply not shown; the
                // other dialogs here do the same.
                try {
                    infoDialog.show(fragmentManager,infoDialog.getTag());
                }catch (Exception ignored){
                }
            }
        });

        authViewModel.addEmailEvent().observe(this, e ->  {
            if (!e.handled && e.getContent()){
                AddEmailDialog addEmailDialog = new AddEmailDialog();
                addEmailDialog.show(getSupportFragmentManager(), "AddEmail");
            }
        });

        authViewModel.authErrorEvent().observe(this, e ->{
            if (!e.handled){
                Exception authError = e.getContent();
                // The extra says whether the failed attempt was anonymous, and the retry on
                // dismiss passes it on.
                boolean isAnonUser = (Boolean) e.extra;
                // Credential, email and collision errors become inline messages through setError;
                // only an invalid user or an unrecognized error opens a dialog.
                if (authError instanceof FirebaseAuthInvalidCredentialsException){
                        authViewModel.setError("Incorrect email or password");

                } else if (authError instanceof FirebaseAuthEmailException){
                        authViewModel.setError("invalid email address");

                } else if (authError instanceof FirebaseAuthUserCollisionException){
                        authViewModel.setError("An account already exists with the same email address");
                } else if(authError instanceof FirebaseAuthInvalidUserException) {
                    FragmentManager fragmentManager = this.getSupportFragmentManager();
                    InfoDialog.Builder builder = new InfoDialog.Builder();
                    builder.title = "Invalid Account!";
                    InfoDialog.Builder.setMessage(builder, "Account does'nt exist. Create an Erudire account if you don't have one already ");
                    // The positive button starts account creation and then dismisses the dialog;
                    // Cancel only dismisses it.
                    builder.dismissListener = dialogHandle1 -> authViewModel.retryAuth(isAnonUser);
                    InfoDialog.ClickListener positiveListener = dialogHandle2 ->{
                        authViewModel.createAccount();
                        dialogHandle2.dismiss();
                    };
                    builder.positiveText = "Create account";
                    builder.positiveListener = positiveListener;
                    InfoDialog.ClickListener negativeListener = DismissibleDialog::dismiss;
                    builder.negativeText = "Cancel";
                    builder.negativeListener = negativeListener;
                    InfoDialog infoDialog = StringUtils2.buildInfoDialog(builder);
                    infoDialog.setCancelable(InfoDialog.Builder.isCancelable(builder));
                    try {
                        infoDialog.show(fragmentManager,infoDialog.getTag());
                    }catch (Exception ignored){
                    }
                } else  {
                    FragmentManager fragmentManager = this.getSupportFragmentManager();
                    InfoDialog.Builder builder = new InfoDialog.Builder();
                    builder.title = "Whoops";
                    InfoDialog.Builder.setMessage(builder, "Something went wrong...Check your internet connection & try again. If the problem persist, please contact us.\n" +
                                    "support@app.example");
                    // For any other exception type, a generic dialog is shown and dismissing it
                    // retries with the same anonymous flag.
                    builder.dismissListener = dialogHandle1 -> authViewModel.retryAuth(isAnonUser);
                    InfoDialog.ClickListener positiveListener = DismissibleDialog::dismiss;
                    builder.positiveText = "Try again";
                    builder.positiveListener = positiveListener;
                    InfoDialog infoDialog = StringUtils2.buildInfoDialog(builder);
                    infoDialog.setCancelable(InfoDialog.Builder.isCancelable(builder));
                    try {
                        infoDialog.show(fragmentManager,infoDialog.getTag());
                    }catch (Exception ignored){
                    }
                }
            }
        });

        authViewModel.verifySentEvent().observe(this, e->{
            if (!e.handled && e.getContent()){
                FragmentManager fragmentManager = this.getSupportFragmentManager();
                InfoDialog.Builder builder = new InfoDialog.Builder();
                builder.title = "Verify your account";
                InfoDialog.Builder.setMessage(builder, "We have sent a verification link to your email.");
                // After the verification email is sent, dismissing the dialog signs the user out
                // and returns to account creation.
                builder.dismissListener = dialogHandle1 -> {
                    SubscriptionChecker.forActivity(this).signOut();
                    authViewModel.createAccount();
                };
                InfoDialog.ClickListener positiveListener = DismissibleDialog::dismiss;
                builder.positiveText = "Got it";
                builder.positiveListener = positiveListener;
                InfoDialog infoDialog = StringUtils2.buildInfoDialog(builder);
                infoDialog.setCancelable(InfoDialog.Builder.isCancelable(builder));
                try {
                    infoDialog.show(fragmentManager,infoDialog.getTag());
                }catch (Exception ignored){
                }
            }
        });

        authViewModel.networkErrorEvent().observe(this, e ->{
            if (!e.handled && e.getContent()){
                FragmentManager fragmentManager = this.getSupportFragmentManager();
                InfoDialog.Builder builder = new InfoDialog.Builder();
                builder.title = "Whoops";
                // Dismissing the dialog retries authentication as anonymous, and the positive
                // button signs out without calling dismiss itself.
                builder.dismissListener = dialogHandle1 -> authViewModel.retryAuth(true);
                InfoDialog.Builder.setMessage(builder, getResources().getString(R.string.network_problem));
                InfoDialog.ClickListener positiveListener = dialogHandle2 -> SubscriptionChecker.forActivity(this).signOut();
                builder.positiveText = "Try again";
                builder.positiveListener = positiveListener;
                InfoDialog infoDialog = StringUtils2.buildInfoDialog(builder);
                infoDialog.setCancelable(InfoDialog.Builder.isCancelable(builder));
                try {
                    infoDialog.show(fragmentManager,infoDialog.getTag());
                }catch (Exception ignored){
                }
            }
        });

        authViewModel.bannedEvent().observe(this, e-> {
            if (!e.handled && e.getContent()){
                FragmentManager fragmentManager = this.getSupportFragmentManager();
                InfoDialog.Builder builder = new InfoDialog.Builder();
                builder.title = "Banned";
                InfoDialog.Builder.setMessage(builder, getResources().getString(R.string.ban_text));
                builder.dismissListener = dialogHandle1 -> {
                    SubscriptionChecker.forActivity(this).signOut();
                    finish();

                };
                // A banned user cannot cancel this dialog; dismissing it signs the user out and
                // finishes the activity.
                builder.cancelable = false;
                InfoDialog.ClickListener positiveListener = DismissibleDialog::dismiss;
                builder.positiveText = "Close";
                builder.positiveListener = positiveListener;
                InfoDialog infoDialog = StringUtils2.buildInfoDialog(builder);
                infoDialog.setCancelable(InfoDialog.Builder.isCancelable(builder));
                try {
                    infoDialog.show(fragmentManager,infoDialog.getTag());
                }catch (Exception ignored){
                }
            }
        });
        // Called last, after every observer is attached.
        authViewModel.init(this);
    }

    /**
     * Maps each known page class to its callbacks, and any other class gets DefaultCallbacks.
     */
    public final FragmentCallbacks createPage(Class<? extends BaseFragment> clazz, Object extraInfo){
        if (clazz.equals(GetStartedFragment.class)){
            return new GetStartedCallbacks(AuthenticationActivity.this);
        }
        if (clazz.equals(SignInFragment.class)){
            return new SignInCallbacks(this);
        }
        if (clazz.equals(SignUpFragment.class)){
            return new SignUpCallbacks(this);
        }
        return new DefaultCallbacks(this);
    }

    public Class<? extends BaseFragment> getStartPageClass (Intent intent){
        // A missing extra counts as false, so the flow starts on GetStartedFragment unless the
        // skip flag was passed as true.
        boolean skipGetStarted = intent.getBooleanExtra(getResources().getString(R.string.skip_get_started), false);
        if (skipGetStarted){
            return SignInFragment.class;
        }
        return GetStartedFragment.class;
    }


    /**
     * Shows the authentication-required dialog and binds its three buttons to sign-up method
     * codes: 0 for sign up, 1 for Google, 2 for Facebook.
     */
    public static void showAuthenticationRequired (Context context){
        ReviewOptions.showCustomDialog(R.layout.authentication_required, true, HelperMethodUtil.findHostActivity(context), new ReviewOptions.ViewBinder() {

            // When online, it dismisses the dialog, stores the chosen method code under
            // anonymousSignUpMethodType and restarts authentication; when offline, it shows the
            // network-problem toast; with a null activity it does nothing.
            public final void onOptionClicked(HostActivity activity, AppDialog dialogHandle, int signUpMethod) {
                if (activity != null && Erudire.getInstance().isDebuggable()) {
                    dialogHandle.dismiss();
                    PreferenceStore.getInstance(activity).putInt(activity.getResources().getString(R.string.anonymousSignUpMethodType), signUpMethod);
                    SubscriptionChecker.forActivity(activity).restartAuthentication();
                } else if (activity != null) {
                    Toast.makeText(activity, activity.getResources().getString(R.string.network_problem), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void bind(View root, AppDialog dialogHandle) {
                View googleBtn = root.findViewById(R.id.google_sign);
                View facebookBtn = root.findViewById(R.id.facebook_sign_in);
                View signUp = root.findViewById(R.id.sign_up);
                TextView termsText = (TextView) root.findViewById(R.id.accept_terms);
                termsText.setText(AuthViewModel.getTermsText(root.getContext()));
                termsText.setMovementMethod(LinkMovementMethod.getInstance());

                // The activity is looked up again from each clicked view's own context, so a view
                // without a host activity leads to the null branch.
                signUp.setOnClickListener(v -> onOptionClicked(HelperMethodUtil.findHostActivity(v.getContext()), dialogHandle, 0));

                googleBtn.setOnClickListener(v -> onOptionClicked(HelperMethodUtil.findHostActivity(v.getContext()), dialogHandle, 1));

                facebookBtn.setOnClickListener(v -> onOptionClicked(HelperMethodUtil.findHostActivity(v.getContext()), dialogHandle,2));


            }
        });
    }
}
