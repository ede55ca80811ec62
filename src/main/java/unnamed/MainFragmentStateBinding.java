package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import com.evrovan.erudirereader.R;

/**
 * The views of the Paths tab's state strip (main_fragment_state), included in main_fragment_layout.
 */
public class MainFragmentStateBinding {
    public final View root;
    public final FrameLayout container;

    public MainFragmentStateBinding(View root) {
        this.root = root;
        this.container = root.findViewById(R.id.container);
    }

    public static MainFragmentStateBinding bind(View root) {
        return new MainFragmentStateBinding(root);
    }
}
