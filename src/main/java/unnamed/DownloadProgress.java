/*
 * Builds download progress values from a Bundle that holds per-name keys, made by
 * Preconditions.keyFor, for status, error code and byte counts. The status goes through a
 * StatusResolver, and the progress fraction comes from the NetworkClient.
 */
package unnamed;

import android.os.Bundle;

public abstract class DownloadProgress {
    public static DownloadProgress fromBundle(Bundle bundle, String name, NetworkClient networkClient, StatusResolver statusResolver) {
        return create(name, statusResolver.resolve(bundle.getInt(Preconditions.keyFor("status", name)), name), bundle.getInt(Preconditions.keyFor("error_code", name)), bundle.getLong(Preconditions.keyFor("bytes_downloaded", name)), bundle.getLong(Preconditions.keyFor("total_bytes_to_download", name)), networkClient.getProgress(name));
    }

    public static DownloadProgress create(String name, int status, int errorCode, long bytesDownloaded, long totalBytesToDownload, double progress) {
        // The fraction becomes a rounded percentage: 0.456 gives 45.6, which Math.rint rounds to
        // 46, and an exact half goes to the even neighbour, so 0.125 gives 12.
        return new AssetPackState(name, status, errorCode, bytesDownloaded, totalBytesToDownload, (int) Math.rint(progress * 100.0d));
    }

    public abstract String getFileName();

    public abstract int getStatus();
}
