/*
 * Drains an IPC client's queue of pending requests and sends each one as an Android Message to a
 * remote messenger. Under the client's lock it checks that the client is in state 2, moves the
 * next request from pendingRequests to activeRequests keyed by its id, and schedules its timeout.
 * The send itself happens outside the lock. The loop stops when the state changes or the queue
 * empties, calling onQueueEmpty in the latter case.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import java.util.concurrent.TimeUnit;

public final class MessengerSendTask implements Runnable {
    public final IpcConnection client;

    public MessengerSendTask(IpcConnection client) {
        this.client = client;
    }

    @Override
    public final void run() {
        while(true) {
            IpcRequest request;
            synchronized(this.client) {
                // Any state other than 2 ends the loop and leaves the remaining requests queued.
                if (this.client.state != 2) {
                    return;
                }

                if (this.client.pendingRequests.isEmpty()) {
                    this.client.onQueueEmpty();
                    return;
                }

                request = this.client.pendingRequests.poll();
                this.client.activeRequests.put(request.requestId, request);
                // time the request out after 30 seconds
                this.client.owner.executor.schedule(new RequestTimeout(this.client, request), 30L, TimeUnit.SECONDS);
            }

            if (Log.isLoggable("MessengerIpcClient", 3)) {
                String description = String.valueOf(request);
                StringBuilder builder = new StringBuilder(description.length() + 8);
                Log.d("MessengerIpcClient", builder.append("Sending ").append(description).toString());
            }

            Context context = this.client.owner.context;
            Messenger replyMessenger = this.client.replyMessenger;
            Message message = Message.obtain();
            message.what = request.what;
            // arg1 carries the id under which the request was stored in activeRequests, and
            // replyTo is the client's own messenger.
            message.arg1 = request.requestId;
            message.replyTo = replyMessenger;
            Bundle data = new Bundle();
            data.putBoolean("oneWay", request.isOneWay());
            data.putString("pkg", context.getPackageName());
            data.putBundle("data", request.data);
            message.setData(data);

            try {
                MessengerTarget target = this.client.target;
                // The primary messenger is preferred and the fallback is used only when it is
                // null. A RemoteException fails the client with code 2, after which the loop
                // checks the state again.
                if (target.messenger != null) {
                    target.messenger.send(message);
                } else {
                    if (target.fallback == null) {
                        throw new IllegalStateException("Both messengers are null");
                    }

                    target.fallback.send(message);
                }
            } catch (RemoteException e) {
                this.client.fail(2, e.getMessage());
            }
        }
    }
}
