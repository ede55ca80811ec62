package unnamed;

import com.evrovan.erudirereader.base.BaseActivity;
import com.evrovan.erudirereader.bookmarks.highlights.Callback2Util;

/**
 * A long press on a picture or video of the immersive reader opens the report dialog for the
 * content shown (its report bundle).
 */
public class ContentLongClickListener implements Callback2Util.SelectionAction {
    public final ImmersiveModeFragment fragment;

    public ContentLongClickListener(ImmersiveModeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void performAction(ContentItem item, BaseActivity activity) {
        if (fragment.item == null || fragment.item.getReportBundle() == null) return;
        ReportDialog dialog = new ReportDialog();
        dialog.setArguments(fragment.item.getReportBundle());
        dialog.show(activity.getSupportFragmentManager(), "ReportDialog");
    }
}
