/*
 * A dialog fragment that shows a user's profile, with buttons that open the user's social and
 * website links. showForUser passes the user in the fragment arguments under the User_Extra key,
 * so a recreated dialog can read the user back. onCreateView inflates the data-binding layout.
 * onViewCreated then reads the user from the arguments, binds it to the layout and wires the click
 * handlers.
 */
package com.evrovan.erudirereader.slide.utils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.model.user.remote.UserModel;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import unnamed.AppUtils;
import unnamed.AppDialogFragment;
import unnamed.ConnectWithUserBottomsheetLayoutBinding;
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;
import unnamed.UserUtils;

public class ConnectUserBottomSheet extends AppDialogFragment {
    public static final String TAG = ConnectUserBottomSheet.class.getSimpleName();

    public ConnectWithUserBottomsheetLayoutBinding binding;

    public static void showForUser(UserModel user, FragmentManager dialogManager) {
        // A null user shows no sheet, so onViewCreated never runs with an empty User_Extra
        // argument.
        if (user != null) {
            ConnectUserBottomSheet sheet = new ConnectUserBottomSheet();
            Bundle args = new Bundle();
            args.putParcelable("User_Extra", user);
            sheet.setArguments(args);
            sheet.show(dialogManager, TAG);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept in a field because onViewCreated and the click lambdas use it after
        // inflation.
        binding = (ConnectWithUserBottomsheetLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.connect_with_user_bottomsheet_layout, container,
                false);
        return  binding.getRoot();
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        UserModel user = requireArguments().getParcelable("User_Extra");
        binding.setUser(user);
        // The view lifecycle owner is used rather than the fragment, so bound observers stop when
        // the view is destroyed, not when the fragment is.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.executePendingBindings();

        // Each handler reads the user from the binding at click time and builds the link from the
        // stored handle through UserUtils. The website button, icon and label all open the same
        // address.
        binding.facebookButton.setOnClickListener(v -> AppUtils.openLink(requireContext(), UserUtils.getFacebookUrl(binding.getUser().getFacebookHandle())));
        binding.twitterButton.setOnClickListener(v -> AppUtils.openLink(requireContext(), UserUtils.getTwitterUrl(binding.getUser().getTwitterHandle())));
        binding.instagramButton.setOnClickListener(v -> AppUtils.openLink(requireContext(), UserUtils.getInstagramUrl(binding.getUser().getInstagramHandle())));
        binding.websiteButton.setOnClickListener(v -> AppUtils.openLink(requireContext(), UserUtils.getWebsiteUrl(binding.getUser().getWebsite())));
        binding.websiteIcon.setOnClickListener(v -> AppUtils.openLink(requireContext(), UserUtils.getWebsiteUrl(binding.getUser().getWebsite())));
        binding.websiteLabel.setOnClickListener(v -> AppUtils.openLink(requireContext(), UserUtils.getWebsiteUrl(binding.getUser().getWebsite())));
        // Adds a vertical overscroll bounce to the sheet's list.
        OverScrollDecoratorHelper.setUpOverScroll(binding.recyclerView, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);
    }
}
