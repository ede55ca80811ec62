/*
 * Updates a cached user entry by setting its suggest flag to the value given at construction;
 * FeedSettingViewModel.applySuggest does the work.
 */
package unnamed;

import com.evrovan.erudirereader.model.user.local.UserEntity;

/**
 * Sets the cached user's "suggest" flag (FeedSettingViewModel.setSuggest).
 */
public final class SuggestValueUpdate implements CacheUpdater {
    private final boolean suggest;

    public SuggestValueUpdate(boolean suggest) {
        this.suggest = suggest;
    }

    @Override
    public final CacheEntity updateValue(CacheEntity cacheEntity) {
        // The entry must be a UserEntity; any other CacheEntity throws ClassCastException here.
        return FeedSettingViewModel.applySuggest(suggest, (UserEntity) cacheEntity);
    }
}
