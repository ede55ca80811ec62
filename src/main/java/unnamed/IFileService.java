/*
 * Contract for a file service that records names and statuses by integer id, and returns name
 * queries and opened file descriptors wrapped in TaskResult.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

import java.util.List;
import java.util.Map;

public interface IFileService {
    TaskResult<List<String>> queryMatchingNames(Map<String, Long> requests);
    void updateStatus(int id, String status);
    void insertNames(List<String> names);
    void removeById(int id);
    void clearAll();
    void storeFileDescriptor(int id, String name, String summary, int fetchSize);
    TaskResult<ParcelFileDescriptor> openFileDescriptor(int id, String link, String params, int connectionTimeout);
}
