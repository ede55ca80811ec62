/*
 * Builds a loader manager from any owner that is both a lifecycle owner and a view-model store
 * owner, and declares the loader callback contract.
 */
package unnamed;

import android.os.Bundle;

public abstract class LoaderManager {

	public static <T extends LifecycleOwner & ViewModelStoreOwner> LoaderManager create(T owner) {
		return
		new LoaderManagerImpl(owner, owner.getViewModelStore());
	}

	public interface LoaderCallbacks<D> {
		Loader<D> onCreateLoader(int i, Bundle bundle);

		void onLoadFinished(Loader<D> loader, D d);

		void onLoaderReset(Loader<D> loader);
	}
}
