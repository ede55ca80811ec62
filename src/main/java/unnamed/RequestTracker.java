package unnamed;

import com.bumptech.glide.request.Request;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * A class for tracking requests.
 */
public class RequestTracker {
  /**
   * The weak keys let finished requests drop out of the set without being removed here.
   * pendingRequests keeps strong references instead.
   */
  public final Set<Request> requests =
      Collections.newSetFromMap(new WeakHashMap<Request, Boolean>());
  public final List<Request> pendingRequests = new ArrayList<>();
  public boolean isPaused;

  /**
   * Stops tracking the given request and clears it. Returns {@code true} if the request is null
   * or was tracked here.
   *
   * @param request The request to remove.
   */
  public boolean clearAndRemove(Request request) {
    if (request == null) {
      // A null request counts as already cleared.
      return true;
    }
    boolean isOwnedByUs = requests.remove(request);
    // Avoid short circuiting.
    isOwnedByUs = pendingRequests.remove(request) || isOwnedByUs;
    if (isOwnedByUs) {
      request.clear();
    }
    return isOwnedByUs;
  }

  @Override
  public String toString() {
    return super.toString() + "{numRequests=" + requests.size() + ", isPaused=" + isPaused + "}";
  }
}
