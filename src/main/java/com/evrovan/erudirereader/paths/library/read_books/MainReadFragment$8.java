/*
 * Configures the reading host for the wallet page. createFragment always returns a
 * WalletAllFragment. onStart shows the toolbar, hides the menu button and header, pads the top by
 * the toolbar height and sets the buy_ecoins title. onFragmentReady watches the wallet's finish
 * event and sends the host back.
 */
package com.evrovan.erudirereader.paths.library.read_books;

import android.view.View;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

import unnamed.BaseFragment;
import unnamed.FragmentCallbacks;
import unnamed.ReadBookHostFragment;
import unnamed.WalletAllFragment;

public class MainReadFragment$8 implements FragmentCallbacks {

    public final ReadBookHostFragment fragment;

    public MainReadFragment$8(ReadBookHostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFragmentReady(BaseFragment fragment) {
        // The cast relies on the ready fragment being the WalletAllFragment made by
        // createFragment, and any other type would throw ClassCastException.
        WalletAllFragment walletAllFragment = ((WalletAllFragment) fragment);
        walletAllFragment.getWalletViewModel().getFinishEvent().observe(walletAllFragment.getViewLifecycleOwner(), event -> {
            // Only unhandled events whose content is true close the wallet page through the host's
            // back handling.
            if (!event.handled && event.getContent())
                this.fragment.handleBack();
        });
    }

    @Override
    public void onStart() {
        fragment.viewModel.promptCommentIfEnabled(false);
        fragment.getToolbarState().setVisible(true);
        HelperMethodUtil.setViewsVisibility(View.GONE, fragment.binding.menuButton, fragment.binding.headerView);
        ReadBookHostFragment.setTopPadding(fragment, fragment.getResources().getDimensionPixelOffset(R.dimen.material_toolbar_height));
        ReadBookHostFragment.setTitle(fragment, fragment.getResources().getString(R.string.buy_ecoins));
    }

    @Override
    public BaseFragment createFragment(Class<? extends BaseFragment> pageClass) {
        return BaseFragment.newInstance(WalletAllFragment.class, null);
    }
}
