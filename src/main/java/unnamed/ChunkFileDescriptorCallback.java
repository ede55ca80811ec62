/*
 * Completes a pending task with a file descriptor: after the base class handles the response, the
 * parcelable under "chunk_file_descriptor", or null if absent, becomes the holder's task result.
 */
package unnamed;

import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

public final class ChunkFileDescriptorCallback extends ChunkCallbackBase<ParcelFileDescriptor> {

	public ChunkFileDescriptorCallback(ChunkListener listener, TaskHolder holder) {
		super(listener, holder);
	}

	@Override
	public final void onResponse(Bundle result, Bundle extras) throws RemoteException {
		super.onResponse(result, extras);

		ParcelFileDescriptor parcelFileDescriptor = result.getParcelable("chunk_file_descriptor");
		holder.taskSource.setResult(parcelFileDescriptor);
	}
}
