/*
 * Abstract data-binding holder for a card with cover, author, date, subtitle, description and
 * tags. It declares no bindable variables; its constructor hands the binding bookkeeping to
 * ViewDataBinding and keeps each of the eight passed views in a public final field of its own
 * name, so callers set content on these views directly.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.card.MaterialCardView;

public abstract class RichCardBinding extends ViewDataBinding {

  @NonNull public final MaterialCardView card;

  @NonNull public final TextViewRichDrawable tags;

  @NonNull public final TextView subtitle;

  @NonNull public final SimpleDraweeView cover;

  @NonNull public final ConstraintLayout root;

  @NonNull public final TextView author;

  @NonNull public final TextView date;

  @NonNull public final TextViewRichDrawable description;


  public RichCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              MaterialCardView card, TextViewRichDrawable tags, TextView subtitle,
                              SimpleDraweeView cover, ConstraintLayout root, TextView author, TextView date,
                              TextViewRichDrawable description) {
    // Java requires super first, so the views are stored only after ViewDataBinding has taken the
    // component, root and field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.tags = tags;
    this.subtitle = subtitle;
    this.cover = cover;
    this.root = root;
    this.author = author;
    this.date = date;
    this.description = description;
  }
}
