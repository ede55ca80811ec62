/*
 * Builds shareable content with channel metadata, publishes it through an asynchronous Task, and
 * builds referral URIs from key-value pairs. getInstance gives a lazily created singleton; the
 * other helpers keep no shared state.
 */
package unnamed;

import android.net.Uri;

import com.evrovan.erudirereader.app.Erudire;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class ShareHelper2 {

    public static ShareHelper2 instance;

    /**
     * Synchronized so concurrent first calls create only one instance.
     */
    public static synchronized ShareHelper2 getInstance(){
        if(instance == null) {
            instance = new ShareHelper2();
        }
        return instance;
    }

    public static ShareableContent buildShareMessage(String channel, String canonicalIdentifier, String title, String description,
                                                            String imageUrl, Map<String,String> params) {
        ShareableContent shareMessage = new ShareableContent();
        shareMessage.canonicalIdentifier = canonicalIdentifier;
        shareMessage.contentTitle = title;
        shareMessage.contentDescription = description;
        shareMessage.visibility = ShareableContent.Visibility.PUBLIC;
        shareMessage.indexVisibility = shareMessage.visibility;
        // A null imageUrl leaves the field unset.
        if(imageUrl != null) {
            shareMessage.imageUrl = imageUrl;
        }
        if(params != null) {
            ParamMap map = new ParamMap();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                map.entries.put(key, value);
            }
            // Put after the caller's params, so the channel replaces any "tag" entry they passed.
            map.entries.put("tag", channel);
            shareMessage.customMetadata = map;
        }
        if(shareMessage.customMetadata == null){
            ParamMap map = new ParamMap();
            map.entries.put("tag", channel);
        }
        return shareMessage;
    }

    public Task<String> shareToFacebook(ShareableContent lp, String imageFile) {
        ShareContent shareOptions = new ShareContent();
        shareOptions.subject = "facebook";
        shareOptions.title = "sharing";
        shareOptions.message =  imageFile;

        // Starting from an already completed task lets the publish callback be wrapped as the
        // continuation's result.
        Task<String> rv =  Tasks.forResult(null)
                .continueWithTask(task -> {
                    TaskCompletionSource tcs = new TaskCompletionSource<>();
                    // The callback settles the TaskCompletionSource; trySet calls ignore a second
                    // callback instead of throwing.
                    lp.publish(Erudire.getInstance(), shareOptions, (url, error) -> {
                        if( error == null ){
                            tcs.trySetResult(url);
                        } else {
                            // A publish error fails the task with its message.
                            tcs.trySetException(new Exception(error.message));
                        }
                    }, true);
                    return tcs.getTask();
                });
        return rv;
    }

    public static class UriBuilder {
        public Map<String, String> keyValue;
        public String appDefaultRefUrl;
        public UriBuilder(String appDefaultRefUrl) {
            this.appDefaultRefUrl = appDefaultRefUrl;
            this.keyValue = new HashMap<String, String>();
        }
        /**
         * Builds "?" followed by URI-encoded key=value pairs joined by "&" and appends it to
         * appDefaultRefUrl; e.g. a single pair a="b c" gives "?a=b%20c".
         */
        public Uri toUri(){
            if(appDefaultRefUrl != null) {
                keyValue.put("tag", appDefaultRefUrl);
            }
            StringBuilder sb = StringUtils2.newBuilder("?");
            int i =0;
            for(Map.Entry<String,String> kv : keyValue.entrySet()){
                sb.append(Uri.encode(kv.getKey())).append("=").append(Uri.encode(kv.getValue()));
                // The counter omits the "&" after the last pair.
                if(i < keyValue.size()-1) {
                    sb.append("&");
                }
                i++;
            }
            return Uri.parse(appDefaultRefUrl+sb.toString());
        }
    }
}
