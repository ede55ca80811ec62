/*
 * Converts a JSONObject into an Android Bundle. toBundle walks every key and skips null and
 * JSONObject.NULL values. A nested JSONObject becomes a child Bundle through a recursive call. Any
 * other value goes to a writer looked up in writersByType by the value's runtime class, and an
 * unknown class raises IllegalArgumentException. The static map is filled once when the class
 * loads. It is public and mutable, so entries put into it elsewhere change every later conversion.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BundleConverter {
    /**
     * Keys are exact classes because toBundle looks them up with value.getClass(), so subclasses
     * do not match. A Float value, for instance, has no entry and is rejected as unsupported.
     */
    public static final Map<Class<?>, BundleValueWriter> writersByType = new HashMap<>();

    /**
     * Stores one converted value under the given key; the JSONArray writer may throw JSONException
     * while reading elements.
     */
    public interface BundleValueWriter {
        void write(Bundle bundle, String key, Object value) throws JSONException;
    }

    static {
        writersByType.put(Boolean.class, new BundleValueWriter() {
            @Override
            public void write(Bundle bundle, String key, Object value) {
                bundle.putBoolean(key, ((Boolean) value).booleanValue());
            }
        });
        writersByType.put(Integer.class, new BundleValueWriter() {
            @Override
            public void write(Bundle bundle, String key, Object value) {
                bundle.putInt(key, ((Integer) value).intValue());
            }
        });
        writersByType.put(Long.class, new BundleValueWriter() {
            @Override
            public void write(Bundle bundle, String key, Object value) {
                bundle.putLong(key, ((Long) value).longValue());
            }
        });
        writersByType.put(Double.class, new BundleValueWriter() {
            @Override
            public void write(Bundle bundle, String key, Object value) {
                bundle.putDouble(key, ((Double) value).doubleValue());
            }
        });
        writersByType.put(String.class, new BundleValueWriter() {
            @Override
            public void write(Bundle bundle, String key, Object value) {
                bundle.putString(key, (String) value);
            }
        });
        // Because String[] has an entry, such a value fails here with this message rather than
        // with the "Unsupported type" error from toBundle.
        writersByType.put(String[].class, new BundleValueWriter() {
            @Override
            public void write(Bundle bundle, String key, Object value) {
                throw new IllegalArgumentException("Unexpected type from JSON");
            }
        });
        // A JSONArray becomes an ArrayList<String> only if every element is a String. ["a","b"] is
        // stored as [a, b], while ["a",1] throws and names Integer. The exception propagates out
        // of toBundle, so that Bundle is never returned.
        writersByType.put(JSONArray.class, new BundleValueWriter() {
            @Override
            public void write(Bundle bundle, String key, Object value) throws JSONException {
                JSONArray array = (JSONArray) value;
                ArrayList<String> list = new ArrayList<>();
                if (array.length() == 0) {
                    bundle.putStringArrayList(key, list);
                    return;
                }
                for (int i = 0; i < array.length(); i++) {
                    Object item = array.get(i);
                    if (item instanceof String) {
                        list.add((String) item);
                    } else {
                        throw new IllegalArgumentException(StringUtils2.newBuilder("Unexpected type in an array: ").append(item.getClass()).toString());
                    }
                }
                bundle.putStringArrayList(key, list);
            }
        });
    }

    public static Bundle toBundle(JSONObject json) throws JSONException {
        Bundle bundle = new Bundle();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = json.get(key);
            // Null entries are left out entirely, so the Bundle has no key for them rather than a
            // null value.
            if (value != null && value != JSONObject.NULL) {
                if (value instanceof JSONObject) {
                    // Recursion follows the JSON nesting, one child Bundle per nested object.
                    bundle.putBundle(key, toBundle((JSONObject) value));
                } else {
                    BundleValueWriter writer = writersByType.get(value.getClass());
                    if (writer != null) {
                        writer.write(bundle, key, value);
                    } else {
                        throw new IllegalArgumentException(StringUtils2.newBuilder("Unsupported type: ").append(value.getClass()).toString());
                    }
                }
            }
        }
        return bundle;
    }
}
