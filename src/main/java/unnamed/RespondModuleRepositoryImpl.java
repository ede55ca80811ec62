/*
 * Looks up respond modules for one context through the shared cache manager, which the constructor
 * fetches once from AppContainer.
 */
package unnamed;

import com.evrovan.erudirereader.model.respondsmodule.local.RespondModuleEntity;
import com.evrovan.erudirereader.model.respondsmodule.local.RespondModuleEntity_;
import com.evrovan.erudirereader.model.respondsmodule.remote.RespondModule;
import com.google.android.gms.tasks.Task;

import java.util.List;

public class RespondModuleRepositoryImpl implements RespondModuleSource {

    public final ModelCache<RespondModule, RespondModuleEntity> cacheManager;

    public RespondModuleRepositoryImpl() {
        AppContainer appContainer = AppContainer.getInstance();
        cacheManager = appContainer.getRespondModuleCacheManager();
    }

    @Override
    public Task<List<RespondModule>> fetchRespondModules(String contextUID) {
        // Builds a query for entities whose contextUid equals contextUID and returns the cache
        // manager's Task for it.
        return cacheManager.getModels(cacheManager.getQueryBuilder().equal(RespondModuleEntity_.contextUid, contextUID));
    }
}
