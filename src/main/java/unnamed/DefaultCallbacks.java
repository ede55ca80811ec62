package unnamed;

import com.evrovan.erudirereader.base.BaseRepository;
import com.google.android.gms.tasks.Task;

import java.util.List;

/**
 * What a {@link BaseRepository.RemoteSource} does where it has nothing of its own: a source with
 * no local store has nothing to clear, and a source that cannot limit its remote read reads the
 * whole remote page. An instance is also the presenter of a pager page that has nothing of its
 * own to bind.
 */
public final class DefaultCallbacks implements FragmentCallbacks {

    /** The pager page presenter of a page with nothing of its own to bind (AuthenticationActivity). */
    public final androidx.fragment.app.FragmentActivity activity;

    public DefaultCallbacks(androidx.fragment.app.FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public BaseFragment createFragment(Class<? extends BaseFragment> pageClass) {
        return BaseFragment.newInstance(pageClass, null);
    }

    public static Task<Void> deleteLocalAll(BaseRepository.RemoteSource<?> source) {
        return BaseRepository.completedTask(null);
    }

    public static <T> Task<List<T>> getLocalLimited(BaseRepository.RemoteSource<T> source, int limit) {
        return source.getRemote();
    }
}
