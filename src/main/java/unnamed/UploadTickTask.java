package unnamed;

import java.util.TimerTask;

/**
 * One tick of a feed post's upload spinner: runs on the timer's thread and hands the holder's
 * uploadTicker to its main-thread handler.
 */
public class UploadTickTask extends TimerTask {
    public final FeedPostViewHolder holder;

    public UploadTickTask(FeedPostViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        if (holder.handler != null && holder.uploadTicker != null) {
            holder.handler.post(holder.uploadTicker);
        }
    }
}
