/*
 * Drives a navigation panel: click handlers route to screens through an activity-scoped
 * FragmentRouteViewModel, and a premium section changes with the subscription status. The
 * constructor obtains the two view models and observes navigation events, handing each unhandled
 * one to the listener, which the code casts to MainToolbarEventSender here and in several
 * handlers. binding is never assigned in this class, yet every view, context and activity lookup
 * goes through it, so it must be set before those methods run. onStatusChanged picks between
 * bindSubscribedState, which adds an info dialog and an auto-renew switch, and bindSubscribe,
 * which wires the premium item to PremiumLauncher.launch.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.base.BaseActivity;
import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.evrovan.erudirereader.model.user.local.UserEntity;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.users.profile.Profile;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.evrovan.erudirereader.utilities.SnackUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class SubscriptionPanel {
    /**
     * Declares no methods. The panel casts the listener to MainToolbarEventSender, so any other
     * implementation fails with ClassCastException at those casts.
     */
    public interface Listener {
    }

    public final FragmentRouteViewModel viewModel;
    public NavigationItemLayoutBinding binding;
    public Listener listener;
    public FeedSettingViewModel subscriptionViewModel;
    /**
     * Built on the first bindSubscribedState and then kept, so refreshSwitch can detach and
     * reattach the same instance.
     */
    public CompoundButton.OnCheckedChangeListener checkedListener;

    public final TooltipView buyButtonHelper;

    public SubscriptionPanel(BaseActivity activity, Listener listener) {
        // Both view models come from the activity's provider, so other components of the same
        // activity share these instances.
        subscriptionViewModel = new ViewModelProvider(activity).get(FeedSettingViewModel.class);
        viewModel = new ViewModelProvider(activity).get(FragmentRouteViewModel.class);
        this.listener = listener;
        subscriptionViewModel.init();
        // The observer follows the activity's lifecycle, so navigation requests arrive only while
        // the activity is started.
        viewModel.getFragmentLiveData().observe(activity, event -> {
            if (event.handled == false) {
                // Only events not yet marked handled are routed; the target is a fragment class
                // and extra carries its payload.
                Class targetClass = event.getContentIfNotHandled();
                Object payload = event.extra;
                MainToolbarEventSender sender = (MainToolbarEventSender) listener;
                // When this (start) panel is open it is closed first and the navigation is posted
                // to run after that state change.
                if (!sender.activity.isPanelCollapsed(true)) {
                    sender.activity.binding.panelsLayout.closePanels();
                    sender.activity.binding.getRoot().post(() -> sender.onMainToolbarEvent(targetClass, payload));
                } else {
                    sender.sendToCurrentFragment(targetClass, payload);
                }
            }
        });

        buyButtonHelper = new TooltipView(activity) ;
        buyButtonHelper.text = activity.getResources().getString(R.string.buy_ecoins);
    }

    /**
     * Both accessors need binding to be set, since they read from its root view.
     */
    public final Context getContext() {
        return binding.root.getContext();
    }

    public final Resources getResources() {
        return binding.root.getResources();
    }

    public void onSubscribeClick(View v) {
        SubscriptionChecker
                .forActivity(getActivity())
                .check(getActivity());
    }

    public void onEcoinsClick(View view) {
        viewModel.navigate(WalletAllFragment.class);
    }

    public void onCreatorClick(View v) {
        Context context = v.getContext();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.example.companion");
        if (null == intent) {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + "com.example.companion"));
        }
        context.startActivity(intent);
        ((MainToolbarEventSender) listener).collapseToolbar();
    }

    public void onHelpClick(View view) {
        viewModel.navigate(InfoPageFragment.class);
    }

    public void onAboutClick(View view) {
        ReviewOptions.show(R.layout.about_erudire, true, getActivity()
                , new AboutDialogCallback(this));
    }

    public void onProfileHeaderClick(View view) {
        // The profile opens only when requireLogin returns false.
        if (!Profile.requireLogin(getActivity())) {
            Profile.openOrFollow(Erudire.getCurrentUserId(), binding.avatar);
        }
    }

    public void onHistoryClick(View view) {
        viewModel.navigate(FeedDashBoardFragment.class);
    }

    public void onLibraryClick(View view) {
        viewModel.navigate(LibraryFragment.class);
    }

    public void onSlidesClick(View view) {
        viewModel.navigate(SlideListFragment.class);
    }

    public void onSettingsClick(View view) {
        viewModel.navigate(SettingsFragment.class);
    }

    public void onInviteClick(View view) {
        viewModel.navigate(ShareReferralFragment.class);
    }

    public void onTransactionsClick(View view) {
        viewModel.navigate(WalletAllFragment.class);
    }

    public void onMissionsClick(View view) {
        viewModel.navigate(MissionFragment.class);
    }

    public final void bindSubscribedState() {
        binding.premiumItem.setOnClickListener(view -> {
            // The expiry comes from the store subscription while it has not passed, and otherwise
            // from the reward subscription. A value of 0 means neither applies, and the click does
            // nothing. For example, an expired store target with a reward subscription uses the
            // reward expiry.
            UserEntity user = UserUtils.getCurrentUser();
            long expirationSeconds = 0;
            if (user.subscription.getTarget()  != null
                    && !DateUtils.currentDate().after(DateUtils.dateFromSeconds(user.subscription.getTarget().getExpiration()))) {
                expirationSeconds = user.subscription.getTarget().getExpiration();
            } else if (user.isRewardSubscribed()) {
                expirationSeconds = user.getRewardSubscribedExpired();
            }

            if (expirationSeconds != 0) {
                Calendar c = DateUtils.calendarFromSeconds(expirationSeconds);
                FragmentManager fm = getActivity().getSupportFragmentManager();
                InfoDialog.InfoDialogBuilder builder = new InfoDialog.InfoDialogBuilder();
                builder.title = "Premium Info";
                builder.iconId = R.drawable.ic_crown;
                InfoDialog.PromoButtonListener dismissListener = DismissibleDialog::dismiss;
                builder.positiveText = "Dismiss";
                builder.positiveListener = dismissListener;
                SpannableStringBuilder b = new SpannableStringBuilder("You have full access to Pagewise.\n")
                        .append(subscriptionViewModel.isAutoRenew2() ? "Renew in :" : "Expiration : ");
                Date expiration = c.getTime();
                SpannableStringBuilder s;
                if (!DateUtils.currentDate().after(expiration)) {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                    // The formatted text is discarded; the call sets the formatter's calendar to
                    // expiration, which getCalendar then returns.
                    dateFormat.format(expiration);

                    Calendar calendar = dateFormat.getCalendar();
                    Calendar c2 = DateUtils.nowCalendar();
                    c2.setTime(DateUtils.currentDate());

                    // Remaining whole seconds, clamped at 0: an expiry 90 000 ms ahead gives 90
                    // for formatDuration.
                    long seconds = Math.max(TimeUnit.SECONDS.convert(calendar.getTimeInMillis() - c2.getTimeInMillis(), TimeUnit.MILLISECONDS), 0);
                    s = new SpannableStringBuilder(DateUtils.formatDuration((int) seconds));
                } else {
                    s = DateUtils.getInstanceAt(expiration).formatRelativeTime();
                }
                // The bold time text follows the label, for example "Expiration : " followed by
                // the remaining time.
                InfoDialog.InfoDialogBuilder.setMessage(builder, b.append(AppUtils.boldSpannable(s.toString())));
                InfoDialog dialog = new InfoDialog();
                dialog.params = builder;
                dialog.setCancelable(InfoDialog.InfoDialogBuilder.isCancelable(builder));
                // Any exception from show is ignored, so the toolbar still collapses afterwards.
                try {
                    dialog.show(fm, dialog.getTag());
                } catch (Exception e) {
                }
                ((MainToolbarEventSender) listener).collapseToolbar();
            }
        });
        setupItem(getResources().getString(R.string.premium), "You have full access",
                binding.premiumItem, true);

        // Both controls are shown for store subscribers and the manage button is hidden for reward
        // subscribers; the switch's visibility is set again below by the same rule.
        binding.subscriptionSwitch.setVisibility(View.VISIBLE);
        // Hide manage button if reward subscribed
        binding.manageButton.setVisibility(UserUtils.getCurrentUser().isRewardSubscribed() ? View.GONE : View.VISIBLE);
        // The listener is removed before setChecked, so syncing the switch with the auto-renew
        // state does not call setAutoRenew.
        binding.subscriptionSwitch.setOnCheckedChangeListener(null);
        binding.subscriptionSwitch.setChecked(subscriptionViewModel.isAutoRenew2());
        if (checkedListener == null) {
            checkedListener = (buttonView, isChecked) -> {
                // Only execute from manual click
                if (buttonView.getTag() != null) {
                    buttonView.setTag(null);
                    return;
                }
                if (!AppUtils.isNetworkConnected(buttonView.getContext())) {
                    buttonView.setTag(true);
                    buttonView.post(buttonView::toggle);
                   new SnackUtils(binding.root).makeSnackbar(getResources().getString(R.string.network_problem)) ;
                    return;
                }
                // Reached only for a real click while online, with the new checked state.
                subscriptionViewModel.setAutoRenew(isChecked, getActivity());

            };
        }
        binding.subscriptionSwitch.setOnCheckedChangeListener(checkedListener);

        binding.subscriptionSwitch.setVisibility((UserUtils.getCurrentUser().isRewardSubscribed()) ? View.GONE : View.VISIBLE);
        binding.manageButton.setOnClickListener(view -> {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            InfoDialog.InfoDialogBuilder dialogBuilder = new InfoDialog.InfoDialogBuilder();
            InfoDialog.InfoDialogBuilder.setMessage(dialogBuilder, "Manage subscription plan by toggling auto-renew");

            InfoDialog dialog = StringUtils2.buildDialog(dialogBuilder);
            dialog.setCancelable(InfoDialog.InfoDialogBuilder.isCancelable(dialogBuilder));

            try {
                dialog.show(fragmentManager, dialog.getTag());
            } catch (Exception e) {
            }
            ((MainToolbarEventSender) listener).collapseToolbar();
        });

        // Applies the binding's pending changes now rather than on the next frame.
        binding.executePendingBindings();
    }

    public void onThemeChanged(CompoundButton button, boolean isChecked) {
        ThemeUtils.getInstance(getContext())
                .setDarkMode(isChecked, getActivity());
    }

    /**
     * isSubscribed must not be null, since unboxing null throws; when it is false nothing changes.
     */
    public void refreshSwitch(Boolean isSubscribed) {
        if (isSubscribed) {
            binding.subscriptionSwitch.setOnCheckedChangeListener(null);
            binding.subscriptionSwitch.setChecked(subscriptionViewModel.isAutoRenew2());
            binding.subscriptionSwitch.setOnCheckedChangeListener(checkedListener);
        }
    }

    public void bindSubscribe() {
        binding.subscriptionSwitch.setVisibility(View.GONE);
        binding.manageButton.setVisibility(View.GONE);

        binding.premiumItem.setOnClickListener(view -> {
            PremiumLauncher.launch(getActivity().getSupportFragmentManager(), getActivity());
        });
        // While auto-renew is still on, the item gets the plain text "Refresh subscription" with
        // no setupItem styling. Otherwise setupItem gives it title and description styling.
        if (subscriptionViewModel.isAutoRenew2()) {
            binding.premiumItem.setText("Refresh subscription");
        } else {
            setupItem(getResources().getString(R.string.premium),
                    "subscribe to remove ads",
                    binding.premiumItem, true);
        }
    }

    public final BaseActivity getActivity() {
        // Found from the binding's root view and cast, so the host must be a BaseActivity.
        return (BaseActivity) HelperMethodUtil.findHostActivity(binding.root);
    }

    public final BaseActivity getHostActivity() {
        return getActivity();
    }

    public static NavigationItemLayoutBinding getBinding(SubscriptionPanel panel) {
        return panel.binding;
    }

    public void onUserChanged(UserModel user) {
        binding.setUser(user);
    }

    public void onScrollChanged(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The shadow is selected whenever the content can still scroll up, that is, when it is not
        // at the top.
        binding.toolbarShadow.setSelected(v.canScrollVertically(-1));
    }

    /**
     * Same null rule as refreshSwitch: a null status throws on unboxing.
     */
    public void onStatusChanged(Boolean isSubscribed) {
        if (isSubscribed) {
            bindSubscribedState();
        } else {
            bindSubscribe();
        }
    }


    public void onRestrictedItemClick(View view) {
        Profile.requireLogin(getActivity());
    }

    /**
     * Builds two-line text: the title, then the description at 16 dp. With checkSubscribed true
     * and a subscribed user, both lines take the disabled color and the button is disabled. With
     * checkSubscribed false, the title uses textColor, the description subTextColor, and the
     * button stays enabled whatever the status.
     */
    public final void setupItem(@Nullable String title,
                          @NonNull String description,
                          TextViewRichDrawable actionButton,
                          boolean checkSubscribed) {
        // Nothing is styled when there is no current user.
        if (HelperMethodUtil.getCurrentUser() == null) return;
        SpannableStringBuilder dB = new SpannableStringBuilder(description);

        int titleColor = HelperMethodUtil.resolveThemeColor(getContext(), checkSubscribed && UserUtils.getCurrentUser().isSubscribed()
                ? R.attr.disabledIconColor : R.attr.textColor);
        int descriptionColor = HelperMethodUtil.resolveThemeColor(getContext(), !checkSubscribed || !UserUtils
                .getCurrentUser().isSubscribed() ? R.attr.subTextColor : R.attr.disabledIconColor);

        dB.setSpan(new AbsoluteSizeSpan(AppUtils.dpToPx(getContext(), 16)), 0, dB.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        dB.setSpan(new ForegroundColorSpan(descriptionColor), 0, dB.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder tB = new SpannableStringBuilder(title);

        tB.setSpan(new ForegroundColorSpan(titleColor), 0, tB.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tB.append("\n")
                .append(dB);
        actionButton.setSingleLine(false);
        actionButton.setText(tB);
        actionButton.setEnabled(!checkSubscribed || !UserUtils.getCurrentUser().isSubscribed());
    }
}
