/*
 * Shows the subscription plans as a bottom sheet, sends a chosen plan to the payment screen, and
 * closes once the server reports an active subscription. onCreate asks the view model to load
 * plans and onCreateView inflates the binding. onViewCreated wires the policy link and plan
 * buttons, then fills the prices and runs checkSubscription. A confirmed subscription is stored
 * with PremiumChecker and posted as a SubscriptionEntity on the EventBus before the sheet
 * dismisses itself; onSubscriptionChanged also dismisses on that event type.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import androidx.lifecycle.ViewModelProvider;
import androidx.fragment.app.FragmentManager;
import android.app.Dialog;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.activities.PaymentActivity;
import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.base.BaseActivity;
import com.evrovan.erudirereader.model.subscription.local.SubscriptionEntity;
import com.evrovan.erudirereader.model.subscription.remote.SubscriptionModel;
import com.evrovan.erudirereader.model.subscription.remote.SubscriptionPlanModel;
import com.evrovan.erudirereader.users.profile.Profile;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.Source;

import java.util.Objects;

public class PremiumLauncher extends AppDialogFragment implements SubscriptionStateListener {

    public ActivitySubscriptionBinding binding;
    public BottomSheetBehavior<View> bottomSheetBehavior;
    public SubscriptionViewModel viewModel;

    /**
     * Returns without showing anything when Profile.requireLogin reports that login is still
     * needed.
     */
    public static void launch(@NonNull FragmentManager manager, @NonNull BaseActivity activity) {
        if (Profile.requireLogin(activity)) {
            return;
        }
        PremiumLauncher premiumLauncher = new PremiumLauncher();
        premiumLauncher.show(manager, PremiumLauncher.class.getSimpleName());
    }

    /**
     * Once past its early returns, reads the user's Subscriptions document from the server. It
     * closes the sheet only when the status is exactly "active"; otherwise, or on failure, it just
     * hides the loading view.
     */
    public final void checkSubscription() {
        if (getActivity() == null) {
            return;
        }

        if (!Erudire.getInstance().isDebuggable()) {
            return;
        }
        binding.loadingView.setVisibility(View.VISIBLE);
        String UsID = Erudire.getCurrentUserId();
        // Source.SERVER keeps a locally cached subscription from closing the sheet.
        AppUtils.fetchDocument(SubscriptionModel.class, "Subscriptions/" + UsID, Source.SERVER).addOnSuccessListener(getActivity(), subscription -> {
            if (subscription != null && subscription.getStatus().equals("active")) {
                PremiumChecker.from(getActivity()).setSubscription(subscription);
                EventBus.getDefault().post(new SubscriptionEntity());
                dismiss();
            } else {
                binding.loadingView.setVisibility(View.GONE);
            }
        }).addOnFailureListener(getActivity(), e -> {
            binding.loadingView.setVisibility(View.GONE);
            Toast.makeText(requireContext(),
                    binding.getRoot().getResources().getString(R.string.network_problem),
                    Toast.LENGTH_SHORT
            ).show();
        });

    }

    @Override
    public void onSubscriptionStateChanged(boolean isSubscribed) {
        if (isSubscribed) {
            checkSubscription();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Plans start loading here, before onViewCreated reads their prices.
        viewModel = new ViewModelProvider(this).get(SubscriptionViewModel.class);

        viewModel.loadPlans();
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        BottomSheetDialog dialog = new BottomSheetDialog(requireContext(), getTheme());
        // The sheet view exists only once the dialog is shown, so its behavior is set up in the
        // show listener; requireNonNull fails at once if design_bottom_sheet is not found.
        dialog.setOnShowListener(dialog1 -> {
            BottomSheetDialog d = (BottomSheetDialog) dialog1;
            View bottomSheet = Objects.requireNonNull(d.findViewById(R.id.design_bottom_sheet));
            bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
            bottomSheetBehavior.setPeekHeight(BottomSheetBehavior.PEEK_HEIGHT_AUTO);
            bottomSheetBehavior.setHalfExpandedRatio(0.6f);
            // Opens fully expanded; the 0.6 half-expanded ratio applies only if the sheet is later
            // moved to the half-expanded state.
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        });
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_subscription, container, false);
        return binding.getRoot();
    }

    @Subscribe
    public void onSubscriptionChanged(SubscriptionEntity entity) {
        dismiss();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView text = binding.policyText;
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("By subscribing to any of these plans, you agree to our ");
        SpannableString policySpan = new SpannableString("Payment policy");
        // Only the words "Payment policy" carry the click span, from index 0 to the length of that
        // string.
        policySpan.setSpan(new PaymentPolicySpan(this), 0, policySpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(policySpan);
        text.setText(builder);
        // A TextView's marquee scrolls only while it is selected, so this starts the title's
        // marquee if its layout uses one.
        binding.titleText.setSelected(true);
        // Without LinkMovementMethod, taps on the policy span would not reach it.
        binding.policyText.setMovementMethod(LinkMovementMethod.getInstance());

        // Listeners are set before the login and email checks, so the buttons are wired however
        // those checks end; startPayment repeats the login check itself.
        binding.weeklyButton.setOnClickListener(v -> startPayment(viewModel.getWeeklyPlan()));
        binding.monthlyButton.setOnClickListener(v -> startPayment(viewModel.getMonthlyPlan()));
        binding.quarterlyButton.setOnClickListener(v -> startPayment(viewModel.getQuarterlyPlan()));

        if (Profile.requireLogin((HostActivity) getActivity())) {
            return;
        }

        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // A user without an email is shown AddEmailDialog instead, and the prices and subscription
        // check are skipped.
        if (TextUtils.isEmpty(user.getEmail())) {
            new AddEmailDialog().show(requireActivity().getSupportFragmentManager(), "AddEmail");
            return;
        }

        binding.weeklyPrice.setText(HelperMethodUtil.getCurrencySymbol() + AppUtils.formatPrice(viewModel.getWeeklyPlan().getPrice()));
        binding.monthlyPrice.setText(HelperMethodUtil.getCurrencySymbol() + AppUtils.formatPrice(viewModel.getMonthlyPlan().getPrice()));
        binding.quarterlyPrice.setText(HelperMethodUtil.getCurrencySymbol() +AppUtils.formatPrice(viewModel.getQuarterlyPlan().getPrice()));
        checkSubscription();
    }

    /**
     * Checks run in this order: login, network, then plan; a null plan shows a toast instead of
     * opening PaymentActivity.
     */
    public final void startPayment(SubscriptionPlanModel plan) {
        if (Profile.requireLoginFromFragment(this)) {
            return;
        }
        if (!AppUtils.isNetworkConnected(requireContext())) {
            Toast.makeText(requireContext(),
                    binding.getRoot().getResources().getString(R.string.network_problem),
                    Toast.LENGTH_SHORT
            ).show();
            return;
        }
        if (plan == null) {
            Toast.makeText(requireContext(), "Invalid plan code", Toast.LENGTH_SHORT).show();
            return;
        }
        PaymentActivity.launch(requireActivity(), plan);
    }
}
