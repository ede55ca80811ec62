/*
 * Fills the paywall area of an insight detail holder with one prompt at a time. Each of the
 * unlock, premium, fastpass and energy-restore prompts rewrites the message text, sets the badge
 * label and click action, and hides the loading state. showTagChips instead hides the paywall and
 * reveals the content. showEnergyRestore observes the activity's energy message, showing a
 * countdown until energy reaches 1 and then opening the topic through onModelSelected.
 * onModelSelected removes the activity's observers on that message before opening the topic. All
 * methods share the holder's binding and view model and the one topicsModel.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.lifecycle.LiveData;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.base.BaseActivity;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.insight.remote.TopicsModel;
import com.evrovan.erudirereader.users.utils.UserEnergy;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

import java.util.Objects;

public class PaywallViewCallback implements PaywallCallback {

    /**
     * The holder whose binding views and view model every method updates.
     */
    public final InsightDetailViewHolder fragment;
    public final TopicsModel topicsModel;

    public PaywallViewCallback(InsightDetailViewHolder fragment, TopicsModel topicsModel) {
        this.fragment = fragment;
        this.topicsModel = topicsModel;
    }


    @Override
    public void setAccentFaded(boolean isFaded) {

        // Faded mode shows the user view and tints the badge with the faded accent color;
        // otherwise the user view is gone and the full accent color is used.
        fragment.binding.paywallLayout.user.setVisibility(isFaded ? View.VISIBLE : View.GONE);
        fragment.binding.paywallLayout.badgeView.setBackgroundTintList(ColorStateList.valueOf(

                fragment.getResources().getColor(isFaded ? R.color.fadedColorAccent : R.color.colorAccent)));
    }

    @Override
    public void showUnlockPrompt(long price, Runnable unlockCallback) {
        // Builds "To continue reading, unlock for " followed by the formatted price in bold.
        CharSequence unlockPrompt = new SpannableStringBuilder("To continue reading,")
                .append(" unlock for ")
                .append(AppUtils.boldSpannable(HelperMethodUtil.formatNumber(price)));

        // The cast holds because the prompt was built as a SpannableStringBuilder; a 16dp coin
        // icon is added to that same builder, which is then shown as the message.
        AppUtils.appendDrawableSpan(HelperMethodUtil.loadDrawable(fragment.getContext(), R.drawable.ic_coin),
                AppUtils.dpToPx(fragment.getContext(), 16), (SpannableStringBuilder) unlockPrompt);

        fragment.binding.paywallLayout.messageText.setText(unlockPrompt);
        fragment.binding.paywallLayout.badgeView.setText(fragment.getResources().getString(R.string.unlock));
        // Tapping the badge hands unlockCallback to UnlockClickListener.
        fragment.binding.paywallLayout.badgeView.setOnClickListener(new UnlockClickListener(unlockCallback));
        InsightDetailViewHolder.hideLoading(fragment);
    }

    @Override
    public void showPremiumPrompt() {
        // Produces the same premium text that showFastpassUnlock shows, followed by a 16dp crown
        // icon.
        CharSequence premiumPrompt = StringUtils2.appendParts("unlimited access",
                new SpannableStringBuilder("Go premium to get "), " to all premium contents");
        AppUtils.appendDrawableSpan(HelperMethodUtil.loadDrawable(fragment.getContext(), R.drawable.ic_crown),
                AppUtils.dpToPx(fragment.getContext(), 16), (SpannableStringBuilder) premiumPrompt);
        fragment.binding.paywallLayout.messageText.setText(premiumPrompt);
        fragment.binding.paywallLayout.badgeView.setText(fragment.getResources().getString(R.string.go_premium));
        // The click opens the premium screen using the host activity and its support fragment
        // manager.
        fragment.binding.paywallLayout.badgeView.setOnClickListener(
                (View.OnClickListener) view ->
                        PremiumLauncher.launch(getActivity().getSupportFragmentManager(), getActivity()));
        InsightDetailViewHolder.hideLoading(fragment);
    }

    @Override
    public void showTagChips() {
        HelperMethodUtil.populateChips(fragment.binding.tagChips, topicsModel.getTags(),
                R.attr.customChipActionStyle, (view, i, charSequence) -> {

                    // requireNonNull throws if the loading state has no value. Chip taps while
                    // loading is true are ignored, so only one query runs at a time.
                    Object result = Objects.requireNonNull(fragment.viewModel.getLoadingState().a());

                    Preconditions.checkNotNull(result);
                    if (!(Boolean) result) {
                        // Applies a new query that filters "tags" on a one-item list holding the
                        // tapped chip's text.
                        fragment.viewModel.applyQuery(InsightCategories.newQuery()
                                .addFilter("tags",
                                        HelperMethodUtil.wrapInList(charSequence.toString()),
                                        true).build(true));
                    }

                });
        fragment.binding.paywallLayout.getRoot().setVisibility(View.GONE);
        // Posting to contentView runs showContainer after the current UI work on that view's
        // queue, not inline with the visibility change.
        fragment.binding.contentView.post(() -> fragment.showContainer());
    }

    @Override
    public void showFastpassUnlock(long balance, Runnable unlockCallback) {

        CharSequence premiumPrompt = StringUtils2.appendParts("unlimited access",
                new SpannableStringBuilder("Go premium to get "), " to all premium contents");
        AppUtils.appendDrawableSpan(HelperMethodUtil.loadDrawable(fragment.getContext(), R.drawable.ic_crown),

                AppUtils.dpToPx(fragment.getContext(), 16), (SpannableStringBuilder) premiumPrompt);
        fragment.binding.paywallLayout.messageText.setText(premiumPrompt);
        // With a balance of 3 the badge reads "Unlock with fastpass (3/10)".
        String unlockWithFastPass = "Unlock with fastpass (" + balance + "/10)";
        fragment.binding.paywallLayout.badgeView.setText(unlockWithFastPass);
        fragment.binding.paywallLayout.badgeView.setOnClickListener(new RunnableClickListener(unlockCallback));
        InsightDetailViewHolder.hideLoading(fragment);

    }

    @Override
    public BaseFirestoreModel getModel() {
        return topicsModel;
    }

    @Override
    public void showEnergyRestore(Runnable onRestoredCallback) {

        InsightDetailViewHolder.hideLoading(fragment);
        fragment.binding.paywallLayout.badgeView.setText(fragment.getResources().getString(R.string.restore_energy));
        // LinkMovementMethod is needed for the clickable "learn more" span in the message to
        // receive taps.
        fragment.binding.paywallLayout.messageText.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence preSpan = new SpannableStringBuilder(
                "Restore energy to continue reading. ")
                .append(AppUtils.clickableSpannable(
                        fragment.getResources().getString(R.string.learn_more),
                        new ClickableSpan() {
                            @Override
                            public void onClick(View view) {
                                // Opens the energy dialog from the activity that hosts the tapped
                                // view.
                                UserEnergy.showEnergyDialog(view.getContext(),
                                        HelperMethodUtil.findHostActivity(view.getContext()).getSupportFragmentManager());

                            }
                        }));

        fragment.binding.paywallLayout.messageText.setText(preSpan);
        fragment.binding.paywallLayout.badgeView.setOnClickListener(new RestoreEnergyClickListener(onRestoredCallback));
        // The observer is tied to the activity's lifecycle, not to the holder, and is removed
        // explicitly in onModelSelected.
        LiveData<String> ti = getActivity().getViewModel().getEnergyMessage();
        ti.observe(getActivity(), timer -> {
            // Each update starts again from preSpan, so the countdown line replaces the last one
            // instead of piling up; a timer value of "04:59" gives the message followed by "\n+1
            // in 04:59" in bold.
            fragment.binding.paywallLayout.messageText.setText(new SpannableStringBuilder(preSpan)
                    .append("\n+1 in ").append(AppUtils.boldSpannable(timer)));
            // Once energy reaches 1, the topic opens and its observers are removed, which ends
            // these updates.
            if (UserEnergy.getEnergy() >= 1) {
                onModelSelected(topicsModel);
            }
        });
    }

    @Override
    public void onModelSelected(BaseFirestoreModel model) {
        // Removes every observer that the activity owns on the energy message, then opens the
        // topic.
        getActivity().getViewModel().getEnergyMessage().removeObservers(getActivity());
        // The cast throws ClassCastException for any model that is not a TopicsModel.
        fragment.viewModel.openTopic((TopicsModel) model);
    }

    @Override
    public void onTagSelected(Context context, String tag) {
        // The context argument is not used; the tag goes straight to the view model's search.
        fragment.viewModel.searchTag(tag);
    }

    @Override
    public BaseActivity getActivity() {
        return fragment.getBaseActivity();
    }
}
