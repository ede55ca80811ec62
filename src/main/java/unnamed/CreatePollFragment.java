/*
 * Screen for composing a poll: a title field, an editable list of choices capped at the view
 * model's maxChoices, a duration picker and an ad slot. The fragment scopes a CreatePollViewModel
 * to itself and loads the user in onCreate. It builds the list and its handlers once the view
 * exists, then forwards publish, preview and duration choices to the view model. One-shot LiveData
 * events from the view model show errors, close the screen after publishing and open the preview
 * sheet. The title watcher is attached in onResume and detached in onStop and onDetach.
 */
package unnamed;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.adapters.SimpleRecyclerAdapter;
import com.evrovan.erudirereader.dialogs.SelectorBottomSheet;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.List;
import java.util.Objects;
import androidx.lifecycle.ViewModelProvider;
import androidx.databinding.DataBindingUtil;

public class CreatePollFragment extends BaseFragment implements SelectorBottomSheet.OnSelectionListener {

    /**
     * Created in onCreate; read by the data binding, the click handlers and the observers.
     */
    public CreatePollViewModel viewModel;
    public ProfileBindingBase binding;
    /**
     * Set in onViewCreated; the remove callback of every choice row reads this field, not the
     * local variable.
     */
    public SimpleRecyclerAdapter<BaseFirestoreModel> choicesAdapter;
    public TextWatcher titleWatcher;

    public CreatePollViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Builds a blank or prefilled choice with a fresh id from AppUtils.newFirestoreDocId("poll");
     * a null title gives an empty row.
     */
    public BaseFirestoreModel createChoice(final String title) {
        BaseFirestoreModel choice = new BaseFirestoreModel() {};
        choice.setUid(AppUtils.newFirestoreDocId("poll"));
        choice.setTitle(title);
        return choice;
    }

    @Override
    public void propagateVisibility(boolean visible) {
        // Loads ads only when the page becomes visible and none are loaded yet, so showing the
        // page again does not fetch more.
        if (visible && viewModel.getAdModels().size() == 0) {
            viewModel.loadMore();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the fragment, so the same view model outlives a recreated view and keeps the
        // draft state.
        this.viewModel = new ViewModelProvider(this).get(CreatePollViewModel.class);
        this.viewModel.loadUser();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false; the fragment returns the root and the framework attaches it.
        binding = (ProfileBindingBase) DataBindingUtil.inflate(inflater, R.layout.create_poll_fragment, container, false);
        return binding.mRoot;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SimpleRecyclerAdapter<BaseFirestoreModel> choicesAdapter = new SimpleRecyclerAdapter<>((parent, viewType, itemPosition) -> {
            PollChoiceItemEditBinding b = (PollChoiceItemEditBinding) DataBindingUtil.inflate(getLayoutInflater(), R.layout.poll_choice_item_edit,
                    parent, false);
            return new PollChoiceViewHolder(b, this.choicesAdapter, (holder, index, model) -> {
                // Removing a row below the cap brings the add button back. For example, with
                // maxChoices 4, going from 4 rows to 3 shows it again.
                this.choicesAdapter.items.remove(index);
                this.choicesAdapter.notifyDataSetChanged();
                if (this.choicesAdapter.items.size() < viewModel.maxChoices) {
                    binding.addChoice.show();
                }
            });
        });
        choicesAdapter.lifecycleOwner = getViewLifecycleOwner();
        this.choicesAdapter = choicesAdapter;
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        choicesAdapter.attachTo(layoutManager, binding.items);
        binding.items.setHasFixedSize(false);
        // With no arguments the poll starts with two empty choices. Otherwise the title and
        // choices are restored from the "title" and "choices" arguments, and a missing "choices"
        // list throws.
        if (null == getArguments()) {
            choicesAdapter.addItem(createChoice(null));
            choicesAdapter.addItem(createChoice(null));
        } else {
            binding.title.setText(requireArguments().getString("title"));
            List<String> choices = Objects.requireNonNull(requireArguments().getStringArrayList("choices"));
            Preconditions.checkNotNull(choices);
            for (String s : choices) {
                choicesAdapter.addItem(createChoice(s));
            }
        }
        binding.infoText.setMovementMethod(LinkMovementMethod.getInstance());
        binding.postButton.setOnClickListener(__ -> {
            // Publishes the current title and choice rows only while the activity is loaded;
            // otherwise the view model posts a network error instead.
            if (isActivityLoaded()) {
                viewModel.publishPoll(binding.title.getText().toString(), choicesAdapter.items);
                HelperMethodUtil.hideKeyboard((Activity) getBaseActivity());
            } else {
                viewModel.postNetworkError();
            }
        });
        binding.addChoice.setOnClickListener(__ -> {
            // Adds a row only below the cap and hides the button as soon as the cap is reached.
            // With maxChoices 4, the click that makes 4 rows also hides it.
            if (choicesAdapter.items.size() < viewModel.maxChoices) {
                choicesAdapter.items.add(createChoice(null));
                choicesAdapter.notifyDataSetChanged();
                if (choicesAdapter.items.size() == viewModel.maxChoices) {
                    binding.addChoice.hide();
                }
            }
        });
        binding.items.setNestedScrollingEnabled(false);
        // The default label matches the first selector option, "24hr".
        binding.timestamp.setText("24hr");
        binding.timestamp.setOnClickListener(__ -> {
            // The "3 Days" option carries a level note for account level 6 or below, and "1 Week"
            // for level 10 or below; above those levels the note is null.
            SelectorBottomSheet.showSelector(getChildFragmentManager(), "Select Due Date", null,
                              new SelectorBottomSheet.SelectionItem("24hr","Get results in 24hr")
                            , new SelectorBottomSheet.SelectionItem("3 Days", UserUtils.getLevel() <= 6 ? "Require account lvl 6" : null,false)
                            , new SelectorBottomSheet.SelectionItem("1 Week", UserUtils.getLevel() <= 10 ? "Require account lvl 10" : null,false)
            );
        });
        // Only created here; onResume attaches it.
        titleWatcher = new PollTitleWatcher(this);
        // An error text is shown only on its first delivery, so it is not shown again after a
        // configuration change.
        viewModel.getErrorMessageLive().observe(getViewLifecycleOwner(), pair -> {
            if (!pair.handled) {
                HelperMethodUtil.showMessage(pair.getContentIfNotHandled(), binding.rootLayout);
            }
        });
        viewModel.getPublishEvent().observe(getViewLifecycleOwner(), published -> {
            // One-shot event, as the dashboard item editor's save result: a stored poll leaves the
            // composer.
            if (!published.handled && published.getContentIfNotHandled()) {
                requireActivity().onBackPressed();
            }
        });
        // Binds the ad first and posts the reveal, so the animated transition starts on a later
        // frame after the ad view is filled.
        viewModel.getSelectedAdLive().observe(getViewLifecycleOwner(), model -> {
            BindingAdapters.bindNativeAd(model.getUnifiedNativeAd(), (UnifiedNativeAdView)binding.adLayout.mRoot);
            binding.adLayout.mRoot.post(() -> {
                HelperMethodUtil.beginAnimatedTransition(binding.rootLayout);
                binding.adLayout.mRoot.setVisibility(View.VISIBLE);
            });
        });
        viewModel.getPreviewEvent().observe(getViewLifecycleOwner(), pair -> {
            // The preview is built from the current title and rows, and the sheet opens only if
            // the view model produced poll data.
            if (!pair.handled && pair.getContentIfNotHandled()) {
                viewModel.createPollData(binding.title.getText().toString(), choicesAdapter.items);
                if (null != viewModel.getPollData().getValue()) {
                    PollPreviewSheet.show(getChildFragmentManager(), viewModel.getPollData().getValue());
                }
            }
        });
        OverScrollDecoratorHelper.setUpStaticOverScroll(binding.nestedScroll, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);
        // Set last, after every listener and observer is ready; the lifecycle owner lets
        // LiveData-backed bindings refresh.
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        binding.title.removeTextChangedListener(titleWatcher);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removing before adding keeps a single watcher registered when the fragment resumes more
        // than once without stopping.
        binding.title.removeTextChangedListener(titleWatcher);
        binding.title.addTextChangedListener(titleWatcher);
    }

    @Override
    public void onStop() {
        super.onStop();
        binding.title.removeTextChangedListener(titleWatcher);
    }

    @Override
    public int indexOf2(String item) {
        return viewModel.getDurationIndex();
    }

    @Override
    public void onSelected(Context context, String text, int position, String arg) {
        // The label shows the chosen text, and its position becomes the duration index sent with
        // the poll.
        binding.timestamp.setText(text);
        viewModel.setDurationIndex(position);
    }
}
