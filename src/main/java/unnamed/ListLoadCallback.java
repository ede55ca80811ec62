package unnamed;

import com.evrovan.erudirereader.base.BaseRepository;

import java.util.List;

/**
 * Forwards a loaded list to the repository callback.
 */
public class ListLoadCallback extends Callback {

    public final BaseRepository.Callback callback;

    public ListLoadCallback(BaseRepository baseRepository, BaseRepository.Callback callback) {
        this.callback = callback;

    }

    /**
     * result must be a List and callback a ListResultHandler; otherwise the casts throw
     * ClassCastException.
     */
    @Override
    public void onResult(Object result) {
        List list = (List) result;
        ((ListResultHandler) callback).onListLoaded(list);
    }
}
