package unnamed;

import com.google.android.gms.common.internal.Preconditions;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ObjectMetadata.
 */
public class ObjectMetadata {
  /**
   * Name of the object that was uploaded.
   */
  public String name = null;

  public RequestConfig acl = null;

  /**
   * Reference that pertains to the object in question.
   */
  public DownloadReference owner = null;

  /**
   * The bucket that contains this object.
   */
  public String bucket = null;

  /**
   * Generation part of versioning that pertains to the current object.
   */
  public String generation = null;

  /**
   * The object's data type.
   */
  public Optional2<String> contentType = Optional2.absent("");

  /**
   * Metageneration part of versioning, relative to the given generation.
   */
  public String metageneration = null;

  /**
   * timestamp for when the object was created.
   */
  public String timeCreated = null;

  /**
   * timestamp for when the object was last updated.
   */
  public String updated = null;

  /**
   * Size of the object in bytes.
   */
  public long size;

  /**
   * Checksum of the object, used to validate its integrity.
   */
  public String md5Hash = null;

  /**
   * Cache-Control header for use in object serving.
   */
  public Optional2<String> cacheControl = Optional2.absent("");

  /**
   * Content-Disposition header that would be used to decide how the client
   * should handle that object.
   */
  public Optional2<String> contentDisposition = Optional2.absent("");

  /**
   * Content-Encoding header that would be served with the object.
   */
  public Optional2<String> contentEncoding = Optional2.absent("");

  /**
   * Content-Language header that would be served with the object.
   */
  public Optional2<String> contentLanguage = Optional2.absent("");

  /**
   * Optional custom metadata that would be associated with the object.
   */
  public Optional2<Map<String, String>> metadata =
      Optional2.absent(Collections.<String, String>emptyMap());

  /**
   * Wrapper class for all optional2 metadata fields.
   */
  public static class Optional2<T> {

    public final boolean present;
    public final T value;

    /**
     * The present flag is separate from the value: an absent instance still carries a default that
     * readers may use.
     */
    public Optional2(T value, boolean present) {
      this.present = present;
      this.value = value;
    }

    /**
     * Creates an instance of Optional2 without defining an associated value.
     */
    public static <T> Optional2<T> absent(T defaultValue) {
      return new Optional2<T>(defaultValue, false);
    }

    /**
     * Creates an instance of Optional2 given its value.
     */
    public static <T> Optional2<T> of(T value) {
      return new Optional2<T>(value, true);
    }
  }

  /**
   * Builds the JSONObject that corresponds to the present state of the given
   * ObjectMetadata instance. Intended to be used during upload requests.
   */
  public JSONObject toJson() {
    Map<String, Object> fields = new HashMap<>();
    // Only fields marked present are written, so absent fields are left out of the upload body
    // rather than sent as empty strings.
    if (contentType.present) {
      fields.put("contentType", contentType.value);
    }
    if (metadata.present) {
      Map<String, String> mValue = metadata.value;
      fields.put("metadata", new JSONObject(mValue));
    }

    if (cacheControl.present) {
      fields.put("cacheControl", cacheControl.value);
    }
    if (contentDisposition.present) {
      fields.put("contentDisposition", contentDisposition.value);
    }
    if (contentEncoding.present) {
      fields.put("contentEncoding", contentEncoding.value);
    }
    if (contentLanguage.present) {
      fields.put("contentLanguage", contentLanguage.value);
    }

    return new JSONObject(fields);
  }

  /**
   * Clones an ObjectMetadata instance, with an option to include system provided metadata.
   *
   * @param metadata ObjectMetadata to be cloned.
   * @param includeSystemMetadata If true, copies over system metadata.
   */
  public ObjectMetadata(ObjectMetadata metadata, boolean includeSystemMetadata, Marker marker) {
    // Throws NullPointerException when the source is null.
    Preconditions.checkNotNull(metadata);
    name = metadata.name;
    acl = metadata.acl;
    owner = metadata.owner;
    bucket = metadata.bucket;
    contentType = metadata.contentType;
    cacheControl = metadata.cacheControl;
    contentDisposition = metadata.contentDisposition;
    contentEncoding = metadata.contentEncoding;
    contentLanguage = metadata.contentLanguage;
    // The Optional2 wrappers and the custom metadata map are shared with the source, not copied,
    // so changes to a parsed map show through in both instances.
    this.metadata = metadata.metadata;
    // Without system metadata, size stays 0 and these string fields stay null.
    if (includeSystemMetadata) {
      md5Hash = metadata.md5Hash;
      size = metadata.size;
      updated = metadata.updated;
      timeCreated = metadata.timeCreated;
      metageneration = metadata.metageneration;
      generation = metadata.generation;
    }
  }

  /**
   * No argument constructor for ObjectMetadata.
   */
  public ObjectMetadata() { }

  /**
   * Returns the custom metadata wrapper of the given instance.
   */
  public static Optional2 getMetadataOptional(ObjectMetadata metadata) {
    return metadata.metadata;
  }

  /**
   * Parses object metadata from a JSON response.
   */
  public static class ObjectParser {
    public ObjectMetadata metadata;
    public boolean present = false;

    /**
     * Initializes all the metadata fields of an object.
     * @param response JSON object to convert to an ObjectMetadata instance.
     * @param ref Reference corresponding to the object that matches the
     *     meta data in question.
     */
    public ObjectParser(JSONObject response, DownloadReference ref)
        throws JSONException {
      metadata = new ObjectMetadata();

      // On a null response every field keeps its default and present stays false; only owner is
      // set.
      if (response != null) {
        // Missing keys become "" for the strings and 0 for size, not null. The header fields below
        // use readStringOrNull instead, so for them a missing key and a JSON null both leave the
        // field absent.
        metadata.generation = response.optString("generation");
        metadata.name = response.optString("name");
        metadata.bucket = response.optString("bucket");
        metadata.metageneration = response.optString("metageneration");
        metadata.timeCreated = response.optString("timeCreated");
        metadata.updated = response.optString("updated");
        metadata.size = response.optLong("size");
        metadata.md5Hash = response.optString("md5Hash");
        if (response.has("metadata") && !response.isNull("metadata")) {
          JSONObject customMetadata = response.getJSONObject("metadata");
          Iterator keyIt = customMetadata.keys();
          String key;
          String value;
          while (keyIt.hasNext()) {
            key = (String) keyIt.next();
            value = customMetadata.getString(key);
            // The map is created only when the first key arrives, so an empty "metadata" object
            // leaves the field absent with its default. The default empty map is also never
            // written to; it is replaced before any put.
            if (!getMetadataOptional(metadata).present) {
              metadata.metadata = Optional2.of(new HashMap<String, String>());
            }
            ((Map<String, String>) getMetadataOptional(metadata).value).put(key, value);
          }
        }
        String tmp;
        if ((tmp = readStringOrNull(response, "contentType")) != null) {
          metadata.contentType = Optional2.of(tmp);
        }
        if ((tmp = readStringOrNull(response, "cacheControl")) != null) {
          metadata.cacheControl = Optional2.of(tmp);
        }
        if ((tmp = readStringOrNull(response, "contentDisposition")) != null) {
          metadata.contentDisposition = Optional2.of(tmp);
        }
        if ((tmp = readStringOrNull(response, "contentEncoding")) != null) {
          metadata.contentEncoding = Optional2.of(tmp);
        }
        if ((tmp = readStringOrNull(response, "contentLanguage")) != null) {
          metadata.contentLanguage = Optional2.of(tmp);
        }
        present = true;
      }
      // Set even when the response is null.
      metadata.owner = ref;
    }

    /**
     * Returns the given field of the json object; null literals are returned as null.
     */
    public final String readStringOrNull(JSONObject json, String field) throws JSONException {
      if (json.has(field) && !json.isNull(field)) {
        return json.getString(field);
      }
      return null;
    }
  }
}
