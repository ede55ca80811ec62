/*
 * Wraps a Firestore listener registration as a Runnable. run() casts it to TaskAction and calls
 * execute(), so the value passed in must be a TaskAction.
 */
package unnamed;

import com.google.firebase.firestore.ListenerRegistration;

public final class ActionRunnable implements Runnable {
    private final ListenerRegistration action;

    public ActionRunnable(ListenerRegistration listenerRegistration) {
        this.action = listenerRegistration;
    }

    @Override
    public final void run() {
        ((TaskAction) this.action).execute();
    }
}
