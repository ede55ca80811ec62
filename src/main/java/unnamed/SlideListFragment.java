/*
 * Shows the user's slides in a paginated list and keeps it in step with local slide records.
 * onCreate obtains and initializes the view model. onViewCreated builds the adapter over the view
 * model's source and binds loading state. On the first view-model event it subscribes to local
 * slide updates, which remove, replace or insert list items and show status messages. The
 * subscription handle is kept in loadJob and cancelled when the view is destroyed or the fragment
 * detaches.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.slide.local.SlideEntity;
import com.evrovan.erudirereader.model.slide.remote.SlideModel;
import com.evrovan.erudirereader.slide.utils.SlideUtils;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import io.objectbox.reactive.DataSubscription;

import org.greenrobot.eventbus.EventBus;

public class SlideListFragment extends BaseFragment {
  public ListFragmentBinding binding;
  public PaginatedModelAdapter<SlideModel> adapter;
  public SlideListViewModel viewModel;
  /**
   * Handle of the local slide subscription; it stays null until the first view-model event
   * arrives.
   */
  public DataSubscription loadJob;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    viewModel = new ViewModelProvider(this).get(SlideListViewModel.class);
    viewModel.initialize();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.list_item_recyclerview_layout, container, false);
    return binding.getRoot();
  }

  @Override
  public void onDetach() {
    super.onDetach();
    // The subscription is created in onViewCreated and cancelled when the view is destroyed and here, on detach.
    if (loadJob != null) loadJob.cancel();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (loadJob != null) loadJob.cancel();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Pull-to-refresh is disabled; the refresh indicator is only switched off when loading
    // completes.
    binding.swipeRefresh.setEnabled(false);

    AdapterFactory adapterFactory =
        new AdapterFactory<>(binding.recyclerView,
            (parent, viewType, position) -> {
              MySlideItemLayoutBinding mSlideBinding =
                  DataBindingUtil.inflate(getLayoutInflater(), R.layout.my_slide_item_layout, parent, false);
              return new SlideItemViewHolder(mSlideBinding, viewModel);
            });

    EmptyStateInfo emptyStateInfo = new EmptyStateInfo("My Slide", "No slide available at the moment", R.drawable.ic_outline_slideshow_24);
    adapterFactory.adapter.emptyStateHelper = emptyStateInfo;

    adapterFactory.setPreviewLayout(R.layout.user_preview_type_layout, 80, false);
    adapter = adapterFactory.build(viewModel.getSource(), getViewLifecycleOwner(), SlideModel.class, new PaginatedModelAdapter.ErrorListener() {
      @Override
      public void onStateChanged(boolean b) {
        viewModel.load(b, true);
      }

      @Override
      public void onRetry() {
        viewModel.load(adapter.hasItems(), true);
      }

      @Override
      public void onMessage(String s) {
      }
    });


    LiveDataBinder.bind(viewModel, getViewLifecycleOwner(),  adapter,
        new LoadListener<Void>() {
          @Override
          public void onComplete() {
            binding.swipeRefresh.setRefreshing(false);
          }
        });

    viewModel.getEvent().observe(getViewLifecycleOwner(), new Observer<Event>() {
      @Override
      public void onChanged(Event event) {
        // The observer removes itself first, so only the first event starts a subscription. Later
        // events would otherwise open more subscriptions and overwrite loadJob, so onDestroyView
        // could no longer cancel the earlier ones.
        viewModel.getEvent().removeObserver(this);
        loadJob = viewModel.observeSlides(list -> {
          // Updates that arrive while the adapter is loading a page are ignored.
          if (adapter.loadingFlag) return;
          for (SlideEntity slideDraftEntity : list) {
            // Only active records change the list. indexOf finds the existing item through the
            // converted model's equals.
            if (slideDraftEntity.isActive()) {
              BaseFirestoreModel slideModel = slideDraftEntity.convertToModel(slideDraftEntity);
              int i = adapter.items.indexOf(slideModel);
              // A deleted slide is removed, announced and posted to the EventBus marked for
              // deletion. The whole update then returns, so later records in the same list are not
              // applied.
              if (slideDraftEntity.getState() == SlideModel.DELETE_STATE) {
                adapter.removeItem(i);
                viewModel.showMessage("Slide deleted successfully");
                slideModel.setMark4Deletion(true);
                EventBus.getDefault().post(slideModel);
                return;
              } else if (slideDraftEntity.getState() == SlideModel.FAILED_STATE) {
                // A failed, uncommitted slide whose due-state cost exceeds the user's coins gets
                // the insufficient-coins message; for example, 5 coins against a cost of 8 gives
                // -3 < 0. Otherwise the message depends on isActivityLoaded.
                if (!slideDraftEntity.isCommit()
                    && UserUtils.getEcoins() - SlideUtils.getDueStateCost(slideDraftEntity.getDueState()) < 0) {
                  viewModel.showMessage(getResources().getString(R.string.InsufficientCoins));
                } else if (!isActivityLoaded()) {
                  viewModel.showMessage(getResources().getString(R.string.network_problem));
                } else {
                  viewModel.showMessage("Something went wrong");
                }
              }
              // Failed slides also reach this point and are updated in place or added. A new item
              // goes in at position 0, and the scroll to the top is posted so it runs after the
              // insertion is processed.
              if (i >= 0) {
                ((PaginatedModelAdapter) adapter).replaceItem(i, slideModel);
              } else {
                ((PaginatedModelAdapter) adapter).insertItem(0, slideModel);
                adapter.recyclerView.post(() -> adapter.scrollToTop());
              }
            }
          }
        });
      }
    });
  }
}
