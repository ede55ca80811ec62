/*
 * Reports the default display's pixel width and height through static getters. Each axis is read
 * from the application instance's WindowManager on first use and kept in its own static field.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

import com.evrovan.erudirereader.app.Erudire;

public class ScreenSize {
    public static int screenWidth;
    public static int screenHeight;

    /**
     * Returns the display height in pixels, measured once and cached.
     */
    public static int getScreenHeight() {
        // Zero means not yet measured, so a display reporting 0 is queried again on every call;
        // height and width are measured independently of each other.
        if (screenHeight == 0) {
            Display display = ((WindowManager)Erudire.getInstance().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            screenHeight = size.y;
        }
        return screenHeight;
    }

    /**
     * Short aliases that delegate to the measuring getters.
     */
    public static int getWidth() {
        return getScreenWidth();
    }

    public static int getHeight() {
        return getScreenHeight();
    }

    /**
     * Returns the display width in pixels, measured once and cached.
     */
    public static int getScreenWidth() {
        if (screenWidth == 0) {
            Display display = ((WindowManager)Erudire.getInstance().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            screenWidth = size.x;
        }
        return screenWidth;
    }

}
