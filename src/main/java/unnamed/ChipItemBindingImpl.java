/*
 * Binds a chip item: label text and colors, icon visibility, end padding, background shape and
 * tint, all taken from ChipItemModel and ChipInfo. The setters and onChangeModel/onChangeInfo OR
 * bits into mDirtyFlags and request a rebind. The bits are 1 for the item, 2 for chipInfo, 4, 8,
 * 16 and 32 for model fields 52, 8, 7 and 81, and 64 for invalidateAll. executeBindings clears the
 * flags, then derives extra bits above 64 to record which branch each computed value took, and
 * later steps test those bits to choose colors. Nothing is applied to a view unless its mask
 * overlaps the current flags.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.evrovan.erudirereader.model.miscellaneous.ChipInfo;
import com.evrovan.erudirereader.model.miscellaneous.ChipItemModel;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

public class ChipItemBindingImpl extends ChipItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 64.
     */
    public long mDirtyFlags = -1L;
    public final ImageView chipIcon;

    public ChipItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ChipItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (LinearLayout) bindings[0], (TextViewRichDrawable) bindings[1]);
        this.chipIcon = (ImageView) bindings[2];
        this.chipIcon.setTag((Object) null);
        this.chipLayout.setTag((Object) null);
        this.chipLabel.setTag((Object) null);
        root.setTag(BindingTags.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void setChipItem(ChipItemModel ChipItem) {
        // The item is registered as local field 0 before it is stored, so its property changes
        // arrive in onChangeModel.
        this.updateRegistration(0, ChipItem);
        this.chipItem = ChipItem;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(9);
        super.requestRebind();
    }

    public final boolean onChangeInfo(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * The mapping is: field 52 sets bit 4 (enabled, selected and tint), field 8 sets bit 8 (lock
     * icon), field 7 sets bit 16 (enabled colors) and field 81 sets bit 32 (title only).
     */
    public final boolean onChangeModel(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == 52) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        } else if (fieldId == 8) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        } else if (fieldId == 7) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }
            return true;
        } else if (fieldId == 81) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ChipItemModel chipItem = this.chipItem;
        ChipInfo chipInfo = this.chipInfo;
        boolean disabled;
        boolean selected;
        int iconPadding;
        String title;
        int iconVisibility;
        // Mask 125 is every input bit except 2, the chipInfo bit; chipInfo changes are handled
        // separately below.
        if ((dirtyFlags & 125L) != 0L) {
            // Mask 85 covers the item and fields 52 and 7. A missing item counts as disabled.
            long enableFlags = dirtyFlags & 85L;
            if (enableFlags != 0L) {
                disabled = !(chipItem != null ? chipItem.isEnable() : false);
                if (enableFlags != 0L) {
                    if (disabled) {
                        // Disabled marks bits 256 and 1048576, and enabled marks 128 and 524288.
                        // The later color steps use 128 and 524288 to choose theme or selection
                        // colors.
                        dirtyFlags = dirtyFlags | 256L | 1048576L;
                    } else {
                        dirtyFlags = dirtyFlags | 128L | 524288L;
                    }
                }
            } else {
                disabled = false;
            }

            long lockFlags = dirtyFlags & 73L;
            if (lockFlags != 0L) {
                boolean isLockChipItem = chipItem != null ? chipItem.isLock() : false;
                if (lockFlags != 0L) {
                    if (isLockChipItem) {
                        dirtyFlags = dirtyFlags | 16384L | 4194304L;
                    } else {
                        dirtyFlags = dirtyFlags | 8192L | 2097152L;
                    }
                }

                // A locked chip shows the icon (0 is View.VISIBLE) with no end padding. An
                // unlocked chip hides it with View.GONE (8), and its label gets 8 of end padding,
                // converted through toPixels.
                iconPadding = isLockChipItem ? 0 : 8;
                iconVisibility = isLockChipItem ? 0 : 8;
            } else {
                iconPadding = 0;
                iconVisibility = 0;
            }

            // Mask 97 covers the item, field 81 and a full rebind; a missing item gives a null
            // title.
            if ((dirtyFlags & 97L) != 0L && chipItem != null) {
                title = chipItem.getTitle();
            } else {
                title = null;
            }

            // Mask 69 is contained in mask 85, so whenever selected is computed here, the enabled
            // bits above have already been set.
            long selectedFlags = dirtyFlags & 69L;
            if (selectedFlags != 0L) {
                selected = chipItem != null ? chipItem.isSelected() : false;
                if (selectedFlags != 0L) {
                    if (selected) {
                        dirtyFlags |= 1024L;
                    } else {
                        dirtyFlags |= 512L;
                    }
                }

                // Only an enabled chip gets the 524288 bit, so selected then chooses between bits
                // 4096 and 2048 for the icon color.
                if ((dirtyFlags & 524288L) != 0L) {
                    if (selected) {
                        dirtyFlags |= 4096L;
                    } else {
                        dirtyFlags |= 2048L;
                    }
                }

                if ((dirtyFlags & 128L) != 0L) {
                    dirtyFlags |= selected ? 65536L : 32768L;
                }
            } else {
                selected = false;
            }
        } else {
            title = null;
            disabled = false;
            iconVisibility = 0;
            iconPadding = 0;
            selected = false;
        }

        // Mask 66 is chipInfo or a full rebind. A missing chipInfo counts as square corners.
        long roundCornerFlags = dirtyFlags & 66L;
        Drawable background;
        Drawable foreground;
        if (roundCornerFlags != 0L) {
            boolean roundCorner = chipInfo != null ? chipInfo.isRoundCorner() : false;
            if (roundCornerFlags != 0L) {
                if (roundCorner) {
                    dirtyFlags = dirtyFlags | 262144L | 16777216L;
                } else {
                    dirtyFlags = dirtyFlags | 131072L | 8388608L;
                }
            }

            // Rounded chips use curvy_ripple over chip_background; square chips use
            // card_curve_ripple over chip_background_rec.
            foreground = ViewDataBinding.getDrawableFromResource(this.chipLayout, roundCorner ? R.drawable.curvy_ripple : R.drawable.card_curve_ripple);
            background = roundCorner ? ViewDataBinding.getDrawableFromResource(this.chipLayout, R.drawable.chip_background) : ViewDataBinding.getDrawableFromResource(this.chipLayout, R.drawable.chip_background_rec);
        } else {
            background = null;
            foreground = null;
        }

        // When only bit 16 (field 7) is dirty, the mask 69 block above is skipped. This block then
        // reads selected from the item, so an enabled chip still gets the right colors.
        if ((dirtyFlags & 524416L) != 0L) {
            if (chipItem != null) {
                selected = chipItem.isSelected();
            }

            if ((dirtyFlags & 69L) != 0L) {
                if (selected) {
                    dirtyFlags |= 1024L;
                } else {
                    dirtyFlags |= 512L;
                }
            }

            if ((dirtyFlags & 524288L) != 0L) {
                dirtyFlags |= !selected ? 2048L : 4096L;
            }

            if ((dirtyFlags & 128L) != 0L) {
                dirtyFlags |= selected ? 65536L : 32768L;
            }
        }

        int selectionTextColor;
        // This is set only when the chip is enabled and selected, through bits 65536 or 4096;
        // otherwise it stays 0 until the theme fallback below.
        if ((dirtyFlags & 69632L) != 0L && chipItem != null) {
            selectionTextColor = chipItem.getSelectionTextColor(this.getRoot().getContext());
        } else {
            selectionTextColor = 0;
        }

        // Example: a selected chip tints with the item's selection color, while an unselected one
        // falls back to the theme's cardBackground. Without mask 69, the value is reset to 0 and
        // no tint is applied.
        int colorSelectionColor = (dirtyFlags & 1024L) != 0L && chipItem != null ? chipItem.getSelectionColor(this.getRoot().getContext()) : 0;
        long tintFlags = dirtyFlags & 69L;
        if (tintFlags != 0L) {
            if (!selected) {
                colorSelectionColor = HelperMethodUtil.resolveThemeColor(this.getRoot().getContext(), R.attr.cardBackground);
            }
        } else {
            colorSelectionColor = 0;
        }

        // For an enabled chip, a selected icon takes the item's selection text color and an
        // unselected one takes the theme's vectorColor. A disabled chip gets 0 here.
        int iconColor = (dirtyFlags & 524288L) != 0L
                ? selected ? selectionTextColor : HelperMethodUtil.resolveThemeColor(this.getRoot().getContext(), R.attr.vectorColor) : 0;
        // This step runs after iconColor has already read selectionTextColor, so replacing the
        // value with the theme textColor for an unselected chip does not affect the icon.
        if ((dirtyFlags & 128L) != 0L) {
            if (!selected) {
                selectionTextColor = HelperMethodUtil.resolveThemeColor(this.getRoot().getContext(), R.attr.textColor);
            }
        } else {
            selectionTextColor = 0;
        }

        long colorFlags = dirtyFlags & 85L;
        int drawableTint;
        int textColor;
        if (colorFlags != 0L) {
            // Example: a disabled chip always uses disabledTextColor and disabledIconColor,
            // whatever its selection. An enabled, selected chip uses the item's selection text
            // color for both text and icon.
            textColor = disabled ? HelperMethodUtil.resolveThemeColor(this.getRoot().getContext(), R.attr.disabledTextColor) : selectionTextColor;
            drawableTint = disabled ? HelperMethodUtil.resolveThemeColor(this.getRoot().getContext(), R.attr.disabledIconColor) : iconColor;
        } else {
            drawableTint = 0;
            textColor = 0;
        }

        if ((dirtyFlags & 73L) != 0L) {
            this.chipIcon.setVisibility(iconVisibility);
            View view = this.chipLabel;
            int paddingEnd = BindingAdapters.toPixels((float) iconPadding);
            int sdkInt = Build.VERSION.SDK_INT;
            view.setPaddingRelative(view.getPaddingStart(), view.getPaddingTop(), paddingEnd, view.getPaddingBottom());
        }

        if ((dirtyFlags & 66L) != 0L) {
            View view = this.chipLayout;
            int sdkInt = Build.VERSION.SDK_INT;
            view.setBackground(background);
            // View.setForeground is only available from API 23, so older devices keep the
            // background without the ripple foreground.
            if (ViewDataBinding.SDK_INT >= Build.VERSION_CODES.M) {
                this.chipLayout.setForeground(foreground);
            }
        }

        if (tintFlags != 0L) {
            BindingAdapters.setTintColor(this.chipLayout, colorSelectionColor);
        }

        if (colorFlags != 0L) {
            this.chipLabel.setDrawableTint(drawableTint);
            this.chipLabel.setTextColor(textColor);
        }

        if ((dirtyFlags & 97L) != 0L) {
            // Field 81 alone reaches only this step, because bit 32 lies in no other mask.
            BindingAdapters.setText(this.chipLabel, title);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 64 lies in every mask (125, 85, 73, 97, 69, 66), so a full rebind refreshes
            // every view.
            this.mDirtyFlags = 64L;
        }

        this.requestRebind();
    }

    @Override
    public void setChipInfo(ChipInfo ChipInfo) {
        // chipInfo is observed as local field 1, so its changes go through onChangeInfo and set
        // bit 2.
        this.updateRegistration(1, ChipInfo);
        this.chipInfo = ChipInfo;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                ChipItemModel changedModel = (ChipItemModel) object;
                return this.onChangeModel(fieldId);
            case 1:
                ChipInfo changedInfo = (ChipInfo) object;
                return this.onChangeInfo(fieldId);
            default:
                return false;
        }
    }
}
