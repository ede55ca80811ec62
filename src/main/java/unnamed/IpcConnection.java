package unnamed;

import android.os.Messenger;
import android.util.SparseArray;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * One messenger connection of a client: requests wait in pendingRequests until
 * {@link MessengerSendTask} sends them (while the state is 2, connected), then in activeRequests
 * by id until their reply or timeout. States: 2 connected, 3 done (nothing left to send or wait
 * for), 4 failed.
 */
public final class IpcConnection implements MessengerIpcClient {
    public int state = 2;
    public final Queue<IpcRequest> pendingRequests = new ArrayDeque<>();
    public final SparseArray<IpcRequest> activeRequests = new SparseArray<>();
    public final IpcClientHost owner;
    public final Messenger replyMessenger;
    public final MessengerTarget target;

    public IpcConnection(IpcClientHost owner, Messenger replyMessenger, MessengerTarget target) {
        this.owner = owner;
        this.replyMessenger = replyMessenger;
        this.target = target;
    }

    /** Called when nothing waits to be sent: the connection is done once no reply is awaited either. */
    public synchronized void onQueueEmpty() {
        if (state == 2 && pendingRequests.isEmpty() && activeRequests.size() == 0) {
            state = 3;
        }
    }

    /** Fails the connection and every request queued on it or waiting for its reply. */
    public synchronized void fail(int code, String message) {
        if (state == 4) {
            return;
        }
        state = 4;
        for (IpcRequest request : pendingRequests) {
            request.fail(code, message);
        }
        pendingRequests.clear();
        for (int i = 0; i < activeRequests.size(); i++) {
            activeRequests.valueAt(i).fail(code, message);
        }
        activeRequests.clear();
    }

    @Override
    public void onFailure(int errorCode, String message) {
        fail(errorCode, message);
    }
}
