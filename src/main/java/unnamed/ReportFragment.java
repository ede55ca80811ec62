package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.evrovan.erudirereader.R;

/**
 * A refreshable list page whose loading dialog (LoadingDialogObserver) and refresh indicator
 * (ReportRefreshTask) follow its view model's events.
 */
public class ReportFragment extends BaseFragment {
    public ListItemRecyclerviewBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.list_item_recyclerview_layout, container, false);
        return binding.getRoot();
    }
}
