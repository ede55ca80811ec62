/*
 * A bottom-sheet dialog that turns a text passage into narrated audio once the user picks a
 * narrator gender and accent. The title, content, location and word count go in as fragment
 * arguments through show4; onCreate builds the view model from them, and onAttach finds the
 * NarratorListener that gets the result. The Create button runs through showLimitDialog, which
 * either stops the request or asks the view model to generate audio. The preview and audio
 * LiveData are observed in onViewCreated and share one loading dialog; each is answered with a
 * preview player, a toast or a quota dialog. A created narrator reaches the host through
 * returnNarrator, which also closes the sheet.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.base.BaseActivity;
import com.evrovan.erudirereader.dialogs.SelectorBottomSheet;
import com.evrovan.erudirereader.editor.editor_fragment.AddNarratorFragment$1;
import com.evrovan.erudirereader.exceptions.QuotaLimitReached;
import com.evrovan.erudirereader.model.audio.Narrator;
import com.evrovan.erudirereader.model.miscellaneous.Constant;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

import java.util.List;

import kotlin.Pair;

public class AddNarratorSheet extends AppDialogFragment implements SelectorBottomSheet.OnSelectionListener {

    /**
     * Callback contract for the host. onAttach looks for it on the parent fragment first and then
     * on the activity; returnNarrator calls onNarratorChosen just before dismissing.
     */
    public interface NarratorListener {
        void onNarratorChosen(Narrator narrator);

        /** The sheet closed (with or without a narrator chosen). */
        default void onDismiss() {
        }
    }

    /**
     * Assigned in onCreateView and read by onViewCreated and onSelected, so those must not run
     * before the view exists.
     */
    public TextToSpeachBottomsheetBinding binding;
    /**
     * Built in onCreate from the argument bundle; it holds the chosen gender and accent and
     * produces both the preview and the audio events.
     */
    public TextToSpeechCreatorViewModel viewModel;
    public NarratorListener listener;
    /**
     * Created lazily by showLoading and then reused, so the preview observer and the audio
     * observer show and dismiss the same dialog instance.
     */
    public LoadingDialog loadingDialog;

    /**
     * Order matters: onSelected shows the woman icon only for position 0, so "Female" must stay
     * first. indexOf2 looks up the view model's current value in these arrays.
     */
    public String[] genders = new String[]{"Female", "Male"};
    public String[] accents = new String[]{"American", "British", "Australian"};

    /**
     * The bundle keys written here must match the reads in onCreate ("title", "content",
     * "location") and in showLimitDialog ("wordCounts"). onCreate passes title, content and
     * location to Preconditions.requireNonNull, so all three should be supplied.
     */
    public static void show4(FragmentManager childFragmentManager, @Nullable String title, @Nullable String content, String location, long wordCount) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("content", content);
        args.putString("location", location);
        args.putLong("wordCounts", wordCount);
        AddNarratorSheet addNarratorFragment = new AddNarratorSheet();
        addNarratorFragment.setArguments(args);
        addNarratorFragment.show(childFragmentManager, AddNarratorSheet.class.getSimpleName());
    }

    /**
     * Gate in front of generation. A non-premium user with 500 or more words gets a non-cancelable
     * upsell dialog; everyone else goes straight to viewModel.generateAudio. Example: 499 words on
     * a free account generates audio, while 500 words shows the dialog.
     */
    public void showLimitDialog() {

        long wordCount = requireArguments().getLong("wordCounts");

        if (wordCount >= 500 && !PremiumChecker.getInstance(requireContext()).isPremium()) {
            FragmentManager fm = getChildFragmentManager();
            InfoDialog.InfoDialogBuilder dialog = new InfoDialog.InfoDialogBuilder();

            dialog.title = "Max Limit Reached!";


            InfoDialog.InfoDialogBuilder.setMessage(dialog, new SpannableStringBuilder("You have exceeding ").append(AppUtils.boldSpannable(HelperMethodUtil.formatNumber(500L))).append(" words limit. ").append("Subscribe to premium for unlimited words"));

            dialog.buttonColor = getResources().getColor(R.color.GoldBadges);

            dialog.positiveText = "Go Premium";
            // Only the info dialog closes before the premium flow starts; the sheet stays open, so
            // the user can press Create again afterwards.
            dialog.positiveListener = (infoDialog) -> {
                infoDialog.dismiss();
                PremiumLauncher.launch(getChildFragmentManager(), (BaseActivity) getActivity());
            };


            dialog.negativeText = "No Thanks";
            // Closes the sheet as well, which reaches onDismiss and so tells the listener that no
            // narrator was chosen.
            dialog.negativeListener = (infoDialog) -> {
                infoDialog.dismiss();
                this.dismiss();
            };

            dialog.cancelable = false;
            InfoDialog promoDialog = StringUtils2.createDialog(dialog);

            promoDialog.setCancelable(InfoDialog.InfoDialogBuilder.isCancelable(dialog));
            // Any exception from show is swallowed, so a failure leaves the sheet open with no
            // dialog.
            try {
                promoDialog.show(fm, promoDialog.getTag());
            } catch (Exception ignored) {
            }
        } else {
            viewModel.generateAudio();
        }

    }

    /**
     * The first call creates the dialog and attaches it to the view lifecycle; later calls only
     * change its message. Callers then show or dismiss the returned instance themselves.
     */
    public LoadingDialog showLoading(String message) {
        if (loadingDialog == null) {
            loadingDialog = HelperMethodUtil.attachLoadingDialog(getViewLifecycleOwner(), message, false);
        } else {
            loadingDialog.setMessage(message);
        }
        return loadingDialog;
    }

    /** The host hears that the sheet closed. */
    @Override
    public void onDismiss(android.content.DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every dismissal, whether or not a narrator was returned; after returnNarrator it
        // comes after onNarratorChosen.
        if (listener != null) listener.onDismiss();
    }

    /**
     * A parent fragment that implements NarratorListener wins over the activity. If neither
     * implements it, attaching throws, so show4 must be called from a host that does.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment parent = getParentFragment();
        if (parent instanceof NarratorListener) {
            listener = (NarratorListener) parent;
        } else if (context instanceof NarratorListener) {
            listener = (NarratorListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement " + NarratorListener.class.getSimpleName());
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String title = requireArguments().getString("title");
        Preconditions.requireNonNull(title);
        String content = requireArguments().getString("content");
        Preconditions.requireNonNull(content);
        String location = requireArguments().getString("location");
        Preconditions.requireNonNull(location);
        // The factory receives the arguments, and the view model is kept in this fragment's own
        // store, so each sheet has its own instance that lasts as long as the fragment.
        viewModel = new ViewModelProvider(getViewModelStore(), new TextToSpeechViewModelFactory(title, content, location)).get(TextToSpeechCreatorViewModel.class);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.text_to_speach_bottomsheet, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.heading.setSelected(true);
        // The attribute strings "gender" and Constant.Narrator are the keys that onSelected and
        // indexOf2 branch on; a selector and its handler must use the same key.
        binding.genderSelector.setOnClickListener(v -> SelectorBottomSheet.showSelector(getChildFragmentManager(), "Select Gender", "gender", genders));
        binding.accentSelector.setOnClickListener(v -> SelectorBottomSheet.showSelector(getChildFragmentManager(), "Select Accent", Constant.Narrator, accents));

        // The labels start from the view model, so a recreated view shows the choices already
        // made.
        binding.gender.setText(viewModel.getGender());
        binding.accent.setText(viewModel.getAccent());

        SpannableStringBuilder tips = new SpannableStringBuilder(AppUtils.boldSpannable("Tip!")).append("\n");
        tips.append(AppUtils.boldSpannable("1")).append(" ")
                .append("For best results, Keep paragraphs concise.").append("\n");
        tips.append(AppUtils.boldSpannable("2")).append(" ")
                .append("Make sure your content is well formed and accurately punctuated.");
        binding.tips.setText(tips);

        // Create always goes through the word-count gate rather than straight to generation.
        binding.create.setOnClickListener(v -> showLimitDialog());

        binding.preview.setOnClickListener(v -> viewModel.playPreview());

        // Only events not yet marked handled are processed. LOADING shows the shared dialog,
        // SUCCESS dismisses it and opens the player with the returned URL, and any other status
        // shows a toast.
        viewModel.getPreviewData().observe(getViewLifecycleOwner(), preview -> {
            if (!preview.handled) {
                Resource<String> getPreview = preview.getContent();
                // showLoading runs for every status so that the SUCCESS and error branches dismiss
                // the same instance that LOADING showed.
                LoadingDialog dialog = showLoading("Loading preview. Please wait");
                if (getPreview.getStatus() == Resource.Status2.LOADING) {
                    dialog.show(getChildFragmentManager());
                } else if (getPreview.getStatus() == Resource.Status2.SUCCESS) {
                    dialog.dismiss();
                    String url = getPreview.getData();
                    AudioPreviewFragment f = AudioPreviewFragment.Companion.newInstance(url, "", 0, "");
                    f.show(getChildFragmentManager(), "PLAYER");
                    getViewLifecycleOwner().getLifecycle().addObserver(new AddNarratorFragment$1(this, f));
                } else {
                    Toast.makeText(requireContext(), "Could not load preview. Check your internet connection and try again", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                    return;
                }
            }
        });

        viewModel.getAudioData().observe(getViewLifecycleOwner(), audio -> {
            if (!audio.handled) {
                // The pair's first value is the remaining monthly creation quota and its second
                // value is the created narrator.
                Resource<Pair<Integer, Narrator>> getAudio = audio.getContent();
                LoadingDialog dialog = showLoading("Creating Narrator...");
                if (getAudio.getStatus() == Resource.Status2.LOADING) {
                    dialog.show(getChildFragmentManager());
                } else {
                    dialog.dismiss();
                    if (getAudio.getStatus() == Resource.Status2.SUCCESS) {
                        Pair<Integer, Narrator> item = getAudio.getData();
                        // Premium users get the narrator at once. Free users first see a quota
                        // notice, and the narrator is returned only from its buttons.
                        if (PremiumChecker.getInstance(requireContext()).isPremium()) {
                            returnNarrator(item.getSecond());
                            dismiss();
                        } else {
                            FragmentManager fm = getChildFragmentManager();
                            InfoDialog.InfoDialogBuilder dialog2 = new InfoDialog.InfoDialogBuilder();
                            dialog2.title = "Created";

                            SpannableStringBuilder message = new SpannableStringBuilder();

                            int remaining = item.getFirst();

                            // Example: a remaining quota of 0 shows the "last speech creation"
                            // text, and a remaining quota of 3 shows "You still have 3 more speech
                            // creation quota for this month."
                            if (remaining == 0)
                                message.append("This is your last speech creation quota for this month. ");
                            else
                                message.append(String.format("You still have %s more speech creation quota for this month. ", remaining));

                            message.append("Subscribe to premium to remove limit. Quota resets on the first of every month at ").append(AppUtils.boldSpannable("12:00 am"));

                            dialog2.message = message;

                            dialog2.positiveText = "Got it";
                            // Both buttons return the narrator, so a free user always receives
                            // what was created; "Go Premium" starts the premium flow first.
                            dialog2.positiveListener = (x) -> {
                                x.dismiss();
                                returnNarrator(item.getSecond());
                            };

                            dialog2.negativeText = "Go Premium";
                            dialog2.negativeListener = (y) -> {
                                PremiumLauncher.launch(getChildFragmentManager(), (BaseActivity) getActivity());
                                y.dismiss();
                                returnNarrator(item.getSecond());
                            };


                            dialog2.cancelable = false;
                            InfoDialog promoDialog = new InfoDialog();
                            promoDialog.params = dialog2;

                            promoDialog.setCancelable(dialog2.cancelable);
                            try {
                                promoDialog.show(fm, promoDialog.getTag());
                            } catch (Exception ignored) {
                            }
                        }
                    } else {
                        // A QuotaLimitReached error shows the exhausted-quota dialog, and neither
                        // of its buttons returns a narrator, so the sheet stays open. Any other
                        // failure only shows a toast.
                        if (getAudio.getError() instanceof QuotaLimitReached) {
                            FragmentManager fm = getChildFragmentManager();
                            InfoDialog.InfoDialogBuilder dialog2 = new InfoDialog.InfoDialogBuilder();
                            dialog2.title = "Free quota exhausted";

                            SpannableStringBuilder message = new SpannableStringBuilder();
                            message.append("Sorry! You have used up your free quota for this month. Subscribe to premium to remove limit. Quota resets on the first of every month at ")
                                    .append(AppUtils.boldSpannable("12:00 am"));

                            dialog2.message = message;

                            dialog2.buttonColor = getResources().getColor(R.color.GoldBadges);

                            dialog2.positiveText = "Go Premium";
                            dialog2.positiveListener = (x) -> {
                                x.dismiss();
                                PremiumLauncher.launch(getChildFragmentManager(), (BaseActivity) getActivity());
                            };

                            dialog2.negativeText = "Dismiss";
                            dialog2.negativeListener = (y) -> {
                                y.dismiss();
                            };

                            dialog2.cancelable = false;
                            InfoDialog promoDialog = new InfoDialog();
                            promoDialog.params = dialog2;

                            promoDialog.setCancelable(dialog2.cancelable);
                            try {
                                promoDialog.show(fm, promoDialog.getTag());
                            } catch (Exception ignored) {
                            }
                        } else {
                            Toast.makeText(requireContext(), "Could create narrator. Check your internet connection and try again", Toast.LENGTH_SHORT).show();
                        }
                        return;
                    }
                }
            }
        });

    }

    @Override
    public void onSelected(Context context, String selectedValue, int selectedPosition, String attribute) {
        if (TextUtils.equals(attribute, "gender")) {
            viewModel.setGender(selectedValue);
            binding.gender.setText(selectedValue);
            binding.gender.setDrawableStartVectorId(selectedPosition == 0 ? R.drawable.ic_woman : R.drawable.ic_male);
        } else if (TextUtils.equals(attribute, Constant.Narrator)) {
            viewModel.setAccent(selectedValue);
            binding.accent.setText(selectedValue);
        }
    }

    @Override
    public int indexOf2(String attribute) {
        if (TextUtils.equals(attribute, "gender")) {
            List<String> items = HelperMethodUtil.toArrayList(genders);
            return items.indexOf(viewModel.getGender());
        } else if (TextUtils.equals(attribute, Constant.Narrator)) {
            List<String> items = HelperMethodUtil.toArrayList(accents);
            return items.indexOf(viewModel.getAccent());
        }
        return 0;
    }

    /**
     * The listener is notified before dismiss, so onNarratorChosen always comes before onDismiss.
     */
    public void returnNarrator(Narrator narrator) {
        listener.onNarratorChosen(narrator);
        dismiss();
    }
}
