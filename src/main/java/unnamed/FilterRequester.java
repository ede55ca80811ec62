package unnamed;

import com.evrovan.erudirereader.base.BaseRepository;

/**
 * What a filtered remote read asks for more data through: the repository whose dispatched uids
 * filter the results, and the source the next remote page is read from.
 */
public class FilterRequester implements BaseRepository.Callback {
    public final BaseRepository repository;
    public final BaseRepository.RemoteSource remote;

    public FilterRequester(BaseRepository repository, BaseRepository.RemoteSource remote) {
        this.repository = repository;
        this.remote = remote;
    }
}
