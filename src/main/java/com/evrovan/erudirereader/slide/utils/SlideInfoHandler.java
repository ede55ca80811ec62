/*
 * Connects a slide info screen's data-binding layout to its view model for a host fragment, which
 * it reaches through SlideInfoListener for context, resources, activity, view lifecycle and
 * dismissal. The constructor does all the work: it binds the view model, sets up the due state
 * icon picker and preselects the current state. It then wires the close, wallet, adult content,
 * path picker, save and info handlers, and observes view model LiveData to update text, colors and
 * toasts. getViewLifecycleOwner throws when the fragment has no view, so the handler must be built
 * after the fragment's view exists.
 */
package com.evrovan.erudirereader.slide.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import com.algolia.instantsearch.utils.LayoutViews;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.base.BaseActivity;
import com.evrovan.erudirereader.model.miscellaneous.ChipInfo;
import com.evrovan.erudirereader.model.miscellaneous.ChipItemModel;
import com.evrovan.erudirereader.model.miscellaneous.RemoteTopic;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

import java.util.List;

import unnamed.AppUtils;
import unnamed.BaseBookCardBinding;
import unnamed.ChipListenerDefaults;
import unnamed.ChipSelector;
import unnamed.DashboardHost;
import unnamed.DismissClickListener;
import unnamed.InfoDialog;
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;
import unnamed.ReviewOptions;
import unnamed.AppDialog;
import unnamed.SlideInfoBinding;
import unnamed.UserUtils;
import unnamed.WalletAllFragment;

public class SlideInfoHandler {
    public SlideInfoBinding binding;
    public SlideInfoViewModel viewModel;
    public SlideInfoListener listener;
    /**
     * Set only around the simulated click in the constructor; real clicks always see it as false.
     */
    private boolean preselecting;

    public SlideInfoHandler(SlideInfoBinding binding, SlideInfoListener listener) {
        this.binding = binding;
        // The view model is read once from the listener, so getViewModel must already return a
        // ready instance when the handler is built.
        this.viewModel = listener.getViewModel();
        this.listener = listener;

        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(getLifecycleOwner());
        binding.executePendingBindings();

        // Icons without a tag get no handler. Tagged icons hold their due state as an Integer tag,
        // which the handler casts and compares with the model.
        List<ImageView> views = LayoutViews.findByClass(binding.dueStateLayout, ImageView.class);
        for (ImageView view : views) {
            if (view.getTag() == null) {
                continue;
            }
            // Enlarge the tapped due state icon and bold its label, shrinking all others
            view.setOnClickListener(v -> {
                // A real click on the state that is already selected does nothing, which avoids a
                // repeated update and vibration.
                if (!preselecting && viewModel.getSlideModel().getDueState() == (int) v.getTag()) {
                    return;
                }
                List<ImageView> imageViews = LayoutViews.findByClass(binding.dueStateLayout,
                        ImageView.class);
                List<TextView> textViews = LayoutViews.findByClass(binding.dueStateLayout, TextView.class);
                // Unselected icons are 24 dp with 6 dp padding, and the selected one is 40 dp with
                // 12 dp padding, each converted to pixels through AppUtils.
                int smallSize = AppUtils.dpToPx(getContext(), 24);
                int smallPadding = AppUtils.dpToPx(getContext(), 6);
                for (ImageView imageView : imageViews) {
                    // Icons already at the small size are skipped, so only the previously enlarged
                    // icon is actually reset.
                    if (imageView.getLayoutParams().width == smallSize) {
                        continue;
                    }
                    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                    layoutParams.width = smallSize;
                    layoutParams.height = smallSize;
                    imageView.setLayoutParams(layoutParams);
                    imageView.setPadding(smallPadding, smallPadding, smallPadding, smallPadding);
                }
                // Untagged labels keep their typeface; every tagged label goes back to the normal
                // weight before the match is bolded below.
                for (TextView textView : textViews) {
                    if (textView.getTag() == null) {
                        continue;
                    }
                    textView.setTypeface(Typeface.DEFAULT);
                }
                ImageView targetView = (ImageView) v;
                ViewGroup.LayoutParams layoutParams = targetView.getLayoutParams();
                int largeSize = AppUtils.dpToPx(getContext(), 40);
                int largePadding = AppUtils.dpToPx(getContext(), 12);
                layoutParams.width = largeSize;
                layoutParams.height = largeSize;
                targetView.setLayoutParams(layoutParams);
                targetView.setPadding(largePadding, largePadding, largePadding, largePadding);

                // Icons and labels are paired by equal tags, and only the first matching label is
                // bolded.
                for (TextView textView : LayoutViews.findByClass(binding.dueStateLayout, TextView.class)) {
                    if (textView.getTag() != null && textView.getTag().equals(v.getTag())) {
                        textView.setTypeface(Typeface.DEFAULT_BOLD);
                        break;
                    }
                }

                // A user click goes on to save the new state in the view model and vibrate for 50
                // ms.
                if (preselecting) {
                    return;
                }
                viewModel.updateDueState((int) v.getTag());
                HelperMethodUtil.vibrateFor(getContext(), 50);
            });
        }

        // Preselect the icon matching the current due state
        int targetViewId = viewModel.getSlideModel().getDueState();
        // Clicking the icon reuses the selection code above; while preselecting, the early return
        // is bypassed and only the resizing and bolding run.
        List<View> dueViews = LayoutViews.findByTag(binding.dueStateLayout, targetViewId);
        // Only the first ImageView whose tag matches the current due state is clicked. callOnClick
        // runs the handler synchronously, so the flag covers exactly that one call. If no view
        // matches, no icon is highlighted.
        for (View view : dueViews) {
            if (view instanceof ImageView) {
                preselecting = true;
                view.callOnClick();
                preselecting = false;
                break;
            }
        }

        // A TextView runs its marquee scrolling only while it is selected.
        binding.marqueeText.setSelected(true);


        // A null model makes Glide show the category placeholder until the chip observer below
        // loads the chosen chip's image.
        Glide.with(getContext()).load((Object) null)
                .placeholder(HelperMethodUtil.loadDrawable(getContext(), R.drawable.ic_outline_category_24))
                .into(binding.image1);

        binding.closeButton.setOnClickListener(v -> listener.dismiss());
        binding.secondaryButton.setOnClickListener(v -> {
            // The wallet opens only when the activity implements DashboardHost.Callback; otherwise
            // the click does nothing and the screen stays open.
            if (getActivity() instanceof DashboardHost.Callback) {
                ((DashboardHost.Callback) getActivity()).openFragment(WalletAllFragment.class, null);
                listener.dismiss();
            }
        });

        binding.toggle.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Only turning the toggle on is tracked, but both states are written to the slide
            // model.
            if (isChecked) {
                viewModel.trackEvent("Contain adult content");
            }
            viewModel.getSlideModel().setAdultContent(isChecked);
        });

        // The image opens the path picker, where the user chooses between Books and Insights
        // before picking topic chips.
        binding.image1.setOnClickListener(v -> showPathPicker(((BaseActivity) listener.getFragment().getActivity())));

        // saveSlide receives the activity cast to BaseActivity, so the host activity must extend
        // it.
        binding.primaryButton.setOnClickListener(v -> viewModel.saveSlide((BaseActivity) getActivity()));

        binding.infoButton.setOnClickListener(view -> {
            FragmentManager childFragmentManager = listener.getFragment().getChildFragmentManager();
            SpannableStringBuilder message = new SpannableStringBuilder("Slides increases ")
                    .append(AppUtils.boldSpannable("content awareness."))
                    .append(" ")
                    .append("You can choose to re-activate or delete slides when they are no longer active. ")
                    .append("In-active slides are ")
                    .append(AppUtils.boldSpannable("only"))
                    .append(" ")
                    .append("visible by viewing the user's account and are remotely deleted ")
                    .append(AppUtils.boldSpannable("every month"))
                    .append(" regardless of when they expired. ")
                    .append("You can monitor how many people view the slide before re-activating.");
            InfoDialog.Builder builder = new InfoDialog.Builder();
            InfoDialog.Builder.setMessage(builder, message);
            // The builder's message and cancelable setting reach the dialog by assigning the
            // builder to dialog.params before showing it.
            InfoDialog dialog = new InfoDialog();
            dialog.params = builder;
            dialog.setCancelable(InfoDialog.Builder.isCancelable(builder));
            // Any exception from show is ignored, so the info dialog simply does not appear in
            // that case.
            try {
                dialog.show(childFragmentManager, dialog.getTag());
            } catch (Exception ignored) {
            }
        });
        viewModel.getWeeklyActiveUsers().observe(getLifecycleOwner(), integer -> {
            // Produces "+N reader(s) active this week", where N is the count formatted by
            // formatNumber and shown bold in the accent color.
            SpannableStringBuilder builder = new SpannableStringBuilder(AppUtils.colorSpannable(AppUtils
                    .boldSpannable("+" + HelperMethodUtil.formatNumber(integer)), getResources().getColor(R.color.colorAccent)))
                    .append(" reader(s) active this week");
            binding.title5.setText(builder);
        });

        viewModel.getToastLiveData().observe(getLifecycleOwner(), event -> {
            // Events already marked handled are skipped.
            if (event.handled) {
                return;
            }
            Toast.makeText(getContext(), event.getContent(), Toast.LENGTH_SHORT).show();
        });

        viewModel.getDueStateCost().observe(getLifecycleOwner(), l -> {
            // isEnabled is true when the balance cannot cover the cost. For example, 30 ecoins
            // with a cost of 50 gives -20, which turns the wallet button red, fades the save
            // button and bounces the wallet button. A balance of 50 or more gives the green and
            // accent colors.
            boolean isEnabled = UserUtils.getEcoins() - l < 0;
            binding.secondaryButton.setTextColor(getResources().getColor(isEnabled ? R.color.material_red500
                    : R.color.material_green500));
            binding.primaryButton.setBackgroundTintList(ColorStateList.valueOf(getResources()
                    .getColor(isEnabled ? R.color.fadedColorAccent : R.color.colorAccent)));
            if (isEnabled) {
                YoYo.with(Techniques.Bounce).playOn(binding.secondaryButton);
            }
        });

        viewModel.getSaveResultLiveData().observe(getLifecycleOwner(), event -> {
            // Continues only for unhandled events whose content is true. extra then holds a
            // Boolean; when it is true, the wallet is also opened after the slide refresh.
            if (event.handled || !event.getContent()) {
                return;
            }
            boolean value = (Boolean) event.extra;
            listener.refreshSlide();
            if (value && getActivity() instanceof DashboardHost.Callback) {
                ((DashboardHost.Callback) getActivity()).openFragment(WalletAllFragment.class, null);
            }
        });

        // Each chip change replaces the image with the chip's picture, cropped with a
        // rounded-corner radius of 300 pixels.
        viewModel.getChipLiveData().observe(getLifecycleOwner(), chipItemModel -> Glide.with(getContext())
                .asDrawable()
                .load(chipItemModel.getImage())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(300)))
                .into(binding.image1));

    }

    /**
     * These accessors go through the fragment on every call. requireContext and requireActivity
     * throw when the fragment is not attached, and getViewLifecycleOwner throws when it has no
     * view.
     */
    public final LifecycleOwner getLifecycleOwner() {
        return listener.getFragment().getViewLifecycleOwner();
    }

    public final Context getContext() {
        return listener.getFragment().requireContext();
    }

    public final Activity getActivity() {
        return listener.getFragment().requireActivity();
    }

    /**
     * Builds a ChipSelector listener backed by the view model, which supplies the topics, the
     * current category and the prompt text. Selecting a chip stores it, updates the category and
     * shows its title; every other callback delegates to ChipListenerDefaults.
     */
    public ChipSelector.Listener createChipListener() {
        return new ChipSelector.Listener() {
            @Override
            public List<String> getTopicNames() {
                return viewModel.getTopicNames();
            }

            @Override
            public List<RemoteTopic> getTopics() {
                return viewModel.getTopics();
            }

            @Override
            public String getPrompt() {
                return getResources().getString(R.string.whats_is_slide_about);
            }

            @Override
            public String getCategory() {
                return viewModel.getSlideModel().getCategory();
            }

            @Override
            public void onChipSelected(ChipItemModel chipItemModel) {
                viewModel.setChip(chipItemModel);
                viewModel.updateCategory(chipItemModel.getTitle());
                binding.title2.setText(chipItemModel.getTitle());
            }

            @Override
            public void onChipClicked(int position) {
                ChipListenerDefaults.onChipClicked(this, position);
            }

            @Override
            public void onChipMoved(int from, int to) {
                ChipListenerDefaults.onChipMoved(this, from, to);
            }

            @Override
            public void onChipAdded(String title) {
                ChipListenerDefaults.onChipAdded(this, title);
            }

            @Override
            public void onChipRemoved(String title) {
                ChipListenerDefaults.onChipRemoved(this, title);
            }

            @Override
            public List<String> getSelectedChips() {
                return ChipListenerDefaults.getSelectedChips(this);
            }

            @Override
            public ChipInfo.ChipCounterInfo getCounterInfo() {
                return ChipListenerDefaults.getCounterInfo(this);
            }

            @Override
            public void onDismiss() {
                ChipListenerDefaults.onDismiss(this);
            }
        };
    }

    public final Resources getResources() {
        return listener.getFragment().getResources();
    }

    public void showPathPicker(BaseActivity activity) {
        // Shows the path selection bottom sheet. Cancel only dismisses it, while each content
        // option dismisses it, records its content type in the view model and navigates to the
        // chip selector.
        ReviewOptions.show(R.layout.select_path_bottom_sheet, true, activity, new ReviewOptions.ViewBinder() {
            @Override
            public void bind(View view, final AppDialog dialog) {
                BaseBookCardBinding binding = BaseBookCardBinding.bind(view);
                binding.defaultOption.setSelected(true);
                OverScrollDecoratorHelper.setUpOverScroll(binding.recyclerView);
                binding.cancelOption.setOnClickListener(v -> dialog.dismiss());
                binding.booksOption.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        viewModel.setContentType("Books");
                        ChipSelector.navigateTo(listener.getFragment(), getClass());
                    }
                });
                binding.insightsOption.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        viewModel.setContentType("Insights");
                        ChipSelector.navigateTo(listener.getFragment(), getClass());
                    }
                });
            }
        });
    }

    /**
     * Connects the handler to its host. getFragment supplies the context, resources and lifecycle,
     * and getViewModel is read once in the constructor. refreshSlide runs after a successful save,
     * and dismiss closes the screen.
     */
    public interface SlideInfoListener {

        Fragment getFragment();

        SlideInfoViewModel getViewModel();

        void refreshSlide();

        void dismiss();
    }
}
