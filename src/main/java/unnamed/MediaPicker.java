package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.activities.FragmentActivity;
import com.evrovan.erudirereader.dialogs.bottomsheetmenu.BottomSheetItemBinder;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks content to reference in a post, question or comment: a sheet offers the kinds of content,
 * and the chosen one opens its list in link-request mode (LINK_REQUEST_EXTRA names the result
 * extra). Tapping an item there hands its link back to the host fragment's onActivityResult
 * under the request code of its kind (3442 questions, 1023 insights, 4120 users).
 */
public class MediaPicker {

    /**
     * The fragment the picker opens from and that receives the picked link; with no fragment,
     * the activity of the context does.
     */
    public interface Host {
        Fragment getFragment();

        Context getContext();
    }

    public static final String[] TYPES = {"QA_EXTRA", "INSIGHT_EXTRA", "User_Extra"};
    public static final int[] REQUEST_CODES = {3442, 1023, 4120};
    public static final Class[] SCREENS = {DiscussionListFragment.class, InsightsFragment.class, FindFriendsFragment.class};

    public Host host;
    /** Runs once a list was opened. */
    public Runnable callback;

    public void show(Host host) {
        this.host = host;
        pick(null);
    }

    /** Opens the list of the given kind (one of TYPES), or offers the kinds when it is null. */
    public void pick(String type) {
        if (type != null) {
            for (int i = 0; i < TYPES.length; i++) {
                if (TYPES[i].equals(type)) open(i);
            }
            return;
        }
        Context context = host.getContext();
        List<BottomSheetItemBinder> items = new ArrayList<>();
        items.add(new BottomSheetItemBinder(context.getString(R.string.reference_question), R.drawable.ic_chat));
        items.add(new BottomSheetItemBinder(context.getString(R.string.reference_insight), R.drawable.ic_lightbulb_outline_black_24dp));
        items.add(new BottomSheetItemBinder(context.getString(R.string.reference_user), R.drawable.ic_person_outline_black_24dp));
        Fragment fragment = host.getFragment();
        BottomSheetMenu.show(fragment != null ? fragment.getChildFragmentManager()
                : HelperMethodUtil.findHostActivity(context).getSupportFragmentManager(), (position, item, itemContext) -> {
            open(position);
            return true;
        }, items);
    }

    public void open(int index) {
        Intent intent = new Intent();
        intent.putExtra("LINK_REQUEST_EXTRA", TYPES[index]);
        if (host.getFragment() != null) {
            FragmentActivity.startFromFragment(host.getFragment(), intent, SCREENS[index], REQUEST_CODES[index]);
        } else {
            FragmentActivity.startFromActivity(HelperMethodUtil.findHostActivity(host.getContext()), intent, SCREENS[index], REQUEST_CODES[index]);
        }
        if (callback != null) callback.run();
    }
}
