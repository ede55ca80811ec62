package unnamed;

import android.os.Bundle;

/**
 * A pager tab (its fragment class, arguments and title) under the name the chapter manager uses.
 */
public class TabDefinition extends TabInfo {

    public TabDefinition(Class<? extends BaseFragment> fragmentClass, Bundle args, CharSequence title) {
        super(fragmentClass, args, title);
    }
}
