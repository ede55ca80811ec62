/*
 * Abstract data-binding holder for a chip item: a LinearLayout with a TextViewRichDrawable label,
 * plus chip-item and chip-info variables whose setters the concrete binding implements.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.evrovan.erudirereader.model.miscellaneous.ChipInfo;
import com.evrovan.erudirereader.model.miscellaneous.ChipItemModel;

public abstract class ChipItemBinding extends ViewDataBinding {
  public final LinearLayout chipLayout;

  public final TextViewRichDrawable chipLabel;


  public ChipItemModel chipItem;

  public ChipInfo chipInfo;

  // The chip view and its item under the names the chip row (ChipItemAdapter.ChipViewHolder) uses.
  public final LinearLayout chip;

  public ChipItemModel model;

  public ChipItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout chipLayout, TextViewRichDrawable chipLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chipLayout = chipLayout;
    this.chipLabel = chipLabel;
    // chip is the same LinearLayout object as chipLayout, so both names act on one view.
    this.chip = chipLayout;
  }

  public abstract void setChipItem(ChipItemModel chipItem);

  /**
   * Stores the item under model, then forwards it to setChipItem so the binding's own variable is
   * set too.
   */
  public void setModel(ChipItemModel model) {
    this.model = model;
    setChipItem(model);
  }


  public abstract void setChipInfo(ChipInfo chipInfo);

}
