/*
 * Recycles cache values either immediately or later on the main looper, via a message with what 1
 * that MessageCallback handles.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class TaskDispatcher {
	public final Handler handler;
	public boolean running;
	
	{
		handler = new Handler(Looper.getMainLooper(), new MessageCallback());
	}
	
	public synchronized void dispatch(CacheValue<?> cacheValue,
	                                  boolean async) {
		// A call made from inside recycle finds running true and is posted instead, so recycling
		// never nests.
		if (running || async) {
			handler.obtainMessage(1, cacheValue).sendToTarget();
		} else {
			running = true;
			cacheValue.recycle();
			running = false;
		}
	}
	
	public static final class MessageCallback implements Handler.Callback {
		
		@Override
		public boolean handleMessage(Message msg) {
			if (msg.what == 1) {
				((CacheValue<?>) msg.obj).recycle();
				return true;
			} else {
				return false;
			}
		}
	}
}
