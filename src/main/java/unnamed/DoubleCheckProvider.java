/*
 * Each get wraps the file service provider in a lazy ServiceFuture and returns a new
 * FileServiceComponent around it.
 */
package unnamed;

public final class DoubleCheckProvider implements Provider {

    public final Provider<IFileService> delegate;

    public DoubleCheckProvider(Provider<IFileService> delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object get() {
        ServiceFuture lazyDelegate = ServiceBinder.lazy(this.delegate);
        return new FileServiceComponent(lazyDelegate);
    }
}
