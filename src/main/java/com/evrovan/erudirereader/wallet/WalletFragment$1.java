package com.evrovan.erudirereader.wallet;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import unnamed.WalletSectionsPresenter;
import unnamed.WalletSectionsBinding;

/**
 * Lifecycle observer that destroys the native ad view in onDestroy() and then removes itself from the
 * lifecycle, so the observer and the ad are not kept past the owner.
 */
public class WalletFragment$1 implements DefaultLifecycleObserver {
    public final WalletSectionsBinding binding;

    public WalletFragment$1(WalletSectionsPresenter wf, WalletSectionsBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        binding.adLayout.adView.destroy();

        LifecycleRegistry lifecycle = (LifecycleRegistry) owner.getLifecycle();
        lifecycle.removeObserver(this);
    }
}
