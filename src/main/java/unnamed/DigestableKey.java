package unnamed;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * A key that writes its identity into a {@link MessageDigest}.
 */
public interface DigestableKey {
  Charset UTF_8 = Charset.forName("UTF-8");

  void updateDigest(MessageDigest messageDigest);

  @Override
  boolean equals(Object o);

  @Override
  int hashCode();
}
