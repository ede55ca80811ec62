package unnamed;

import com.bumptech.glide.load.Key;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * A key that writes its identity into a {@link MessageDigest}.
 */
public interface DigestableKey extends Key {
  Charset UTF_8 = Charset.forName("UTF-8");

  void updateDiskCacheKey(MessageDigest messageDigest);

  @Override
  boolean equals(Object o);

  @Override
  int hashCode();
}
