/*
 * Callback that receives results together with animation options, plus a separate completion
 * signal.
 */
package unnamed;

public abstract class ResultCallback2<I> {
        public abstract void onFinished();

        public abstract void onResult(I input, AnimationOptions animOptions);
    }
