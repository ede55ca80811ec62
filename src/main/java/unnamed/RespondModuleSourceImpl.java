/*
 * Loads the RespondModule documents tied to one context uid from Firestore. fetchRespondModules
 * builds a query on the RespondsModule collection, filtered by contextUid equal to the given uid.
 * It hands that query to the injected BaseRepository, which returns a Task of the list mapped to
 * RespondModule.
 */
package unnamed;

import com.evrovan.erudirereader.base.BaseRepository;
import com.evrovan.erudirereader.model.respondsmodule.remote.RespondModule;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;

import java.util.List;

public class RespondModuleSourceImpl implements RespondModuleSource {

    public BaseRepository repository;

    public RespondModuleSourceImpl(BaseRepository repository) {
        this.repository = repository;
    }

    @Override
    public Task<List<RespondModule>> fetchRespondModules(String uid) {
        Query contextUidQuery = FirebaseFirestore.getInstance().collection("RespondsModule").whereEqualTo("contextUid", uid);
        return repository.fetchQueryList(contextUidQuery, "RespondsModule", "respondModuleRequest",
                RespondModule.class, true);
    }
}
