/*
 * Maps a slide card's views into five slots: slot 0 is the card root, and slots 1–4 come from the
 * ids in sViewsWithIds, with 2–4 grouped into a UserHeader. setSlide stores the slide and marks
 * bit 1 for a rebind, but executeBindings() only clears the bits. No view takes its value from the
 * slide through this binding; the views change only when other code sets them directly.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.model.slide.remote.SlideModel;
import com.facebook.drawee.view.SimpleDraweeView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * The binding of slide_item_small_layout, a slide card in a strip (SlideViewHolder): the card, its
 * picture, the author's avatar, ring and name (userHeader), and the bound slide. The holder loads the
 * picture and the author itself.
 */
public class SlideItemBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.slideImage, 1);
        sViewsWithIds.put(R.id.avatarBorder, 2);
        sViewsWithIds.put(R.id.avatar, 3);
        sViewsWithIds.put(R.id.nameText, 4);
    }

    public final CardView slideCard;
    public final SimpleDraweeView slideImage;
    public final UserHeader userHeader;
    public SlideModel slide;
    public long mDirtyFlags = -1L;

    /** The author row over the picture. */
    public static class UserHeader {
        public final RoundedImageView avatarBorder;
        public final SimpleDraweeView avatar;
        public final TextView nameText;

        public UserHeader(RoundedImageView avatarBorder, SimpleDraweeView avatar, TextView nameText) {
            this.avatarBorder = avatarBorder;
            this.avatar = avatar;
            this.nameText = nameText;
        }
    }

    public SlideItemBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root plus the four ids put in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SlideItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so onFieldChange never asks for a rebind.
        super(bindingComponent, root, 0);
        this.slideCard = (CardView) bindings[0];
        this.slideCard.setTag(null);
        this.slideImage = (SimpleDraweeView) bindings[1];
        // The avatar border, the avatar and the name share one holder and are reached as
        // userHeader.avatar and the like.
        this.userHeader = new UserHeader((RoundedImageView) bindings[2], (SimpleDraweeView) bindings[3], (TextView) bindings[4]);
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    public void setSlide(SlideModel slide) {
        this.slide = slide;
        synchronized (this) {
            // ORing keeps any bit already pending; the rebind it schedules only clears the bits.
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Unlike setSlide, this overwrites the bits, starting again from the single bit the
            // binding uses.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // No view takes an expression; the holder shows the slide.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
