/*
 * Maps each touch to a character offset in the laid-out text and looks for a clickable span at
 * that offset. Touches on a span are consumed, and the span is clicked when the finger lifts; all
 * other touches go to the normal text view handling.
 */
package com.evrovan.erudirereader.editor;

import android.content.Context;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view whose clickable spans answer taps, while the rest of the view keeps its own click
 * handling (and its text selection, where the layout makes the text selectable).
 */
public class SpanTouchTextView extends AppCompatTextView {

  public SpanTouchTextView(Context context) {
    super(context);
  }

  public SpanTouchTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SpanTouchTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    ClickableSpan span = spanAt(event);
    if (span == null) {
      return super.onTouchEvent(event);
    }
    if (event.getAction() == MotionEvent.ACTION_UP) {
      span.onClick(this);
    }
    // Consuming the down event too keeps the rest of the gesture coming to this view.
    return true;
  }

  private ClickableSpan spanAt(MotionEvent event) {
    Layout layout = getLayout();
    if (!(getText() instanceof Spanned) || layout == null) {
      return null;
    }
    // Converts view coordinates to layout ones: for example, touch x 50 with left padding 16 and
    // scrollX 0 gives 34.
    int x = (int) event.getX() - getTotalPaddingLeft() + getScrollX();
    int y = (int) event.getY() - getTotalPaddingTop() + getScrollY();
    int line = layout.getLineForVertical(y);
    int offset = layout.getOffsetForHorizontal(line, x);
    ClickableSpan[] spans = ((Spanned) getText()).getSpans(offset, offset, ClickableSpan.class);
    // When spans overlap, the first one returned wins.
    return spans.length == 0 ? null : spans[0];
  }
}
