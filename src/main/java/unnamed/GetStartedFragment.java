package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.R;

/**
 * The first sign-in page (get_started_layout). Its presenter in AuthenticationActivity wires the views to AuthViewModel.
 */
public class GetStartedFragment extends BaseFragment {
    public ViewDataBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.get_started_layout, container, false);
        return binding.getRoot();
    }
}
