/*
 * Records views into a local views cache instead of writing remotely. A model with no cached
 * entity gets a new UserViewsModel entry, and one already cached is updated through a
 * ViewsEntityUpdater under its view uid. fillViewsEntity copies metadata, a read-list flag and
 * fast-pass timestamps onto an entity.
 */
package unnamed;

import com.evrovan.erudirereader.base.BaseRepository;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.insight.remote.TopicsModel;
import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.evrovan.erudirereader.model.view.local.ViewsEntity;
import com.evrovan.erudirereader.model.view.remote.UserViewsModel;
import com.google.android.gms.tasks.Task;

import java.util.Map;

public class ViewsRepository implements ViewRecorder {

    @Override
    public Task<Void> recordView(BaseFirestoreModel model, Map<String, Object> tracker, boolean fastPass) {
        ViewsEntity cacheEntity = ViewTracker.getInstance().findEntity(model.getUid());

        if (cacheEntity == null) {
            AppContainer.getInstance().getViewsCacheManager().addCache(new UserViewsModel(model, tracker, fastPass));
        } else {
            AppContainer.getInstance().getViewsCacheManager()
                    .updateValue(ViewsEntity.getViewUid(model.getUid()), new ViewsEntityUpdater(model, fastPass));

        }
        // The returned task is already complete with a null result.
        return BaseRepository.completedTask((Void) null);
    }

    public static ViewsEntity fillViewsEntity(BaseFirestoreModel model, boolean useFastPass, ViewsEntity entity) {

        // Index 0 holds the metadata keys and index 1 their values.
        String[] keyvalue = EntityCountHelper.setKeyAndValuesToParam(model.getMetadata());

        entity.setMetaDataKeysSet(keyvalue[0]);
        entity.setMetaDataValues(keyvalue[1]);

        // Only books and topics are flagged as read-list items.
        boolean readList = model instanceof BooksModel || model instanceof TopicsModel;

        entity.setReadList(readList);

        if (useFastPass) {

            entity.setUseFreePass(true);
            entity.setFastPassTimestamp(DateUtils.unixSeconds());
            // The expiry is UNLOCKED_FAST_PASS_DURATION days after now, stored in unix seconds
            // like the start timestamp.
            entity.setFastPastExpiredTimestamp(DateUtils.toUnixSeconds(DateUtils.dateAfterDays(UserViewsModel.UNLOCKED_FAST_PASS_DURATION)));

        }

        return entity;


    }
}
