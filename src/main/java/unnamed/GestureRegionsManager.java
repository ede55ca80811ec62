package unnamed;

import android.graphics.Rect;
import android.view.View;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The screen areas where horizontal swipes belong to a child view and must not open a side panel:
 * each watched view (by id) reports its area on every layout, and the listeners (the main screen,
 * which hands them to the panels layout) hear the whole list.
 */
public class GestureRegionsManager implements View.OnLayoutChangeListener {
    public static final Companion Companion = new Companion();

    public final Map<Integer, Rect> regions = new LinkedHashMap<>();
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public interface Listener {
        void onGestureRegionsChanged(List<Rect> regions);
    }

    public static final class Companion {
        private GestureRegionsManager instance;

        public synchronized GestureRegionsManager getInstance() {
            if (instance == null) instance = new GestureRegionsManager();
            return instance;
        }
    }

    public void addListener(Listener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public void notifyRegionsChanged() {
        List<Rect> list = new ArrayList<>(regions.values());
        for (Listener listener : listeners) listener.onGestureRegionsChanged(list);
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        Rect rect = new Rect();
        if (view.getGlobalVisibleRect(rect)) regions.put(view.getId(), rect);
        else regions.remove(view.getId());
        notifyRegionsChanged();
    }
}
