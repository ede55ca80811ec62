/*
 * Fragment for composing a question from an editor, a comment input with @mentions, a chip tag
 * input, a list of responses and a creators-only switch. The factory methods pack a Bundle that
 * onCreate hands to the view model. onViewCreated then wires the bindings, text watchers, tag
 * rules, click handling, the mention panel and the LiveData observers. A submit click collects the
 * chips, the responses and the switch state and passes them to the view model once the login check
 * passes. Text watchers are detached in onStop and attached again in onResume.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.editor.mentioner.Mentioner;
import com.evrovan.erudirereader.model.discussion.remote.QuestionModel;
import com.evrovan.erudirereader.objectboxentities.UserSearchQueryEntity;
import com.evrovan.erudirereader.users.profile.Profile;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;
import java.util.List;
import androidx.lifecycle.ViewModelProvider;
import com.hootsuite.nachos.validator.ChipifyingNachoValidator;
import androidx.transition.TransitionManager;

public class CreateQuestionFragment extends BaseFragment implements View.OnClickListener {
    public QuestionViewModel viewModel;
    public ContentBinding binding;
    public TextWatcher tagsWatcher, titleWatcher, bodyWatcher;
    public Mentioner mentioner;
    public RespondAdapter responsesAdapter;
    /**
     * Set only while the switch listener undoes a toggle itself, so the re-entered callback
     * returns at once.
     */
    private boolean revertingSwitch;



    /**
     * Returns true for any view, so the long-click listener on the tag input reports every long
     * click as consumed.
     */
    public static boolean shouldIgnoreClick(View v) { return true; }

    /**
     * With a null model this falls back to newToolbarInstance, and the arguments then hold only
     * the toolbar flag.
     */
    public static CreateQuestionFragment newInstance(@Nullable QuestionModel model, boolean attachToolbar) {
        if(model == null) {
            return newToolbarInstance(attachToolbar);
        }else {
            Bundle args = new Bundle();
            args.putParcelable("QA_EXTRA", model);
            args.putBoolean("toolbar", attachToolbar);
            return newInstance(CreateQuestionFragment.class, args);
        }
    }

    public static CreateQuestionFragment newToolbarInstance(boolean attachToolbar) {
        Bundle args = new Bundle();
        args.putBoolean("toolbar", attachToolbar);
        return newInstance(CreateQuestionFragment.class, args);
    }

    /**
     * Share instances always hide the toolbar and store the link and user id next to it.
     */
    public static CreateQuestionFragment newShareInstance(String link, String userId) {
        Bundle args = new Bundle();
        args.putBoolean("toolbar", false);
        args.putString("shareLink", link);
        args.putString("userUid", userId);
        return newInstance(CreateQuestionFragment.class, args);
    }

    /**
     * Returns true only when it consumes back by hiding a visible mention panel. mentioner is
     * assigned in onViewCreated, so this relies on the view already existing.
     */
    @Override
    public boolean handleBack() {
        if(mentioner.visible) {
            mentioner.setVisible(false);
            return true;
        }else {
            return false;
        }
    }

    public QuestionViewModel getViewModel() { return viewModel; }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded together with the comment input. Any filtering by request code
        // happens inside the view model.
        viewModel.onActivityResult(binding.commentInput, requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // Clicks are matched against the bound views' ids rather than fixed resource constants.
        if(id == binding.actionButton.getId()) {
            // Submission goes ahead only when requireLogin returns false.
            if(!Profile.requireLogin(getBaseActivity())) {
                HelperMethodUtil.hideKeyboard(requireActivity());
                // Turns trailing text without a space or newline into a chip, so getChipValues
                // also counts a tag still being typed.
                binding.tagInput.chipifyAllUnterminatedTokens();
                List<String> tags = binding.tagInput.getChipValues();
                viewModel.submitQuestion(binding.commentInput, tags, responsesAdapter.toJsonStrings(), binding.switchView.isChecked());
            }
        }
        else if(id == binding.richText.getId()) {
            // The anonymous host gives the picker this fragment and its context. The callback is
            // left null.
            MediaPicker picker = new MediaPicker();
            picker.host = new MediaPicker.Host() {
                @Override
                public Fragment getFragment() {
                    return CreateQuestionFragment.this;
                }

                @Override
                public Context getContext() {
                    return CreateQuestionFragment.this.requireContext();
                }
            };
            picker.callback = null;
            picker.pick((String) null);
        }
        else if(id == binding.subtitleView.getId()) {
            HelperMethodUtil.openContentGuidelines(v);
        }
        else if(id == binding.backButton.getId()) {
            requireActivity().finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The provider is scoped to this fragment. initialize receives the same arguments on every
        // onCreate, including after recreation.
        viewModel = new ViewModelProvider(this).get(QuestionViewModel.class);
        viewModel.initialize(getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = (ContentBinding) DataBindingUtil.inflate(inflater, R.layout.create_question_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Watchers are removed in onStop and added again here; each is removed first so the
        // first resume after onViewCreated does not add it a second time.
        binding.tagInput.removeTextChangedListener(tagsWatcher);
        binding.editor.removeTextChangedListener(titleWatcher);
        binding.commentInput.removeTextChangedListener(bodyWatcher);
        binding.tagInput.addTextChangedListener(tagsWatcher);
        binding.editor.addTextChangedListener(titleWatcher);
        binding.commentInput.addTextChangedListener(bodyWatcher);
    }

    @Override
    public void onStop() {
        super.onStop();
        binding.tagInput.removeTextChangedListener(tagsWatcher);
        binding.editor.removeTextChangedListener(titleWatcher);
        binding.commentInput.removeTextChangedListener(bodyWatcher);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Applies the bindings immediately instead of waiting for the next frame.
        binding.setViewModel(viewModel);
        binding.setFragment(this);
        binding.executePendingBindings();
        binding.icon.setOnClickListener(v -> UserUtils.showCreatorOnlyDialog(getChildFragmentManager()));
        HelperMethodUtil.createScrollTracker(binding.scrollView);
        tagsWatcher = new TagsTextWatcher(this);
        titleWatcher = new TitleTextWatcher(this);
        bodyWatcher = new BodyTextWatcher(this);
        binding.tagInput.addTextChangedListener(tagsWatcher);
        binding.editor.addTextChangedListener(titleWatcher);
        binding.commentInput.addTextChangedListener(bodyWatcher);
        Context ctx = requireContext();
        // Categories, genres and search history are concatenated in that order. Duplicates are not
        // removed.
        List<String> suggestions = new ArrayList<>();
        suggestions.addAll(InsightCategories.getNames());
        suggestions.addAll(BookUtils.getGenreNames());
        suggestions.addAll(UserSearchQueryEntity.getHistory());
        ArrayAdapter<?> adapter = new ArrayAdapter<>(ctx, android.R.layout.simple_dropdown_item_1line,
                suggestions.toArray(new String[]{}));
        binding.tagInput.setAdapter(adapter);
        // Space and newline both end a chip, and both use the same terminator mode.
        binding.tagInput.addChipTerminator(' ', 2);
        binding.tagInput.addChipTerminator('\n', 2);
        binding.tagInput.setNachoValidator(new ChipifyingNachoValidator());
        binding.tagInput.setOnLongClickListener(v -> shouldIgnoreClick(v));
        // Rejects new input once 10 tags are present.
        binding.tagInput.setFilters(new InputFilter[] {(source, _start, _end, _spanned,  _spanstart, _spanend) -> {
            // Only insertions are checked, so deletions still work at the limit. With 10 chips,
            // typing "a" is replaced by "" and dropped. Returning null keeps the edit unchanged.
            if (_end > _start) {
                if(binding.tagInput.getChipValues().size() >= 10) {
                    return "";
                }
            }
            return null;
        }});
        // Without arguments, or without a true toolbar flag, the app bar is GONE.
        binding.appBar.setVisibility(getArguments() != null && getArguments().getBoolean("toolbar") ? View.VISIBLE : View.GONE);
        binding.richText.setOnClickListener(this);
        binding.actionButton.setOnClickListener(this);
        binding.subtitleView.setOnClickListener(this);
        binding.backButton.setOnClickListener(this);
        binding.switchView.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(revertingSwitch)
                return;
            // Returns early when the switch already agrees with the loaded question's
            // creators-only value, so that value is not set again.
            if(getViewModel().getQuestionLiveData().getValue() != null && getViewModel().getQuestionLiveData().getValue().isCreatorsOnly() == isChecked)
                return;
            if(!UserUtils.isEligibleCreator()) {
                // Posted so the switch reverts after this callback returns; the toggle re-enters
                // this listener, which then sees the revert flag and returns.
                buttonView.post(() -> {
                    revertingSwitch = true;
                    buttonView.toggle();
                    revertingSwitch = false;
                });
                // The message is posted after the revert is scheduled, and setCreatorsOnly is
                // never reached for an ineligible user.
                getViewModel().postMessage(getResources().getString(R.string.mustBeACreator));
                return;
            }
            getViewModel().setCreatorsOnly(isChecked);
        });
        // The adapter must exist before the observers below, which append to it and replace its
        // items.
        responsesAdapter = RespondAdapter.attachTo(binding.respondsList, null , 1, new RespondViewHolder.ViewConfig(false, true));
        binding.respondsList.setHasFixedSize(false);
        binding.respondsList.setNestedScrollingEnabled(false);
        viewModel.getSelectedAdLive().observe(getViewLifecycleOwner(), nativeAd -> {
            BindingAdapters.bindNativeAd(nativeAd.getUnifiedNativeAd(), (UnifiedNativeAdView) binding.toolbarBinding.getRoot());
            // Visibility is changed in a posted runnable after the ad is bound. The delayed
            // transition then animates the toolbar appearing.
            binding.toolbarBinding.getRoot().post(() -> {
                TransitionManager.beginDelayedTransition(binding.contentRoot, null);
                binding.toolbarBinding.getRoot().setVisibility(View.VISIBLE);
            });
        });
        // Response updates are appended, while a loaded question replaces the whole list with its
        // own responses.
        viewModel.getRespondsLiveData().observe(getViewLifecycleOwner(), responses -> responsesAdapter.addItem(responses));
        viewModel.getQuestionLiveData().observe(getViewLifecycleOwner(), question -> {
            if(question != null) {
                binding.tagInput.setText(question.getTags());
                responsesAdapter.setItems(question.getResponds());
            }
        });
        viewModel.getErrorMessageLive().observe(getViewLifecycleOwner(), messageEvent -> {
            // Events whose handled flag is set are skipped. This observer does not set the flag
            // itself.
            if(!messageEvent.handled) {
                HelperMethodUtil.showMessage(messageEvent.getContent(), binding.coordinator);
            }
        });
        viewModel.getSharedLinkEvent().observe(getViewLifecycleOwner(), data -> {
            if(!data.handled) {
                UserIdentity user = data.getContent();
                // The mention is inserted from a runnable posted to the comment input rather than
                // inside the observer.
                binding.commentInput.post(() -> viewModel.insertMention(binding.commentInput, user.uid, user.name));
            }
        });
        // Picking a user from the panel adds that person as a mention in the comment input.
        mentioner = new Mentioner(getViewLifecycleOwner(), binding.emptyState, (firstName, lastName, userId) -> {
            binding.commentInput.addMention(firstName, lastName, userId);
            return null;
        });
        mentioner.setVisibilityListener(visible -> {
            binding.frame.setVisibility(visible ? View.VISIBLE : View.GONE);
            return null;
        });
        // The comment input and mentioner are wired both ways. The input asks whether the panel is
        // visible, reports when mentioning starts or stops, and forwards each search query. The
        // panel's visibility listener then shows or hides the frame.
        binding.commentInput.setIsMentioningCallback(() -> mentioner.visible);
        binding.commentInput.setMentionStateChangedCallback(visible -> {
            mentioner.setVisible(visible);
            return null;
        });
        binding.commentInput.setOnMentionSearchCallback(query -> {
            mentioner.queueSearch(query);
            return null;
        });
        mentioner.highlightHeader();
        mentioner.setupCloseButton();
    }
}
