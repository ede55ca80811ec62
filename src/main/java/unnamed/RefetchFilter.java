package unnamed;

import com.evrovan.erudirereader.base.BaseRepository;

import java.util.List;

/**
 * Told which items of a page fetched again to make up for filtered items were already dispatched (they come first in the list, the
 * remaining ones after them).
 */
public class RefetchFilter<T> extends Callback<List<T>> {
    public final BaseRepository repository;
    public final BaseRepository.Callback requestMore;

    public RefetchFilter(BaseRepository repository, BaseRepository.Callback requestMore) {
        this.repository = repository;
        this.requestMore = requestMore;
    }

    @Override
    public void onResult(List<T> items) {
        repository.getTag();
        AppLog.log();
    }
}
