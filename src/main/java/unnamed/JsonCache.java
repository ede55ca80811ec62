/*
 * Process-wide JSON objects keyed by file name; getCached returns null on a miss.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class JsonCache {
  public static final ConcurrentHashMap<String,JSONObject> cache = new ConcurrentHashMap<>();

  public static JSONObject getCached(String fileName) {
    return  cache.get(fileName);
  }
}
