/*
 * Connects a selector bottom sheet to the host feed's discussions: indexOf2 reports their current
 * mode as the selected index, and onSelected sets the mode to the chosen position.
 */
package unnamed;

import android.content.Context;

import com.evrovan.erudirereader.dialogs.SelectorBottomSheet;

public class SelectorSheetListener implements SelectorBottomSheet.OnSelectionListener {

  public final FeedFragment host;

  public SelectorSheetListener(FeedFragment host) {
    this.host = host;
  }

  @Override
  public int indexOf2(String title) {
    return host.getViewModel().getDiscussions(host.getBaseActivity()).getMode();
  }

  @Override
  public void onSelected(Context context, String title, int position, String arg) {
    // The mode is set before load is called, so the reload comes after the change.
    host.getViewModel().getDiscussions(host.getBaseActivity()).setMode(position);
    host.getViewModel().getDiscussions(host.getBaseActivity()).load(false, true);
  }
}
