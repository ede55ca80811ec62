package unnamed;

import androidx.databinding.BaseObservable;

/**
 * Base of the models that bindings and view holders watch: notifyPropertyChanged tells each
 * registered callback which bound property (by its data-binding id) changed.
 */
public class ObservableModel extends BaseObservable {
}
