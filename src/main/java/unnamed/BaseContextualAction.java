/*
 * Registers as a Glide app module that leaves the builder's defaults unchanged and reports itself
 * enabled.
 */
package unnamed;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.AppGlideModule;

public abstract class BaseContextualAction extends AppGlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder item) {}

    public boolean isEnabled() {
        return true;
    }
}
