/*
 * Shows queued AlertBuilder requests one at a time through DialogHolder, using one shared listener
 * that advances the queue. showNext removes the head and shows it over the activity; an empty
 * queue is reported to the callback as onQueueEmpty rather than thrown. A cancel, or a dismiss
 * while isAutoDismiss is set, sends onResult to the callback and then shows the next request. A
 * dismiss without auto-dismiss only reports onDismissed and leaves the queue waiting. The callback
 * has to be a QueueCallback, because every use casts it.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;

import java.util.LinkedList;
import java.util.NoSuchElementException;
import java.util.Queue;

public class DialogQueue
{
    public final Queue<AlertBuilder> queue;
    public final Activity activity;
    public final Dialog dialog;
    public final DialogHolder.DialogListener listener = new DialogHolder.DialogListener()
    {
        @Override
        public void onShow(DialogHolder holder)
        {
            // While isShowing is set, a newly shown dialog is handled at once as dismissed, which
            // advances the queue when isAutoDismiss is on.
            if (DialogQueue.this.isShowing)
                onDismiss(holder);
        }

        @Override
        public void onDismiss(DialogHolder holder)
        {
            holder.setShown(false);
            if (DialogQueue.this.isAutoDismiss)
            {
                if (DialogQueue.this.callback != null)
                {
                    ((QueueCallback)DialogQueue.this.callback).onResult(holder.alert, false);
                }

                DialogQueue.this.showNext();
            }
            else if (DialogQueue.this.callback != null)
            {
                ((QueueCallback)DialogQueue.this.callback).onDismissed(holder.alert);
            }

        }

        @Override
        public void onCancel(DialogHolder holder)
        {
            holder.setShown(true);
            if (DialogQueue.this.callback != null)
            {
                ((QueueCallback)DialogQueue.this.callback).onResult(holder.alert, true);
            }

            DialogQueue.this.showNext();
        }
    };
    public Callback callback;
    public boolean isShowing;
    public boolean isCancelled;
    public boolean isAutoDismiss;

    public DialogQueue(Activity activity)
    {
        if (activity == null)
        {
            throw new IllegalArgumentException("Activity is null");
        }
        else
        {
            this.activity = activity;
            this.dialog = null;
            this.queue = new LinkedList<>();
        }
    }

    public void showNext()
    {
        try
        {
            // remove throws NoSuchElementException when the queue is empty, and the catch below
            // turns that into the onQueueEmpty callback.
            AlertBuilder request = this.queue.remove();
            // The constructor rejects a null activity, so requests are shown over it.
            if (this.activity != null)
            {
                DialogHolder.show(this.activity, request, this.listener);
            }
            else
            {
                DialogHolder.show(this.dialog, request, this.listener);
            }
        }
        catch (NoSuchElementException e)
        {
            if (this.callback != null)
            {
                ((QueueCallback)this.callback).onQueueEmpty();
            }

        }

    }

    public interface Callback
    {
    }
}
