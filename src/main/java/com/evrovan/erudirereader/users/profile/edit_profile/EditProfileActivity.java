/*
 * Hosts an EditProfileScreen fragment, whose type comes from the Constant.Type extra. The activity
 * finishes once that fragment's view model reports a saved user that has not been handled. start
 * applies the login and link-request guards before launching.
 */
package com.evrovan.erudirereader.users.profile.edit_profile;

import android.content.Intent;
import android.os.Bundle;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.base.BaseActivity;
import com.evrovan.erudirereader.model.miscellaneous.Constant;
import com.evrovan.erudirereader.users.profile.Profile;

import androidx.databinding.DataBindingUtil;
import unnamed.EditProfileScreen;
import unnamed.HostActivity;
import unnamed.WalletFragmentBinding;

public class EditProfileActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WalletFragmentBinding binding = DataBindingUtil.setContentView(this, R.layout.fragment_holder_with_appbar_layout);

        // When the extra is absent, the type falls back to 1.
        EditProfileScreen editProfile = EditProfileScreen.withType(getIntent().getIntExtra(Constant.Type, 1));
        addFragment(editProfile, R.id.container);

        // The fragment's view model is observed only once its view lifecycle owner exists, because
        // getViewLifecycleOwnerLiveData emits null while there is no view.
        editProfile.getViewLifecycleOwnerLiveData().observe(this, viewLifecycleOwner -> {
            if (viewLifecycleOwner != null) {
                // The fragment currently in the container is looked up rather than the local
                // reference.
                EditProfileScreen fragment = (EditProfileScreen) getSupportFragmentManager().findFragmentById(R.id.container);
                if (fragment != null) {
                    fragment.getViewModel().getUserResult().observe(this, event -> {
                        // A new saved profile means the edit is done, so the activity
                        // closes.
                        if (!event.handled && event.getContent() != null) {
                            finish();
                        }
                    });
                }
            }
        });

        binding.includedBinding.messageView.setText(getResources().getString(R.string.edit_profile));
        binding.includedBinding.backIcon.setOnClickListener(v -> finish());
    }

    /**
     * Returns without launching when sign-in is required or the host has a pending link request.
     * Otherwise the message type is passed on as the Constant.Type extra.
     */
    public static void start(HostActivity context, int msgType) {

        if (Profile.requireLogin(context)) {
            return;
        }

        if ((context instanceof BaseActivity)) {
            BaseActivity baseActivity = (BaseActivity) context;
            if (baseActivity.hasLinkRequest()) {
                return;
            }
        }

        Intent intent = new Intent(context, EditProfileActivity.class);
        intent.putExtra(Constant.Type, msgType);
        context.startActivity(intent);

    }

}
