package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * A value handed once through LiveData: each observer takes it with getContentIfNotHandled, or per
 * consumer key with getContentIfNotHandled(key). extra carries an optional second value.
 */
public class Event<T> {
    public T content;
    public Object extra;
    public boolean handled;
    public Object handler;
    public Map<Object, Boolean> handledBy;
    /** For an event about a list item: true when the item was added, false when it was removed. */
    public boolean added;

    public Event(T content) {
        this.content = content;
    }

    public Event(T content, Object extra) {
        this.content = content;
        this.extra = extra;
    }

    public T getContent() {
        return content;
    }

    public T getContentIfNotHandled() {
        if (handled) return null;
        handled = true;
        return content;
    }

    public boolean hasBeenHandled() {
        return handled;
    }

    public boolean isHandled(Object consumer) {
        return handledBy != null && Boolean.TRUE.equals(handledBy.get(consumer));
    }

    public T getContentIfNotHandled(Object consumer) {
        if (isHandled(consumer)) return null;
        if (handledBy == null) handledBy = new HashMap<>();
        handledBy.put(consumer, Boolean.TRUE);
        handler = consumer;
        return content;
    }

    /**
     * The per-consumer forms under the names some screens use.
     */
    public T getContent(Object consumer) {
        return getContentIfNotHandled(consumer);
    }

    public boolean isConsumed(Object consumer) {
        return isHandled(consumer);
    }

    public boolean hasBeenHandledBy(Object consumer) {
        return isHandled(consumer);
    }

    public T getContentIfNotHandledBy(Object consumer) {
        return getContentIfNotHandled(consumer);
    }
    /** Whether the event's extra, a map of named values, holds the key. */
    public boolean contains(Object key) {
        return extra instanceof Map && ((Map<?, ?>) extra).containsKey(key);
    }

    /** The named value in the event's extra (a map), or null. */
    public Object get(Object key) {
        return extra instanceof Map ? ((Map<?, ?>) extra).get(key) : null;
    }

    /**
     * The content without marking it handled.
     */
    public T peekContent() {
        return content;
    }

    public T getValue() {
        return content;
    }
}
