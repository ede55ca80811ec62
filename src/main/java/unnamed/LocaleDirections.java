/*
 * Holds a root Locale with empty language and country, and gives a locale's layout direction
 * through TextUtils.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;

public final class LocaleDirections {
  /** 语言和地区都为空的根语言环境 */
  public static final Locale ROOT;

  static {
    ROOT = new Locale("", "");
  }

  public static int getLayoutDirection(Locale locale) {
    int sdk = Build.VERSION.SDK_INT;
    return TextUtils.getLayoutDirectionFromLocale(locale);
  }
}
