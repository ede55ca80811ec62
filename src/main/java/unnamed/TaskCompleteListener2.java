/*
 * Single-method callback that is handed a TaskResult2 of ResultT through onComplete.
 */
package unnamed;

public interface TaskCompleteListener2<ResultT> {

    void onComplete(TaskResult2<ResultT> result);
}
