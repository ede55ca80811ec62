/*
 * Adapts an EditorFragment to BaseViewModel.Callback: getAdsState returns the fragment's base
 * activity, and getEvents defers to CallbackDefaults with this provider.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import com.evrovan.erudirereader.editor.editor_fragment.EditorFragment;

public final class EditorStoreProvider implements BaseViewModel.Callback {

    private final EditorFragment fragment;


    public EditorStoreProvider(EditorFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final HostActivity getAdsState() {
        return fragment.getBaseActivity();
    }

    @Override
    public LifecycleOwner getEvents() {


        return CallbackDefaults.getEvents(this);
    }

}
