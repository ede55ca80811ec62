/*
 * Decodes the middle, dot-separated part of a token and turns its JSON object into plain Java
 * maps, lists and values. parse splits the token and decodes the payload; toMap and toValue walk
 * nested objects and arrays by recursion. Base64 and JSON errors are rethrown as zzll with the
 * cause attached.
 */
package unnamed;

import android.util.Base64;

import com.google.android.gms.internal.firebase_auth_api.zzll;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** Reads the claims of a signed token (header.payload.signature): the payload's JSON object. */
public final class TokenClaimsParser {

    public static Map<String, Object> parse(String token) throws zzll {
        // A null or empty token gives an empty map, not an exception.
        if (token == null || token.isEmpty()) {
            return new HashMap<>();
        }
        // Limit -1 keeps trailing empty parts, so "a.b." splits into three parts; only parts[1] is
        // read.
        String[] parts = token.split("\\.", -1);
        // A token with no dot, such as "abc", splits into one part and has no payload.
        if (parts.length < 2) {
            throw new zzll("Invalid token: no payload", null);
        }
        try {
            // Decodes with the URL-safe alphabet, no padding and no line breaks; bad input makes
            // Base64.decode throw IllegalArgumentException, which the catch below handles.
            String payload = new String(Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING),
                    StandardCharsets.UTF_8);
            // Throws JSONException when the payload is not a JSON object.
            return toMap(new JSONObject(payload));
        } catch (JSONException | IllegalArgumentException e) {
            throw new zzll("Unable to parse token claims", e);
        }
    }

    private static Map<String, Object> toMap(JSONObject json) throws JSONException {
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, toValue(json.get(key)));
        }
        return map;
    }

    /**
     * Objects become maps and arrays become lists, at any depth; JSONObject.NULL becomes Java
     * null; strings, numbers and booleans pass through as the JSON parser returned them.
     */
    private static Object toValue(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            return toMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(toValue(array.get(i)));
            }
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }
}
