package com.evrovan.erudirereader.app;

import android.content.Context;

import com.bumptech.glide.Registry;

import unnamed.GlideConfigModule;
import unnamed.GlideInstance;
import unnamed.GlideSetup;

/**
 * Both hooks are empty, so this module leaves Glide's defaults unchanged.
 */
public class GlideConfiguration implements GlideConfigModule {

    @Override
    public void registerComponents(Context context, GlideInstance glide, Registry registry) {


    }

    @Override
    public void applyOptions(Context context, GlideSetup glideOptions) {


    }
}
