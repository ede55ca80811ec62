/*
 * Runs a transaction with retries. Each attempt creates a fresh transaction, applies the update
 * function, then commits the transaction's mutations. A single TaskCompletionSource receives the
 * final outcome. Attempts are scheduled through a backoff on the queue's retry timer: 1000 ms at
 * first, growing 1.5 times per step up to 60000 ms. Failures of either the update or the commit go
 * to retryOrFail.
 */
package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.FirebaseFirestoreException;

import java.util.HashSet;

/**
 * 运行事务，遇到可重试的错误时按退避策略重试。
 */
public class TransactionRunner<TResult> {
  public WorkQueue firestore;
  public TransactionSupplier transactionFactory;
  public TaskFunction<PendingTransaction, Task<TResult>> updateFunction;
  public TaskCompletionSource<TResult> resultSource;
  public RetryBackoff backoff;
  /**
   * Counts down from 5, one per retry; at 0 the next failure goes straight to the result.
   */
  public int retriesLeft;

  public TransactionRunner(
      WorkQueue firestore,
      TransactionSupplier transactionFactory,
      TaskFunction<PendingTransaction, Task<TResult>> updateFunction) {
    // One source is shared by all attempts, so only the final success or failure ever sets it.
    this.resultSource = new TaskCompletionSource<>();
    this.firestore = firestore;
    this.transactionFactory = transactionFactory;
    this.updateFunction = updateFunction;
    this.retriesLeft = 5;
    this.backoff =
        new RetryBackoff(
            firestore,
            WorkQueue.TimerKind.RETRY_TRANSACTION,
            /*initialDelayMs=*/ 1000,
            /*backoffFactor=*/ 1.5,
            /*maxDelayMs=*/ 60 * 1000);
  }

  public final void runTransaction() {
    backoff.backoffAndRun(
        () -> {
          // A new transaction per attempt keeps the reads and mutations of a failed attempt from
          // carrying over.
          final PendingTransaction transaction = transactionFactory.create();
          updateFunction
              .apply(transaction)
              .addOnCompleteListener(
                  firestore.executor,
                  updateTask -> {
                    if (updateTask.isSuccessful()) {
                      transaction.ensureCommitNotCalled();
                      FirebaseFirestoreException writeError = transaction.lastWriteError;
                      Task commitResult;
                      // A write error recorded during the update fails the commit step here,
                      // without reaching the datastore, so it goes through retryOrFail.
                      if (writeError != null) {
                        commitResult = Tasks.forException(writeError);
                      } else {
                        // 只读未写的文档追加校验写入
                        HashSet unwritten = new HashSet<>(transaction.readVersions.keySet());
                        for (WriteOperation write : transaction.mutations) {
                          unwritten.remove(write.key);
                        }
                        for (DocKey key : (HashSet<DocKey>) unwritten) {
                          transaction.mutations.add(new VerifyOperation(key, transaction.precondition(key)));
                        }
                        transaction.committed = true;
                        commitResult =
                            transaction
                                .datastore
                                .commit(transaction.mutations)
                                .continueWithTask(
                                    ExecutorHolder.DIRECT_EXECUTOR, PendingTransaction::afterCommit);
                      }
                      commitResult.addOnCompleteListener(
                          firestore.executor,
                          commitTask -> {
                            if (commitTask.isSuccessful()) {
                              // The caller receives the update function's result, not the
                              // commit's.
                              resultSource.setResult(updateTask.getResult());
                            } else {
                              retryOrFail(commitTask);
                            }
                          });
                    } else {
                      retryOrFail(updateTask);
                    }
                  });
        });
  }

  /** Retries the transaction if the task's result is eligible for a retry. */
  public final void retryOrFail(Task task) {
    boolean retryable = false;
    if (retriesLeft > 0) {
      Exception exception = task.getException();
      if (exception instanceof FirebaseFirestoreException) {
        FirebaseFirestoreException firestoreException = (FirebaseFirestoreException) exception;
        FirebaseFirestoreException.Code code = firestoreException.getCode();
        // ABORTED and FAILED_PRECONDITION retry even if isPermanentError counts them as permanent.
        // Other Firestore codes retry only when not permanent, and non-Firestore exceptions never
        // retry.
        retryable =
            code == FirebaseFirestoreException.Code.ABORTED
                || code == FirebaseFirestoreException.Code.FAILED_PRECONDITION
                || !DatastoreErrors.isPermanentError(firestoreException.getCode());
      }
    }
    if (retryable) {
      // The count drops before rerunning, so there are at most 5 retries, 6 attempts in all.
      retriesLeft -= 1;
      runTransaction();
    } else {
      resultSource.setException(task.getException());
    }
  }
}
