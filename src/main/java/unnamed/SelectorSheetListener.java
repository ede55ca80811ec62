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
    return host.getViewModel().questionViewModel(host.getBaseActivity()).getMode();
  }

  @Override
  public void onSelected(Context context, String title, int position, String arg) {
    host.getViewModel().questionViewModel(host.getBaseActivity()).setMode(position);
    host.getViewModel().questionViewModel(host.getBaseActivity()).fetchQuestions(false, true);
  }
}
