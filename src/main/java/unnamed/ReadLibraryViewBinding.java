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

  public final LoadingLayoutBinding loadingIndicator;

  public final TextViewRichDrawable subtitleView;

  public final ImageView badgeIcon;

  public final TextViewRichDrawable ratingView;

  public final TextViewRichDrawable authorView;


  public ReadLibraryViewModel viewModel;

  public ReadLibraryViewBinding(Object _bindingComponent,
      View _root, int _localFieldCount, TextView countText,
      TextViewRichDrawable titleView, SimpleDraweeView coverImage,
      ImageView bookmarkIcon, LoadingLayoutBinding loadingIndicator,
      TextViewRichDrawable subtitleView, ImageView badgeIcon,
      TextViewRichDrawable ratingView, TextViewRichDrawable authorView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countText = countText;
    this.titleView = titleView;
    this.coverImage = coverImage;
    this.bookmarkIcon = bookmarkIcon;
    this.loadingIndicator = loadingIndicator;
    if (loadingIndicator != null) {
      setContainedBinding(loadingIndicator);
    }
    this.subtitleView = subtitleView;
    this.badgeIcon = badgeIcon;
    this.ratingView = ratingView;
    this.authorView = authorView;
  }

  public abstract void setViewModel(ReadLibraryViewModel viewModel);


}
