package unnamed;

import android.net.Uri;

import java.util.Map;

/**
 * Reads a deep link (LinkGenerator's page?uid=... urls): which kind of content it opens and its uid.
 */
public final class DeepLinkUtils {
    private DeepLinkUtils() {
    }

    /** The uid of the content the link opens, or null. */
    public static String getPropertyId(Uri deepLink) {
        return deepLink.isOpaque() ? null : deepLink.getQueryParameter("uid");
    }

    public static boolean isQuestionLink(Uri deepLink) {
        return hasPath(deepLink, "/Discuss");
    }

    public static boolean isInsightLink(Uri deepLink) {
        return hasPath(deepLink, "/Insight");
    }

    /** A user's profile (publication) link. */
    public static boolean isPublicationLink(Uri deepLink) {
        return hasPath(deepLink, "/User");
    }

    public static boolean isUserPostLink(Uri deepLink) {
        return hasPath(deepLink, "/Post");
    }

    public static boolean isBookLink(Uri deepLink) {
        return hasPath(deepLink, "/Books");
    }

    public static boolean isChapterLink(Uri deepLink) {
        return hasPath(deepLink, "/Books/Chapters");
    }

    /**
     * The deep link in a Branch link's data: its canonical url, else its deep link path; null when
     * the data names neither.
     */
    public static Uri toUri(Map<String, Object> data) {
        if (data == null) return null;
        Object link = data.get("$canonical_url");
        if (link == null) link = data.get("$deeplink_path");
        return link == null ? null : Uri.parse(String.valueOf(link));
    }

    private static boolean hasPath(Uri deepLink, String path) {
        return path.equals(deepLink.getPath());
    }
}
