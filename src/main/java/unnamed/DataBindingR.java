package unnamed;

import com.evrovan.erudirereader.R;

/**
 * The key under which a binding stores itself on its root view, so that a later lookup on that
 * view finds the same binding.
 */
public final class DataBindingR {
    public static final int dataBinding = R.id.dataBinding;

    private DataBindingR() {
    }
}
