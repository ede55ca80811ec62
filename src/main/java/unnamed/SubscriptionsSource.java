package unnamed;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.evrovan.erudirereader.model.base.BaseFirestoreModel;

import java.util.HashMap;
import java.util.Map;

/**
 * The reader's subscriptions to the content a page shows (a book page's subscribe button): whether
 * the reader is subscribed, from the local subscription cache, and the checked states by content
 * uid once the server has answered.
 */
public class SubscriptionsSource extends BaseViewModel {
    public final MutableLiveData<Map<String, SubscriptionState>> states = new MutableLiveData<>(new HashMap<>());

    public SubscriptionsSource(Application application) {
        super(application);
    }

    public boolean contains(BaseFirestoreModel model) {
        return model != null && model.getUid() != null && SubscriptionCache.getInstance().isSubscribed(model.getUid());
    }

    public LiveData<Map<String, SubscriptionState>> getStates() {
        return states;
    }

    /** Checks the content's subscription once; its state is posted when known. */
    public void check(BaseFirestoreModel model) {
        if (model == null || model.getUid() == null || states.getValue().containsKey(model.getUid())) return;
        final String uid = model.getUid();
        setState(uid, new SubscriptionState(contains(model), true));
        SubscriptionCache.subscribe(model)
                .addOnSuccessListener(subscribed -> setState(uid, new SubscriptionState(subscribed || contains(model), false)))
                .addOnFailureListener(e -> setState(uid, new SubscriptionState(contains(model), false)));
    }

    public void setState(String uid, SubscriptionState state) {
        Map<String, SubscriptionState> map = new HashMap<>(states.getValue());
        map.put(uid, state);
        states.setValue(map);
    }
}
