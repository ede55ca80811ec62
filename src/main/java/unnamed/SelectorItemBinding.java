/*
 * Abstract data binding for one selector row, holding its icon, layout and two text views plus the
 * shown selection item. Each view is kept under two field names that point at the same object.
 * root holds the view passed to the constructor.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.dialogs.SelectorBottomSheet;

public abstract class SelectorItemBinding extends ViewDataBinding {

  public SelectorBottomSheet.SelectionItem selectionItem;
  public final ImageView imageView;
  public final ConstraintLayout layout;
  public final TextView textView;
  public final AppCompatTextView compatTextView;
  // The same views under the names the row's binding and its holder use.
  public final ImageView iconView;
  public final ConstraintLayout rootLayout;
  public final TextView labelView;
  public final AppCompatTextView subtitleView;
  public final View root;

  public SelectorItemBinding(Object bindingComponent, View view, int localFieldCount, ImageView imageView, ConstraintLayout layout, TextView textView, AppCompatTextView compatTextView) {
    super(bindingComponent, view, localFieldCount);
    this.imageView = imageView;
    this.layout = layout;
    this.textView = textView;
    this.compatTextView = compatTextView;
    this.iconView = imageView;
    this.rootLayout = layout;
    this.labelView = textView;
    this.subtitleView = compatTextView;
    // root is the view given to the constructor, not the layout argument.
    this.root = view;
  }

  public abstract void setSelectionItem(SelectorBottomSheet.SelectionItem selectionItem);
}
