/* Stand-in for Cloud Firestore's DocumentSnapshot (firebase-firestore is not served): a
 * document's fields as read from the in-process store, and their mapping onto model classes. */
package com.google.firebase.firestore;

import java.util.Date;
import java.util.Map;

public class DocumentSnapshot {
    private final FirebaseFirestore firestore;
    private final String path;
    private final Map<String, Object> data;

    DocumentSnapshot(FirebaseFirestore firestore, String path, Map<String, Object> data) {
        this.firestore = firestore;
        this.path = path;
        this.data = data;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public DocumentReference getReference() {
        return new DocumentReference(firestore, path);
    }

    public boolean exists() {
        return data != null;
    }

    /** A copy of the fields, or null when the document does not exist. */
    public Map<String, Object> getData() {
        return Values.copyMap(data);
    }

    public boolean contains(String field) {
        return Values.contains(data, field);
    }

    public Object get(String field) {
        return Values.copy(Values.get(data, field));
    }

    public String getString(String field) {
        return typed(field, String.class);
    }

    public Boolean getBoolean(String field) {
        return typed(field, Boolean.class);
    }

    public Long getLong(String field) {
        Number number = typed(field, Number.class);
        return number == null ? null : number.longValue();
    }

    public Double getDouble(String field) {
        Number number = typed(field, Number.class);
        return number == null ? null : number.doubleValue();
    }

    public Date getDate(String field) {
        Date date = typed(field, Date.class);
        return date == null ? null : new Date(date.getTime());
    }

    /** The document mapped onto a model class, or null when it does not exist. */
    public <T> T toObject(Class<T> valueType) {
        return data == null ? null : BeanMapper.toObject(data, valueType, getReference());
    }

    String path() {
        return path;
    }

    Map<String, Object> data() {
        return data;
    }

    private <T> T typed(String field, Class<T> type) {
        Object value = Values.get(data, field);
        if (value == null) return null;
        if (!type.isInstance(value)) {
            throw new RuntimeException("Field '" + field + "' is not a " + type.getName());
        }
        return type.cast(value);
    }

    @Override
    public String toString() {
        return "DocumentSnapshot{key=" + path + ", data=" + data + '}';
    }
}
