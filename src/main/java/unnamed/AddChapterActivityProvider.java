/*
 * Adapts an AddChapterActivity to BaseViewModel.Callback: getAdsState hands back whatever the
 * activity's asSelectorCallback returns, and getEvents defers to CallbackDefaults.getEvents,
 * passing this provider.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import com.evrovan.erudirereader.paths.library.add_chapters.AddChapterActivity;

public final class AddChapterActivityProvider implements BaseViewModel.Callback
{
    private final AddChapterActivity activity;

    public AddChapterActivityProvider(AddChapterActivity selector)
    {
        this.activity = selector;
    }

    @Override
    public final HostActivity getAdsState()
    {
        return activity.asSelectorCallback();
    }

    @Override
    public LifecycleOwner getEvents()
    {
        return CallbackDefaults.getEvents(this);
    }
}
