/*
 * Wraps another route handler and calls prepareToDraw on decoded bitmaps whose byte size falls
 * within [minSize, maxSize] before passing them on. Results are always forwarded unchanged, so
 * consumers see the same stream with or without preparation. The constructor rejects a null
 * producer and requires minSize <= maxSize.
 */
package unnamed;

import com.facebook.imagepipeline.producers.Consumer;
import com.facebook.common.references.CloseableReference;
import android.graphics.Bitmap;

public class BitmapPrepareProducer implements RouteHandler<CloseableReference<BaseHelper>> {

	public final int minSize;
	public final int maxSize;
	public final boolean allowResize;
	public final RouteHandler<CloseableReference<BaseHelper>>
		producer;

	public BitmapPrepareProducer(RouteHandler<CloseableReference<BaseHelper>> producer, int minSize,
								 int maxSize, boolean allowResize) {
		AppUtils.checkArg(minSize <= maxSize);
		if (producer == null) {
			throw new NullPointerException();
		}
		this.producer = producer;
		this.minSize = minSize;
		this.maxSize = maxSize;
		this.allowResize = allowResize;
	}

	@Override
	public void produceResults(
		Consumer<CloseableReference<BaseHelper>> consumer, ProducerContext context) {
		ImageRequestContext imageRequest = (ImageRequestContext)context;
		// When the request allows downsampling and allowResize is false, the inner producer gets
		// the caller's consumer directly and nothing is prepared. Every other combination wraps
		// the consumer.
		if (imageRequest.isDownsampleAllowed() && !this.allowResize) {
			this.producer.produceResults(consumer, imageRequest);
		} else {
			this.producer.produceResults(new BitmapPrepareConsumer(consumer,
				this.minSize, this.maxSize), imageRequest);
		}
	}

	/**
	 * Prepares bitmaps whose byte size lies within the bounds, then passes every result on.
	 */
	public static class BitmapPrepareConsumer extends
		DelegatingCallback {

		public final int minSize;
		public final int maxSize;

		public BitmapPrepareConsumer(
			Consumer<CloseableReference<BaseHelper>> consumer, int minSize, int maxSize) {
			super(consumer);
			this.minSize = minSize;
			this.maxSize = maxSize;
		}

		@Override
		public void onNewResult(Object result, int status) {
			CloseableReference newResult = (CloseableReference) result;
			if (newResult != null && newResult.isValid()) {
				BaseHelper image = (BaseHelper) newResult.get();
				if (image != null && !image.isClosed() && image instanceof CloseableBitmap) {
					Bitmap bitmap = ((CloseableBitmap) image).bitmap;
					if (bitmap != null) {
						// Byte size is row bytes times height. For example, 1600 row bytes by 300
						// rows gives 480,000, which is prepared only if minSize <= 480,000 <=
						// maxSize.
						int bytes = bitmap.getRowBytes() * bitmap.getHeight();
						if (bytes >= this.minSize && bytes <= this.maxSize) {
							bitmap.prepareToDraw();
						}
					}
				}
			}
			// Forwarded in every case, including null, invalid, closed or non-bitmap results.
			this.consumer.onNewResult(newResult, status);
		}
	}
}
