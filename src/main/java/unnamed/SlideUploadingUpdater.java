/*
 * Stateless cache updater, used through its single INSTANCE, that marks a cached slide as
 * uploading by changing its state in place and returning the same object.
 */
package unnamed;

import com.evrovan.erudirereader.model.slide.local.SlideEntity;
import com.evrovan.erudirereader.model.slide.remote.SlideModel;

public final class SlideUploadingUpdater implements CacheUpdater {
	public static final SlideUploadingUpdater INSTANCE = new SlideUploadingUpdater();

	private SlideUploadingUpdater() {
	}

	@Override
	public final CacheEntity updateValue(CacheEntity value) {
		final var slide = (SlideEntity) value;
		slide.setState(SlideModel.UPLOADING_STATE);
		return slide;
	}
}
