/*
 * Supplies a page of RespondModule items as a Task, given a next-page token.
 */
package unnamed;

import com.evrovan.erudirereader.model.respondsmodule.remote.RespondModule;
import com.google.android.gms.tasks.Task;

import java.util.List;

public interface RespondModuleSource {

    Task<List<RespondModule>> fetchRespondModules(String nextPageToken);
}
