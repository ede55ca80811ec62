/*
 * Producer that moves work for its delegate onto a HandoffQueue. Each request is wrapped in a
 * runnable whose success step reports finish to the request listener and then runs the delegate
 * with the same consumer and context. Cancelling the request cancels the runnable and removes it
 * from the queue, so a request cancelled before it runs never reaches the delegate.
 */
package unnamed;

import com.facebook.imagepipeline.producers.Consumer;
public class ThreadHandoffProducer<T> implements RouteHandler<T> {
    public final RouteHandler<T> delegate;
    public final HandoffQueue executor;

    public ThreadHandoffProducer(RouteHandler<T> delegate, HandoffQueue executor) {
        // The delegate is required at construction, so a null one fails here and not later on the
        // queue thread.
        if (delegate == null) {
            throw new NullPointerException();
        }
        this.delegate = delegate;
        this.executor = executor;
    }

    @Override
    public void produceResults(Consumer<T> consumer, ProducerContext context) {
        final BaseProducerContext producerContext = (BaseProducerContext) context;
        final ProducerListener requestListener = producerContext.listener;
        final String requestId = producerContext.id;
        // The runnable produces no result itself; its success step only hands the request on to
        // the delegate on the queue's thread.
        final ProducerRunnable<T> cancellableProducerRunnable = new ProducerRunnable<T>(consumer, requestListener,
                "BackgroundThreadHandoffProducer", requestId) {
            @Override
            public void onSuccess(T result) {
                requestListener.onProducerFinish(requestId, "BackgroundThreadHandoffProducer", null);
                ThreadHandoffProducer.this.delegate.produceResults(consumer, context);
            }

            @Override
            public void disposeResult(T result) {
            }

            @Override
            public T getResult() throws Exception {
                return null;
            }
        };
        // Cancellation must also remove the runnable from the queue, since cancelling alone leaves
        // it waiting there.
        producerContext.addCallbacks(new TaskBase() {
            @Override
            public void onCancellationRequested() {
                cancellableProducerRunnable.cancel();
                ThreadHandoffProducer.this.executor.remove(cancellableProducerRunnable);
            }
        });
        this.executor.enqueue(cancellableProducerRunnable);
    }
}
