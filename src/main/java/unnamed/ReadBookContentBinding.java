/*
 * Maps read_book_content_layout's thirteen id'd views into fields, wrapping the chapter header and
 * the bottom bar in small holder classes that find their own children by id. A
 * ReadLibraryViewModel can be set, which raises dirty bit 0x1 and requests a rebind, but
 * executeBindings only clears the flags, so every view is left for the fragment to fill. The root
 * is cast to OverlappingPanelsLayout, so the layout's root must be that panel view.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.discord.panels.OverlappingPanelsLayout;
import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.paths.library.read_books.ReadLibraryViewModel;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/**
 * The binding of read_book_content_layout, ReadBookFragment's chapter page: the chapter list (start
 * panel), the content list, the chapter header, the title bar and the bottom bar.
 */
public class ReadBookContentBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chaptersRecyclerView, 1);
        sViewsWithIds.put(R.id.contentRecyclerView, 2);
        // Slot 3 is the header's container; its children are not in this table and are found by
        // ChapterHeader instead.
        sViewsWithIds.put(R.id.readerChapterHeader, 3);
        sViewsWithIds.put(R.id.headerView, 4);
        sViewsWithIds.put(R.id.menuButton, 5);
        sViewsWithIds.put(R.id.titleContainer, 6);
        sViewsWithIds.put(R.id.titleText, 7);
        sViewsWithIds.put(R.id.bookmarkButton, 8);
        sViewsWithIds.put(R.id.immersiveIndicator, 9);
        sViewsWithIds.put(R.id.nextChapterButton, 10);
        sViewsWithIds.put(R.id.scrollContainer, 11);
        // Slot 12 is likewise only the bottom bar's container, wrapped by BottomBar.
        sViewsWithIds.put(R.id.readerBottomBar, 12);
        sViewsWithIds.put(R.id.commentButton, 13);
    }

    public final OverlappingPanelsLayout panelsLayout;
    public final RecyclerView chaptersRecyclerView;
    public final RecyclerView contentRecyclerView;
    public final ChapterHeader chapterHeader;
    public final View headerView;
    public final ImageButton menuButton;
    public final ViewGroup titleContainer;
    public final TextView titleText;
    public final ImageButton bookmarkButton;
    public final TextView immersiveIndicator;
    public final ExtendedFloatingActionButton nextChapterButton;
    public final View scrollContainer;
    public final BottomBar bottomBar;
    public final View commentButton;

    public ReadLibraryViewModel mViewModel;
    /**
     * Starts with all bits set, so the binding counts as pending before its first pass; the
     * constructor's invalidateAll narrows it to 0x3.
     */
    public long mDirtyFlags = -1L;

    /** The chapter's header above its content: cover, title, description, and the pull hint. */
    public static class ChapterHeader {
        public final View root;
        public final SimpleDraweeView thumbnail;
        public final TextView title;
        public final TextView description;
        public final TextView chapterInfo;
        public final ConstraintLayout pullContainer;
        public final ImageView pullArrow;
        public final TextView pullLabel;

        public ChapterHeader(View root) {
            // The container from slot 3; the other fields are searched under it, so an id outside
            // it gives null.
            this.root = root;
            this.thumbnail = root.findViewById(R.id.readerChapterThumbnail);
            this.title = root.findViewById(R.id.readerChapterTitle);
            this.description = root.findViewById(R.id.readerChapterDescription);
            this.chapterInfo = root.findViewById(R.id.readerChapterInfo);
            this.pullContainer = root.findViewById(R.id.readerPullContainer);
            this.pullArrow = root.findViewById(R.id.readerPullArrow);
            this.pullLabel = root.findViewById(R.id.readerPullLabel);
        }
    }

    /** The bar under the content with the chapter's action (share into a waiting page). */
    public static class BottomBar {
        public final View root;
        public final ImageButton actionButton;
        /**
         * Only stored by setLifecycleOwner; nothing in this class reads it.
         */
        public LifecycleOwner lifecycleOwner;

        public BottomBar(View root) {
            this.root = root;
            this.actionButton = root.findViewById(R.id.readerActionButton);
        }

        public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
            this.lifecycleOwner = lifecycleOwner;
        }
    }

    public ReadBookContentBinding(DataBindingComponent bindingComponent, View root) {
        // Fourteen slots: the root at 0 and the thirteen ids at 1 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ReadBookContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Slot 0 is the layout root; a root of another type throws ClassCastException here.
        this.panelsLayout = (OverlappingPanelsLayout) bindings[0];
        this.panelsLayout.setTag(null);
        this.chaptersRecyclerView = (RecyclerView) bindings[1];
        this.contentRecyclerView = (RecyclerView) bindings[2];
        // The holders are built as soon as their slots are read, so their findViewById lookups run
        // once per binding, not once per bind pass.
        this.chapterHeader = new ChapterHeader((View) bindings[3]);
        this.headerView = (View) bindings[4];
        this.menuButton = (ImageButton) bindings[5];
        this.titleContainer = (ViewGroup) bindings[6];
        this.titleText = (TextView) bindings[7];
        this.bookmarkButton = (ImageButton) bindings[8];
        this.immersiveIndicator = (TextView) bindings[9];
        this.nextChapterButton = (ExtendedFloatingActionButton) bindings[10];
        this.scrollContainer = (View) bindings[11];
        this.bottomBar = new BottomBar((View) bindings[12]);
        this.commentButton = (View) bindings[13];
        // Tagging the root comes after every field is set, so a binding read back from the tag is
        // fully built.
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    public void setViewModel(ReadLibraryViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 marks the view model; invalidateAll sets 0x3, adding bit 0x2 for a full
            // rebind.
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered (local field count 0), so changes inside the view model
        // never trigger a rebind from here.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are still cleared so hasPendingBindings turns false once a pass has run,
            // even though nothing is bound.
            mDirtyFlags = 0;
        }
        // No view of this layout is bound to an expression; ReadBookFragment sets them itself.
    }
}
