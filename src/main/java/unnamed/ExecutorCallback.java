/*
 * A Retrofit callback that receives the delegate call's result and posts it, wrapped in
 * ResponseRunnable or FailureRunnable, to the wrapping call's executor.
 */
package unnamed;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExecutorCallback implements Callback {
    public final ExecutorCallAdapterFactory.ExecutorCallbackCall call;
    public final Callback callback;

    public ExecutorCallback(ExecutorCallAdapterFactory.ExecutorCallbackCall call, Callback callback) {
        this.call = call;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call c, Response response) {
        // The delegate's Call argument is ignored; the runnables report the wrapping call instead.
        call.callbackExecutor.execute(new ResponseRunnable(this, response));
    }

    @Override
    public void onFailure(Call c, Throwable t) {
        call.callbackExecutor.execute(new FailureRunnable(this, t));
    }
}
