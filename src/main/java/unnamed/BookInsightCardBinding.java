/*
 * Binds an insight card layout to an InsightViewModel, turning two Boolean LiveData values into
 * visibility, colors, tints and button states. The views are located once in the constructor.
 * After that, setViewModel, the LiveData callbacks and invalidateAll only set bits in mDirtyFlags
 * and request a rebind. executeBindings takes and clears those bits, then refreshes only the view
 * groups whose inputs changed. The visible value drives the badge, date, title and primary button,
 * and the enabled value drives the secondary button, avatar, body and footer. Every read or write
 * of mDirtyFlags happens under the binding's own lock.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public class BookInsightCardBinding extends ReviewDetailBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  public static final SparseIntArray sViewsWithIds;
  /**
   * Bit 1 marks a change in the visible LiveData, 2 a change in the enabled LiveData, 4 a new view
   * model and 8 a full invalidation. Starting at -1 sets every bit until the constructor's
   * invalidateAll replaces the value with 8.
   */
  public long mDirtyFlags = -1L;

  static {
    // Views looked up by ID land in slots 9 to 18 of the array that mapBindings fills.
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    sparseIntArray.put(com.evrovan.erudirereader.R.id.loading, 9);
    sViewsWithIds.put(com.evrovan.erudirereader.R.id.scroll, 10);
    sViewsWithIds.put(com.evrovan.erudirereader.R.id.constraintLayout2, 11);
    sViewsWithIds.put(com.agog.mathdisplay.R.id.title, 12);
    sViewsWithIds.put(com.evrovan.erudirereader.R.id.subtitle, 13);
    sViewsWithIds.put(com.evrovan.erudirereader.R.id.flexboxLayout, 14);
    sViewsWithIds.put(com.evrovan.erudirereader.R.id.bookPath, 15);
    sViewsWithIds.put(com.evrovan.erudirereader.R.id.bookIcon, 16);
    sViewsWithIds.put(com.evrovan.erudirereader.R.id.insightPath, 17);
    sViewsWithIds.put(com.evrovan.erudirereader.R.id.insightIcon, 18);
  }

  public BookInsightCardBinding(DataBindingComponent dataBindingComponent, View view) {
    // 19 is the total slot count, so every index the private constructor reads, 0 to 18, must stay
    // below it.
    this(dataBindingComponent, view,
        ViewDataBinding.mapBindings(dataBindingComponent, view, 19, sIncludes, sViewsWithIds));
  }

  // Receives the views found in the layout, indexed by their binding position.
  private BookInsightCardBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
    // The 2 given to the superclass is the number of observed fields, matching the LiveData
    // registration slots 0 and 1 used in executeBindings.
    super(dataBindingComponent, view, 2, (ImageView) bindings[16], (MaterialCardView) bindings[15],
      (ImageView) bindings[1], (TextView) bindings[3], (TextViewRichDrawable) bindings[2],
      (ConstraintLayout) bindings[11], (CoordinatorLayout) bindings[0], (MaterialButton) bindings[4],
      (MaterialButton) bindings[8], (LinearLayout) bindings[14], (ImageView) bindings[18],
      (MaterialCardView) bindings[17], (ImageView) bindings[5], (View) bindings[9],
      (ScrollView) bindings[10], (TextView) bindings[13], (TextViewRichDrawable) bindings[6],
      (TextView) bindings[7], (TextView) bindings[12]);
    // Clearing the tags on the bound views drops the markers used to find them, and the keyed tag
    // set below lets this binding be retrieved from the root view.
    this.badgeImage.setTag(null);
    this.dateText.setTag(null);
    this.titleText.setTag(null);
    this.rootLayout.setTag(null);
    this.primaryButton.setTag(null);
    this.secondaryButton.setTag(null);
    this.avatarImage.setTag(null);
    this.bodyText.setTag(null);
    this.footerText.setTag(null);
    view.setTag(DataBindingIds.dataBinding, this);
    // Forces the first executeBindings to compute every view state, since both update sections
    // test bit 8.
    invalidateAll();
  }

  @Override
  public void setViewModel(InsightViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      // Bit 4 is in both masks 13 and 14, so a new view model re-reads both LiveData values and
      // re-registers both observers.
      this.mDirtyFlags |= 4;
    }
    notifyPropertyChanged(71);
    super.requestRebind();
  }

  public final boolean onChangeIsVisibleLiveData(int fieldId) {
    // Only fieldId 0, the whole-value change a LiveData reports, marks work; any other id returns
    // false and asks for no rebind.
    if (fieldId != 0) {
      return false;
    }
    synchronized (this) {
      this.mDirtyFlags |= 1;
    }
    return true;
  }

  public final boolean onChangeIsEnabledLiveData(int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized (this) {
      // Bit 2 falls only in mask 14, so this change reruns the secondary button, avatar, body and
      // footer and leaves the other views alone.
      this.mDirtyFlags |= 2;
    }
    return true;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    // Reading and clearing in one locked step means a change that arrives while views are updating
    // sets fresh bits and schedules another pass instead of being lost.
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    InsightViewModel insightViewModel = viewModel;
    boolean isVisible;
    int titleTint;
    int dateTextColor;
    int primaryButtonTextColor;
    int titleTextColor;
    int primaryButtonColor;
    boolean isEnabled;
    int bodyTint;
    int secondaryButtonTextColor;
    int footerTextColor;
    int avatarVisibility;
    int secondaryButtonColor;
    int badgeVisibility;
    int bodyTextColor;
    // Example: a visible-only change gives flags 1, where 1 & 13 is nonzero and 1 & 14 is zero, so
    // only the first section runs. Invalidation gives 8, which both masks contain.
    if ((dirtyFlags & 15) != 0) {
      // The avatar stays invisible (4) unless the enabled value turns out true.
      avatarVisibility = 4;
      int wheatColor = com.evrovan.erudirereader.R.color.wheat;
      Boolean noValue = null;
      long visibleFlags = dirtyFlags & 13;
      if (visibleFlags != 0) {
        LiveData<Boolean> visibleLiveData = insightViewModel != null ? insightViewModel.getIsVisibleLiveData() : null;
        // Registering slot 0 on each pass points the observer at the current view model's
        // LiveData; with no view model it passes null, dropping the old observation.
        updateLiveDataRegistration(0, visibleLiveData);
        // A null view model, null LiveData or null value unboxes to false, which selects the
        // not-visible colors.
        isVisible = ViewDataBinding.safeUnbox(visibleLiveData != null ? visibleLiveData.getValue() : null);
        if (visibleFlags != 0) {
          dirtyFlags = isVisible ? dirtyFlags | 32 | 2048 | 32768 | 131072 | 2097152 : dirtyFlags | 16 | 1024 | 16384 | 65536 | 1048576;
        }
        titleTint = isVisible ? ViewDataBinding.getColorFromResource(this.titleText, com.evrovan.erudirereader.R.color.wheat)
                        : ViewDataBinding.getColorFromResource(this.titleText, com.evrovan.erudirereader.R.color.vectorColor);
        badgeVisibility = isVisible ? 0 : 4;
        dateTextColor = isVisible ? ViewDataBinding.getColorFromResource(this.dateText, com.evrovan.erudirereader.R.color.white)
                        : ViewDataBinding.getColorFromResource(this.dateText, com.evrovan.erudirereader.R.color.subTextColor);
        primaryButtonTextColor = isVisible ? ViewDataBinding.getColorFromResource(this.primaryButton, com.evrovan.erudirereader.R.color.black)
                        : ViewDataBinding.getColorFromResource(this.primaryButton, com.evrovan.erudirereader.R.color.disabledTextColor);
        titleTextColor = isVisible ? ViewDataBinding.getColorFromResource(this.titleText, com.evrovan.erudirereader.R.color.white)
                        : ViewDataBinding.getColorFromResource(this.titleText, com.evrovan.erudirereader.R.color.textColor);
        primaryButtonColor = insightViewModel != null ? insightViewModel.getButtonColor(this.getRoot().getContext(), isVisible) : 0;
      } else {
        // These defaults never reach the views, because when this branch runs flags & 13 is zero
        // and the first update block is skipped.
        isVisible = false;
        titleTint = 0;
        primaryButtonTextColor = 0;
        dateTextColor = 0;
        primaryButtonColor = 0;
        titleTextColor = 0;
        badgeVisibility = 0;
      }
      long enabledFlags = dirtyFlags & 14;
      if (enabledFlags != 0) {
        LiveData<Boolean> enabledLiveData = insightViewModel != null ? insightViewModel.getIsEnabledLiveData() : null;
        updateLiveDataRegistration(1, enabledLiveData);
        // noValue is null, so a missing enabled value also unboxes to false.
        isEnabled = ViewDataBinding.safeUnbox(enabledLiveData != null ? enabledLiveData.getValue() : noValue);
        if (enabledFlags != 0) {
          dirtyFlags = isEnabled ? dirtyFlags | 128 | 512 | 8192 | 524288 | 8388608 : dirtyFlags | 64 | 256 | 4096 | 262144 | 4194304;
        }
        footerTextColor = isEnabled ? ViewDataBinding.getColorFromResource(this.footerText, com.evrovan.erudirereader.R.color.white)
                        : ViewDataBinding.getColorFromResource(this.footerText, com.evrovan.erudirereader.R.color.subTextColor);
        if (isEnabled) {
          avatarVisibility = 0;
        }
        bodyTextColor = isEnabled ? ViewDataBinding.getColorFromResource(this.bodyText, com.evrovan.erudirereader.R.color.white)
                        : ViewDataBinding.getColorFromResource(this.bodyText, com.evrovan.erudirereader.R.color.textColor);
        // The body uses a wheat tint when enabled and vectorColor otherwise; wheatColor holds the
        // same resource the title uses when visible.
        bodyTint = ViewDataBinding.getColorFromResource(this.bodyText, !isEnabled ? com.evrovan.erudirereader.R.color.vectorColor : wheatColor);
        secondaryButtonTextColor = ViewDataBinding.getColorFromResource(this.secondaryButton,
                        isEnabled ? com.evrovan.erudirereader.R.color.black
                        : com.evrovan.erudirereader.R.color.disabledTextColor);
        // The secondary button's background comes from the same getButtonColor call as the primary
        // button's, keyed on the enabled value instead; it is 0 without a view model.
        secondaryButtonColor = insightViewModel != null ? insightViewModel.getButtonColor(this.getRoot().getContext(), isEnabled) : 0;
      } else {
        isEnabled = false;
        secondaryButtonColor = 0;
        avatarVisibility = 0;
        bodyTint = 0;
        secondaryButtonTextColor = 0;
        bodyTextColor = 0;
        footerTextColor = 0;
      }
    } else {
      // With none of the low four bits set there is nothing to update; these values exist only to
      // satisfy definite assignment.
      badgeVisibility = 0;
      isEnabled = false;
      secondaryButtonColor = 0;
      isVisible = false;
      titleTint = 0;
      primaryButtonTextColor = 0;
      avatarVisibility = 0;
      bodyTint = 0;
      secondaryButtonTextColor = 0;
      dateTextColor = 0;
      primaryButtonColor = 0;
      titleTextColor = 0;
      bodyTextColor = 0;
      footerTextColor = 0;
    }
    // The primary button's enabled state follows the visible value, not the enabled one.
    if ((dirtyFlags & 13) != 0) {
      this.badgeImage.setVisibility(badgeVisibility);
      this.dateText.setTextColor(dateTextColor);
      this.titleText.setDrawableTint(titleTint);
      this.titleText.setTextColor(titleTextColor);
      BindingAdapters.setButtonEnabled(this.primaryButton, isVisible);
      this.primaryButton.setTextColor(primaryButtonTextColor);
      BindingAdapters.setButtonBackgroundColor(this.primaryButton, primaryButtonColor);
    }
    if ((dirtyFlags & 14) != 0) {
      BindingAdapters.setButtonEnabled(this.secondaryButton, isEnabled);
      this.secondaryButton.setTextColor(secondaryButtonTextColor);
      BindingAdapters.setButtonBackgroundColor(this.secondaryButton, secondaryButtonColor);
      this.avatarImage.setVisibility(avatarVisibility);
      this.bodyText.setDrawableTint(bodyTint);
      this.bodyText.setTextColor(bodyTextColor);
      this.footerText.setTextColor(footerTextColor);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // True while any change is still waiting for executeBindings.
      return this.mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigning instead of OR-ing replaces any pending bits, which loses nothing because bit 8
      // alone reruns both sections.
      this.mDirtyFlags = 8L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    LiveData liveData;
    // The slot numbers match the registrations in executeBindings: 0 for the visible LiveData and
    // 1 for the enabled one. Any other slot reports no change.
    if (localFieldId == 0) {
      liveData = (LiveData) object;
      return onChangeIsVisibleLiveData(fieldId);
    } else if (localFieldId != 1) {
      return false;
    } else {
      liveData = (LiveData) object;
      return onChangeIsEnabledLiveData(fieldId);
    }
  }
}
