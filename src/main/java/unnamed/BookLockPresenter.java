/*
 * Runs the read-action area of a book details screen for a paywall. Each PaywallCallback method
 * rewrites the lock message, the read button's text, tint and click handler, and the lock layout's
 * visibility through the fragment's binding. The presenter keeps no state of its own beyond the
 * fragment and the book model. Every prompt method shows the lock layout. showUnlockedState hides
 * it, marks the view model unlocked and points the button at the reader; refresh and the energy
 * timer both end there.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.lifecycle.LiveData;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.base.BaseActivity;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.library.remote.BooksChaptersModel;
import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.evrovan.erudirereader.users.utils.UserEnergy;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

public class BookLockPresenter implements PaywallCallback {
    public final FeedFragment fragment;
    public final BooksModel booksModel;

    public BookLockPresenter(FeedFragment fragment, BooksModel booksModel) {
        this.fragment = fragment;
        this.booksModel = booksModel;
    }

    @Override
    public void setButtonFaded(boolean faded) {
        // A faded button gets the disabled overlay shown and the faded accent tint; an unfaded one
        // hides the overlay and gets the normal accent.
        fragment.binding.detailsLayout.readActionLayout.disabledOverlay.setVisibility(faded?View.VISIBLE:View.GONE);
        fragment.binding.detailsLayout.readActionLayout.readButton.setBackgroundTintList(
                ColorStateList.valueOf(fragment.getResources().getColor(faded?R.color.fadedColorAccent: R.color.colorAccent))
        );
    }

    @Override
    public void showUnlockPrompt(long allocatedFastpass, Runnable unlock) {
        // create spannable
        final SpannableStringBuilder builder = new SpannableStringBuilder("To read content,")
                .append(" unlock for ")
                .append(AppUtils.boldSpannable(HelperMethodUtil.formatNumber(allocatedFastpass)));

        // Appends the coin icon after the bold price, sized 16 dp and converted to pixels for the
        // screen density, so the message reads as a price in coins.
        AppUtils.appendDrawableSpan(HelperMethodUtil.loadDrawable(fragment.getContext(), R.drawable.ic_coin), AppUtils.dpToPx(fragment.requireContext(), 16), builder);

        fragment.binding.detailsLayout.readActionLayout.lockMessage.setText(builder);
        fragment.binding.detailsLayout.readActionLayout.readButton.setText(fragment.getResources().getString(R.string.unlock));
        // The caller's unlock action is wrapped in UnlockClickListener and set as the button's
        // click handler, replacing whatever handler an earlier prompt set.
        fragment.binding.detailsLayout.readActionLayout.readButton.setOnClickListener(new UnlockClickListener(unlock));
        fragment.binding.detailsLayout.readActionLayout.lockLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPremiumPrompt() {
        // create spannable
        final SpannableStringBuilder builder = StringUtils2.buildPhrase("unlimited access",
                new SpannableStringBuilder("Go premium to get "), " to all premium contents");

        AppUtils.appendDrawableSpan(HelperMethodUtil.loadDrawable(fragment.getContext(), R.drawable.ic_crown), AppUtils.dpToPx(fragment.requireContext(), 16), builder);
        fragment.binding.detailsLayout.readActionLayout.lockMessage.setText(builder);
        fragment.binding.detailsLayout.readActionLayout.readButton.setText(fragment.getResources().getString(R.string.go_premium));
        // The host activity is looked up when the button is clicked, not when the prompt is built.
        fragment.binding.detailsLayout.readActionLayout.readButton.setOnClickListener(v -> fragment.viewModel.openPremium(getActivity()));
        fragment.binding.detailsLayout.readActionLayout.lockLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showUnlockedState() {
        // Marks the view model unlocked before the button is restyled and relabelled from the view
        // model's read-button state.
        fragment.viewModel.setUnlocked(true);
        fragment.binding.detailsLayout.readActionLayout.lockLayout.setVisibility(View.GONE);
        // Even when unlocked, the button keeps the faded tint if adult content is blocked for this
        // book.
        fragment.binding.detailsLayout.readActionLayout.readButton.setBackgroundTintList(
                ColorStateList.valueOf(fragment.getResources().getColor(BookUtils.isAdultContentBlocked(fragment.requireContext(),booksModel)?R.color.fadedColorAccent:R.color.colorAccent))
        );
        AppUtils.setBookButtonText(fragment.binding.detailsLayout.readActionLayout.readButton, fragment.viewModel.getReadButtonState());
        fragment.binding.detailsLayout.readActionLayout.readButton.setOnClickListener(v -> {
            // Opens the reader with no chapter; the cast only fixes the static type of the null
            // argument.
            fragment.getViewModel().openReader((BooksChaptersModel) null, fragment.getBaseActivity());
        });
    }

    @Override
    public void showFastpassPrompt(long allocatedFastpass, Runnable unlock) {
        final SpannableStringBuilder builder = StringUtils2.buildPhrase("unlimited access",
                new SpannableStringBuilder("Go premium to get "), " to all premium contents");

        AppUtils.appendDrawableSpan(HelperMethodUtil.loadDrawable(fragment.getContext(), R.drawable.ic_crown), AppUtils.dpToPx(fragment.requireContext(), 16), builder);
        fragment.binding.detailsLayout.readActionLayout.lockMessage.setText(builder);
        // The count is placed in fixed text; for example, allocatedFastpass 3 gives "Unlock with
        // fastpass (3/10)".
        String text = "Unlock with fastpass ("+allocatedFastpass+"/10)";
        fragment.binding.detailsLayout.readActionLayout.readButton.setText(text);
        fragment.binding.detailsLayout.readActionLayout.readButton.setOnClickListener(new FastpassClickListener(unlock));
        fragment.binding.detailsLayout.readActionLayout.lockLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public BaseFirestoreModel getModel() {
        return booksModel;
    }

    @Override
    public void showEnergyPrompt(Runnable unlock) {
        fragment.binding.detailsLayout.readActionLayout.lockLayout.setVisibility(View.VISIBLE);
        fragment.binding.detailsLayout.readActionLayout.readButton.setText(fragment.getResources().getString(R.string.restore_energy));
        // The message is given LinkMovementMethod so the tappable "learn more" span inside it
        // receives clicks.
        fragment.binding.detailsLayout.readActionLayout.lockMessage.setMovementMethod(LinkMovementMethod.getInstance());

        final SpannableStringBuilder builder = new SpannableStringBuilder("Restore energy to read content. ")
                .append(AppUtils.linkSpan(fragment.getResources().getString(R.string.learn_more), new ClickListener() {
                    @Override
                    public void onClick(View widget) {
                        // open the energy dialog
                        UserEnergy.showEnergyDialog(widget.getContext(), HelperMethodUtil.findHostActivity(widget.getContext()).getSupportFragmentManager());
                    }
                }));
        fragment.binding.detailsLayout.readActionLayout.lockMessage.setText(builder);

        // The restore-energy button hands the caller's unlock action to
        // RestoreEnergyClickListener.
        fragment.binding.detailsLayout.readActionLayout.readButton.setOnClickListener(new RestoreEnergyClickListener(unlock));

        // show the time until the next energy point below the message
        LiveData<String> timeTillNextEnergy = this.getActivity().getEnergyTimer().getTimeUntilNextEnergy();
        // The observer follows the activity's lifecycle. Each emitted countdown text is shown on a
        // fresh line below the message.
        timeTillNextEnergy.observe(this.getActivity(), timeTillNextEnergyData -> {
            // A copy of builder is used, so each tick shows one countdown line instead of adding a
            // new line every time.
            fragment.binding.detailsLayout.readActionLayout.lockMessage.setText(new SpannableStringBuilder(builder)
                    .append("\n+1 in ").append(AppUtils.boldSpannable(timeTillNextEnergyData)));
            // Once a tick finds at least one energy point, the screen switches to the unlocked
            // state without needing a tap.
            if (UserEnergy.getEnergy() >= 1) {
                this.showUnlockedState();
            }
        });
    }

    @Override
    public void refresh(BaseFirestoreModel model) {
        // The model argument is ignored; a refresh always shows the unlocked state for this
        // presenter's book.
        showUnlockedState();
    }

    @Override
    public void submitText(Context context, String textValue) {
        // The context is not used; the text goes straight to the view model.
        fragment.viewModel.submitText(textValue);
    }

    @Override
    public BaseActivity getActivity() {
        return fragment.getBaseActivity();
    }
}
