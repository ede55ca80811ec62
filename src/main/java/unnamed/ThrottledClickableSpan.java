/*
 * A clickable text span that reports taps, with the clicked TextView's host activity, to a
 * listener and then disables the view for half a second.
 */
package unnamed;

import android.os.Handler;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.evrovan.erudirereader.utilities.HelperMethodUtil;

public class ThrottledClickableSpan extends ClickableSpan {

  public final SpanClickListener listener;

  public ThrottledClickableSpan(SpanClickListener clickableSpanListener) {
    this.listener = clickableSpanListener;
  }

  @Override
  public void onClick(View view) {
    // The cast requires the span to sit in a TextView; any other view throws ClassCastException.
    TextView textView = (TextView) view;
    this.listener.onSpanClick(HelperMethodUtil.findHostActivity(textView));
    // Ignore further taps for a short while
    textView.setEnabled(false);
    // The Handler uses the current thread's looper and re-enables the view after 500 ms.
    new Handler().postDelayed(() -> textView.setEnabled(true), 500);
  }
}
