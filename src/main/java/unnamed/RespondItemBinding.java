/*
 * Abstract data binding for a respond list row, holding the layout's views as final fields
 * together with the bound RespondData. The constructor stores most views twice, once under a
 * generic name and once under a role name, so both names refer to the same object. Subclasses
 * supply setRespondData to bind the data.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.evrovan.erudirereader.model.miscellaneous.RespondData;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class RespondItemBinding extends ViewDataBinding {

  /**
   * Not set by the constructor, so it stays null until something assigns it.
   */
  public RespondData respondData;
  public final ConstraintLayout layout;
  public final ImageView imageView;
  public final ImageView secondImageView;
  public final SimpleDraweeView draweeView;
  public final TextView textView;
  public final ConstraintLayout innerLayout;
  public final TextViewRichDrawable richTextView;
  public final ImageView thirdImageView;


    // The same views under the names that RespondDataItemBinding uses.
    public final ImageView badge;
    public final TextView title;
    public final ConstraintLayout footer;
    public final TextViewRichDrawable description;
    public final ImageView arrow;

  /**
   * The super call receives only the component, root view and field count; the other views are
   * kept here.
   */
  public RespondItemBinding(Object bindingComponent, View view, int localFieldCount, ConstraintLayout layout, ImageView imageView, ImageView secondImageView, SimpleDraweeView draweeView, TextView textView, ConstraintLayout innerLayout, TextViewRichDrawable richTextView, ImageView thirdImageView) {
    super(bindingComponent, view, localFieldCount);
    this.layout = layout;
    this.imageView = imageView;
    this.secondImageView = secondImageView;
    this.draweeView = draweeView;
    this.textView = textView;
    this.innerLayout = innerLayout;
    this.richTextView = richTextView;
    this.thirdImageView = thirdImageView;
        // These reuse the objects stored above, so a change made through either name shows under
        // both. layout and draweeView have no second name.
        this.badge = secondImageView;
        this.title = textView;
        this.footer = innerLayout;
        this.description = richTextView;
        this.arrow = thirdImageView;
  }

  public abstract void setRespondData(RespondData respondData);
}
