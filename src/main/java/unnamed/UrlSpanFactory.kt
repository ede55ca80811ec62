/*
 * Wraps a URL in a plain URLSpan; LinkifyHelper uses it as its default span factory.
 */
package unnamed

import android.text.style.URLSpan

object UrlSpanFactory : Function1<String, URLSpan> {

  override fun invoke(url: String) = URLSpan(url)

}
