/*
 * Thread-safe singly linked FIFO of PendingMessage nodes, chained through their next field. Every
 * method locks the queue; enqueue appends at the tail and wakes waiting threads, so
 * dequeueWithTimeout can return as soon as a message arrives.
 */
package unnamed;

/**
 * A synchronized FIFO queue of linked messages.
 */
public final class NodeQueue {

    public PendingMessage head;
    public PendingMessage tail;

    public NodeQueue() {
    }

    public synchronized void enqueue(PendingMessage msg) {
        if (msg == null) {
            throw new NullPointerException("null cannot be enqueued");
        }

        if (tail != null) {
            tail.next = msg;
            tail = msg;
        } else {
            if (head != null) { // Sanity check
                throw new IllegalStateException("Head present, but no tail");
            }
            tail = msg;
            head = msg;
        }

        // Wakes threads blocked in dequeueWithTimeout.
        notifyAll();
    }

    public synchronized PendingMessage dequeue() {
        PendingMessage h = head;
        if (head != null) {
            head = head.next;
            if (head == null) {
                tail = null;
            }
        }
        // Returns null when the queue is empty.
        return h;
    }

    public synchronized PendingMessage dequeueWithTimeout(int timeoutMillis) throws InterruptedException {
        if (head == null) {
            // Waits only once; after a timeout or a spurious wakeup the result can still be null,
            // and a timeout of 0 waits until notified.
            wait(timeoutMillis);
        }

        return dequeue();
    }
}
