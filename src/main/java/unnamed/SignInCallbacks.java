/*
 * Wires the sign-in page's views to the activity's AuthViewModel after the fragment's view exists.
 * Each click reads the email and password fields at that moment and calls the matching view model
 * action; the show-password button toggles masking, and the terms text becomes clickable links.
 */
package unnamed;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.authentication.AuthenticationActivity;

/**
 * The sign-in page: email and password, Google, Facebook, forgotten password and a link to
 * sign-up.
 */
public class SignInCallbacks implements FragmentCallbacks {
    public final AuthenticationActivity activity;

    public SignInCallbacks(AuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public BaseFragment createFragment(Class<? extends BaseFragment> pageClass) {
        // The page is built from the class asked for, with no arguments.
        return BaseFragment.newInstance(pageClass, null);
    }

    @Override
    public void onFragmentReady(BaseFragment fragment) {
        // requireView throws if the fragment has no view yet, so this must run after onCreateView.
        View root = fragment.requireView();
        AuthViewModel viewModel = activity.authViewModel;
        EditText email = root.findViewById(R.id.email);
        EditText password = root.findViewById(R.id.password);
        // Field text is read when the button is pressed, not when the listener is set, so later
        // edits are used.
        root.findViewById(R.id.login).setOnClickListener(v ->
                viewModel.signIn(email.getText().toString(), password.getText().toString()));
        // Masked text switches to plain text, and any other method switches back to masked.
        root.findViewById(R.id.showPassword).setOnClickListener(v -> password.setTransformationMethod(
                password.getTransformationMethod() instanceof PasswordTransformationMethod
                        ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance()));
        root.findViewById(R.id.forgot_password).setOnClickListener(v -> viewModel.resetPassword(email.getText().toString()));
        root.findViewById(R.id.sign_up).setOnClickListener(v -> viewModel.createAccount());
        root.findViewById(R.id.google_sign).setOnClickListener(v -> viewModel.signInWithGoogle(activity));
        root.findViewById(R.id.facebook_sign_in).setOnClickListener(v -> viewModel.signInWithFacebook(activity));
        TextView terms = root.findViewById(R.id.accept_terms);
        terms.setText(AuthViewModel.getTermsText(activity));
        // Links in the terms text only respond to taps with LinkMovementMethod set.
        terms.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
