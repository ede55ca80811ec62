package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class PagerClickListener implements View.OnClickListener {
  public final Object owner;
  public final int kind;

  public PagerClickListener(int kind, Object this$) {
    this.kind = kind;
    this.owner = this$;
  }

  @Override
  public final void onClick(View view) {
    switch (this.kind) {
      case 0:
        MediaChooserDialog this$0 = (MediaChooserDialog) this.owner;
        MediaChooserViewModel viewModel = this$0.getViewModel();
        ViewPager viewPager = MediaChooserDialog.requireBinding(this$0).viewPager;
        Intrinsics.checkNotNullExpressionValue(viewPager, "binding.viewPager");
        viewModel.openSelection(viewPager.getCurrentItem());
        break;
      case 1:
        ((MediaChooserDialog) this.owner).getViewModel().hideSelection();
        break;
      default:
        throw null;
    }
  }
}
