/*
 * Holds the views of an item layout for data binding: three images, three texts, a constraint root
 * and a linear container, each assigned once by the constructor. It declares no bindable variables
 * of its own.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemLayoutBinding extends ViewDataBinding {
  public final ImageView imageFirst;

  public final ImageView imageSecond;

  public final TextView textFirst;

  public final AppCompatTextView textSecond;

  public final ConstraintLayout rootLayout;

  public final AppCompatTextView textThird;

  public final ImageView imageThird;

  public final LinearLayout containerLayout;

  /**
   * The first three arguments go to ViewDataBinding; the rest map one to one, in the same order,
   * onto the final fields.
   */
  public ItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageFirst, ImageView imageSecond, TextView textFirst,
      AppCompatTextView textSecond, ConstraintLayout rootLayout, AppCompatTextView textThird,
      ImageView imageThird, LinearLayout containerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.rootLayout = rootLayout;
    this.textThird = textThird;
    this.imageThird = imageThird;
    this.containerLayout = containerLayout;
  }
}
