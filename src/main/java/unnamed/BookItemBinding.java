/*
 * Abstract data-binding holder for a book row: the generated subclass implements setBook, and
 * callers reach the row through the root and titleView fields.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.pnikosis.materialishprogress.ProgressWheel;

public abstract class BookItemBinding extends ViewDataBinding {

  @NonNull public final ConstraintLayout root;

  @NonNull public final TextView titleView;

  @Bindable public BooksModel book;


  /**
   * Only root and titleView are kept as fields; container, cover, subtitleView and loadingBar are
   * received but not stored.
   */
  public BookItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              ConstraintLayout container, ImageView cover, TextView subtitleView,
                              ProgressWheel loadingBar, ConstraintLayout root, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.titleView = titleView;
  }

  public abstract void setBook(@Nullable BooksModel book);

}
