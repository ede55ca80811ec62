/*
 * Exposes a NestedScrollView and reports whether it is scrolled to its top or bottom.
 */
package unnamed;

import android.view.View;

import androidx.core.widget.NestedScrollView;

public class NestedScrollViewAdapter implements HasView {
  public final NestedScrollView scrollView;

  public NestedScrollViewAdapter(NestedScrollView nestedScrollView) {
    this.scrollView = nestedScrollView;
  }

  @Override
  public boolean isAtEnd() {
    // A positive direction tests downward scrolling, so having no room left means the end.
    return !this.scrollView.canScrollVertically(1);
  }

  @Override
  public boolean isAtStart() {
    return !this.scrollView.canScrollVertically(-1);
  }

  @Override
  public View getView() {
    return this.scrollView;
  }
}
