/*
 * Key for a URL given either as a URL object or as a string. Equality, hashing, toString and the
 * disk-cache digest all use the cache key, which is the string as given or else the URL's
 * toString; equals and hashCode also include the header source. toUrl separately builds a
 * percent-encoded java.net.URL and caches both the encoded string and the parsed URL.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;

public class CacheableUrl implements DigestableKey {
   public volatile byte[] cacheKeyBytes;
   public String encodedUrlString;
   public int hashCodeValue;
   public final HeaderSource headers;
   public URL parsedUrl;
   public final String stringUrl;
   public final URL url;

   public CacheableUrl(URL url) {
      HeaderSource headers = HeaderSource.DEFAULT;
      ItemLatexFormatter.requireNonNull(url, "Argument must not be null");
      this.url = url;
      this.stringUrl = null;
      ItemLatexFormatter.requireNonNull(headers, "Argument must not be null");
      this.headers = headers;
   }

   public CacheableUrl(String stringUrl) {
      HeaderSource headers = HeaderSource.DEFAULT;
      this.url = null;
      // The string must be non-empty. Because url stays null, later methods fall back to url only
      // when stringUrl is null.
      ItemLatexFormatter.requireNotEmpty(stringUrl);
      this.stringUrl = stringUrl;
      ItemLatexFormatter.requireNonNull(headers, "Argument must not be null");
      this.headers = headers;
   }

   public String getCacheKey() {
      String key = this.stringUrl;
      if (key == null) {
         URL url = this.url;
         ItemLatexFormatter.requireNonNull(url, "Argument must not be null");
         key = url.toString();
      }

      return key;
   }

   public URL toUrl() throws MalformedURLException {
      if (this.parsedUrl == null) {
         if (TextUtils.isEmpty(this.encodedUrlString)) {
            String stringUrl = this.stringUrl;
            String unencoded = stringUrl;
            if (TextUtils.isEmpty(stringUrl)) {
               URL url = this.url;
               ItemLatexFormatter.requireNonNull(url, "Argument must not be null");
               unencoded = url.toString();
            }

            // Characters in this allowed set, including % and the URL separators, pass through
            // unchanged, so existing escapes are not escaped twice; a space becomes %20.
            this.encodedUrlString = Uri.encode(unencoded, "@#&=*+-_.,:!?()/~'%;$");
         }

         String encoded = this.encodedUrlString;
         // parsedUrl is assigned only when parsing succeeds, so a MalformedURLException recurs on
         // every call, while the encoded string stays cached.
         this.parsedUrl = new URL(encoded);
      }

      return this.parsedUrl;
   }

   @Override
   public boolean equals(Object other) {
      boolean result;
      if (other instanceof CacheableUrl) {
         CacheableUrl otherUrl = (CacheableUrl)other;
         result = this.getCacheKey().equals(otherUrl.getCacheKey()) && this.headers.equals(otherUrl.headers);
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public int hashCode() {
      // Zero means not yet computed; a key whose combined hash really is zero is recomputed on
      // each call, with the same result.
      if (this.hashCodeValue == 0) {
         this.hashCodeValue = this.getCacheKey().hashCode();
         // For example, key hash h and header hash g give h * 31 + g, with int overflow wrapping
         // around.
         this.hashCodeValue = this.hashCodeValue * 31 + this.headers.hashCode();
      }

      return this.hashCodeValue;
   }

   @Override
   public String toString() {
      return this.getCacheKey();
   }

   @Override
   public void updateDiskCacheKey(MessageDigest digest) {
      if (this.cacheKeyBytes == null) {
         // The cache key's bytes in CHARSET are computed once; the field is volatile, so other
         // threads see the finished array.
         this.cacheKeyBytes = this.getCacheKey().getBytes(CHARSET);
      }

      digest.update(this.cacheKeyBytes);
   }
}
