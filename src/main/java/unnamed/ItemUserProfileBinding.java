/*
 * Binds a UserModel to a user profile row. The constructor maps the inflated views into seven
 * slots, setModel registers the model for change events, and each change sets a bit in mDirtyFlags
 * that executeBindings later reads and clears to decide what to refresh. Bit 1 marks a new or
 * changed model, bits 2 and 4 mark state fields 60 and 94, and bit 8 is set by invalidateAll. The
 * level text is rebuilt when any of these bits is set, while the avatar and progress bar follow
 * only bits 1 and 8.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.customviews.text_rich_views.ButtonRichDrawable;
import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.facebook.drawee.view.SimpleDraweeView;

public class ItemUserProfileBinding extends BaseUserProfileBinding {
   public static final ViewDataBinding.IncludedLayouts sIncludes;
   public static final SparseIntArray sViewsWithIds;
   /**
    * Starts with every bit set, until the constructor's invalidateAll replaces it with 8.
    */
   public long mDirtyFlags = -1L;
   public final ConstraintLayout mRootLayout;

   static {
      sIncludes = null;
      sViewsWithIds = new SparseIntArray();
      // Binding indices of the views that carry an id
      sViewsWithIds.put(R.id.short_bio, 4);
      sViewsWithIds.put(R.id.actionBt, 5);
      sViewsWithIds.put(R.id.points, 6);
   }

   public ItemUserProfileBinding(DataBindingComponent bindingComponent, View root) {
      // Seven slots are mapped. Slots 4 to 6 are the views with ids registered above, and slot 0
      // is the root layout.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
   }

   private ItemUserProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 1, (ButtonRichDrawable)bindings[5], (TextViewRichDrawable)bindings[3], (TextView)bindings[6], (SimpleDraweeView)bindings[1], (RoundCornerProgressBar)bindings[2], (AppCompatTextView)bindings[4]);
      this.levelText.setTag((Object)null);
      this.mRootLayout = (ConstraintLayout)bindings[0];
      this.mRootLayout.setTag((Object)null);
      this.avatar.setTag((Object)null);
      this.xpProgress.setTag((Object)null);
      // The root carries this binding under BindingIds.dataBinding, and invalidateAll then
      // schedules the first full bind.
      root.setTag(BindingIds.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public void setModel(UserModel model) {
      // Registers the model as local field 0, so its later change events come back through
      // onFieldChange. The rebind request then lets executeBindings apply the new model.
      this.updateRegistration(0, model);
      this.mModel = model;
      synchronized(this) {
         this.mDirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(9);
      super.requestRebind();
   }

   /**
    * Maps a model state field id to a dirty bit: 0 sets bit 1, 60 sets bit 2 and 94 sets bit 4.
    * Any other id returns false, reporting no change.
    */
   public final boolean updateDirtyFlags(int localFieldId) {
      if (localFieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 1L;
            return true;
         }
      }

      if (localFieldId == 60) {
         synchronized(this) {
            this.mDirtyFlags |= 2L;
            return true;
         }
      }

      if (localFieldId == 94) {
         synchronized(this) {
            this.mDirtyFlags |= 4L;
            return true;
         }
      }

      return false;
   }

   @Override
   public void executeBindings() {
      long dirtyFlags;
      // Snapshots and clears the flags under the lock, so changes that arrive during the update
      // set fresh bits for the next pass instead of being lost.
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      UserModel model = this.mModel;
      long xpMark = 0L;
      long xp = 0L;
      int level = 0;
      String progressText = null;
      float xpMarkPercentage;
      // Mask 15 covers all four bits. A change to field 60 sets only bit 2, which passes here so
      // the text is rebuilt, but fails mask 9 below so the avatar is not reloaded.
      if ((15L & dirtyFlags) != 0L) {
         if (model != null) {
            level = model.getLevel();
            xpMark = model.getXpMark();
            xp = model.getXp();
         } else {
            // With no model, level, xp and xpMark all stay 0, and the text is still built from
            // them.
            xpMark = 0L;
            xp = 0L;
         }

         progressText = StringUtils2.appendInt("", level);
         String xpMarkText = String.format("", Long.valueOf(xpMark));
         String xpText = String.format("", Long.valueOf(xp));
         progressText = StringUtils2.append(StringUtils2.append(StringUtils2.append(StringUtils2.append(progressText, " "), xpText), ""), xpMarkText);
         progressText = StringUtils2.append(progressText, "");
         // The percentage is read only when the model itself changed or everything was
         // invalidated. Otherwise it stays 0 and goes unused, because the progress bar is set
         // under the same mask.
         if ((9L & dirtyFlags) != 0L && model != null) {
            xpMarkPercentage = model.xpMarkPercentage();
         } else {
            xpMarkPercentage = 0.0F;
         }
      } else {
         xpMarkPercentage = 0.0F;
      }

      if ((15L & dirtyFlags) != 0L) {
         BindingAdapters.setText(this.levelText, progressText);
      }

      if ((9L & dirtyFlags) != 0L) {
         AppUtils.loadUserImage(this.avatar, model);
         this.xpProgress.setProgress(xpMarkPercentage);
      }

   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }

         return false;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 8L;
      }

      this.requestRebind();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int stateFieldId) {
      // Only local field 0, the registered model, is handled, and its stateFieldId picks the bit
      // to set.
      boolean changed;
      switch(localFieldId) {
      case 0:
         UserModel model = (UserModel)object;
         changed = this.updateDirtyFlags(stateFieldId);
         break;
      default:
         changed = false;
      }

      return changed;
   }
}
