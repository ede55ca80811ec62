/*
 * Maps twenty-one id'd views of read_content_menu into fields and binds one of them: the book
 * title text, read from the view model's reading context. setViewModel stores the model, raises
 * bit 0x1 and requests a rebind; executeBindings, run after that request, snapshots and clears the
 * flags and then sets the title. brightnessSwitch is a second name for the system brightness
 * switch, not a separate view.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.evrovan.erudirereader.paths.library.read_books.ReadLibraryViewModel;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * The binding of read_content_menu, the reader's menu: the chapter and its neighbours, the brightness
 * controls and the chapter actions.
 */
public class ReadContentMenuBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(R.id.menuContainer, 2);
        sViewsWithIds.put(R.id.bookTitleText, 3);
        sViewsWithIds.put(R.id.chapterList, 4);
        sViewsWithIds.put(R.id.chapterSeekBar, 5);
        sViewsWithIds.put(R.id.chapterInfoText, 6);
        sViewsWithIds.put(R.id.chapterTitleText, 7);
        sViewsWithIds.put(R.id.chapterAuthorText, 8);
        sViewsWithIds.put(R.id.previousChapterButton, 9);
        sViewsWithIds.put(R.id.nextChapterButton, 10);
        sViewsWithIds.put(R.id.chapterActions, 11);
        sViewsWithIds.put(R.id.editButton, 12);
        sViewsWithIds.put(R.id.openChapterButton, 13);
        sViewsWithIds.put(R.id.reportButton, 14);
        sViewsWithIds.put(R.id.audioButton, 15);
        sViewsWithIds.put(R.id.brightnessDownButton, 16);
        sViewsWithIds.put(R.id.brightnessSeekBar, 17);
        sViewsWithIds.put(R.id.brightnessUpButton, 18);
        sViewsWithIds.put(R.id.autoBrightnessButton, 19);
        sViewsWithIds.put(R.id.autoBrightnessCheckBox, 20);
        // Ids take slots 1 to 21 in this order, which the constructor's casts follow; slot 0 is
        // the root, so mapBindings gets 22.
        sViewsWithIds.put(R.id.systemBrightnessSwitch, 21);
    }

    public final View rootLayout;
    public final ScrollView scrollView;
    public final LinearLayout menuContainer;
    public final TextView bookTitleText;
    public final RecyclerView chapterList;
    public final SeekBar chapterSeekBar;
    public final TextViewRichDrawable chapterInfoText;
    public final TextView chapterTitleText;
    public final TextView chapterAuthorText;
    public final Button previousChapterButton;
    public final Button nextChapterButton;
    public final LinearLayout chapterActions;
    public final Button editButton;
    public final Button openChapterButton;
    public final Button reportButton;
    public final Button audioButton;
    public final Button brightnessDownButton;
    public final SeekBar brightnessSeekBar;
    public final Button brightnessUpButton;
    public final LinearLayout autoBrightnessButton;
    public final CheckBox autoBrightnessCheckBox;
    public final SwitchMaterial systemBrightnessSwitch;
    /** The system brightness switch, under the name BrightnessSeekListener uses. */
    public final SwitchMaterial brightnessSwitch;

    public ReadLibraryViewModel mViewModel;
    /**
     * -1 makes the binding pending from construction; invalidateAll then sets 0x3, bit 0x1 for the
     * view model and bit 0x2 for a full rebind.
     */
    public long mDirtyFlags = -1L;

    public ReadContentMenuBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private ReadContentMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (View) bindings[0];
        this.rootLayout.setTag(null);
        this.scrollView = (ScrollView) bindings[1];
        this.menuContainer = (LinearLayout) bindings[2];
        this.bookTitleText = (TextView) bindings[3];
        this.chapterList = (RecyclerView) bindings[4];
        this.chapterSeekBar = (SeekBar) bindings[5];
        // Each cast must match the view's real class in the layout or construction throws
        // ClassCastException; slot 6, for one, must be a TextViewRichDrawable.
        this.chapterInfoText = (TextViewRichDrawable) bindings[6];
        this.chapterTitleText = (TextView) bindings[7];
        this.chapterAuthorText = (TextView) bindings[8];
        this.previousChapterButton = (Button) bindings[9];
        this.nextChapterButton = (Button) bindings[10];
        this.chapterActions = (LinearLayout) bindings[11];
        this.editButton = (Button) bindings[12];
        this.openChapterButton = (Button) bindings[13];
        this.reportButton = (Button) bindings[14];
        this.audioButton = (Button) bindings[15];
        this.brightnessDownButton = (Button) bindings[16];
        this.brightnessSeekBar = (SeekBar) bindings[17];
        this.brightnessUpButton = (Button) bindings[18];
        this.autoBrightnessButton = (LinearLayout) bindings[19];
        this.autoBrightnessCheckBox = (CheckBox) bindings[20];
        this.systemBrightnessSwitch = (SwitchMaterial) bindings[21];
        // Both fields point at the same object, so a listener or state set through one is seen
        // through the other.
        this.brightnessSwitch = this.systemBrightnessSwitch;
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    public void setViewModel(ReadLibraryViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // The model is stored before the bit is raised so the coming pass reads it.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    public ReadLibraryViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x3L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after each
            // setViewModel or invalidateAll until the next pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is watched, so a new book in the reading context is not shown until
        // setViewModel or invalidateAll marks the binding dirty again.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock: a setViewModel racing with this pass raises its
            // bit anew and gets its own pass.
            mDirtyFlags = 0;
        }
        // Either bit triggers the title: 0x1 from setViewModel, 0x2 from invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {
            // With no view model, or a reading context without a book, the text is set to null and
            // so shown empty instead of keeping an older title.
            bookTitleText.setText(mViewModel == null || mViewModel.getReadingContext().book == null ? null : mViewModel.getReadingContext().book.getTitle());
        }
    }
}
