package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Pooled message holder; obtain reuses instances and recycle clears obj, target and next before
 * returning one, so a recycled message must not be used again by its old owner.
 */
public final class Message2 {

    public static final List<Message2> pool = new ArrayList<>();

    public Object obj;
    public MessageTarget target;
    public Message2 next;

    public Message2(Object obj, MessageTarget target) {
        this.obj = obj;
        this.target = target;
    }

    public static Message2 obtain(MessageTarget target, Object obj) {
        synchronized (pool) {
            if (pool.size() > 0) {
                // Taking from the end keeps removal constant time on the ArrayList.
                Message2 msg = pool.remove(pool.size() - 1);
                msg.obj = obj;
                msg.target = target;
                msg.next = null;
                return msg;
            }
        }
        return new Message2(obj, target);
    }

    public static void recycle(Message2 msg) {
        msg.obj = null;
        msg.target = null;
        msg.next = null;
        // Fields are cleared outside the lock; only the shared list needs guarding.
        synchronized (pool) {
            // Don't let the pool grow infinitely
            if (pool.size() < 10000) {
                pool.add(msg);
            }
        }
    }
}
