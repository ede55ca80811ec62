/*
 * Binds a deep-link card to a DeepLinkModel through Android data binding. setModel registers the
 * model under local id 0 and marks it dirty, and later property changes arrive through
 * onFieldChange, each BR field id setting its own bit. executeBindings takes and clears the bits
 * under the lock and reads only the model getters whose bits are set. It turns the -99999 sentinel
 * and a null title or subtitle into hidden views or fallbacks, then writes just those values to
 * the title, subtitle and two count views.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.evrovan.erudirereader.model.deeplink.remote.DeepLinkModel;
import com.facebook.drawee.view.SimpleDraweeView;

public class DeepLinkItemBindingImpl extends DeeplinkCardBinding {
   public static final ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * Views with an id but no binding expression, mapped to slots 6 to 9 of the ten-slot bindings
    * array.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * Bit 0x1 marks a replaced model or a whole-model change, and 0x100 a full invalidate; the lock
    * on this object guards the field. Each observed BR field has its own bit: 81 sets 0x2, 51 sets
    * 0x4, 48 sets 0x8, 85 sets 0x10, 1 sets 0x20, 39 sets 0x40 and 36 sets 0x80.
    */
   public long mDirtyFlags = -1L;

   static {
      sViewsWithIds.put(R.id.preview, 6);
      sViewsWithIds.put(com.agog.mathdisplay.R.id.image, 7);
      sViewsWithIds.put(R.id.barrier9, 8);
      sViewsWithIds.put(R.id.delete, 9);
   }

   public DeepLinkItemBindingImpl(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
   }

   private DeepLinkItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 1, (Barrier) bindings[8], (ConstraintLayout) bindings[1], (TextViewRichDrawable) bindings[5], (ImageView) bindings[9], (SimpleDraweeView) bindings[7], (View) bindings[6], (ConstraintLayout) bindings[0], (TextView) bindings[3], (TextView) bindings[2], (TextViewRichDrawable) bindings[4]);
      this.barrier.setTag(null);
      this.countTwoView.setTag(null);
      this.container.setTag(null);
      this.subTitleView.setTag(null);
      this.titleView.setTag(null);
      // The other bound views have their layout tags cleared, while the first count view is given
      // the tag string "Views".
      this.countOneView.setTag("Views");
      root.setTag(BindingTags.dataBinding, this);
      this.invalidateAll();
   }

   /**
    * Registering first means changes to the new model are observed, and the observer on local id 0
    * moves off the previous model. 9 is the BR id reported to property listeners.
    */
   @Override
   public void setModel(DeepLinkModel model) {
      this.updateRegistration(0, model);
      this.model = model;
      synchronized (this) {
         this.mDirtyFlags |= 1L;
      }
      this.notifyPropertyChanged(9);
      super.requestRebind();
   }

   /**
    * Each BR field id maps to one bit that a single mask below tests. For example, field 36 sets
    * 0x80, which only the count-two mask 0x181 contains, so only that count's value and visibility
    * are rewritten. Field 0 sets 0x1, which every mask includes.
    */
   public final boolean onChangeModel(int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 1L;
            return true;
         }
      }

      if (fieldId == 81) {
         synchronized (this) {
            this.mDirtyFlags |= 2L;
            return true;
         }
      }

      if (fieldId == 51) {
         synchronized (this) {
            this.mDirtyFlags |= 4L;
            return true;
         }
      }

      if (fieldId == 48) {
         synchronized (this) {
            this.mDirtyFlags |= 8L;
            return true;
         }
      }

      if (fieldId == 85) {
         synchronized (this) {
            this.mDirtyFlags |= 0x10L;
            return true;
         }
      }

      if (fieldId == 1) {
         synchronized (this) {
            this.mDirtyFlags |= 0x20L;
            return true;
         }
      }

      if (fieldId == 39) {
         synchronized (this) {
            this.mDirtyFlags |= 0x40L;
            return true;
         }
      }

      if (fieldId == 36) {
         synchronized (this) {
            this.mDirtyFlags |= 0x80L;
            return true;
         }
      }

      return false;
   }

   @Override
   public void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }
      DeepLinkModel model = this.model;
      String defaultTitle = null;
      int countOneResImageMissing = 1;
      int defaultResImage = 0;
      int titleMissing;
      int countTwoResImage;
      int subTitleVisibility;
      CharSequence subTitle;
      long countOne;
      int countOneResImage;
      long countTwo;
      String title;
      // 0x1ff covers every model-derived mask. When none is set, all values keep their defaults
      // and no view below is written.
      if ((0x1ffL & dirtyFlags) != 0L) {
         if ((dirtyFlags & 0x141L) != 0L && model != null) {
            countTwoResImage = model.getCountTwoResImage();
         } else {
            countTwoResImage = 0;
         }
         // The subtitle is reread for a whole-model change, field 48 or a full invalidate. A null
         // subtitle hides its view with visibility 8, View.GONE.
         long subTitleFlags = dirtyFlags & 0x109L;
         if (subTitleFlags != 0L) {
            if (model != null) {
               subTitle = model.getSubTitle();
            } else {
               subTitle = null;
            }
            int subTitleMissing;
            if (subTitle == null) {
               subTitleMissing = 1;
            } else {
               subTitleMissing = 0;
            }
            if (subTitleFlags != 0L) {
               dirtyFlags |= subTitleMissing != 0 ? 262144L : 131072L;
            }
            if (subTitleMissing != 0) {
               subTitleVisibility = 8;
            } else {
               subTitleVisibility = 0;
            }
         } else {
            subTitle = null;
            subTitleVisibility = 0;
         }
         if ((dirtyFlags & 0x121L) != 0L && model != null) {
            countOne = model.getCountOne();
         } else {
            countOne = 0L;
         }
         if ((dirtyFlags & 0x111L) != 0L && model != null) {
            countOneResImage = model.getCountOneResImage();
         } else {
            countOneResImage = 0;
         }
         // The title mask 0x107 includes both field 81 and field 51, so either one rereads the
         // title.
         long titleFlags = dirtyFlags & 0x107L;
         if (titleFlags != 0L) {
            if (model != null) {
               title = model.getTitle();
            } else {
               title = null;
            }
            if (title == null) {
               titleMissing = 1;
            } else {
               titleMissing = 0;
            }
            if (titleFlags != 0L) {
               if (titleMissing != 0) {
                  // Bit 0x4000 exists only in this local copy and records a null title. It later
                  // decides whether the tag getter is called as a fallback.
                  dirtyFlags |= 0x4000L;
               } else {
                  dirtyFlags |= 0x2000L;
               }
            }
         } else {
            title = null;
            titleMissing = 0;
         }
         if ((dirtyFlags & 0x181L) != 0L && model != null) {
            countTwo = model.getCountTwo();
         } else {
            countTwo = 0L;
         }
      } else {
         countTwo = 0L;
         countOne = 0L;
         title = null;
         subTitle = null;
         countOneResImage = 0;
         subTitleVisibility = 0;
         countTwoResImage = 0;
         titleMissing = 0;
      }
      // -99999 marks a count or image that is not set
      int countTwoResImageMissing;
      int countOneVisibility;
      int countTwoVisibility;
      // Each count and icon check runs only if its own mask is set, and compares against the
      // sentinel. A missing count is hidden with visibility 8.
      if ((dirtyFlags & 0x1f1L) != 0L) {
         long countTwoFlags = dirtyFlags & 0x181L;
         if (countTwoFlags != 0L) {
            int countTwoMissing;
            if (countTwo == -99999L) {
               countTwoMissing = 1;
            } else {
               countTwoMissing = 0;
            }
            if (countTwoFlags != 0L) {
               dirtyFlags |= countTwoMissing != 0 ? 65536L : 32768L;
            }
            if (countTwoMissing != 0) {
               countTwoVisibility = 8;
            } else {
               countTwoVisibility = 0;
            }
         } else {
            countTwoVisibility = 0;
         }
         long countTwoResImageFlags = dirtyFlags & 0x141L;
         if (countTwoResImageFlags != 0L) {
            if (countTwoResImage == -99999L) {
               countTwoResImageMissing = 1;
            } else {
               countTwoResImageMissing = 0;
            }
            if (countTwoResImageFlags != 0L) {
               dirtyFlags |= countTwoResImageMissing != 0 ? 4096L : 2048L;
            }
         } else {
            countTwoResImageMissing = 0;
         }
         long countOneFlags = dirtyFlags & 0x121L;
         if (countOneFlags != 0L) {
            int countOneMissing;
            if (countOne == -99999L) {
               countOneMissing = 1;
            } else {
               countOneMissing = 0;
            }
            if (countOneFlags != 0L) {
               dirtyFlags |= countOneMissing != 0 ? 1024L : 512L;
            }
            if (countOneMissing != 0) {
               countOneVisibility = 8;
            } else {
               countOneVisibility = 0;
            }
         } else {
            countOneVisibility = 0;
         }
         long countOneResImageFlags = dirtyFlags & 0x111L;
         if (countOneResImageFlags != 0L) {
            // countOneResImageMissing starts at 1 and is cleared only here, so a sentinel value
            // leaves it set. When the mask is unset it is forced to 0 below instead.
            if (countOneResImage != -99999L) {
               countOneResImageMissing = 0;
            }
            if (countOneResImageFlags != 0L) {
               dirtyFlags |= countOneResImageMissing != 0 ? 1048576L : 524288L;
            }
         } else {
            countOneResImageMissing = 0;
         }
      } else {
         countTwoVisibility = 0;
         countOneVisibility = 0;
         countTwoResImageMissing = 0;
         countOneResImageMissing = 0;
      }
      // The tag is read only when the title was null in this pass. For example, a null title with
      // tag "x" shows "x", while a non-null title ignores the tag.
      String tag = (dirtyFlags & 0x4000L) != 0L && model != null ? model.getTag() : null;
      long countTwoResImageDirty = dirtyFlags & 0x141L;
      // A sentinel icon becomes resource 0. For example, countTwoResImage -99999 sets
      // countTwoResImageMissing to 1, and the count-two view gets drawable 0.
      if (countTwoResImageDirty == 0L || countTwoResImageMissing != 0) {
         countTwoResImage = 0;
      }
      long countOneResImageDirty = 0x111L & dirtyFlags;
      // The first icon follows the same rule: a sentinel becomes defaultResImage 0, otherwise the
      // model's resource is used. It is applied only when 0x111 is set.
      int shownCountOneResImage = countOneResImageDirty != 0L ? countOneResImageMissing == 0 ? countOneResImage : defaultResImage : 0;
      long titleDirty = 0x107L & dirtyFlags;
      // With the title mask unset this is defaultTitle, null, but in that case the title view is
      // not written.
      String shownTitle = titleDirty != 0L ? titleMissing != 0 ? tag : title : defaultTitle;
      if (countTwoResImageDirty != 0L) {
         BindingAdapters.setDrawableRes(this.countTwoView, countTwoResImage);
      }
      if ((dirtyFlags & 0x181L) != 0L) {
         this.countTwoView.setVisibility(countTwoVisibility);
         // The count is still passed to setCount while hidden, so a sentinel count reaches the
         // adapter together with visibility 8.
         BindingAdapters.setCount((View) this.countTwoView, countTwo);
      }
      if ((0x109L & dirtyFlags) != 0L) {
         BindingAdapters.setText(this.subTitleView, subTitle);
         this.subTitleView.setVisibility(subTitleVisibility);
      }
      if (titleDirty != 0L) {
         BindingAdapters.setText(this.titleView, shownTitle);
      }
      if (countOneResImageDirty != 0L) {
         BindingAdapters.setDrawableRes(this.countOneView, shownCountOneResImage);
      }
      if ((dirtyFlags & 0x121L) != 0L) {
         this.countOneView.setVisibility(countOneVisibility);
         BindingAdapters.setCount((View) this.countOneView, countOne);
      }
   }

   /**
    * With no included layouts, only this binding's own bits count.
    */
   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   /**
    * 0x100 is contained in every mask, so the next pass reads every getter and rewrites all views.
    * It replaces any pending bits.
    */
   @Override
   public void invalidateAll() {
      synchronized (this) {
         this.mDirtyFlags = 256L;
      }
      this.requestRebind();
   }

   /**
    * Only local id 0, the registered model, is observed; any other id is ignored.
    */
   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return localFieldId != 0 ? false : this.onChangeModel(fieldId);
   }
}
