/*
 * Cache update that casts the old value to a slide entity, sets its state to the failed state in
 * place, and returns that same object.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.evrovan.erudirereader.model.slide.local.SlideEntity;
import com.evrovan.erudirereader.model.slide.remote.SlideModel;

public final class FailedSlideUpdater implements CacheUpdater {

	public static final FailedSlideUpdater INSTANCE = new FailedSlideUpdater();

	private FailedSlideUpdater() {
	}

	@NonNull
	@Override
	public final CacheEntity updateValue(CacheEntity oldValue) {
		SlideEntity slideEntity = (SlideEntity) oldValue;
		slideEntity.setState(SlideModel.FAILED_STATE);
		return slideEntity;
	}
}
