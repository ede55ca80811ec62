package unnamed;

import com.facebook.imagepipeline.producers.BaseConsumer;

/**
 * A consumer whose results and errors can be delivered to it by name; a final result (flag
 * IS_LAST) ends it.
 */
public abstract class BaseResultCallback<T> extends BaseConsumer<T> {

    public static boolean isFinal(int flags) {
        return BaseConsumer.isLast(flags);
    }

    public static boolean isNotFinal(int flags) {
        return BaseConsumer.isNotLast(flags);
    }

    public void deliverResult(T result, int flags) {
        onNewResult(result, flags);
    }

    public void deliverError(Throwable t) {
        onFailure(t);
    }
}
