/*
 * Holds the eight views of the chapter preview sheet as public final fields, so screen code can
 * reach them without looking them up. A subclass finds the views and passes them in. The
 * constructor hands the root and the count of observed objects to ViewDataBinding, then stores
 * each view.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The binding of the chapter preview sheet (chapter_preview_bottom_sheet): the title, the counts,
 * the close and report buttons, the loading indicator and the list of the chapter's content.
 */
public abstract class ChapterPreviewBinding extends ViewDataBinding {
    public final TextView titleView;
    public final ImageButton closeButton;
    public final ImageButton reportButton;
    public final TextView viewsCountView;
    public final TextView commentsCountView;
    public final TextView votesCountView;
    /**
     * Typed as a plain View, so any kind of view can serve as the loading indicator.
     */
    public final View loadingIndicator;
    public final RecyclerView contentList;

    /**
     * localFieldCount is how many observable objects the binding watches.
     * ChapterPreviewBottomSheetBinding passes 0.
     */
    public ChapterPreviewBinding(Object bindingComponent, View root, int localFieldCount, TextView titleView,
                                 ImageButton closeButton, ImageButton reportButton, TextView viewsCountView,
                                 TextView commentsCountView, TextView votesCountView, View loadingIndicator,
                                 RecyclerView contentList) {
        // Java requires the super call to come first, so the fields are assigned only after
        // ViewDataBinding is set up.
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.closeButton = closeButton;
        this.reportButton = reportButton;
        this.viewsCountView = viewsCountView;
        this.commentsCountView = commentsCountView;
        this.votesCountView = votesCountView;
        this.loadingIndicator = loadingIndicator;
        this.contentList = contentList;
    }
}
