/*
 * Supplies a Glide transition that declines every time, plus a factory returning one shared
 * instance for any data source.
 */
package unnamed;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.TransitionFactory;

/**
 * A transition that is never applied, whatever the data source or view.
 */
public class NeverMatch<R> implements Transition<R> {

    public static final TransitionFactory<?> factory = new NeverMatchFactory<>();

    public static final NeverMatch<?> instance = new NeverMatch<>();

    public static class NeverMatchFactory<R> implements TransitionFactory<R> {

        @Override
        public Transition<R> build(DataSource options, boolean strict) {
            // Unchecked cast; one instance serves every R because the transition never touches the
            // value.
            return (Transition<R>) instance;
        }
    }

    @Override
    public boolean transition(Object value, Transition.ViewAdapter context) {
        return false;
    }
}
