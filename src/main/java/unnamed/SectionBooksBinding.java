/*
 * Abstract data binding for a books section. The constructor passes the binding component, root
 * and local field count to ViewDataBinding and keeps the section's views as public fields.
 * Subclasses bind a SectionBooksModel through setModel.
 */
package unnamed;

import androidx.databinding.ViewStubProxy;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.evrovan.erudirereader.model.miscellaneous.SectionBooksModel;
import com.google.android.material.button.MaterialButton;

public abstract class SectionBooksBinding extends ViewDataBinding {

  public final MaterialButton button;

  public final TextView title;

  public final ViewStubProxy emptyState;

  public final ImageView icon;

  public final RecyclerView recyclerView;

  public final ConstraintLayout container;

  public final TextViewRichDrawable description;

  public final TextView subtitle;

  public final TextView count;

  public final TextView header;

  public SectionBooksModel model;

    // The same views under the names that PremiumSectionBooksBinding uses.
    public final TextView explanation;
    /**
     * Holds the same TextViewRichDrawable as description, and explanation holds the same view as
     * subtitle, so a change made through either name affects one view.
     */
    public final TextView sectionTitle;


  public SectionBooksBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      MaterialButton button,
      TextView heading,
      ViewStubProxy noBooks,
      FrameLayout overlays,
      ImageView overflowBookIcon,
      RecyclerView recyclerView,
      ConstraintLayout topBar,
      TextViewRichDrawable crossButton,
      TextView subtitle,
      TextView linksLabel,
      TextView docModelsTitle) {
    // Several fields take an argument with a different name: heading goes to title, noBooks to
    // emptyState, overflowBookIcon to icon, topBar to container, crossButton to description,
    // linksLabel to count, and docModelsTitle to header.
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.title = heading;
    this.emptyState = noBooks;
    this.icon = overflowBookIcon;
    this.recyclerView = recyclerView;
    this.container = topBar;
    this.description = crossButton;
    this.subtitle = subtitle;
    this.count = linksLabel;
    this.header = docModelsTitle;
        this.explanation = subtitle;
        this.sectionTitle = crossButton;
  }

  public abstract void setModel(SectionBooksModel model);
}
