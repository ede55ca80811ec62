/*
 * An abstract data-binding base for a user card layout. Of the views passed to its constructor, it
 * keeps only the root ConstraintLayout as a field.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class UserCardBinding extends ViewDataBinding {

  public final ConstraintLayout root;

    public UserCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleTextView, SimpleDraweeView profileImageView,
      ConstraintLayout rootContainer, TextView usernameTextView, TextView genreTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    // root is the rootContainer argument, not the _root view handed to the superclass.
    this.root = rootContainer;
  }
}
