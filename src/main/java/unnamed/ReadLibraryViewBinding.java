/*
 * Abstract data-binding holder for a library book view. It holds nine views passed to the
 * constructor, including an included ItemBinding used as the loading indicator, and a
 * ReadLibraryViewModel whose setter the concrete binding implements. A second set of seven fields
 * points at the same view objects under other names.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.evrovan.erudirereader.paths.library.read_books.ReadLibraryViewModel;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ReadLibraryViewBinding extends ViewDataBinding {
  public final TextView countText;

  public final TextViewRichDrawable titleView;

  public final SimpleDraweeView coverImage;

  public final ImageView bookmarkIcon;

  public final ItemBinding loadingIndicator;

  public final TextViewRichDrawable subtitleView;

  public final ImageView badgeIcon;

  public final TextViewRichDrawable ratingView;

  public final TextViewRichDrawable authorView;

  // The same views under the names that book_menu_layout's binding (BookMenuLayoutBinding) uses.
  public final TextView creatorsText;
  public final TextViewRichDrawable descriptionText;
  public final SimpleDraweeView imageCover;
  public final ItemBinding rateLayout;
  public final TextViewRichDrawable statusText;
  public final TextViewRichDrawable contentsText;
  public final TextViewRichDrawable titleText;


  public ReadLibraryViewModel viewModel;

  public ReadLibraryViewBinding(Object _bindingComponent,
      View _root, int _localFieldCount, TextView countText,
      TextViewRichDrawable titleView, SimpleDraweeView coverImage,
      ImageView bookmarkIcon, ItemBinding loadingIndicator,
      TextViewRichDrawable subtitleView, ImageView badgeIcon,
      TextViewRichDrawable ratingView, TextViewRichDrawable authorView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countText = countText;
    this.titleView = titleView;
    this.coverImage = coverImage;
    this.bookmarkIcon = bookmarkIcon;
    this.loadingIndicator = loadingIndicator;
    // The included binding is registered as contained only when present; when it is null,
    // rateLayout is null too.
    if (loadingIndicator != null) {
      setContainedBinding(loadingIndicator);
    }
    this.subtitleView = subtitleView;
    this.badgeIcon = badgeIcon;
    this.ratingView = ratingView;
    this.authorView = authorView;
    // Aliases: creatorsText is countText, descriptionText is titleView, imageCover is coverImage,
    // rateLayout is loadingIndicator, statusText is subtitleView, contentsText is ratingView and
    // titleText is authorView. bookmarkIcon and badgeIcon have none, and a change through either
    // name acts on one view.
    this.creatorsText = countText;
    this.descriptionText = titleView;
    this.imageCover = coverImage;
    this.rateLayout = loadingIndicator;
    this.statusText = subtitleView;
    this.contentsText = ratingView;
    this.titleText = authorView;
  }

  public abstract void setViewModel(ReadLibraryViewModel viewModel);


}
