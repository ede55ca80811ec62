package unnamed;

import com.evrovan.erudirereader.base.BaseRepository;

import java.util.List;

/**
 * Told which items of the first remote page were already dispatched (they come first in the list, the
 * remaining ones after them).
 */
public class FirstPassFilter<T> extends Callback<List<T>> {
    public final BaseRepository repository;
    public final BaseRepository.Callback requestMore;

    public FirstPassFilter(BaseRepository repository, BaseRepository.Callback requestMore) {
        this.repository = repository;
        this.requestMore = requestMore;
    }

    @Override
    public void onResult(List<T> items) {
        repository.getTag();
        AppLog.log();
    }
}
