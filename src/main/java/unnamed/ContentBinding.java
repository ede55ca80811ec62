/*
 * Abstract data-binding holder for a screen with a toolbar, header, comment input, tag input,
 * lists and an empty state. The constructor passes the binding bookkeeping to ViewDataBinding,
 * stores a subset of the views it receives as public final fields, and registers the two included
 * layouts' bindings as children. The generated subclass implements setViewModel, while setFragment
 * only stores the CreateQuestionFragment.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.erudirereader.customviews.StyleableEditText;
import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.hootsuite.nachos.NachoTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ContentBinding extends ViewDataBinding {

  @NonNull public final ViewDataBinding toolbarBinding;

  @NonNull public final ImageButton backButton;

  @NonNull public final CoordinatorLayout coordinator;

  @NonNull public final ImageView icon;

  @NonNull public final SwitchMaterial switchView;

  @Bindable public QuestionViewModel viewModel;

  @NonNull public final StyleableEditText commentInput;

  @NonNull public final TextView titleView;

  @NonNull public final TextView subtitleView;

  @NonNull public final TextViewRichDrawable richText;

  @NonNull public final FrameLayout frame;

  @NonNull public final MentionerLayoutBinding emptyState;

  @NonNull public final NestedScrollView scrollView;

  @NonNull public final MaterialButton actionButton;

  @NonNull public final SimpleDraweeView headerCover;

  @NonNull public final RecyclerView recyclerView;
  // The responds list under the name CreateQuestionFragment gives it.
  @NonNull public final RecyclerView respondsList;
  /**
   * Set only through setFragment, which accepts null; nothing in this class reads it.
   */
  protected CreateQuestionFragment fragment;

  @NonNull public final ConstraintLayout contentRoot;

  @NonNull public final NachoTextView tagInput;

  @NonNull public final TextView label;

  @NonNull public final EditText editor;

  @NonNull public final TextView footer;

  @NonNull public final AppBarLayout appBar;

  @NonNull public final TextView heading;


  public ContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             ViewDataBinding toolbarBinding, ImageButton backButton,
                             CoordinatorLayout coordinator, ImageView icon,
                             SwitchMaterial switchView, TextView headerTitleTextview,
                             TextViewRichDrawable headerDescriptionTextview, StyleableEditText commentInput,
                             LinearLayout titlesLayout, TextView titleView, TextView subtitleView,
                             LinearLayout headerLayout, TextViewRichDrawable richText, FrameLayout frame,
                             MentionerLayoutBinding emptyState, NestedScrollView scrollView,
                             MaterialButton actionButton, SimpleDraweeView headerCover,
                             RecyclerView recyclerView, ConstraintLayout contentRoot,
                             NachoTextView tagInput, TextView label, TextView heading, @NonNull TextView question, @NonNull EditText description, @Nullable TextView footer, AppBarLayout appBar,@Nullable TextView commentsLabel, RoundedImageView authorCover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarBinding = toolbarBinding;
    // Registers the included toolbar binding with this one so data binding handles it along with
    // this parent; the field must be assigned first, because the field is what gets passed.
    setContainedBinding(this.toolbarBinding);
    this.backButton = backButton;
    this.coordinator = coordinator;
    this.icon = icon;
    this.switchView = switchView;
    this.commentInput = commentInput;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.richText = richText;
    this.frame = frame;
    this.emptyState = emptyState;
    // Same registration for the included empty-state layout.
    setContainedBinding(this.emptyState);
    this.scrollView = scrollView;
    this.actionButton = actionButton;
    this.headerCover = headerCover;
    this.recyclerView = recyclerView;
    this.contentRoot = contentRoot;
    this.tagInput = tagInput;
    this.label = label;
    // editor holds the description argument; question, titlesLayout, headerLayout,
    // headerTitleTextview, headerDescriptionTextview and authorCover are received but not stored.
    this.editor = description;
    this.footer = footer;
    this.appBar = appBar;
    // heading is filled from commentsLabel, not from the heading argument, so code using heading
    // gets the comments label view, which the signature allows to be null.
    this.heading = commentsLabel;
    // respondsList and recyclerView refer to the same RecyclerView instance, so adapter or layout
    // changes made through either are seen through both.
    this.respondsList = recyclerView;
  }

  public abstract void setViewModel(@Nullable QuestionViewModel viewModel);

  public void setFragment(@Nullable CreateQuestionFragment fragment) {
    this.fragment = fragment;
  }

}
