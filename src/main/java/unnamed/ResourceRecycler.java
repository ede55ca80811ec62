package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.load.engine.Resource;

/**
 * Recycles resources on the main thread. A resource recycled while another one is being recycled,
 * or when the caller asks for it, is recycled on the next main-thread turn instead, so that a
 * recycle never runs inside another.
 */
public class ResourceRecycler {

    public final Handler handler = new Handler(Looper.getMainLooper(), message -> {
        ((Resource<?>) message.obj).recycle();
        return true;
    });
    public boolean isRecycling;

    public synchronized void recycle(Resource<?> resource, boolean forceNextFrame) {
        if (isRecycling || forceNextFrame) {
            handler.obtainMessage(1, resource).sendToTarget();
        } else {
            isRecycling = true;
            resource.recycle();
            isRecycling = false;
        }
    }
}
