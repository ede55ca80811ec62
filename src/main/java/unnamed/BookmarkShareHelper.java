package unnamed;

import com.evrovan.erudirereader.feeds.create_post.CreatePostActivity;

import android.app.Activity;
import android.content.Intent;

import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.miscellaneous.RespondData;

/**
 *把请求的链接作为结果返回给调用方
 **/
public class BookmarkShareHelper {
    public interface LinkCallback {

        /**
         * 接收链接值和用户 UID
         */

        void onLinkResolved(String LinkValue, String UserUid);

    }

    /**
     * Returns false for a null model or when no link was requested. Otherwise it sets RESULT_OK
     * and finishes the activity. Unlike handleLinkResult, it does not check
     * FAKE_LINK_REQUEST_EXTRA.
     */
    public static boolean handleModelLink(BaseFirestoreModel model, HostActivity callback) {
        if (model == null) {
            return false;
        }
        Intent parentIntent = callback.getIntent();
        // 调用方请求了链接时，把结果返回给它
        if (parentIntent != null && parentIntent.hasExtra("LINK_REQUEST_EXTRA")) {
            Intent intent = new Intent();
            // The value of LINK_REQUEST_EXTRA names the result extra that carries the link.
            String RequestName = parentIntent.getStringExtra("LINK_REQUEST_EXTRA");
            intent.putExtra("User_UID_Extra", model.getUserUid());
            intent.putExtra(RequestName, model.getShareLink());
            // The caller's bundle_extra is passed back unchanged when present.
            if (callback.getIntent().getExtras() != null && callback.getIntent().hasExtra("bundle_extra")) {
                intent.putExtra("bundle_extra", callback.getIntent().getBundleExtra("bundle_extra"));
            }
            intent.putExtra("PendingLink", true);
            callback.setResult(Activity.RESULT_OK, intent);
            callback.finish();
            return true;
        } else {
            return false;
        }

    }

    /**
     * Returns true only after setting the result and finishing the activity. Link and uid are put
     * as given.
     */
    public static boolean handleLinkResult(String link, String uid, HostActivity callback) {
        Intent parentIntent = callback.getIntent();
        // 调用方请求了链接（且不是假请求）时，把结果返回给它
        if (parentIntent != null && parentIntent.hasExtra("LINK_REQUEST_EXTRA") && !parentIntent.hasExtra("FAKE_LINK_REQUEST_EXTRA")) {
            Intent intent = new Intent();
            String RequestName = parentIntent.getStringExtra("LINK_REQUEST_EXTRA");
            intent.putExtra("PendingLink", true);
            intent.putExtra(RequestName, link);
            intent.putExtra("User_UID_Extra", uid);

            if (callback.getIntent().getExtras() != null && callback.getIntent().hasExtra("bundle_extra")) {
               intent.putExtra("bundle_extra", callback.getIntent().getBundleExtra("bundle_extra"));
            }
            callback.setResult(Activity.RESULT_OK, intent);
            callback.finish();
            return true;
        } else {
            return false;
        }
    }

    public static boolean handleRespondData(RespondData data, HostActivity callback) {
        // data is dereferenced for the uid, so it must not be null.
        String link = RespondData.getRespondToString(data);
        return handleLinkResult(link, data.getUserUid(), callback);
    }

    /**
     * Hands a passage's respond to the page that asked for a link, or else starts a post that
     * shares it.
     */
    public static void shareRespond(String respond, String uid, HostActivity activity) {
        if (!handleLinkResult(respond, uid, activity))
            CreatePostActivity.startWithShareLink(respond, uid, activity);
    }

    /**
     * Shares a chapter or section: back to the page that asked for a link, or else through the
     * share sheet.
     */
    public static void share(BaseFirestoreModel model, HostActivity activity) {
        if (!handleModelLink(model, activity))
            ShareHelper.create(activity, model, null, true).share(model, activity);
    }

    /** Shares a passage's link (a comment or a respond) back to the page that asked for it. */
    public static boolean share(String link, String uid, HostActivity activity) {
        return handleLinkResult(link, uid, activity);
    }

    /** Hands a respond (a passage with its bookmarks) back to the page that asked for it. */
    public static boolean share(RespondData data, HostActivity activity) {
        return handleRespondData(data, activity);
    }
}
