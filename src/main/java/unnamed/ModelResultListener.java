package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Hands a model to the callback once it has been prepared.
 */
public class ModelResultListener<M> implements OnSuccessListener<Object> {
    public final Callback<M> callback;
    public final M model;

    public ModelResultListener(Callback<M> callback, M model) {
        this.callback = callback;
        this.model = model;
    }

    @Override
    public void onSuccess(Object result) {
        callback.onResult(model);
    }
}
