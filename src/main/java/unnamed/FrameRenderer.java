/*
 * Draws one animation frame into a caller's bitmap by handing the work to an AnimatedFrameRenderer
 * built around the backend and a cache adapter. renderFrame returns false, after logging the frame
 * number, when rendering throws IllegalStateException.
 */
package unnamed;

import com.facebook.common.references.CloseableReference;
import android.graphics.Bitmap;

public class FrameRenderer implements FrameRendererApi {

	public static final Class<?> logTag = FrameRenderer.class;

	public final FrameSource frameSource;
	public AnimatedFrameRenderer frameCache;
	public FrameBackend backend;

	/**
	 * Cache adapter given to the renderer. putFrame keeps nothing, so every getFrame call reads
	 * from frameSource again.
	 */
	public final AnimatedFrameRenderer.FrameCache frameListener =
			new AnimatedFrameRenderer.FrameCache() {
				@Override
				public void putFrame(int index, Bitmap bitmap) {
				}

				@Override
				public CloseableReference<Bitmap> getFrame(int index) {
					return frameSource.getFrame(index);
				}
			};

	public FrameRenderer(
			FrameSource frameSource,
			FrameBackend backend) {

		this.frameSource = frameSource;
		this.backend = backend;

		this.frameCache = new AnimatedFrameRenderer(
				this.backend,
				frameListener);
	}

	public boolean renderFrame(int frameToDraw, Bitmap bitmap) {
		try {
			frameCache.renderFrame(frameToDraw, bitmap);
		} catch (IllegalStateException ex) {
			FrescoLog.error(
					logTag,
					ex,
					"Rendering of frame unsuccessful. Frame number: %d",
					frameToDraw);
			return false;
		}

		return true;
	}
}
