/*
 * GlideModule whose registerComponents and applyOptions are both empty, so it leaves Glide's
 * registry and builder options unchanged.
 */
package com.evrovan.erudirereader.app;

import android.content.Context;

import com.bumptech.glide.Registry;

import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

public class GlideConfiguration implements GlideModule {

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {


    }

    @Override
    public void applyOptions(Context context, GlideBuilder glideOptions) {


    }
}
