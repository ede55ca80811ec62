/*
 * Reports shared references that were finalized without being closed: it notifies the tracker and
 * logs both identity hashes, the held object's type and any stack trace.
 */
package unnamed;

import com.facebook.common.references.SharedReference;

import java.io.PrintWriter;
import java.io.StringWriter;

public class LeakReportListener implements Callbacks.ButtonCallback {

    public final ButtonPresenter tracker;

    public LeakReportListener(ListenerHolder debug, ButtonPresenter tracker) {

        this.tracker = tracker;
    }

    @Override
    public boolean isEnabled() {
        // Tells the tracker that the setting was queried, and always answers false.
        tracker.onStacktraceQueried();

        return false;
    }

    @Override
    public void onLeakDetected(SharedReference<Object> ref, Throwable stacktrace) {
        tracker.onReferenceLeaked();
        String caller;
        // A null trace leaves the Stack section empty.
        if (stacktrace == null) {
            caller = "";
        } else {
            StringWriter writer = new StringWriter();
            stacktrace.printStackTrace(new PrintWriter(writer));
            caller = writer.toString();
        }
        // Both identity hashes are printed in hexadecimal, and the type name is read from the
        // object ref still holds.
        FrescoLog.warn("Fresco", "Finalized without closing: %x %x (type = %s).\nStack:\n%s",
                new Object[]{
                        System.identityHashCode(this),
                        System.identityHashCode(ref),
                        ref.get().getClass().getName(),
                        caller});
    }
}
