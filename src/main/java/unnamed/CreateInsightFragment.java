/*
 * A form screen for writing an insight: title, body, tag chips, a category, availability, cover
 * and title images, and switches for creators-only, pbc, adult content and comments.
 * InsightEditorViewModel holds the state; it is loaded from the arguments in onCreate and is also
 * bound to the layout through data binding. onViewCreated sends widget events to view-model
 * setters and observes its LiveData to update the cover size, the native ad, errors, insight state
 * and images. Three text watchers are attached in onViewCreated, removed in onStop and attached
 * again in onResume. The fragment also serves as host for the availability selector, the category
 * chip sheet and the media chooser, and passes each result back to the view model.
 */
package unnamed;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.dialogs.SelectorBottomSheet;
import com.evrovan.erudirereader.model.insight.remote.TopicsModel;
import com.evrovan.erudirereader.model.miscellaneous.ChipItemModel;
import com.evrovan.erudirereader.model.miscellaneous.Constant;
import com.evrovan.erudirereader.model.miscellaneous.RemoteTopic;
import com.evrovan.erudirereader.objectboxentities.UserSearchQueryEntity;
import com.evrovan.erudirereader.paths.insight.add_insight.CreateInsightActivity;
import com.evrovan.erudirereader.paths.insight.add_insight.editor.InsightEditorActivity;
import com.evrovan.erudirereader.users.profile.Profile;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.List;
import androidx.lifecycle.ViewModelProvider;
import androidx.databinding.DataBindingUtil;
import com.hootsuite.nachos.validator.ChipifyingNachoValidator;

public class CreateInsightFragment extends BaseFragment implements MediaChooserListener, ChipSelectorSheet.Host, SelectorBottomSheet.OnSelectionListener {

    public CreateInsightFragmentBinding binding;
    public InsightEditorViewModel viewModel;

    /**
     * Built in onViewCreated with this fragment, so they exist before onResume first attaches
     * them.
     */
    public TextWatcher chipsWatcher, titleWatcher, bodyWatcher;

    /**
     * Stores the topic under "INSIGHT_EXTRA". The toolbar flag is true when the host is
     * CreateInsightActivity or InsightEditorActivity; the overload without a topic checks only
     * CreateInsightActivity.
     */
    public static CreateInsightFragment newInstance(Activity activity, TopicsModel topicsModel) {
        Bundle args = new Bundle();
        args.putParcelable("INSIGHT_EXTRA", topicsModel);
        args.putBoolean("showToolbar", activity instanceof CreateInsightActivity || activity instanceof InsightEditorActivity);
        return BaseFragment.newInstance(CreateInsightFragment.class, args);
    }

    public static CreateInsightFragment newInstance(Activity activity) {
        Bundle args = new Bundle();
        args.putBoolean("showToolbar", activity instanceof CreateInsightActivity);
        return BaseFragment.newInstance(CreateInsightFragment.class, args);
    }

    public InsightEditorViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(InsightEditorViewModel.class);
        // The view model is scoped to this fragment and reads whatever argument bundle the factory
        // methods stored.
        viewModel.loadInsight(getArguments());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.create_insight_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Responds only to request 1009. The first granted result opens the system document picker
        // for images with request code 8843; the break stops a second picker from opening when
        // several permissions are granted.
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_GRANTED && requestCode == 1009) {

                int sdkInt = Build.VERSION.SDK_INT;
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                startActivityForResult(intent, 8843);

                break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The watchers are attached again because onStop detached them. onViewCreated attaches
        // them too, so each one is removed first to keep a single copy.
        binding.chips.removeTextChangedListener(chipsWatcher);
        binding.title.removeTextChangedListener(titleWatcher);
        binding.body.removeTextChangedListener(bodyWatcher);
        binding.chips.addTextChangedListener(chipsWatcher);
        binding.title.addTextChangedListener(titleWatcher);
        binding.body.addTextChangedListener(bodyWatcher);
    }

    @Override
    public void onStop() {
        super.onStop();
        binding.chips.removeTextChangedListener(chipsWatcher);
        binding.title.removeTextChangedListener(titleWatcher);
        binding.body.removeTextChangedListener(bodyWatcher);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // New watchers are made for each view, so they refer to this fragment and its current
        // binding.
        chipsWatcher = new ChipsTextWatcher(this);
        titleWatcher = new TitleTextWatcher(this);
        bodyWatcher = new BodyTextWatcher(this);


        binding.guidelines.setOnClickListener(v -> HelperMethodUtil.openContentGuidelines(v));

        binding.creatorsOnlyInfo.setOnClickListener(v -> UserUtils.showCreatorOnlyDialog(getChildFragmentManager()));
        binding.pbcInfo.setOnClickListener(v -> UserUtils.showPbcDialog(getChildFragmentManager()));
        binding.terms.setMovementMethod(LinkMovementMethod.getInstance());

        OverScrollDecoratorHelper.setUpOverScroll(binding.nestedScroll);

        // Position 0 is Unlisted and position 1 is Public. onSelected and indexOf2 both rely on
        // this order, so reordering the items would invert availability.
        binding.availability.setOnClickListener(v -> SelectorBottomSheet.showSelector(getChildFragmentManager(), "Availability", Constant.Online, new SelectorBottomSheet.SelectionItem("Unlisted", "Anyone with the link can view"), new SelectorBottomSheet.SelectionItem("Public", "Anyone can search for and view")));

        // Chip autocomplete offers the category names plus the saved "Insights" search history,
        // copied into an array for the adapter.
        List<String> suggestions = InsightCategories.getCategoryNames();
        suggestions.addAll(UserSearchQueryEntity.getHistory("Insights"));
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_dropdown_item_1line, suggestions.toArray(new String[0]));
        binding.chips.setAdapter(adapter);
        // A space or a newline ends the current chip; the validator turns leftover text into chips
        // when the field is validated.
        binding.chips.addChipTerminator(' ', 2);
        binding.chips.addChipTerminator('\n', 2);
        binding.chips.setNachoValidator(new ChipifyingNachoValidator());

        binding.chips.addTextChangedListener(chipsWatcher);
        binding.title.addTextChangedListener(titleWatcher);
        binding.body.addTextChangedListener(bodyWatcher);

        // Rejects further input once 10 chips have been entered
        InputFilter webContentLinkFilter = (source, start, end, dest, dstart, dend) -> {
            // Only insertions have a non-empty source range, so deleting still works at the limit.
            // Example: with 10 chips, typing 'a' (start 0, end 1) returns "" and the character is
            // dropped.
            if (end > start) {
                if (binding.chips.getChipValues().size() >= 10) {
                    return "";
                }
            }
            return null;
        };

        // setFilters replaces any filters already on the view, so this becomes the chip field's
        // only input filter.
        binding.chips.setFilters(new InputFilter[]{webContentLinkFilter});

        // The sheet reads its suggestions and the current selection back through
        // getChipDataSource.
        binding.category.setOnClickListener(v -> ChipSelectorSheet.show(this, CreateInsightFragment.class));


        binding.save.setOnClickListener(v -> {
            // Saving goes ahead only when requireLogin returns false. Pending text is chipified
            // first, so a tag typed without a space or newline is still saved.
            if (!Profile.requireLogin(getBaseActivity())) {
                binding.chips.chipifyAllUnterminatedTokens();
                viewModel.saveInsight(binding.chips.getChipValues());
            }
        });

        // The first check ignores calls where the switch already matches a non-null view model
        // value. For an ineligible user the switch is toggled back in a posted step after this
        // callback ends; that toggle calls the listener again with the stored value, which the
        // first check then ignores.
        binding.creatorsOnlySwitch.setOnCheckedChangeListener((toggleButton, isChecked) -> {
            if (viewModel.getCreatorsOnly().getValue() != null && viewModel.getCreatorsOnly().getValue() == isChecked) {
                return;
            }
            if (!UserUtils.isEligibleCreator()) {
                toggleButton.post(toggleButton::toggle);
                viewModel.showError(getResources().getString(R.string.mustBeACreator));
            } else {
                viewModel.setCreatorsOnly(isChecked);
            }
        });

        binding.pbc.setOnCheckedChangeListener((toggleButton, isChecked) -> {
            if (viewModel.getPbcEnabled().getValue() != null && viewModel.getPbcEnabled().getValue() == isChecked) {
                return;
            }
            // Same revert pattern, keyed on level. Example: level 2 against a required level of 3
            // flips the switch back and shows the level message.
            if (UserUtils.getLevel() < UserUtils.getRequiredPbcLevel()) {
                toggleButton.post(toggleButton::toggle);
                viewModel.showError(getResources().getString(R.string.pbcRequiredLevelMsg));
            } else {
                viewModel.setPbcEnabled(isChecked);
            }
        });

        binding.adultContentSwitch.setOnCheckedChangeListener((toggleButton, isChecked) -> viewModel.setAdultContent(isChecked));

        binding.enableComments.setOnCheckedChangeListener((toggleButton, isChecked) -> viewModel.setEnableComment(isChecked));

        binding.close.setOnClickListener(v -> viewModel.close());

        // Passing null clears the title image or the body image in the view model.
        binding.removeTitleImage.setOnClickListener(v -> viewModel.setTitleImage(null));
        binding.removeImage.setOnClickListener(v -> viewModel.applyImage((UploadResult) null));

        // true picks the cover and false picks the body image; the chosen file comes back through
        // onMediaSelected.
        binding.coverContainer.setOnClickListener(v -> viewModel.pickImage(getChildFragmentManager(), true));

        binding.pickImage.setOnClickListener(v -> viewModel.pickImage(getChildFragmentManager(), false));
        binding.largeCover.setOnClickListener(v -> viewModel.setLargeImage(true));
        binding.smallCover.setOnClickListener(v -> viewModel.setLargeImage(false));

        // A large cover gets a 250 dp width with the feature ratio and a highlighted large icon; a
        // small cover gets 150 dp with the book cover ratio and a highlighted small icon.
        viewModel.getLargeImage().observe(getViewLifecycleOwner(), largeCover -> {
            binding.smallCover.setColorFilter(HelperMethodUtil.resolveThemeColor(getContext(), !largeCover ? R.attr.highlightedTextColor : R.attr.disabledIconColor));
            binding.largeCover.setColorFilter(HelperMethodUtil.resolveThemeColor(getContext(), !largeCover ? R.attr.disabledIconColor : R.attr.highlightedTextColor));
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.coverContainer.getLayoutParams();
            params.width = AppUtils.dpToPx(requireContext(), largeCover ? 250 : 150);
            params.dimensionRatio = getResources().getString(largeCover ? R.string.book_feature_cover_dimension : R.string.book_cover_dimension);
            binding.coverContainer.setLayoutParams(params);
            binding.coverHint.setText(largeCover ? "INSIGHT COVER\n ( Optional )\nRatio 1.0.5, 1200 * 600 (recommended)" : "INSIGHT COVER\n ( Optional )\nRatio 1.1, 500 * 500 (recommended)");
        });

        // The ad is bound right away, but its root is only made visible in a posted step.
        viewModel.getSelectedAdLive().observe(getViewLifecycleOwner(), item -> {
            BindingAdapters.bindNativeAd(item.getUnifiedNativeAd(), (UnifiedNativeAdView) binding.nativeAd.getRoot());
            binding.nativeAd.getRoot().post(() -> {
                HelperMethodUtil.findHostActivity(binding.adHolder);

                binding.nativeAd.getRoot().setVisibility(View.VISIBLE);
            });
        });

        viewModel.getErrorMessageLive().observe(getViewLifecycleOwner(), error -> {
            // Each error event is shown once, because handled events are skipped.
            if (!error.handled) {
                HelperMethodUtil.showMessage(error.getContent(), binding.coordinator);
            }
        });

        viewModel.getInsight().observe(getViewLifecycleOwner(), new InsightStateObserver(this));

        viewModel.getImage().observe(getViewLifecycleOwner(), mediaPath -> {
            // Posting waits until the view has been laid out, so the loader gets the view's real
            // width and height.
            binding.coverImage.post(() -> {
                AvatarLoader.loadImage(binding.coverImage, mediaPath, binding.coverImage.getWidth(), binding.coverImage.getHeight(), true);
            });
        });

        viewModel.getTitleImage().observe(getViewLifecycleOwner(), imageUrl -> {
            // A null or empty URL is ignored and no load is started.
            if (TextUtils.isEmpty(imageUrl)) {
                return;
            }
            binding.titleImage.post(() -> {
                AvatarLoader.loadImage(binding.titleImage, imageUrl, binding.titleImage.getWidth(), binding.titleImage.getHeight(), true);
            });
        });

        // Missing arguments, or a false flag, hide the toolbar.
        boolean hasToolbar = getArguments() != null && getArguments().getBoolean("showToolbar");
        binding.toolbar.setVisibility(hasToolbar ? View.VISIBLE : View.GONE);

        // The form's values (category, availability, switches) follow the view model's LiveData.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setViewModel(viewModel);
        binding.setFragment(this);
        binding.getRoot().setVisibility(View.VISIBLE);
    }

    /**
     * Every upload result is accepted; onMediaSelected passes the type and result to the view
     * model and reports them as handled, while selection-change lists are reported as not handled.
     */
    @Override
    public boolean accept(UploadResult topic) {
        return true;
    }

    @Override
    public boolean onMediaSelected(UploadResult topic, int type) {
        viewModel.onImageResult(type, topic);
        return true;
    }

    @Override
    public boolean onMediaSelectionChanged(List<UploadResult> topics, int type) {
        return false;
    }

    @Override
    public void onSelected(Context context, String selectedValue, int selectedPosition, String attribute) {
        // Only the availability key is handled here: position 1 (Public) sets online to true, and
        // position 0 sets it to false.
        if(TextUtils.equals(attribute, Constant.Online)) {
            viewModel.setOnline(selectedPosition == 1);
        }

    }

    @Override
    public int indexOf2(String attribute) {
        if(TextUtils.equals(attribute, Constant.Online)) {
            // Maps online back to a position: true gives 1 (Public), while false or null gives 0
            // (Unlisted). Any other attribute returns -1.
            return viewModel.getOnline().getValue() != null && viewModel.getOnline().getValue() ? 1 : 0;
        }
        return -1;
    }

    @Override
    public void onSheetDismissed() {

    }

    @Override
    public ChipSelectorSheet.DataSource getChipDataSource() {
        // A new source is built on every call. Its suggestions are the category names without
        // search history, and picking a chip stores that chip's title as the category.
        return new ChipSelectorSheet.DataSource() {
            @Override
            public List<String> getSuggestions() {
                return InsightCategories.getCategoryNames();
            }

            @Override
            public List<RemoteTopic> getRemoteTopics() {
                return InsightCategories.getRemoteTopics();
            }

            @Override
            public String getTitle() {
                return "Categories";
            }

            @Override
            public String getSelected() {
                return viewModel.getCategory().getValue();
            }

            @Override
            public void onChipSelected(ChipItemModel topic) {
                viewModel.setCategory(topic.getTitle());
            }

        };
    }
}
