/*
 * A Glide target and request listener that lets a background thread block until a load finishes.
 * Glide hands it the request and gets the fixed width and height at once from getSize. The
 * listener callbacks record the resource or failure under this object's lock and wake waiting
 * threads. get and get with a timeout wait on the same monitor and then return the resource or
 * throw. cancel can end the wait early and clear the request.
 */
package unnamed;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.SingleRequest;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.util.Util;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.GlideException;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class ResourceFuture<R> implements FutureTarget<R>, RequestListener<R> {
	public static final Waiter DEFAULT_WAITER = new Waiter();
	public Request request;
	public boolean resourceReady;
	public GlideException exception;
	public final int width;
	public final int height;
	/**
	 * Always true here, so waiting for an unfinished load on the main thread throws
	 * IllegalArgumentException.
	 */
	public final boolean checkBackgroundThread;
	public final ResourceFuture.Waiter waiter;
	public boolean failed;
	public R resource;
	public boolean cancelled;

	public ResourceFuture(int width, int height) {
		this.width = width;
		this.height = height;
		checkBackgroundThread = true;
		this.waiter = DEFAULT_WAITER;
	}

	@Override
	public synchronized void onLoadStarted(Drawable placeholder) {
	}

	/**
	 * The target callback does nothing; the result arrives through the listener's onResourceReady,
	 * so this object must also be the request's listener.
	 */
	@Override
	public synchronized void onResourceReady(@NonNull R resource, Transition<? super R> transition) {
	}

	@Override
	public synchronized void setRequest(Request request) {
		this.request = request;
	}

	/**
	 * Returns false once a result, failure or cancel is recorded. Otherwise it marks the future
	 * cancelled and wakes waiters under the lock. With true it detaches the request and clears it
	 * after the lock is released.
	 */
	@Override
	public boolean cancel(boolean b) {
		boolean cancelled;
		Request toClearOnMainThread = null;

		synchronized(this) {
			if(this.isDone()) {
				cancelled = false;
			} else {
				this.cancelled = true;
				this.waiter.wakeAll(this);
				if(b) {
					toClearOnMainThread = this.request;
					this.request = null;
				}

				cancelled = true;
			}
		}

		if(toClearOnMainThread != null) {
			toClearOnMainThread.clear();
		}

		return cancelled;
	}

	/**
	 * Reports the fixed size at once instead of measuring. The callback is cast to SingleRequest,
	 * so any other callback type throws ClassCastException.
	 */
	@Override
	public void getSize(@androidx.annotation.NonNull SizeReadyCallback cb) {
		int _w = this.width;
		int _h = this.height;
		((SingleRequest)cb).onSizeReady(_w, _h);
	}

	@Override
	public void removeCallback(@androidx.annotation.NonNull SizeReadyCallback cb) {}

	@Override
	public void onStart() {}

	@Override
	public void onStop() {}

	@Override
	public void onDestroy() {}

	/**
	 * A null timeout means no deadline; a TimeoutException on that path becomes an AssertionError.
	 */
	@Override
	public R get() throws InterruptedException, ExecutionException {
		try {
			return this.waitForResult((Long)null);
		} catch (TimeoutException e) {
			throw new AssertionError(e);
		}
	}

	@NonNull
	@Override
	public R get(long timeout, @NonNull TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
		return this.waitForResult(timeUnit.toMillis(timeout));
	}

	@Override
	public synchronized boolean isDone() {
		return this.cancelled || this.resourceReady || this.failed;
	}

	/**
	 * Records the failure and wakes waiters; returning false lets the target's own failure
	 * callback run too.
	 */
	@Override
	public synchronized boolean onLoadFailed(GlideException e, Object model, Target<R> target, boolean isFirstResource) {
		this.failed = true;
		this.exception = e;
		this.waiter.wakeAll(this);
		return false;
	}

	public final R waitForResult(Long timeoutMs) throws ExecutionException, InterruptedException, TimeoutException {
		synchronized(this) {
			// The thread check is skipped once done, so a finished result can be read on any
			// thread.
			if(this.checkBackgroundThread && !this.isDone() && !Util.isOnBackgroundThread()) {
				throw new IllegalArgumentException("You must call this method on a background thread");
			} else if(this.cancelled) {
				throw new CancellationException();
			} else if(this.failed) {
				throw new ExecutionException(this.exception);
			} else if(this.resourceReady) {
				return this.resource;
			} else {
				// A null timeout waits until notified
				if(timeoutMs == null) {
					this.waiter.waitOn(this, 0L);
				} else if(timeoutMs > 0L) {
					long now = System.currentTimeMillis();
					// For example, timeoutMs 500 at now 1000 gives deadline 1500, and a wake at
					// 1200 without a result waits 300 more. A timeout of zero or less does not
					// wait and falls through to the checks below.
					long deadline = now + timeoutMs;

					while(!this.isDone() && now < deadline) {
						this.waiter.waitOn(this, deadline - now);
						now = System.currentTimeMillis();
					}
				}

				// Thread.interrupted also clears the flag; interruption is checked before failure,
				// cancellation and timeout.
				if(Thread.interrupted()) {
					throw new InterruptedException();
				} else if(this.failed) {
					throw new ExecutionException(this.exception);
				} else if(this.cancelled) {
					throw new CancellationException();
				} else if(!this.resourceReady) {
					throw new TimeoutException();
				} else {
					return this.resource;
				}
			}
		}
	}

	@Override
	public synchronized boolean onResourceReady(R resource, Object model, Target<R> target, DataSource dataSource, boolean isFirstResource) {
		// The resource is stored before waiters are woken, so a waiter that gets the lock sees it.
		this.resourceReady = true;
		this.resource = resource;
		this.waiter.wakeAll(this);
		return false;
	}

	@Override
	public synchronized boolean isCancelled() {
		return this.cancelled;
	}

	@Override
	public void onLoadCleared(Drawable placeholder) {}

	@Override
	public void onLoadFailed(Drawable placeholder) {}

	@Override
	public synchronized Request getRequest() {
		return this.request;
	}

	/**
	 * wait and notifyAll need the caller to hold the monitor of o; every caller here is inside a
	 * synchronized block or method on this object.
	 */
	public static class Waiter {
		public void waitOn(Object o, long timeoutMillis) throws InterruptedException {
			o.wait(timeoutMillis);
		}

		public void wakeAll(Object o) {
			o.notifyAll();
		}
	}
}
