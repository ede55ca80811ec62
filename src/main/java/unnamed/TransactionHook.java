package unnamed;

import com.google.firebase.firestore.Transaction;

/**
 * Runs first inside AppUtils.runTransaction, before the plan's operations are read, and may still
 * change the plan.
 */
public interface TransactionHook {
    void onTransaction(Transaction transaction, BatchPlan plan);
}
