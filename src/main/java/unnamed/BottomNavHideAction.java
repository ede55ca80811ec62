package unnamed;

import android.view.View;

import com.evrovan.erudirereader.home.MainActivity;

/**
 * Hides the main screen's bottom bar once it has slid out.
 */
public class BottomNavHideAction implements Runnable {
    public final MainActivity activity;

    public BottomNavHideAction(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.binding.bottomNavigation.setVisibility(View.GONE);
    }
}
