/*
 * Abstract data-binding class for the undeletable-content notice layout. It holds the action
 * button and notice text, also exposed as closeButton and guidelinesButton, and bind attaches an
 * existing root view to this layout's binding.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.R;
import com.google.android.material.button.MaterialButton;

public abstract class UndeletableNoticeBinding extends ViewDataBinding {
  public final MaterialButton actionButton;

  public final TextView noticeText;

  public UndeletableNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton actionButton, TextView noticeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.noticeText = noticeText;
    // The alias fields point at the same view objects, so a change through either name affects one
    // view.
    this.guidelinesButton = noticeText;
    this.closeButton = actionButton;
  }

  /** The notice's guidelines link (the notice text) and its close button (the action button). */
  public final TextView guidelinesButton;

  public final MaterialButton closeButton;

  public static UndeletableNoticeBinding bind(View root) {
    // Uses the default binding component set on DataBindingUtil, with the notice layout id.
    return (UndeletableNoticeBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), root, R.layout.undeletable_content_notice_layout);
  }

}
