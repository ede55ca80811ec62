/*
 * Screen where the user picks reading paths, Books, Insights or both, and where the two path
 * buttons are ordered to match. onCreate obtains the view model and loads the user, onCreateView
 * inflates the binding, and onViewCreated wires observers and click listeners through
 * observeViewModel, at once or after a short delay. LiveData from the view model then drives the
 * chip picker sheet, the progress divider, messages, the premium launch and the button order,
 * while getListener tells the chip sheet which chip source to use from the current message
 * content.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.model.miscellaneous.Constant;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

import java.util.Objects;

public class ChooseReadPathFragment extends BaseFragment implements ChipPickerSheet.ListenerProvider {
    public ReviewDetailBinding binding;
    public InsightViewModel viewModel;
    public ChooseReadPathFragment() {
    }

    public InsightViewModel getViewModel() {
        return this.viewModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewModelProvider(this) scopes the view model to this fragment, so it outlives
        // configuration changes but is not shared with the parent fragment.
        this.viewModel = new ViewModelProvider(this).get(InsightViewModel.class);
        this.viewModel.loadUserIfNeeded();
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment framework adds the returned root view to
        // container itself.
        this.binding = (ReviewDetailBinding) DataBindingUtil.inflate(inflater, R.layout.choose_read_path_fragment, container, false);
        return this.binding.mRoot;
    }

    @Override
    public void onViewCreated( View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Observers attach at once for a top-level fragment or when state is restored; a nested
        // fragment waits 200 ms. The getView() == view check skips the delayed call if the view
        // was destroyed or recreated meanwhile, since getViewLifecycleOwner() throws when there is
        // no view.
        if (getParentFragment() == null  || savedInstanceState != null) {
            observeViewModel();
        } else {
            new Handler().postDelayed(() -> {
                if (getView() == view) {
                    observeViewModel();
                }
            }, 200);
        }

        // These run before the delayed observeViewModel call fires, so binding expressions are
        // live while the observers are still pending.
        this.binding.setViewModel(this.viewModel);
        this.binding.setLifecycleOwner(getViewLifecycleOwner());
    }

    public final void observeViewModel() {
        // The hasBeenHandled check keeps a value already consumed from being acted on again when
        // LiveData re-delivers it to a new observer, for example after the view is recreated.
        this.viewModel.getMessage().observe(getViewLifecycleOwner(), listMessage -> {
            if (!listMessage.hasBeenHandled()) {
                ChipPickerSheet.show(ChooseReadPathFragment.this, listMessage.getContentIfNotHandled(), (Class) listMessage.extra);
            }
        });
        this.viewModel.isFetching().observe(getViewLifecycleOwner(), isFetching -> {
            // 0 and 8 are View.VISIBLE and View.GONE, so the divider shows only while fetching.
            this.binding.divider.setVisibility(isFetching ? 0 : 8);
        });
        this.viewModel.getShowMessageEvent().observe(getViewLifecycleOwner(), integerEvent -> {
            if (!integerEvent.hasBeenHandled()) {
                HelperMethodUtil.showMessage(integerEvent.getContentIfNotHandled(), this.binding.rootLayout);
            }
        });
        // Any emission, whatever its value, sets loading from whether any path is chosen, saves
        // the chosen paths and re-runs reorderTabs so the button order follows the new selection.
        this.viewModel.getCanContinue().observe(getViewLifecycleOwner(), booleanMessage -> {
            this.viewModel.setLoading2(!this.viewModel.getChosenPaths().isEmpty());
            this.viewModel.saveChosenPaths();
            reorderTabs();
        });
        this.viewModel.getErrorEvent().observe(getViewLifecycleOwner(), event -> {
            // The premium screen opens only when the unhandled event content is true.
            if (!event.hasBeenHandled() && event.getContentIfNotHandled().booleanValue()) {
                PremiumLauncher.launch( getChildFragmentManager(), getBaseActivity());
            }
        });
        ScrollViewUtils.configure( this.binding.scrollContainer);

        this.binding.detailCard.setOnClickListener(view -> {
            HelperMethodUtil.findHostActivity(this.binding.rootLayout);
            this.viewModel.toggleInsights();
        });
        this.binding.summaryCard.setOnClickListener(view -> {
            HelperMethodUtil.findHostActivity(this.binding.rootLayout);
            this.viewModel.toggleBooks();
        });
        // The two images forward their clicks with callOnClick, so tapping badgeImage acts like
        // tapping summaryCard, and avatarImage like detailCard.
        this.binding.badgeImage.setOnClickListener(view -> {
                                                       this.binding.summaryCard.callOnClick();
                                                   });
        this.binding.avatarImage.setOnClickListener(view -> {
                                                        this.binding.detailCard.callOnClick();
                                                    });

        this.binding.primaryButton.setOnClickListener(view -> {
            this.viewModel.navigateTo("Books", BooksFragment.class);
        });
        this.binding.secondaryButton.setOnClickListener(view -> {
            this.viewModel.navigateTo("Insights", InsightsFragment.class);
        });
        // Applies the order for the current selection during setup, without waiting for
        // canContinue to emit.
        reorderTabs();

        FragmentManager fm = getChildFragmentManager();
        InfoDialog.InfoDialogBuilder infoDialogBuilder = new InfoDialog.InfoDialogBuilder();
        InfoDialog.InfoDialogBuilder.setMessage(infoDialogBuilder, new SpannableStringBuilder("From engaging topics to exciting stories or both, Lumora read paths help you focus on what matter the most. By default, your current path is ").append(AppUtils.boldSpannable("Books")).append(". You can switch between paths or subscribe to add more."));
        PreferenceStore helper = PreferenceStore.getInstance(requireContext());
        // The tip shows once: the flag is stored before show, so the tip is not offered again even
        // if show throws and the catch below ignores the exception.
        if (!helper.getBoolean(InfoDialog.DialogPrefs.getDialogKey("ReadPathTip"))) {
            helper.putBoolean(InfoDialog.DialogPrefs.getDialogKey("ReadPathTip"), true);
            InfoDialog infoDialog = new InfoDialog();
            InfoDialog.setParams(infoDialog, infoDialogBuilder);
            infoDialog.setCancelable(InfoDialog.InfoDialogBuilder.isCancelable(infoDialogBuilder));
            try {
                infoDialog.show(fm, infoDialog.getTag());
            } catch (Exception e) {
            }
        }


    }

    /**
     * Each branch moves the second button in front of the first, which swaps them in a two-button
     * row. Each branch checks the first button's tag first.
     * requireNonNull throws if either selection LiveData has no value yet.
     */
    public final void reorderTabs() {
        // Books only, with Insights first: row [insights, books] becomes [books, insights].
        if (Objects.requireNonNull(this.viewModel.getBooksSelected().getValue()).booleanValue() && !Objects.requireNonNull(this.viewModel.getInsightsSelected().getValue()).booleanValue() && !binding.buttonRow.getChildAt(0).getTag().equals(getResources().getString(R.string.books))) {
            View booksButton = binding.buttonRow.getChildAt(1);
            binding.buttonRow.removeViewAt(1);
            binding.buttonRow.addView(booksButton, 0);
        }
        // Insights only, with Books first: row [books, insights] becomes [insights, books].
        if (Objects.requireNonNull(this.viewModel.getInsightsSelected().getValue()).booleanValue() && !Objects.requireNonNull(this.viewModel.getBooksSelected().getValue()).booleanValue() && binding.buttonRow.getChildAt(0).getTag().equals(getResources().getString(R.string.books))) {
            View booksButton = binding.buttonRow.getChildAt(1);
            binding.buttonRow.removeViewAt(1);
            binding.buttonRow.addView(booksButton, 0);
        }
        // Neither selected puts Books first, as in the Books-only case; with both selected no
        // branch matches and the order is left as it is.
        if (!Objects.requireNonNull(this.viewModel.getInsightsSelected().getValue()).booleanValue() && !Objects.requireNonNull(this.viewModel.getBooksSelected().getValue()).booleanValue() && !binding.buttonRow.getChildAt(0).getTag().equals(getResources().getString(R.string.books))) {
            View booksButton = binding.buttonRow.getChildAt(1);
            binding.buttonRow.removeViewAt(1);
            binding.buttonRow.addView(booksButton, 0);
        }
    }

    @Override
    public ChipPickerSheet.ChipSheetListener getListener() {
        // getValue() must be non-null here; message content "Books" gives a BooksChipSource, and
        // any other content gives a CategoryChipSource, both built with Constant.Main.
        if (Objects.requireNonNull(this.viewModel.getMessage().getValue()).content.equals("Books")) {
            return new BooksChipSource(Constant.Main);
        }
        return new CategoryChipSource(Constant.Main);
    }

}
