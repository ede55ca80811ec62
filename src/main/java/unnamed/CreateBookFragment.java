/*
 * Builds the screen for entering or editing a book's details and passes edits to a
 * BookEditViewModel, which holds the state and does the loading and saving. onCreate gets the view
 * model and gives it the book from the arguments. onViewCreated then wires the buttons, switches,
 * pickers and LiveData observers, and creates the four text watchers as its last step. onResume
 * attaches those watchers and onStop and onDetach remove them. Image picks, genre choice and
 * audience or status choice come back through the chooser, topic-selector and bottom-sheet
 * callbacks and are written into the view model. The view model's LiveData then drives the images,
 * progress dialog and messages.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.dialogs.SelectorBottomSheet;
import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.evrovan.erudirereader.model.miscellaneous.ChipInfo;
import com.evrovan.erudirereader.model.miscellaneous.ChipItemModel;
import com.evrovan.erudirereader.model.miscellaneous.RemoteTopic;
import com.evrovan.erudirereader.objectboxentities.UserSearchQueryEntity;
import com.evrovan.erudirereader.paths.library.add_books.AddBookFragment$2;
import com.evrovan.erudirereader.users.profile.Profile;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.hootsuite.nachos.validator.ChipifyingNachoValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class CreateBookFragment extends BaseFragment implements MediaChooserListener, TopicSelector.Host, SelectorBottomSheet.OnSelectionListener {
    /**
     * Every listener, observer and callback here shares this view model. ViewModelProvider scopes
     * it to this fragment, so it survives recreation of the view.
     */
    public BookEditViewModel viewModel;
    /**
     * Stays null until the loading-state observer first sees a true state; after that the same
     * instance is reused.
     */
    public LoadingDialog progressDialog;
    public CreateBookFragmentBinding binding;
    /**
     * All four watchers stay null until the end of onViewCreated, so nothing can attach them
     * before that.
     */
    public TextWatcher tagsWatcher;
    public TextWatcher titleWatcher;
    public TextWatcher keywordsWatcher;
    public TextWatcher priceWatcher;

    @Override
    public void propagateVisibility(boolean isVisible) {
        // Loads only while no load has been counted; once the count is non-zero, later visibility
        // changes do nothing.
        if (isVisible && this.viewModel.getLoadCount() == 0) {
            this.viewModel.load();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.viewModel = (new ViewModelProvider(this)).get(BookEditViewModel.class);
        // The book is null when the fragment has no arguments, and also when the arguments have no
        // "BOOK_EXTRA" entry.
        this.viewModel.setBook(this.getArguments() != null ? (BooksModel) this.getArguments().getParcelable("BOOK_EXTRA") : null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = (CreateBookFragmentBinding) DataBindingUtil.inflate(this.getLayoutInflater(), R.layout.create_book_fragment, container, false);
        return this.binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Removal passes the same watcher instances that onResume added, so it detaches exactly
        // those.
        this.binding.tagsInput.removeTextChangedListener(this.tagsWatcher);
        this.binding.titleInput.removeTextChangedListener(this.titleWatcher);
        this.binding.keywordsInput.removeTextChangedListener(this.keywordsWatcher);
        this.binding.priceInput.removeTextChangedListener(this.priceWatcher);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removing each watcher before adding it keeps it registered at most once if onResume runs
        // again without an onStop in between; a second add would make it fire twice per edit.
        this.binding.tagsInput.removeTextChangedListener(this.tagsWatcher);
        this.binding.titleInput.removeTextChangedListener(this.titleWatcher);
        this.binding.keywordsInput.removeTextChangedListener(this.keywordsWatcher);
        this.binding.priceInput.removeTextChangedListener(this.priceWatcher);
        this.binding.tagsInput.addTextChangedListener(this.tagsWatcher);
        this.binding.titleInput.addTextChangedListener(this.titleWatcher);
        this.binding.keywordsInput.addTextChangedListener(this.keywordsWatcher);
        this.binding.priceInput.addTextChangedListener(this.priceWatcher);
    }

    @Override
    public void onStop() {
        super.onStop();
        this.binding.tagsInput.removeTextChangedListener(this.tagsWatcher);
        this.binding.titleInput.removeTextChangedListener(this.titleWatcher);
        this.binding.keywordsInput.removeTextChangedListener(this.keywordsWatcher);
        this.binding.priceInput.removeTextChangedListener(this.priceWatcher);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Gives the layout's binding expressions the view model and the fragment, and ties their
        // LiveData updates to the view lifecycle.
        this.binding.setViewModel(this.viewModel);
        this.binding.setFragment(this);
        this.binding.setLifecycleOwner(this.getViewLifecycleOwner());
        HelperMethodUtil.hideView(this.binding.headerView);
        AvatarLoader.configure(this.binding.backgroundImage, false);
        AvatarLoader.configure(this.binding.coverImage, false);
        // The autocomplete suggestions are the genre names followed by the saved "Books" search
        // history.
        List<String> bookGenres = BookRepository.getGenreNames();
        bookGenres.addAll(UserSearchQueryEntity.getHistory("Books"));
        String[] tagsArray = bookGenres.toArray(new String[0]);
        ArrayAdapter<String> tagsAdapter = new ArrayAdapter<>(this.getContext(), android.R.layout.simple_dropdown_item_1line, tagsArray);
        this.binding.tagsInput.setAdapter(tagsAdapter);
        char space = ' ';
        byte chipifyBehavior = 2;
        // Typing a space or a newline turns the current text into a chip.
        this.binding.tagsInput.addChipTerminator(space, chipifyBehavior);
        char newline = '\n';
        this.binding.tagsInput.addChipTerminator(newline, chipifyBehavior);
        this.binding.tagsInput.setNachoValidator(new ChipifyingNachoValidator());
        this.binding.tagsInput.setOnLongClickListener(CreateBookFragment::isViewValid);
        // Blocks further input once 10 tags exist
        InputFilter[] filters = new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            // Returning "" drops the inserted text and returning null keeps it. end > start holds
            // only for insertions, so deleting still works at the limit. Example: with 10 chips,
            // typing "a" (start 0, end 1) is dropped, while a backspace (start == end) passes.
            if (end > start && this.binding.tagsInput.getChipValues().size() >= 10) {
                return "";
            }
            return null;
        }};
        this.binding.tagsInput.setFilters(filters);
        this.binding.helpButton.setOnClickListener(HelperMethodUtil::showHelp);
        this.binding.levelInfoButton.setOnClickListener(v -> UserUtils.showLevelInfo(this.getChildFragmentManager()));
        this.binding.pickBackgroundButton.setOnClickListener(v -> {
            AppUtils.hideKeyboard(CreateBookFragment.this.requireActivity());
            // The request id (222 here, 111 for the cover) comes back as requestId in
            // onMediaSelected, which passes it to setMediaUri.
            MediaChooserDialog.companion.show(CreateBookFragment.this.getChildFragmentManager(), false, 222);
        });
        this.binding.pickCoverButton.setOnClickListener(v -> {
            AppUtils.hideKeyboard(CreateBookFragment.this.requireActivity());
            MediaChooserDialog.companion.show(CreateBookFragment.this.getChildFragmentManager(), false, 111);
        });
        this.binding.genreButton.setOnClickListener(v -> TopicSelector.show(CreateBookFragment.this, CreateBookFragment.class));
        this.binding.removeImageButton.setOnClickListener(v -> this.viewModel.setImageUri((Uri) null));
        this.binding.saveButton.setOnClickListener(v -> {
            // Saves only when requireLoginFromFragment returns false. chipifyAllUnterminatedTokens
            // first turns any half-typed tag into a chip, so that tag is part of the list sent to
            // the view model.
            if (!Profile.requireLoginFromFragment(this)) {
                this.binding.tagsInput.chipifyAllUnterminatedTokens();
                this.viewModel.setTags(this.binding.tagsInput.getChipValues());
                this.viewModel.save();
            }
        });
        // The stored audience value is an index into this array; a null audience shows entry 0.
        ArrayList<String> audienceList = new ArrayList<>(Arrays.asList(this.getResources().getStringArray(R.array.Library_Audience)));
        this.binding.audienceButton.setOnClickListener(v -> SelectorBottomSheet.showSelector(this.getChildFragmentManager(), audienceList, "Target Audience", "audience"));
        this.binding.audienceText.setText(audienceList.get(this.viewModel.getAudience().getValue() == null ? 0 : this.viewModel.getAudience().getValue().intValue()));
        // Keep this order: a position in the list is the status value stored in the view model and
        // checked in onSelected, where 0 is "Coming Soon".
        ArrayList<String> statusList = new ArrayList<>(Arrays.asList("Coming Soon", "Ongoing", "Paused", "Completed"));
        this.binding.statusButton.setOnClickListener(v -> SelectorBottomSheet.showSelector(this.getChildFragmentManager(), "Status", "status", new SelectorBottomSheet.SelectionItem(statusList.get(0), null, this.getResources().getString(R.string.coming_soon_tip)), new SelectorBottomSheet.SelectionItem(statusList.get(1), null, this.getResources().getString(R.string.on_going_tip)), new SelectorBottomSheet.SelectionItem(statusList.get(2), null, this.getResources().getString(R.string.paused_tip)), new SelectorBottomSheet.SelectionItem(statusList.get(3), null, this.getResources().getString(R.string.completed_tip))));
        this.binding.statusText.setText(statusList.get(this.viewModel.getStatus().getValue() != null ? this.viewModel.getStatus().getValue().intValue() : 0));
        this.binding.matureSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Acts only when the switch state differs from the stored flag, with null counted as
            // 0. The posted revert below fires this listener again, but then the switch matches
            // the flag, so that second call does nothing.
            if ((this.viewModel.getMatureFlag().getValue() == null ? 0 : this.viewModel.getMatureFlag().getValue().intValue()) != (isChecked ? 1 : 0)) {
                // requireNonNull throws if the editable state has no value yet.
                Object allowed = Objects.requireNonNull(this.viewModel.getMatureEditable().getValue());
                Preconditions.checkNotNull(allowed);
                if((Boolean) allowed) {
                    this.viewModel.setMatureFlag(isChecked ? 1 : 0);
                } else {
                    this.viewModel.showMessage("Not allowed");
                    // The revert is posted, so it runs after the current check change has finished
                    // dispatching.
                    buttonView.post(buttonView::toggle);
                }
            }
        });
        this.binding.lockInfoButton.setOnClickListener(view1 -> {
            FragmentManager childFragmentManager = this.getChildFragmentManager();
            InfoDialog.Builder builder = new InfoDialog.Builder();
            InfoDialog.Builder.setMessage(builder, "This field can't be changed later");
            InfoDialog dialog = StringUtils2.buildDialog(builder);
            dialog.setCancelable(InfoDialog.Builder.isCancelable(builder));
            // Any exception from show is swallowed, so a show that fails leaves the click without
            // effect.
            try {
                dialog.show(childFragmentManager, dialog.getTag());
            } catch (Exception e) {
                // ignored
            }
        });
        this.binding.adultContentInfoButton.setOnClickListener(view1 -> {
            FragmentManager childFragmentManager = this.getChildFragmentManager();
            InfoDialog.Builder builder = new InfoDialog.Builder();
            SpannableStringBuilder message = StringUtils2.appendHighlighted("adult content", new SpannableStringBuilder("Accurately set the "), " to avoid removal/deletion by our content moderators. Please see our ");
            SpannableString guidelines = AppUtils.colorize("Content Guidelines", this.getResources().getColor(R.color.colorAccent));
            // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. It attaches ContentGuidelinesSpan over
            // the whole coloured phrase.
            guidelines.setSpan(new ContentGuidelinesSpan(this), 0, guidelines.length(), 33);
            InfoDialog.Builder.setMessage(builder, message.append(guidelines).append(" for more information."));
            InfoDialog dialog = new InfoDialog();
            InfoDialog.setBuilder(dialog, builder);
            dialog.setCancelable(InfoDialog.Builder.isCancelable(builder));
            try {
                dialog.show(childFragmentManager, dialog.getTag());
            } catch (Exception e) {
                // ignored
            }
        });
        this.binding.optionSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            this.viewModel.setOptionEnabled(isChecked);
        });
        this.binding.pbcSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // A null stored value counts as different, so the level check runs. A value equal to
            // the switch state is ignored, which lets a reverted toggle settle.
            if (this.viewModel.getPbcEnabled().getValue() == null || this.viewModel.getPbcEnabled().getValue().booleanValue() != isChecked) {
                // Below the required user level the switch is flipped back and a message is shown;
                // nothing is stored.
                if (UserUtils.getUserLevel() < UserUtils.getPbcRequiredLevel()) {
                    buttonView.post(buttonView::toggle);
                    this.viewModel.showMessage(this.getResources().getString(R.string.pbcRequiredLevelMsg));
                } else {
                    this.viewModel.setPbcEnabled(isChecked);
                }
            }
        });
        this.viewModel.getNativeAd().observe(this.getViewLifecycleOwner(), (model) -> {
            // The root of nativeAdLayout is cast to UnifiedNativeAdView. After the ad is bound, a
            // posted runnable hides the placeholder and shows the ad.
            BindingAdapters.bindNativeAd(model.getUnifiedNativeAd(), (UnifiedNativeAdView) this.binding.nativeAdLayout.getRoot());
            this.binding.nativeAdLayout.getRoot().post(() -> {
                HelperMethodUtil.hideView(this.binding.adPlaceholder);
                this.binding.nativeAdLayout.getRoot().setVisibility(View.VISIBLE);
            });
        });
        this.viewModel.getCoverImage().observe(this.getViewLifecycleOwner(), (fv) -> {
            if (fv != null) {
                // A null cover is ignored and the current image stays. The load is posted so width
                // and height are read after layout; read before layout, they are 0.
                this.binding.coverImage.post(() -> {
                    int width = this.binding.coverImage.getWidth();
                    int height = this.binding.coverImage.getHeight();
                    AvatarLoader.load((com.facebook.drawee.view.SimpleDraweeView) this.binding.coverImage, fv.content, width, height, new CoverLoadCallback(this), true, true);
                });
            }

        });
        this.viewModel.getBackgroundImage().observe(this.getViewLifecycleOwner(), (fv) -> {
            if (fv != null) {
                this.binding.backgroundImage.post(() -> AvatarLoader.load(this.binding.backgroundImage, fv.content, this.binding.backgroundImage.getWidth(), this.binding.backgroundImage.getHeight(), true, false));
            } else {
                // Unlike the cover, a null background still triggers a load, with an empty source.
                this.binding.backgroundImage.post(() -> AvatarLoader.load(this.binding.backgroundImage, "", this.binding.backgroundImage.getWidth(), this.binding.backgroundImage.getHeight(), true));
            }

        });
        this.viewModel.getLoadingState().observe(this.getViewLifecycleOwner(), (fv) -> {
            if (fv != null) {
                // On a true state, the dialog is built only once, with the event's extra as its
                // text or "Saving..." when the extra is null. AddBookFragment$2 is registered with
                // the lifecycle once, together with it. showIn runs on every true state. A false
                // state only dismisses, and the instance is kept for reuse.
                if (fv.peekContent().booleanValue()) {
                    if (this.progressDialog == null) {
                        Object message = fv.extra;
                        this.progressDialog = HelperMethodUtil.createLoadingDialog(message != null ? (String) message : "Saving...", false);
                        this.getLifecycle().addObserver(new AddBookFragment$2(this));
                    }

                    this.progressDialog.showIn(this.getChildFragmentManager());
                } else if (this.progressDialog != null) {
                    this.progressDialog.dismissDialog();
                }
            }

        });
        this.viewModel.getMessageEvent().observe(this.getViewLifecycleOwner(), (fv) -> {
            // The handled flag shows each message only once. LiveData re-delivers its latest value
            // to the observer that is registered again after the view is recreated.
            if (fv != null && !fv.handled) {
                fv.handled = true;
                HelperMethodUtil.showMessage(fv.peekContent(), this.requireActivity());
            }

        });
        // Created only after every view is set up; onResume is where they get attached.
        this.tagsWatcher = new TagsWatcher(this);
        this.titleWatcher = new TitleWatcher(this);
        this.keywordsWatcher = new KeywordsWatcher(this);
        this.priceWatcher = new PriceWatcher(this);
    }

    @Override
    public boolean accept(UploadResult media) {
        return true;
    }

    @Override
    public boolean onMediaSelected(UploadResult media, int requestId) {
        // requestId is 111 from the cover picker or 222 from the background picker, the ids given
        // to MediaChooserDialog.show.
        this.viewModel.setMediaUri(requestId, Uri.parse(media.uri));
        return true;
    }

    @Override
    public void onChooserDismissed() {
    }

    @Override
    public boolean onMediaSelectionChanged(List<UploadResult> selectedMedia, int requestId) {
        return false;
    }

    @Override
    public TopicSelector.Provider getProvider() {
        // Each call builds a new provider. Genre reads and writes go straight to the view model;
        // list edits, selection and counters are delegated to TopicProviderDefaults with this
        // provider.
        return new TopicSelector.Provider() {
            @Override
            public List<RemoteTopic> getTopics() {
                return BookRepository.loadGenres();
            }

            @Override
            public String getTitle() {
                return "Select Genre";
            }

            @Override
            public String getSelectedTopic() {
                return CreateBookFragment.this.viewModel.getGenre().getValue();
            }

            @Override
            public void onChipSelected(ChipItemModel chipItem) {
                // The chip's title is stored as the genre, and getSelectedTopic reads it back.
                CreateBookFragment.this.viewModel.setGenre(chipItem.getTitle());
            }

            @Override
            public List<String> getTopicNames() {
                return BookRepository.getGenreNames();
            }

            @Override
            public void onTopicClicked(int position) {
                TopicProviderDefaults.onTopicClicked(this, position);
            }

            @Override
            public void onTopicMoved(int from, int to) {
                TopicProviderDefaults.onTopicMoved(this, from, to);
            }

            @Override
            public void onTopicAdded(String topic) {
                TopicProviderDefaults.onTopicAdded(this, topic);
            }

            @Override
            public void onTopicRemoved(String topic) {
                TopicProviderDefaults.onTopicRemoved(this, topic);
            }

            @Override
            public List<String> getSelectedTopics() {
                return TopicProviderDefaults.getSelectedTopics(this);
            }

            @Override
            public ChipInfo.ChipCounterInfo getCounterInfo() {
                return TopicProviderDefaults.getCounterInfo(this);
            }

            @Override
            public void onDismiss() {
                TopicProviderDefaults.onDismiss(this);
            }
        };
    }

    public BookEditViewModel getViewModel() {
        return this.viewModel;
    }


    @Override
    public int indexOf2(String tag) {
        // Tells the selector sheet which row is current: the stored audience or status, or 0 when
        // unset. Any other tag gets -1.
        return TextUtils.equals(tag, "audience") ? (this.viewModel.getAudience().getValue() != null ? this.viewModel.getAudience().getValue().intValue() : 0) : (TextUtils.equals(tag, "status") ? (this.viewModel.getStatus().getValue() != null ? this.viewModel.getStatus().getValue().intValue() : 0) : -1);
    }

    @Override
    public void onSelected(Context ctx, String title, int position, String tag) {
        if (TextUtils.equals(tag, "audience")) {
            this.viewModel.setAudience(position);
        } else if (TextUtils.equals(tag, "status")) {
            // A published book whose chapter count is 0 or less may only be set to position 0,
            // "Coming Soon". Example: picking position 1, "Ongoing", shows the message and stores
            // nothing, while position 0 is stored in every case.
            if (position != 0 && this.viewModel.getCurrentBook().isPublish() && this.viewModel.getCurrentBook().getChapters() <= 0L) {
                this.viewModel.showMessage("You need to release at least one content before changing status");
            } else {
                this.viewModel.setStatus(position);
            }
        }

    }

    /**
     * Serves as the tag field's long-click listener; returning true consumes every long press.
     */
    public static boolean isViewValid(View view) {
        return true;
    }
}
