package unnamed;

import android.content.Context;

import com.evrovan.erudirereader.model.subscription.local.SubscriptionEntity;
import com.evrovan.erudirereader.model.subscription.remote.SubscriptionModel;
import com.evrovan.erudirereader.model.user.local.UserEntity;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.functions.FirebaseFunctions;
import com.google.firebase.functions.HttpsCallableResult;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * The signed-in user's premium state. It comes only from the server: the user document's
 * subscribed / rewardSubscribed flags and the Subscriptions/{uid} document, kept locally in the
 * user's SubscriptionEntity. Nothing here grants premium by itself.
 */
public class PremiumChecker {
    private static PremiumChecker instance;
    public final Context context;

    /** Posted on the EventBus whenever the premium state may have changed. */
    public static class StatusChangedEvent {
    }

    private PremiumChecker(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PremiumChecker getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) instance = new PremiumChecker(context);
        return instance;
    }

    public static PremiumChecker of(Context context) {
        return getInstance(context);
    }

    public static PremiumChecker from(Context context) {
        return getInstance(context);
    }

    public static PremiumChecker get(Context context) {
        return getInstance(context);
    }

    public static PremiumChecker forContext(Context context) {
        return getInstance(context);
    }

    /** A signed-in user who is not anonymous. */
    public boolean isSignedIn() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        return user != null && !user.isAnonymous();
    }

    /** A paid subscription that is active and not expired. */
    public boolean hasActiveSubscription() {
        UserEntity user = currentUser();
        if (user == null) return false;
        SubscriptionEntity subscription = user.subscription.getTarget();
        if (subscription != null && SubscriptionEntity.STATUS_ACTIVE.equals(subscription.getStatus())
                && subscription.getExpiration() > DateUtils.unixSeconds()) {
            return true;
        }
        return user.isSubscribed();
    }

    /** Premium: a paid subscription, or a reward subscription that has not expired. */
    public boolean isPremium() {
        if (!isSignedIn()) return false;
        if (hasActiveSubscription()) return true;
        UserEntity user = currentUser();
        return user != null && user.isRewardSubscribed()
                && user.getRewardSubscribedExpired() > DateUtils.unixSeconds();
    }

    public boolean isRestricted() {
        return !isPremium();
    }

    /** Keeps a subscription read from the server and tells the screens. */
    public void setSubscription(SubscriptionModel subscription) {
        UserEntity user = currentUser();
        if (user == null || subscription == null) return;
        UserUtils.saveSubscription(user, subscription);
        EventBus.getDefault().post(new StatusChangedEvent());
    }

    public void check(SubscriptionModel subscription) {
        setSubscription(subscription);
    }

    /** Reads Subscriptions/{uid} from the server and keeps it (blocks: worker threads only). */
    public void syncSubscription() throws Exception {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user == null) return;
        DocumentSnapshot snapshot = Tasks.await(FirebaseFirestore.getInstance()
                .collection("Subscriptions").document(user.getUid()).get());
        SubscriptionModel model = snapshot.exists() ? snapshot.toObject(SubscriptionModel.class) : null;
        if (model != null) setSubscription(model);
        else EventBus.getDefault().post(new StatusChangedEvent());
    }

    /** Reads the subscription again in the background. */
    public void refresh() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user == null) return;
        FirebaseFirestore.getInstance().collection("Subscriptions").document(user.getUid()).get()
                .addOnSuccessListener(snapshot -> {
                    SubscriptionModel model = snapshot.exists() ? snapshot.toObject(SubscriptionModel.class) : null;
                    if (model != null) setSubscription(model);
                });
    }

    /** Asks the server whether the payment with this reference succeeded (blocks). */
    public boolean isTransactionValid(String reference) throws Exception {
        Map<String, Object> data = new HashMap<>();
        data.put("reference", reference);
        HttpsCallableResult result = Tasks.await(FirebaseFunctions.getInstance()
                .getHttpsCallable("verifyPaystackTransaction").call(data));
        Object answer = result.getData();
        return answer instanceof Map && "success".equals(((Map<?, ?>) answer).get("status"));
    }

    /** The payment page address for a plan, from the server; null when it gives none (blocks). */
    public String getAuthorization(String plan) throws Exception {
        Map<String, Object> data = new HashMap<>();
        data.put("plan", plan);
        HttpsCallableResult result = Tasks.await(FirebaseFunctions.getInstance()
                .getHttpsCallable("initializeSubscriptionTransaction").call(data));
        Object answer = result.getData();
        if (!(answer instanceof Map)) return null;
        Object url = ((Map<?, ?>) answer).get("authorization_url");
        return url == null ? null : url.toString();
    }

    /** Turns automatic renewal on or off on the server copy of the subscription. */
    public void setAutoRenew(boolean enable) throws Exception {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user == null) return;
        Tasks.await(FirebaseFirestore.getInstance().collection("Subscriptions").document(user.getUid())
                .update("autoRenew", enable));
        syncSubscription();
    }

    private UserEntity currentUser() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user == null) return null;
        return AppContainer.getInstance().getUserCacheManger().getCacheData(user.getUid());
    }
}
