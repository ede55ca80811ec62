/*
 * Opens the system share sheet with a content link, or posts a one-time message to the screen when
 * the content has no link yet.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;


import com.evrovan.erudirereader.model.base.BaseFirestoreModel;

/**
 * Shares the link of a piece of content through the system share sheet.
 */
public class ShareHelper {

    public final BaseFirestoreModel model;
    public final MutableLiveData<Event<String>> messages;
    public final boolean direct;

    /**
     * Stores the model, the message sink and the direct flag as given; messages may be null.
     */
    public ShareHelper(BaseFirestoreModel model, MutableLiveData<Event<String>> messages, boolean direct) {
        this.model = model;
        this.messages = messages;
        this.direct = direct;
    }

    /**
     * The activity is not kept; share and shareLink take one at call time.
     */
    public static ShareHelper create(Activity activity, BaseFirestoreModel model, MutableLiveData<Event<String>> messages, boolean direct) {
        return new ShareHelper(model, messages, direct);
    }

    /**
     * Content without a link yet tells the screen so instead of sharing.
     */
    public void share(BaseFirestoreModel content, Activity activity) {
        // Checks the content passed in, not the model field.
        if (TextUtils.isEmpty(content.getShareLink())) {
            // With no message sink the missing link is passed over without notice.
            if (messages != null) messages.setValue(new Event<>("Link is not ready yet, try again shortly"));
            return;
        }
        shareLink(activity, content.getShareLink());
    }

    public static void shareLink(Activity activity, String link) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, link);
        // The chooser is titled "Share via" and EXTRA_TEXT holds just the link.
        activity.startActivity(Intent.createChooser(intent, "Share via"));
    }
}
