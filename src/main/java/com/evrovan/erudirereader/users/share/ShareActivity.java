/*
 * Shows ShareReferralFragment in the shared fragment-holder layout, with a fixed "Share" title and
 * a back icon that finishes the activity. start launches it with no sign-in check.
 */
package com.evrovan.erudirereader.users.share;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.base.BaseActivity;

import unnamed.BaseFragment;
import androidx.databinding.DataBindingUtil;
import unnamed.ShareReferralFragment;
import unnamed.WalletFragmentBinding;

public class ShareActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WalletFragmentBinding binding = DataBindingUtil.setContentView(this, R.layout.fragment_holder_with_appbar_layout);

        binding.includedBinding.backIcon.setOnClickListener(v -> finish());
        binding.includedBinding.messageView.setText("Share");

        // The container id is read from the binding, so the fragment goes into the view this
        // layout inflated.
        addFragment(BaseFragment.newInstance(ShareReferralFragment.class, null), binding.container.getId());
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ShareActivity.class);
        context.startActivity(intent);
    }
}
