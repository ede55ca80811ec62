/*
 * Data-binding holder for a highlight sheet. It stores typed references to the close button, title
 * and note texts, cover and delete images, note input, highlight list, scroll container and date
 * text, and it carries the bound Highlight variable.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.evrovan.erudirereader.model.bookmarks.remote.Highlight;

public abstract class HighlightSheetBinding extends ViewDataBinding {
  public final ImageButton closeButton;

  public final TextViewRichDrawable titleText;

  public final TextViewRichDrawable subtitleText;

  public final LinearLayout contentLayout;

  public final LinearLayout footerLayout;

  public final TextViewRichDrawable noteText;

  public final ImageView coverImage;

  public final EditText noteInput;

  public final RecyclerView highlightList;

  public final ImageView deleteIcon;

  public final ScrollView scrollContainer;

  public final TextView dateText;

  public final TextViewRichDrawable tagText;

  /**
   * The layout's Highlight variable; setHighlight is the abstract entry point for assigning it.
   */
  public Highlight highlight;

  /**
   * The two dividers, the input container and the header layout are passed in but not kept as
   * fields, so code can reach them only through the root view. The base constructor receives the
   * binding component, root view and local field count before any field is assigned.
   */
  public HighlightSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton closeButton, TextViewRichDrawable titleText, TextViewRichDrawable subtitleText,
      View divider1, LinearLayout contentLayout, LinearLayout footerLayout,
      TextViewRichDrawable noteText, ImageView coverImage, LinearLayout inputContainer,
      EditText noteInput, RecyclerView highlightList, ConstraintLayout headerLayout,
      ImageView deleteIcon, ScrollView scrollContainer, TextView dateText, View divider2,
      TextViewRichDrawable tagText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.noteText = noteText;
    this.coverImage = coverImage;
    this.noteInput = noteInput;
    this.highlightList = highlightList;
    this.deleteIcon = deleteIcon;
    this.scrollContainer = scrollContainer;
    this.dateText = dateText;
    this.tagText = tagText;
  }

  /**
   * This method is declared abstract, so each concrete binding decides how a new Highlight updates
   * the views.
   */
  public abstract void setHighlight(Highlight highlight);
}
