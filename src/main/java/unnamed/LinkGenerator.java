package unnamed;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

/**
 * Builds the share links of content: a long dynamic link whose "link" parameter is the deep link
 * (the content's page url with its uid and metadata as query parameters) and whose social preview
 * carries the title, description and image. FirebaseDynamicLinks.getDynamicLink reads the deep link
 * back out of it, and DeepLinkUtils reads the kind and uid from the deep link.
 */
public class LinkGenerator {
    /** Where the app's dynamic links live. */
    public static final String LINK_DOMAIN = "https://lectern.example/share";

    public static LinkGenerator instance;

    public static synchronized LinkGenerator getInstance() {
        if (instance == null) {
            instance = new LinkGenerator();
        }
        return instance;
    }

    /** What a share link is made of. */
    public static class LinkParams {
        public final Uri deepLink;
        public final String title;
        public final String description;
        public final String imageUrl;

        public LinkParams(Uri deepLink, String title, String description, String imageUrl) {
            this.deepLink = deepLink;
            this.title = title;
            this.description = description;
            this.imageUrl = imageUrl;
        }
    }

    /** The deep link is page?uid=uid plus one query parameter per metadata entry. */
    public static LinkParams buildLink(String page, String uid, String title, String description, String imageUrl,
                                       Map<String, ?> metadata) {
        Uri.Builder deepLink = Uri.parse(page).buildUpon().appendQueryParameter("uid", uid);
        if (metadata != null) {
            for (Map.Entry<String, ?> entry : metadata.entrySet()) {
                if (entry.getValue() != null && !"uid".equals(entry.getKey())) {
                    deepLink.appendQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        return new LinkParams(deepLink.build(), title, description, imageUrl);
    }

    /** The long dynamic link of params; campaign names the kind of share (utm_campaign). */
    public Task<String> generateLink(LinkParams params, String campaign) {
        Uri.Builder link = Uri.parse(LINK_DOMAIN).buildUpon()
                .appendQueryParameter("link", params.deepLink.toString());
        if (params.title != null) link.appendQueryParameter("st", params.title);
        if (params.description != null) link.appendQueryParameter("sd", params.description);
        if (params.imageUrl != null) link.appendQueryParameter("si", params.imageUrl);
        if (campaign != null) link.appendQueryParameter("utm_campaign", campaign);
        return Tasks.forResult(link.build().toString());
    }
}
