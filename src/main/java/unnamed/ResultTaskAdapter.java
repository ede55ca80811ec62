/*
 * Hands each result to a CallbackAsyncTask wrapped around a ListTaskCallback for this adapter; the
 * value must be a List or null, or the cast fails.
 */
package unnamed;

import java.util.List;

public class ResultTaskAdapter extends ResultCallback {

    public final ResultTaskOwner taskOwner ;

    public ResultTaskAdapter(final ResultTaskOwner owner) {
        taskOwner = owner ;
    }

    @Override
    public void onResult(final Object value) {

        new CallbackAsyncTask<>(new ListTaskCallback(this)).execute(new List[]{(List) value});

    }

}
