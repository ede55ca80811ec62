package unnamed;

import com.evrovan.erudirereader.model.user.local.UserEntity_;

public final class LinkParser {

    /**
     * A creator uid is valid here when the user cache already holds that user; the others are
     * the ones BooksRepositoryImpl hands to UserUtils.fetchMissingUsers.
     */
    public static boolean isValidUid(String uid) {
        return uid != null && AppContainer.getInstance().getUserCacheManger()
                .getStringValue(uid, UserEntity_.uid) != null;
    }

    /** Opens a web address (AppUtils.openLink: a custom tab; an empty one opens nothing). */
    public static void openLink(android.content.Context context, String url) {
        AppUtils.openLink(context, url);
    }
}
