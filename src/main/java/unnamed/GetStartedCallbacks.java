/*
 * Wires the first sign-in page once its fragment is ready. Each button starts one AuthViewModel
 * action, and the Google and Facebook flows also get the activity. The terms line is filled from
 * AuthViewModel and made to follow its links. onStart does nothing, and createFragment builds the
 * requested page class with null arguments.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.authentication.AuthenticationActivity;

/**
 * The first sign-in page: continue with Google or Facebook, sign up with an email, explore as a
 * guest (anonymous account), or go to sign-in.
 */
public class GetStartedCallbacks implements FragmentCallbacks {
    public final AuthenticationActivity activity;

    public GetStartedCallbacks(AuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public BaseFragment createFragment(Class<? extends BaseFragment> pageClass) {
        return BaseFragment.newInstance(pageClass, null);
    }

    @Override
    public void onFragmentReady(BaseFragment fragment) {
        // requireView throws IllegalStateException while the fragment has no view, so this must
        // run after the page's view is created.
        View root = fragment.requireView();
        AuthViewModel viewModel = activity.authViewModel;
        root.findViewById(R.id.google_sign).setOnClickListener(v -> viewModel.signInWithGoogle(activity));
        root.findViewById(R.id.facebook_sign_in).setOnClickListener(v -> viewModel.signInWithFacebook(activity));
        root.findViewById(R.id.email_sign_in).setOnClickListener(v -> viewModel.createAccount());
        root.findViewById(R.id.getStarted).setOnClickListener(v -> viewModel.signInAnonymously());
        root.findViewById(R.id.signIn).setOnClickListener(v -> viewModel.navigateTo(SignInFragment.class, null));
        TextView terms = root.findViewById(R.id.accept_terms);
        terms.setText(AuthViewModel.getTermsText(activity));
        // Without LinkMovementMethod, links inside the terms text would not respond to taps.
        terms.setMovementMethod(android.text.method.LinkMovementMethod.getInstance());
    }
}
