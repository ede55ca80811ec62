/*
 * Opens the wallet screen for a signed-in user and hosts WalletAllFragment in it. launch lets
 * Profile.requireLogin stop the start. onCreate binds the layout and observes two events of the
 * activity-scoped WalletViewModel: one closes the screen and one shows a message.
 */
package com.evrovan.erudirereader.wallet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.base.BaseActivity;
import com.evrovan.erudirereader.users.profile.Profile;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

import unnamed.HostActivity;
import unnamed.WalletAllFragment;
import unnamed.WalletFragmentBinding;
import unnamed.WalletViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.databinding.DataBindingUtil;

public class WalletActivity extends BaseActivity {

    public static void launch(Context context) {
        HostActivity activity = HelperMethodUtil.findHostActivity(context);

        // A true result from requireLogin ends launch without starting anything; the intent is
        // started from the given context, not the host activity.
        if (Profile.requireLogin(activity)) return;

        Intent intent = new Intent(context, WalletActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WalletFragmentBinding binding =
                DataBindingUtil.setContentView(this, R.layout.fragment_holder_with_appbar_layout);

        binding.includedBinding.messageView.setText(getResources().getString(R.string.buy_ecoins));

        binding.includedBinding.backIcon.setOnClickListener(v -> finish());

        // Scoped to this activity, so fragments hosted in container can obtain the same model
        // instance.
        WalletViewModel model =
                new ViewModelProvider(this
                ).get(WalletViewModel.class);

        model.getFinishEvent().observe(this, event -> {
            // Handled events and ones carrying false are ignored, so only a fresh true closes the
            // screen.
            if (event.handled || !event.getContent())
                return;

            finish();
        });

        model.getMessageEvent().observe(this, event -> {
            if (event.handled)
                return;

            HelperMethodUtil.showMessage(event.getContent(), binding.content);
        });

        addFragment(new WalletAllFragment(), binding.container.getId());
    }
}
