/*
 * Holds a slide id, an upload task snapshot and a flag. When given a cached entity, it passes all
 * three with that entity to SlideWorker.updateItemProgress and returns the same entity.
 */
package unnamed;

import com.evrovan.erudirereader.model.slide.local.SlideEntity;
import com.evrovan.erudirereader.workers.SlideWorker;
import com.google.firebase.storage.UploadTask;

public final class SlideUpdateFunction implements EntityUpdater {
	private final int slideId;
	private final UploadTask.TaskSnapshot slideCallback;
	private final boolean refreshFlag;

	public SlideUpdateFunction(int slideId, UploadTask.TaskSnapshot callback, boolean refreshFlag) {
		this.slideId = slideId;
		this.slideCallback = callback;
		this.refreshFlag = refreshFlag;
	}

	@Override
	public final CacheEntity updateValue(CacheEntity cacheEntity) {
		int slideId = this.slideId;
		UploadTask.TaskSnapshot slideCallback = this.slideCallback;
		boolean refreshFlag = this.refreshFlag;

		// A cached entity that is not a SlideEntity makes this cast throw ClassCastException
		// before any update runs.
		SlideEntity slideEntity = (SlideEntity) cacheEntity;

		SlideWorker.updateItemProgress(
				slideId,
				slideCallback,
				refreshFlag,
				slideEntity
		);

		return slideEntity;
	}
}
