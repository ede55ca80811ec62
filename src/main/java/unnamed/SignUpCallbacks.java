/*
 * Wires the sign-up page's views to the activity's AuthViewModel once the fragment's view exists.
 * The sign-up button sends the username, email and password as they are when pressed, the sign-in
 * link moves to SignInFragment, and the terms text is set with clickable links.
 */
package unnamed;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.authentication.AuthenticationActivity;

/**
 * The sign-up page: a username, an email and a password make a new account; a link goes to
 * sign-in.
 */
public class SignUpCallbacks implements FragmentCallbacks {
    public final AuthenticationActivity activity;

    public SignUpCallbacks(AuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public BaseFragment createFragment(Class<? extends BaseFragment> pageClass) {
        // Builds the page from the class it is asked for, with no arguments.
        return BaseFragment.newInstance(pageClass, null);
    }

    @Override
    public void onFragmentReady(BaseFragment fragment) {
        // Throws if the view is not created yet, so this must follow onCreateView.
        View root = fragment.requireView();
        AuthViewModel viewModel = activity.authViewModel;
        EditText username = root.findViewById(R.id.username);
        EditText email = root.findViewById(R.id.email);
        EditText password = root.findViewById(R.id.password);
        // Reads the three fields at click time, so edits made after wiring are what get sent.
        root.findViewById(R.id.sign_up).setOnClickListener(v -> viewModel.signUp(username.getText().toString(),
                email.getText().toString(), password.getText().toString()));
        root.findViewById(R.id.signIn).setOnClickListener(v -> viewModel.navigateTo(SignInFragment.class, null));
        TextView terms = root.findViewById(R.id.accept_terms);
        terms.setText(AuthViewModel.getTermsText(activity));
        // The terms links respond to taps only with this movement method set.
        terms.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
