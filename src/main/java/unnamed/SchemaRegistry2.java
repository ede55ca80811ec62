/*
 * Process-wide cache of serializers keyed by message class; each serializer is created through a
 * DefaultSchemaFactory on first request and reused after that.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class SchemaRegistry2 {

    public static final SchemaRegistry2 instance = new SchemaRegistry2();
    public final ConcurrentMap<Class<?>, Serializer<?>> schemaCache = new ConcurrentHashMap<Class<?>, Serializer<?>>();
    public final SchemaFactory schemaFactory;

    public SchemaRegistry2() {
        this.schemaFactory = new DefaultSchemaFactory();
    }

    public <T> Serializer<T> getSchemaForClass(Class<T> messageType) {
        InternalChecks.checkNotNull(messageType, "messageType");
        Serializer<?> schema = schemaCache.get(messageType);
        if (schema == null) {
            schema = schemaFactory.createSchema(messageType);
            InternalChecks.checkNotNull(messageType, "messageType");
            InternalChecks.checkNotNull(schema, "schema");
            // If two threads build a schema for the same class at once, putIfAbsent keeps the one
            // stored first. The other thread then returns that stored instance instead of its own,
            // so all callers share one serializer per class.
            Serializer<?> existing = schemaCache.putIfAbsent(messageType, schema);
            if (existing != null) {
                schema = existing;
            }
        }
        return (Serializer<T>) schema;
    }

    public <T> Serializer<T> getSchemaForMessage(T message) {
        // A null message throws NullPointerException from getClass.
        return (Serializer<T>) getSchemaForClass(message.getClass());
    }
}
