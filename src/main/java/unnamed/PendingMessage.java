/*
 * Recycles message objects through one static list guarded by its own lock. obtain reuses the last
 * pooled instance and overwrites all three fields, allocating only when the list is empty. recycle
 * clears the fields and pools the object while fewer than 10000 are held.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class PendingMessage {

    public static final List<PendingMessage> pool = new ArrayList<>();

    public Object obj;
    public MessageTarget target;
    public PendingMessage next;

    public PendingMessage(Object obj, MessageTarget target) {
        this.obj = obj;
        this.target = target;
    }

    public static PendingMessage obtain(MessageTarget target, Object obj) {
        synchronized (pool) {
            if (pool.size() > 0) {
                // Taking from the end avoids shifting the list's elements.
                PendingMessage msg = pool.remove(pool.size() - 1);
                msg.obj = obj;
                msg.target = target;
                msg.next = null;
                return msg;
            }
        }
        return new PendingMessage(obj, target);
    }

    public static void recycle(PendingMessage msg) {
        msg.obj = null;
        msg.target = null;
        msg.next = null;
        synchronized (pool) {
            // Don't let the pool grow infinitely
            if (pool.size() < 10000) {
                pool.add(msg);
            }
        }
    }
}
