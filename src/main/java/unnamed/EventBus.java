package unnamed;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

/**
 * Event bus. Events posted before {@link #flushPendingEvents()} is called are queued.
 */
public class EventBus
    implements EventHub, EventChannel {

    public final Executor                                                                                                                          executor;
    public final Map<Class<?>, ConcurrentHashMap<EventSubscriber<Object>, Executor>> subscribersByType =
            new HashMap<>();

    // Events posted before the first flush; null once flushed.
    public Queue<Outcome<?>> pendingEvents = new ArrayDeque<>();

    /**
     * Creates a new event bus with the given executor.
     */
    public EventBus(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void post(Outcome<?> container) {
        // Null events are rejected even while events are still being queued.
        if (container == null) {
            throw new NullPointerException();
        }

        synchronized (this) {
            // Until the first flush, keep the event so that it's processed then; afterwards
            // deliver it immediately.
            if (pendingEvents != null) {
                pendingEvents.add(container);
                return;
            }
        }
        // Delivery happens outside the lock, with each listener called on the executor it
        // registered with.
        for (Map.Entry<EventSubscriber<Object>, Executor> entry :
            getSubscribers(container)) {
            Executor executor = entry.getValue();
            EventSubscriber<Object> listener = entry.getKey();
            executor.execute(() -> listener.onResult((Outcome<Object>) container));
        }
    }

    // Subscribers for the container's event type.
    public final synchronized Set<Map.Entry<EventSubscriber<Object>, Executor>>
    getSubscribers(Outcome<?> container) {
        // Returns a live view of the concurrent map's entries, so iterating it tolerates
        // registrations made during delivery.
        ConcurrentHashMap<EventSubscriber<Object>, Executor> eventSubscribers =
                subscribersByType.get(container.type);
        return (eventSubscribers == null) ? Collections.emptySet() : eventSubscribers.entrySet();
    }

    @Override
    public synchronized <T> void register(Class<T> type, Executor executor, EventSubscriber<? super T> listener) {
        if (type == null) {
            throw new NullPointerException();
        }
        if (listener == null) {
            throw new NullPointerException();
        }
        if (executor == null) {
            throw new NullPointerException();
        }

        // Registering the same listener again for a type replaces its executor rather than adding
        // a second entry.
        if (!subscribersByType.containsKey(type)) {
            subscribersByType.put(type, new ConcurrentHashMap<>());
        }
        subscribersByType.get(type).put((EventSubscriber<Object>) listener, executor);
    }

    /**
     * Posts the queued events and stops further queueing. Later calls do nothing.
     */
    public void flushPendingEvents() {
        Queue<Outcome<?>> pendingEvents;
        synchronized (this) {
            // Setting the field to null under the lock makes post() deliver directly, so replayed
            // events are not queued again. A second call sees null and returns.
            pendingEvents = this.pendingEvents;
            this.pendingEvents = null;
        }

        if (pendingEvents == null) {
            return;
        }

        // Queued events are replayed in posting order, but events posted meanwhile by other
        // threads may be delivered before them.
        for (Outcome<?> container : pendingEvents) {
            post(container);
        }
    }
}
