/*
 * Builds the wallet screen. onCreate picks a WalletViewModel, sharing it with WalletActivity when
 * hosted there, and starts loading. onViewCreated then wires the binding, two info dialogs,
 * reading-challenge progress, the daily ad-count reset, the rewards banner, the referral footer
 * and the energy section. The transaction and reward sections are set up 800 ms later on the
 * current thread's looper, and only if the same view is still attached. Most sub-sections reach
 * the fragment through a FragmentProvider lambda, and every LiveData observer is bound to the view
 * lifecycle owner.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.LifecycleOwner;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.adapters.SimpleRecyclerAdapter;
import com.evrovan.erudirereader.model.miscellaneous.ChipItemModel;
import com.evrovan.erudirereader.model.user.local.UserEntity;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.model.view.remote.UserViewsModel;
import com.evrovan.erudirereader.users.utils.UserEnergy;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.evrovan.erudirereader.wallet.WalletActivity;
import com.evrovan.erudirereader.wallet.WalletFragment$1;

import java.util.ArrayList;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;
import java.util.List;

public class WalletAllFragment extends BaseFragment {
	/**
	 * Set in onCreateView and used throughout onViewCreated, so it is null until the view has been
	 * inflated.
	 */
	public WalletFragmentAllBinding binding;
	public WalletViewModel walletViewModel;

	/**
	 * Lets presenters and click handlers reach this fragment without holding it as a field. The
	 * only instance here is a lambda that returns this fragment.
	 */
	public interface FragmentProvider {
		WalletAllFragment getFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Under WalletActivity the view model is scoped to the activity, so the activity and this
		// fragment share one instance. Otherwise it is scoped to this fragment alone.
		if (getActivity() instanceof WalletActivity) {
			walletViewModel = new ViewModelProvider(getActivity()).get(WalletViewModel.class);
		} else {
			walletViewModel = new ViewModelProvider(this).get(WalletViewModel.class);
		}
		// Runs on every creation of the fragment, after the scope is chosen, so loading starts
		// before any view exists.
		walletViewModel.loadWallet();
	}

	@Override
	public void onUserUpdated(UserEntity localUser, UserModel user) {
		// Only the remote user model is forwarded; the local entity is ignored.
		walletViewModel.refreshUser(user);
	}

	public WalletViewModel getWalletViewModel() {
		return walletViewModel;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToParent is false because the fragment manager adds the returned root to the
		// container itself.
		binding = DataBindingUtil.inflate(inflater, R.layout.wallet_fragment_all, container, false);
		return binding.getRoot();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		binding.setViewModel(walletViewModel);
		// The view lifecycle owner stops bound LiveData once the view is destroyed, even while the
		// fragment instance remains.
		binding.setLifecycleOwner(getViewLifecycleOwner());
		// Applies the view model values immediately rather than on the next frame.
		binding.executePendingBindings();

		binding.fastPassInfoButton.setOnClickListener(view1 -> {
			FragmentManager childFragmentManager = getChildFragmentManager();
			// The nested appendParts calls are evaluated innermost first. The FastPass description
			// and its bold duration are built before the FastPass, Missions, Daily Rewards and
			// Hidden Gift parts and their separators are combined with them. Multiplication binds
			// tighter than concatenation, so a duration value of 2 renders as "48hrs".
			SpannableStringBuilder ssb = StringUtils2.appendParts("Hidden Gift",
					StringUtils2.appendParts("Daily Rewards",
							StringUtils2.appendParts("Missions",
									StringUtils2.appendParts("FastPass",
											new SpannableStringBuilder("Unlock premium contents without premium membership.")
													.append(" Content will be accessible for the next ")
													.append(AppUtils.boldSpannable(UserViewsModel.UNLOCKED_FAST_PASS_DURATION * 24 + "hrs"))
													.append(" when unlocked with "),
											". Get FastPass by completing "),
									", "),
							" or by claiming "),
					" when reading");
			InfoDialog.Builder dialogBuilder = new InfoDialog.Builder();
			InfoDialog.Builder.setMessage(dialogBuilder, ssb);
			InfoDialog dialog = StringUtils2.createDialog(dialogBuilder);
			dialog.setCancelable(InfoDialog.Builder.isCancelable(dialogBuilder));
			try {
				dialog.show(childFragmentManager, dialog.getTag());
			} catch (Exception e) {
				// Failures to show the dialog are ignored
			}
		});
		// Gives both lists a vertical over-scroll bounce.
		OverScrollDecoratorHelper.setUpOverScroll(binding.primaryList, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);
		OverScrollDecoratorHelper.setUpOverScroll(binding.secondaryList, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);

		// A lambda returning this. Presenters and click handlers below receive it instead of the
		// fragment itself.
		WalletAllFragment.FragmentProvider fragmentProvider = () -> this;

		RewardPresenter readingPresenter = new RewardPresenter();
		ReadingChallengeBinding readingBinding = binding.readingChallengeLayout;
		// The tracker's minutes-read value drives the progress bar and the status text further
		// down.
		readingPresenter.timeTracker = new ReadingTimeTracker(fragmentProvider.getFragment().requireContext());
		readingPresenter.binding = readingBinding;
		String commonReward = fragmentProvider.getFragment().getString(R.string.common_ecoin_reward);
		String uncommonReward = fragmentProvider.getFragment().getString(R.string.uncommon_ecoin_reward);
		String rareReward = fragmentProvider.getFragment().getString(R.string.rare_ecoin_reward);
		String superRareReward = fragmentProvider.getFragment().getString(R.string.super_rare_ecoin_reward);
		// The four reward label strings are read here, before the task is started, and passed in
		// alongside the presenter and provider.
		new CallbackAsyncTask<>(new CollectRewardTask(readingPresenter, commonReward, uncommonReward, rareReward, superRareReward, fragmentProvider)).execute(new Void[0]);
		long minutesRead = readingPresenter.timeTracker.getMinutesRead();
		// Progress is a percentage of 1410 minutes. Multiplying by 1.0F makes the division
		// floating point, so 705 minutes read gives 50.0 rather than 0.
		float progress = minutesRead / (1410L * 1.0F) * 100.0F;

		// Minutes left until the next reading milestone
		long threshold = 30L;
		long remainingMinutes;
		// Milestones are 30, 60, 120, 240 and 360 minutes. For example, 45 minutes read falls in
		// the 30–59 range and leaves 60 − 45 = 15. Ranges 60–119, 120–239 and 240–359 count toward
		// 120, 240 and 360. At 360 or more, or with a negative value, the result is 0.
		if (minutesRead < 0L || minutesRead >= 30L) {
			long nextThreshold = 60L;
			if (minutesRead < 30L || minutesRead >= 60L) {
				threshold = 120L;
				if (minutesRead >= 60L && minutesRead < 120L) {
					remainingMinutes = threshold - minutesRead;
				} else {
					nextThreshold = 240L;
					if (minutesRead < 120L || minutesRead >= 240L) {
						if (minutesRead >= 240L) {
							threshold = 360L;
							if (minutesRead < 360L) {
								remainingMinutes = threshold - minutesRead;
							} else {
								remainingMinutes = 0L;
							}
						} else {
							remainingMinutes = 0L;
						}
					} else {
						remainingMinutes = nextThreshold - minutesRead;
					}
				}
			} else {
				remainingMinutes = nextThreshold - minutesRead;
			}
		} else {
			remainingMinutes = threshold - minutesRead;
		}
		readingPresenter.binding.progressBar.setProgress(progress);
		// The remaining-minutes text is shown below 600 minutes, so from 360 to 599 minutes it
		// reads "0 more min(s)". From 600 minutes on, the completion text replaces it.
		if (minutesRead < 600L) {
			readingPresenter.binding.statusText.setText(new SpannableStringBuilder(AppUtils.colorSpannable(AppUtils.boldSpannable(String.valueOf(remainingMinutes)),
					readingPresenter.binding.container.getResources().getColor(R.color.textColor)))
					.append(" more min(s) to claim the next reward. ")
					.append(AppUtils.colorSpannable(AppUtils.boldSpannable(minutesRead + " min"), readingPresenter.binding.container.getResources().getColor(R.color.colorAccent))));
		} else {
			readingPresenter.binding.statusText.setText("You've complete all reading challenge");
		}
		// The claim handler receives the provider and the clicked view, not the fragment.
		readingBinding.rewardButton.setOnClickListener(v -> RewardPresenter.onClaimClicked(fragmentProvider, v));
		readingBinding.progressBar.setProgressBackgroundColor(fragmentProvider.getFragment().getResources().getColor(R.color.transparent));
		readingBinding.progressBar.setProgressColor(fragmentProvider.getFragment().getResources().getColor(R.color.customAccentProgressColor));

		RewardedAdsDialogHelper rewardPresenter = new RewardedAdsDialogHelper();
		WalletRewardBinding rewardBinding = binding.rewardLayout;

		// Reset the ad watch count once 24 hours have passed
		long watchAdTimestamp = PreferenceStore.getInstance(fragmentProvider.getFragment().requireContext()).preferences.getLong("watchAdTimestamp", 0L);
		// A stored value of zero means no timestamp exists yet. Only the current time is recorded,
		// and the ad count is left unchanged.
		if (watchAdTimestamp == 0L) {
			PreferenceStore preferences = PreferenceStore.getInstance(fragmentProvider.getFragment().requireContext());
			long now = DateUtils.unixSeconds();
			preferences.editor.putLong("watchAdTimestamp", now);
			preferences.editor.apply();
		} else if (DateUtils.getInstanceAtSeconds(watchAdTimestamp).hoursSince() >= 24) {
			PreferenceStore preferences = PreferenceStore.getInstance(fragmentProvider.getFragment().requireContext());
			// The count is reset to zero before the new timestamp is written. The 24-hour window
			// restarts from now, not from the old timestamp plus 24 hours.
			preferences.editor.putInt("adsWatchCount", 0);
			preferences.editor.apply();
			PreferenceStore timestampPreferences = PreferenceStore.getInstance(fragmentProvider.getFragment().requireContext());
			long now = DateUtils.unixSeconds();
			timestampPreferences.editor.putLong("watchAdTimestamp", now);
			timestampPreferences.editor.apply();
		}

		// Setup binding for other properties
		rewardBinding.setViewModel(fragmentProvider.getFragment().getWalletViewModel());
		rewardBinding.setLifecycleOwner(fragmentProvider.getFragment().getViewLifecycleOwner());
		rewardBinding.progressBar.setProgressBackgroundColor(fragmentProvider.getFragment().getResources().getColor(R.color.transparent));
		rewardBinding.progressBar.setProgressColor(fragmentProvider.getFragment().getResources().getColor(R.color.customAccentProgressColor));

		rewardPresenter.updateAdsProgress(fragmentProvider, rewardBinding);

		// The super-rare reward string is parsed once into total, which both reward buttons' click
		// handlers capture.
		String level4Reward = fragmentProvider.getFragment().getString(R.string.super_rare_ecoin_reward);
		long total = RewardService.getRewardAmount(level4Reward);

		rewardBinding.richButton.setOnClickListener(v -> rewardPresenter.onWatchAdsClick(fragmentProvider, level4Reward, total, rewardBinding, v));
		rewardBinding.timedRewardButton.setOnClickListener(v -> RewardedAdsDialogHelper.showRewardDialog(total, fragmentProvider, v));

		// Bind the RewardBanner to the ViewModel and LifecycleOwner
		WalletBannerBinding banner = binding.bannerLayout;
		banner.setViewModel(fragmentProvider.getFragment().getWalletViewModel());
		banner.setLifecycleOwner(fragmentProvider.getFragment().getViewLifecycleOwner());

		banner.actionButton.setOnClickListener(v ->
				BannerClickHandler.showRewardInfo(fragmentProvider, v)
		);

		ReferralProgressPresenter footerPresenter = new ReferralProgressPresenter();
		ReferralProgressBinding footerBinding = binding.footerLayout;
		footerPresenter.binding = footerBinding;

		footerBinding.referralProgress.setProgressBackgroundColor(fragmentProvider.getFragment().getResources().getColor(R.color.transparent));
		footerBinding.referralProgress.setProgressColor(fragmentProvider.getFragment().getResources().getColor(R.color.customAccentProgressColor));
		// The footer button uses a shared singleton listener instead of a lambda.
		footerBinding.actionButton.setOnClickListener(ViewContextClickListener.INSTANCE);

		// Each value emitted by the top-tabs LiveData goes to the footer presenter to redraw the
		// referral progress.
		fragmentProvider.getFragment().getWalletViewModel().getTopTabs().observe(fragmentProvider.getFragment().getViewLifecycleOwner(), footerPresenter::updateReferralProgress);

		// Setting up the sections is deferred by 800 ms. The getActivity check skips setup when
		// the fragment has been detached by then, and the view check skips it when this view has
		// been destroyed or replaced.
		new Handler().postDelayed(() -> {
			if (getActivity() != null && getView() == view) {// Set up the sections after a short delay
				// Each run of this delayed block creates a new presenter that holds the view
				// model, the sections binding and both adapters.
				WalletSectionsPresenter sectionsPresenter = new WalletSectionsPresenter();
				WalletSectionsBinding sectionsBinding = binding.sectionsLayout;
				sectionsPresenter.viewModel = fragmentProvider.getFragment().getWalletViewModel();
				sectionsPresenter.binding = sectionsBinding;
				sectionsPresenter.binding.moreButton.setOnClickListener(v -> WalletSectionsPresenter.onMoreClicked(fragmentProvider, v));
				TextView viewAllText = sectionsPresenter.binding.viewAllText;
				viewAllText.setOnClickListener(v -> sectionsPresenter.onViewAllClicked(fragmentProvider, v));
				sectionsBinding.setViewModel(sectionsPresenter.viewModel);
				sectionsBinding.setLifecycleOwner(fragmentProvider.getFragment().getViewLifecycleOwner());

				// A raw list of the three chip bindings. The list index doubles as the filter id:
				// it is compared with getSelectedFilter and stored in each ChipItemModel (0 All, 1
				// Earnings, 2 Usage).
				List chips = new ArrayList<>();
				chips.add(sectionsPresenter.binding.allChip);
				chips.add(sectionsPresenter.binding.earningsChip);
				chips.add(sectionsPresenter.binding.usageChip);
				int size = chips.size();
				for (int i = 0; i < size; i++) {
					FilterChipBinding chip = (FilterChipBinding) chips.get(i);
					boolean selected = i == sectionsPresenter.viewModel.getSelectedFilter();
					// Chip 0 hides its icon, chip 1 shows a plus icon and chip 2 shows a line
					// icon.
					if (i == 0) {
						chip.setItem(new ChipItemModel("All", selected, i));
						chip.icon.setVisibility(View.GONE);
					} else if (i == 1) {
						chip.setItem(new ChipItemModel("Earnings", selected, i));
						chip.icon.setImageResource(R.drawable.ic_plus_24dp);
					} else {
						chip.setItem(new ChipItemModel("Usage", selected, i));
						chip.icon.setImageResource(R.drawable.ic_horizontal_line);
					}
					ViewGroup chipContainer = chip.container;
					// Each listener captures its own chip together with the size and the shared
					// list, so one click lets the presenter update every chip.
					chipContainer.setOnClickListener(v -> sectionsPresenter.onChipClicked(chip, size, chips, v));
				}

				LiveData filterEvents = sectionsPresenter.viewModel.getFilterEvents();
				LifecycleOwner viewLifecycleOwner = fragmentProvider.getFragment().getViewLifecycleOwner();
				// Filter events from the view model are applied back onto the same chip list and
				// size.
				filterEvents.observe(viewLifecycleOwner, (Observer<Event>) event -> sectionsPresenter.onFilterChanged(size, chips, event));

				Context context = fragmentProvider.getFragment().requireContext();
				// Rewards use a three-column grid, while transactions below use a single-column
				// linear list.
				GridLayoutManager manager = new GridLayoutManager(context, 3);
				ViewHolderFactory rewardBinder = (itemBinding, item, position) -> sectionsPresenter.bindRewardItem(fragmentProvider, itemBinding, item, position);
				SimpleRecyclerAdapter rewardAdapter = new SimpleRecyclerAdapter<>(rewardBinder);
				rewardAdapter.onItemClickListener = (clicked, item) -> sectionsPresenter.onRewardItemClicked(fragmentProvider, clicked, item);
				rewardAdapter.lifecycleOwner = fragmentProvider.getFragment().getViewLifecycleOwner();
				rewardAdapter.attachTo(manager, sectionsPresenter.binding.rewardList);
				sectionsPresenter.rewardAdapter = rewardAdapter;
				// A load is requested only when the LiveData holds null or an empty list, so items
				// already in the view model are not fetched again.
				if (sectionsPresenter.viewModel.getRewardItems().getValue() == null || ((List) sectionsPresenter.viewModel.getRewardItems().getValue()).isEmpty()) {
					sectionsPresenter.viewModel.loadRewardItems();
				}
				sectionsPresenter.binding.rewardList.setNestedScrollingEnabled(false);

				ViewHolderFactory transactionBinder = (itemBinding, item, position) -> sectionsPresenter.bindTransactionItem(fragmentProvider, itemBinding, item, position);
				SimpleRecyclerAdapter transactionAdapter = new SimpleRecyclerAdapter<>(transactionBinder);
				transactionAdapter.onItemClickListener = sectionsPresenter::onTransactionClicked;
				transactionAdapter.lifecycleOwner = fragmentProvider.getFragment().getViewLifecycleOwner();
				Context fragmentContext = fragmentProvider.getFragment().getContext();
				transactionAdapter.attachTo(new LinearLayoutManager(fragmentContext), sectionsPresenter.binding.transactionList);
				sectionsPresenter.transactionAdapter = transactionAdapter;
				// The same null-or-empty rule applies to transactions.
				if (sectionsPresenter.viewModel.getTransactions().getValue() == null || ((List) sectionsPresenter.viewModel.getTransactions().getValue()).isEmpty()) {
					sectionsPresenter.viewModel.loadTransactions();
				}
				sectionsPresenter.binding.transactionList.setNestedScrollingEnabled(false);

				sectionsPresenter.viewModel.getTransactions().observe(fragmentProvider.getFragment().getViewLifecycleOwner(), sectionsPresenter::onTransactionsChanged);
				LiveData rewardItems = sectionsPresenter.viewModel.getRewardItems();
				LifecycleOwner itemsLifecycleOwner = fragmentProvider.getFragment().getViewLifecycleOwner();
				rewardItems.observe(itemsLifecycleOwner, (Observer<List>) items -> sectionsPresenter.onRewardItemsChanged(fragmentProvider, items));
				sectionsPresenter.viewModel.getBalance().observe(fragmentProvider.getFragment().getViewLifecycleOwner(), sectionsPresenter::onBalanceChanged);
				sectionsPresenter.viewModel.getNavigationEvents().observe(fragmentProvider.getFragment().getViewLifecycleOwner(), event -> WalletSectionsPresenter.onNavigationEvent(fragmentProvider, event));
				sectionsPresenter.viewModel.getCurrentUser().observe(fragmentProvider.getFragment().getViewLifecycleOwner(), sectionsPresenter::onUserChanged);
				// This observer is added to the fragment lifecycle, not the view lifecycle, and a
				// new one is added each time this block runs.
				fragmentProvider.getFragment().getLifecycle().addObserver(new WalletFragment$1(sectionsPresenter, sectionsBinding));
			}
		}, 800L);

		walletViewModel.getErrorEvents()
				.observe(fragmentProvider.getFragment().getViewLifecycleOwner(), event -> {
					// Events already marked handled are skipped, so a shown message is not
					// repeated.
					if (!event.handled) {
						HelperMethodUtil.showMessage(event.getContent(), binding.rootLayout);
					}
				});

		walletViewModel.getLoadingEvents()
				.observe(getViewLifecycleOwner(), new Observer<Event<Boolean>>() {
					// Created on the first unhandled event and reused for every later show and
					// dismiss within this observer.
					public LoadingDialog loadingDialog;

					@Override
					public void onChanged(Event<Boolean> booleanEvent) {
						if (!booleanEvent.handled) {
							if (loadingDialog == null) {
								loadingDialog = HelperMethodUtil.attachLoadingDialog(getViewLifecycleOwner(), "loading...please wait", false);
							}
							// A true value shows the dialog and a false value dismisses it.
							if (booleanEvent.getContent()) {
								loadingDialog.show(getChildFragmentManager(), "CustomProgressDialog");
							} else {
								loadingDialog.dismiss();
							}
						}
					}
				});

		binding.needToKnowButton.setOnClickListener(v -> {
			SpannableStringBuilder ssb = new SpannableStringBuilder();
			ssb
					.append(AppUtils.boldSpannable("1")).append(" ")
					.append("Auto unlocked content are non-refundable.\n");

			ssb
					.append(AppUtils.boldSpannable("2")).append(" ")
					.append("Ecoins are non-refundable.\n");

			// The third numbered item is added through appendParts on the same builder, and the
			// terms text from the view model follows it.
			StringUtils2.appendParts("3", ssb, " ").append(walletViewModel.getTermsText());

			FragmentManager childFragmentManager = fragmentProvider.getFragment().getChildFragmentManager();
			InfoDialog.Builder dialogBuilder = new InfoDialog.Builder();
			dialogBuilder.title = "Need To Know";
			InfoDialog.Builder.setMessage(dialogBuilder, ssb);
			// Unlike the FastPass dialog, this one is built directly with the builder assigned to
			// params, rather than through createDialog.
			InfoDialog dialog = new InfoDialog();
			dialog.params = dialogBuilder;
			dialog.setCancelable(InfoDialog.Builder.isCancelable(dialogBuilder));
			try {
				dialog.show(childFragmentManager, dialog.getTag());
			} catch (Exception e) {
				// Failures to show the dialog are ignored
			}
		});

		// Handle energy-related UI and interactions
		binding.energyButton.setOnClickListener(v -> {
			UserEnergy.showEnergyDialog(v.getContext(), getChildFragmentManager());
		});

		// The energy message comes from the base activity's view model, not from the wallet view
		// model.
		LiveData<String> counterText = getBaseActivity().getViewModel().getEnergyMessage();

		// Observe changes to counterText and update the UI
		counterText.observe(getViewLifecycleOwner(), text -> {
			// Update the energy text
			binding.energyCountText.setText("Reads (" + UserEnergy.getEnergy() + "/" + 15 + ")");

			// Check if energy is full and set visibility of the counter view
			int maxEnergy = 15;  // Maximum energy
			// Either condition hides the countdown: an energy count of 15 hides it even when the
			// message is not "Full Energy".
			boolean isFullEnergy = text.equals("Full Energy") || UserEnergy.getEnergy() == maxEnergy;

			// Set counter visibility based on energy level
			binding.energyCountdownText.setVisibility(isFullEnergy ? View.GONE : View.VISIBLE);

			// Update counterView text
			binding.energyCountdownText.setText("+1 " + text);
		});

		// Initialize EnergyViewModel
		UserEnergy.EnergyViewModel energyViewModel = new ViewModelProvider(this).get(UserEnergy.EnergyViewModel.class);

		// Observe error messages and display them to the user
		energyViewModel.getErrorMessage().observe(getViewLifecycleOwner(), (Event<String> errorEvent) -> {
			if (!errorEvent.handled) {
				// Energy errors are shown against the activity, whereas wallet errors use
				// binding.rootLayout.
				HelperMethodUtil.showMessage(errorEvent.getContent(), requireActivity());
			}
		});

		// Observe loading state and enable/disable UI accordingly
		energyViewModel.getLoading().observe(getViewLifecycleOwner(), isLoading -> {
			// While loading, all three energy texts turn to the disabled color, and they return to
			// their normal colors when loading ends.
			binding.energyCountText.setTextColor(getResources().getColor(isLoading ? R.color.disabledTextColor : R.color.textColor));
			binding.energySubtitleText.setTextColor(getResources().getColor(isLoading ? R.color.disabledTextColor : R.color.subTextColor));
			binding.energyCountdownText.setTextColor(getResources().getColor(isLoading ? R.color.disabledTextColor : R.color.textColor));
		});

		// Handle ad-watching button click to add energy
		binding.watchAdButton.setOnClickListener(v -> {
			// The method reference defers requireActivity until the view model calls it, instead
			// of resolving the activity at click time.
			energyViewModel.watchAdForEnergy(this::requireActivity);
		});
	}
}
