/*
 * Supplies, on each get call, a failed task built by AppUtils.failedTask from the stored error.
 */
package unnamed;

public final class FailedResult implements ValueSupplier {

    public final Throwable error;

    public FailedResult(Throwable error) {
        this.error = error;
    }

    @Override
    public Object get() {
        return AppUtils.failedTask(error);
    }


}
