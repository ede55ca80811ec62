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
    return host.getViewModel().startPlayback(host.getBaseActivity()).getAccumulativeReading();
  }

  @Override
  public void onSelected(Context context, String title, int position, String arg) {
    host.getViewModel().startPlayback(host.getBaseActivity()).setPageEvent(position);
    host.getViewModel().startPlayback(host.getBaseActivity()).setLoadingDialog(false, true);
  }
}
