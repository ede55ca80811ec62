package unnamed;

import android.view.Choreographer;

import androidx.databinding.ViewDataBinding;

/**
 * Frame callback that runs the binding's pending work.
 */
public class BindingFrameCallback implements Choreographer.FrameCallback {
    public final ViewDataBinding binding;

    /**
     * Creates a frame callback for the given binding instance.
     *
     * @param binding The data binding whose pending work runs on the next frame.
     */
    public BindingFrameCallback(ViewDataBinding binding) {
        this.binding = binding;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        // Runs the binding's pending rebind on the next frame.
        binding.f.run();
    }
}
