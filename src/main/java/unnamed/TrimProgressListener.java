package unnamed;

import com.evrovan.erudirereader.model.slide.local.SlideEntity;
import com.evrovan.erudirereader.model.slide.remote.SlideItem;
import com.evrovan.erudirereader.model.slide.remote.SlideModel;
import com.evrovan.erudirereader.slide.utils.SlideUtils;
import com.evrovan.erudirereader.workers.SlideWorker;

import java.util.List;

/**
 * Hears a video trim's progress (0 to 1) and keeps it as the progress of the slide's item at
 * position, so the upload notification moves while the video is processed.
 */
public class TrimProgressListener extends Callback<Float> {
    public final SlideWorker worker;
    public final SlideModel model;
    public final int position;

    public TrimProgressListener(SlideWorker worker, SlideModel model, int position) {
        this.worker = worker;
        this.model = model;
        this.position = position;
    }

    @Override
    public void onResult(Float progress) {
        worker.getSlideCache().updateValue(model.getUid(), (CacheUpdater<SlideEntity>) entity -> {
            List<SlideItem> items = SlideUtils.fromJson(entity.getSlideItem());
            items.get(position).setProgress((int) (progress * 100));
            entity.setSlideItem(SlideUtils.toJson(items));
            return entity;
        });
    }
}
