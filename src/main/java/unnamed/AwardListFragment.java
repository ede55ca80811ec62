/*
 * Shows a user's awards as a paginated list under an account header. The view model is made in
 * onCreate and the list layout is inflated in onCreateView. The adapter is built only after the
 * view model reports the user loaded; it is then bound to the view model's data, and the list
 * follows the toolbar to set its top offset. Outside user updates redraw all rows and, when they
 * are for the shown user, replace the view model's user.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;
import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.home.MainActivity;
import com.evrovan.erudirereader.model.user.local.UserEntity;
import com.evrovan.erudirereader.model.user.remote.AwardModel;
import com.evrovan.erudirereader.model.user.remote.UserModel;

public class AwardListFragment extends BaseFragment {
	public AwardListViewModel viewModel;
	public ListFragmentBinding binding;
    public PaginatedModelAdapter<AwardModel> adapter;
	
	/**
	 * Stores the uid under the key "userUid". onPreload passes these arguments to the view model,
	 * so the fragment must be created with them or requireArguments throws.
	 */
	public static Bundle newArguments(String userUid) {
		return StringUtils2.bundleOf("userUid", userUid);
	}

	@Override
	public void onPreload() {
		viewModel.loadArguments(requireArguments());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		viewModel = new ViewModelProvider(this).get(AwardListViewModel.class);
	}
	
	@Override
	public View onCreateView(
		LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
	) {
		binding = DataBindingUtil.inflate(inflater, R.layout.list_item_recyclerview_layout, container, false);
		return binding.getRoot();
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The adapter is created inside this observer, so it stays null until the user has loaded;
		// onUserUpdated checks for that. Swipe refresh is switched off here.
		viewModel.getUserLoaded().observe(getViewLifecycleOwner(), user -> {
			binding.swipeRefresh.setEnabled(false);
			AdapterFactory factory = new AdapterFactory<>(
				binding.recyclerView, (parent, viewType, inflater) -> new AwardItemHolder(
				DataBindingUtil.inflate(
					getLayoutInflater(), R.layout.award_item_layout, parent, false
				), viewModel
			)
			);
			// Preview placeholder rows are 80 dp tall, converted to pixels.
			factory.setPreviewLayout(R.layout.award_preview_type_layout, AppUtils.dpToPx(requireContext(), 80), false);
			factory.setHeaderCreator((parent, inflater) -> {
				AboutAccountHeaderBinding title = DataBindingUtil.inflate(getLayoutInflater(), R.layout.about_account_header, parent, false);
				return new AwardHeaderHolder(this, title.getRoot(), title);
			});
			
			adapter = factory.build(
				viewModel.getAwards(), getViewLifecycleOwner(), AwardModel.class, new AwardItemListener(this)
			);
			LiveDataBinder.bind(viewModel, getViewLifecycleOwner(), adapter, null);
			// Only under MainActivity does the list follow the toolbar: the top offset is the
			// toolbar height while it is shown, otherwise 16 dp.
			if (requireActivity() instanceof MainActivity) {
				((MainActivity) requireActivity()).getViewModel3().getToolbarShownEvent()
																	  .observe(
																		  getViewLifecycleOwner(),
																		  event -> adapter.setTopOffset(event.content ? getResources().getDimensionPixelOffset(
																			  R.dimen.material_toolbar_height
																		  ) : AppUtils.dpToPx(
																			  requireContext(), 16
																		  ))
																	  );
			}
		});
	}
	
	@Override
	public void onUserUpdated(UserEntity userEntity, UserModel userModel) {
		if (adapter != null) {
			// The user model is passed as the payload so bound rows can refresh with the new user.
			adapter.notifyItemRangeChanged(0, adapter.getItemCount(), userModel);
		}
		
		// The view model's user is replaced only when the uid matches the one this list was opened
		// for.
		if (userModel.getUid().equals(viewModel.getUserUid())) {
			viewModel.setUser(userModel);
		}
	}
}
