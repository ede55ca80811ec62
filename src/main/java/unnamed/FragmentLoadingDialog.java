package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A small dialog with a spinner, shown while a fragment waits for work; fragmentEventListener is
 * the fragment it belongs to.
 */
public class FragmentLoadingDialog extends Dialog {
    public FragmentEventListener fragmentEventListener;

    public FragmentLoadingDialog(Context context) {
        super(context);
        FrameLayout frame = new FrameLayout(context);
        ProgressBar progressBar = new ProgressBar(context);
        frame.addView(progressBar, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(frame);
        setCancelable(false);
    }
}
