package unnamed;

import com.evrovan.erudirereader.model.slide.local.SlideEntity;
import com.evrovan.erudirereader.model.slide.remote.SlideModel;

/*
* A {@link CacheUpdater} to mark a local slide
* cache entity as uploading
*/
public final class UploadingStateUpdater implements CacheUpdater
{
    public static final UploadingStateUpdater INSTANCE = new UploadingStateUpdater();

    private UploadingStateUpdater() { }

    @Override
    public final CacheEntity updateValue(CacheEntity value)
    {
        // Only valid for SlideEntity values; any other CacheEntity throws ClassCastException.
        SlideEntity slide = (SlideEntity) value;
        // Mutates and returns the same entity rather than a copy.
        slide.setState(SlideModel.UPLOADING_STATE);
        return slide;
    }
}
