package unnamed;

import androidx.lifecycle.ViewModel;

/**
 * The base of the app's view models that need no Application.
 */
public abstract class ViewModelBase extends ViewModel {
}
