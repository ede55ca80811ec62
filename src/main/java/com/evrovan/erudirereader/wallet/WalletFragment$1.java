package com.evrovan.erudirereader.wallet;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import unnamed.WalletFragment;
import unnamed.WalletLayoutBinding;
import unnamed.hi;
import unnamed.ji;
import unnamed.uh;
import unnamed.vh;

/**
 * Lifecycle observer that destroys the native ad view in e() and then removes itself from the
 * lifecycle, so the observer and the ad are not kept past the owner.
 */
public class WalletFragment$1 implements vh {
    public final WalletLayoutBinding binding;

    public WalletFragment$1(WalletFragment wf, WalletLayoutBinding binding) {
        this.binding = binding;
    }

    @Override
    public void e(hi owner) {
        ((UnifiedNativeAdView) binding.adLayout.adView).destroy();

        ji lifecycle = (ji) owner.getLifecycle();
        lifecycle.removeObserver(this);
    }

    @Override
    public void a(hi owner) {
        uh.d(this, owner);
    }

    @Override
    public void b(hi owner) {
        uh.a(this, owner);
    }

    @Override
    public void c(hi owner) {
        uh.c(this, owner);
    }

    @Override
    public void d(hi owner) {
        uh.f(this, owner);
    }

    @Override
    public void f(hi owner) {
        uh.e(this, owner);
    }
}
