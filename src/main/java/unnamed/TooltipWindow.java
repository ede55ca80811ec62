/*
 * Holds an inflated tooltip view and the layout parameters for showing it as a translucent
 * floating window. The constructor prepares both once. isShowing counts the view as shown while it
 * has a parent, and hide removes it through the window manager.
 */
package unnamed;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.R;

public class TooltipWindow {
    public final Context context;

    public final View contentView;
    public final TextView messageView;

    public final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();

    public final Rect bounds = new Rect();
    public final int[] anchorLocation = new int[2];
    public final int[] tempLocation = new int[2];

    public TooltipWindow(Context context) {
        super();

        this.context = context;

        // The view is inflated with no parent, so it stays detached until added to a window, which
        // is what isShowing relies on.
        contentView = LayoutInflater.from(this.context).inflate(R.layout.abc_tooltip, null);
        messageView = (TextView) contentView.findViewById(R.id.message);

        layoutParams.setTitle(TooltipWindow.class.getSimpleName());
        layoutParams.packageName = this.context.getPackageName();
        // A sub-panel window is shown above the application window it is attached to.
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.windowAnimations = R.style.Animation_AppCompat_Tooltip;
        // The window is neither focusable nor touchable, so key focus and touches stay with the
        // window beneath.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;

    }

    public boolean isShowing() {
        return (contentView.getParent() != null);
    }

    public void hide() {
        // The window manager rejects removing a view that is not attached, so hide does nothing
        // unless the tooltip is showing.
        if (!isShowing()) return;

        final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.removeView(contentView);
    }
}
