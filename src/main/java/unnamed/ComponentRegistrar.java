package unnamed;

import android.content.Context;

@Deprecated
public interface ComponentRegistrar {
    void registerComponents(Context context, Registry registry);
}
