/*
 * Fans each image-loaded callback out to a list of listeners in order. Null entries are skipped,
 * and an exception thrown by one listener is logged rather than propagated, so the rest still run.
 * Adding, removing and dispatching all lock this instance, so other threads cannot change the list
 * mid-dispatch.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ForwardingImageOriginListener implements ImageOriginListener {
    public final List<ImageOriginListener> listeners;

    public ForwardingImageOriginListener(ImageOriginListener... listeners) {
        this.listeners = new ArrayList<>(listeners.length);
        Collections.addAll(this.listeners, listeners);
    }

    public synchronized void addListener(ImageOriginListener listener) {
        listeners.add(listener);
    }

    public synchronized void removeListener(ImageOriginListener listener) {
        // If a listener was added twice, only its first entry is removed.
        listeners.remove(listener);
    }

    @Override
    public synchronized void onImageLoaded(String imageUrl, int responseDelayMs, boolean isCached, String callingTag) {
        int listenerSize = listeners.size();
        for (int i = 0; i < listenerSize; i++) {
            ImageOriginListener listener = listeners.get(i);
            if (listener != null) {
                try {
                    listener.onImageLoaded(imageUrl, responseDelayMs, isCached, callingTag);
                } catch (Exception e) {
                    Logger.error("ForwardingImageOriginListener",
                            "InternalListener exception in onImageLoaded", e);
                }
            }
        }
    }
}
