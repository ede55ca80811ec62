/*
 * An abstract data-binding base for a bookmark or highlight item layout. It keeps references to
 * the item's views and a Highlight variable. Concrete subclasses implement setHighlight to push a
 * highlight into these views.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.evrovan.erudirereader.model.bookmarks.remote.Highlight;

public abstract class ItemBookmarkBinding extends ViewDataBinding {

  public final ConstraintLayout root;

  public final ImageView actionIcon;

  public final TextViewRichDrawable contentText;

  public final TextView dateView;

  public final LinearLayout footerLayout;

  public final ImageView iconView;

  public final RecyclerView recyclerView;

  public final TextView subtitleView;

  public final TextView titleView;

  public final ImageView menuIcon;

  /**
   * The currently bound highlight; it is null until something assigns it, and getHighlight returns
   * it as is.
   */
  public Highlight mHighlight;

  public ItemBookmarkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, ConstraintLayout constraintLayout, ImageView iconView,
      TextView subtitle, TextView title, TextView dateView, LinearLayout footerLayout,
      ImageView actionIcon, RecyclerView recyclerView, ImageView menuIcon,
      TextViewRichDrawable contentText) {
    super(_bindingComponent, _root, _localFieldCount);
    // root is the ConstraintLayout argument, not the _root view handed to the superclass. The
    // title and subtitle arguments land in titleView and subtitleView.
    this.root = constraintLayout;
    this.actionIcon = actionIcon;
    this.contentText = contentText;
    this.dateView = dateView;
    this.footerLayout = footerLayout;
    this.iconView = iconView;
    this.recyclerView = recyclerView;
    this.subtitleView = subtitle;
    this.titleView = title;
    this.menuIcon = menuIcon;
  }

  public abstract void setHighlight(Highlight highlight);

  public Highlight getHighlight() {
    return mHighlight;
  }
}
