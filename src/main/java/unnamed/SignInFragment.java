package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.authentication.AuthenticationActivity;

/**
 * The sign-in page (login_fragment). Its presenter in AuthenticationActivity wires the views to AuthViewModel.
 */
public class SignInFragment extends BaseFragment implements AuthPage {
    public ViewDataBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.login_fragment, container, false);
        return binding.getRoot();
    }

    /**
     * Back on this page returns to the first page of the sign-in pager, unless this is it.
     */
    @Override
    public boolean handleBack() {
        AuthenticationActivity activity = (AuthenticationActivity) getActivity();
        if (activity == null) return false;
        Class<? extends BaseFragment> startPage = activity.getStartPageClass(activity.getIntent());
        if (getClass().equals(startPage)) return false;
        activity.authViewModel.navigateTo(startPage, null);
        return true;
    }
}
