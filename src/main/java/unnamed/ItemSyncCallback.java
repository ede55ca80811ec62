/*
 * Handles a sync response: when the response has no error and its body's success flag is true, it
 * marks the id of each held item as synced through Preconditions.markSynced.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONException;

public final class ItemSyncCallback implements ResponseCallbacks.ResponseListener {

    public final ArrayList items;

    public ItemSyncCallback(ArrayList list) {
        items = list;
    }

    @Override
    public void onResponse(ApiResponse response) {
        try {
            // A body without a success key throws JSONException, so no item is marked.
            if (response.error == null && response.body.getBoolean("success")) {
                for (int i = 0; items.size() > i; i++) {
                    Preconditions.markSynced(((ListItem) (items.get(i))).id);
                }
            }
        } catch (JSONException e) {
            // a malformed response is ignored
        }
    }
}
