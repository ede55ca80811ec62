/*
 * Marks a cached mission as completed: the single shared instance casts each value to a
 * MissionEntity, sets it completed in place and returns that same object.
 */
package unnamed;

import com.evrovan.erudirereader.model.mission.local.MissionEntity;

public final class MissionCompleter implements CacheUpdater {
    public static final MissionCompleter INSTANCE = new MissionCompleter();

    private MissionCompleter() { }

    @Override
    public final CacheEntity updateValue(CacheEntity value) {
        MissionEntity missionEntity = (MissionEntity) value;
        missionEntity.setCompleted(true);
        return missionEntity;
    }
}
