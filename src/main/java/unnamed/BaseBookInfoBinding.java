/*
 * Declares the shared shape of a data-binding class for a book info view: the constructor receives
 * each view and stores it in a public final field, and subclasses supply the two abstract setters.
 * All but three of the views (nameLabel, coverImage and badgeIcon) are stored twice, under two
 * field names that point at the same object. Both naming sets therefore always reach the same
 * view.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public abstract class BaseBookInfoBinding extends ViewDataBinding {
    protected BooksModel mModel;

  public final TextView nameLabel;

  public final TextViewRichDrawable ratingText;

  public final ConstraintLayout rootLayout;

  public final SimpleDraweeView coverImage;

  public final ImageView badgeIcon;

  public final ItemBinding includedBinding;

  public final MaterialButton actionButton;

  public final TextViewRichDrawable authorText;

  public final MaterialCardView cardView;

  public final TextViewRichDrawable priceText;

  public final ImageView thumbImage;

  public BooksModel book;


    // The same views under the names that BookInfoBinding uses.
    public final TextViewRichDrawable comicBadge;
    public final ConstraintLayout contentLayout;
    public final ItemBinding rateLayout;
    public final MaterialButton readButton;
    public final TextViewRichDrawable reviewsText;
    public final MaterialCardView rootCard;
    public final TextViewRichDrawable titleText;
    public final ImageView typeIcon;

  /**
   * Stores each view under its first name, registers the included binding, then stores eight of
   * the same objects again under their second names; _localFieldCount goes straight to the
   * superclass.
   */
  public BaseBookInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView6, TextViewRichDrawable rating, ConstraintLayout root, SimpleDraweeView cover,
      ImageView lockIcon, ItemBinding itemView, MaterialButton actionButton,
      TextViewRichDrawable author, MaterialCardView surahImage, TextViewRichDrawable priceTag,
      ImageView testSeriesIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameLabel = textView6;
    this.ratingText = rating;
    this.rootLayout = root;
    this.coverImage = cover;
    this.badgeIcon = lockIcon;
    this.includedBinding = itemView;
    // Registering the included binding as contained lets the parent binding treat it as a child
    // binding rather than a plain field.
    setContainedBinding(this.includedBinding);
    this.actionButton = actionButton;
    this.authorText = author;
    this.cardView = surahImage;
    this.priceText = priceTag;
    this.thumbImage = testSeriesIcon;
        // These second names are aliases, not new views: for example, comicBadge and ratingText
        // are the same TextViewRichDrawable, so a change through either name shows on both.
        this.comicBadge = rating;
        this.contentLayout = root;
        this.rateLayout = itemView;
        this.readButton = actionButton;
        this.reviewsText = author;
        this.rootCard = surahImage;
        this.titleText = priceTag;
        this.typeIcon = testSeriesIcon;
  }

  /**
   * Subclasses decide how the book is stored and when bindings rerun; the fields mModel and book
   * are not set here.
   */
  public abstract void setBook(BooksModel book);

  public abstract void setItem(BookUtils item);
}
