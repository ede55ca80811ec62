/*
 * Callback that adds components to a Glide Registry, given an Android Context.
 */
package unnamed;

import android.content.Context;

import com.bumptech.glide.Registry;

@Deprecated
public interface ComponentRegistrar {
    void registerComponents(Context context, Registry registry);
}
