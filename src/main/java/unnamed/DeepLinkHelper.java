/*
 * Routes incoming app links to screens, and builds, classifies and shares such links.
 * handleDeepLink takes an id from the link's uid or id query parameter, picks a target screen
 * through the is...Link checks on the tag, collection and source parameters, starts it, then
 * finishes the host activity. Other static helpers build a link from a map or a JSON object
 * through DeepLinkUri.UriBuilder, fill a new user record from a signed-in FirebaseUser, start
 * share intents carrying a referral text, and bind string lists to a RecyclerView or a text view.
 * A singleton created on first use holds a cache keyed by string.
 */
package unnamed;

import com.google.firebase.auth.FirebaseUser;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.erudirereader.discussion.discussiondetails.DiscussionDetailActivity;
import com.evrovan.erudirereader.editor.previewing.PreviewActivity;
import com.evrovan.erudirereader.feeds.post_detail.PostDetailActivity;
import com.evrovan.erudirereader.model.deeplink.remote.DeepLinkModel;
import com.evrovan.erudirereader.model.miscellaneous.RespondData;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.paths.insight.insight_detail.TopicDetailActivity;
import com.evrovan.erudirereader.paths.library.read_books.ReadBookActivity;
import com.evrovan.erudirereader.paths.library.review.BookReviewActivity;
import com.evrovan.erudirereader.users.profile.Profile;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class DeepLinkHelper {
    public static final Pattern pageLinkPattern = Pattern.compile("^(?:http://www\\.|https://www\\.|http://|https://)?((?:novella\\.page\\.example))/([\\w-]+)$");
    public static DeepLinkHelper instance;
    /**
     * Same shape as pageLinkPattern, for the second host.
     */
    public static final Pattern appLinkPattern = Pattern.compile("^(?:http://www\\.|https://www\\.|http://|https://)?((?:novella\\.app\\.example))/([\\w-]+)$");
    public static String pendingUriKey = "DEEPLINK_PENDING_URI";
    public static String playStoreUrl = "https://play.google.com/store/apps/details?id=YOUR_APP_ID&hl=en";
    /**
     * Per-instance cache, shared by the callers that reach it through getInstance.
     */
    public ValueCache<String, DeepLinkModel> deepLinkCache = new ValueCache<>();

    /**
     * Creates the helper on the first call; the synchronized modifier and the inner block both
     * lock the class object, so concurrent first calls still produce one instance.
     */
    public static synchronized DeepLinkHelper getInstance() {
        DeepLinkHelper deepLinkHelper;
        synchronized (DeepLinkHelper.class) {
            if (instance == null) {
                instance = new DeepLinkHelper();
            }
            deepLinkHelper = instance;
        }
        return deepLinkHelper;
    }

    /**
     * Returns without finishing the host when the link is null or has neither uid nor id;
     * otherwise the host is finished even when no check below matches.
     */
    public static void handleDeepLink(Uri uri, HostActivity hostActivity) {
        if (uri == null) {
            return;
        }
        Intent intent = hostActivity.getIntent();
        String idFromUri = getIdFromUri(uri);
        if (idFromUri == null) {
            return;
        }
        // Preview links are checked first: the books-preview tag or the insight-preview tag opens
        // PreviewActivity, and Objects.requireNonNull throws if the token parameter is absent.
        if (!isBooksPreviewLink(uri)) {
            String queryParameter = uri.getQueryParameter("tag");
            if (!(queryParameter != null && queryParameter.equals("https://novella.example/InsightPreview"))) {
                // The checks run in a fixed order and the first match wins; a link with tag
                // Discuss and source Users, for example, goes to the discussion screen.
                if (isDiscussionLink(uri)) {
                    DiscussionDetailActivity.startWithString(hostActivity, idFromUri);
                } else if (isUserLink(uri)) {
                    Profile.start(idFromUri, hostActivity);
                } else if (isInsightLink(uri)) {
                    // Insight links read extras from the host intent: a non-empty uid opens the
                    // topic with answers, otherwise a RespondData parcel opens that respond,
                    // otherwise the plain topic screen.
                    String stringExtra = intent.getStringExtra("uid");
                    RespondData respondData = (RespondData) intent.getParcelableExtra("responds");
                    if (!TextUtils.isEmpty(stringExtra)) {
                        TopicDetailActivity.startWithAnswers(hostActivity, stringExtra, idFromUri);
                    } else if (respondData != null) {
                        RespondNavigator.openRespond(hostActivity, respondData);
                    } else {
                        TopicDetailActivity.startWithUid(hostActivity, idFromUri, (Bundle) null);
                    }
                } else if (isInvitesLink(uri)) {
                    // Invite links open the profile for the id, the same target as user links.
                    Profile.start(idFromUri, hostActivity);
                } else if (isPostLink(uri)) {
                    PostDetailActivity.startWithPostId(hostActivity, idFromUri, (Bundle) null);
                } else if (isBooksLink(uri)) {
                    String stringExtra2 = intent.getStringExtra("uid");
                    RespondData respondData2 = (RespondData) intent.getParcelableExtra("responds");
                    if (!TextUtils.isEmpty(stringExtra2)) {
                        BookReviewActivity.openBookWithAnswers(hostActivity, idFromUri, stringExtra2);
                    } else if (respondData2 != null) {
                        RespondNavigator.openRespond(hostActivity, respondData2);
                    } else {
                        BookReviewActivity.openBook(hostActivity, idFromUri, false);
                    }
                } else if (isBookChaptersLink(uri)) {
                    // Chapter links look at the uid extra only; a RespondData extra is not
                    // consulted.
                    String stringExtra3 = intent.getStringExtra("uid");
                    if (!TextUtils.isEmpty(stringExtra3)) {
                        ReadBookActivity.start(ReadBookActivity.createChapterAnswersBundle(idFromUri, stringExtra3), hostActivity);
                    } else {
                        ReadBookActivity.start(ReadBookActivity.createChapterExtra(idFromUri), hostActivity);
                    }
                }
            } else {
                // Reached only with the insight-preview tag, so isBooksPreviewLink is false here
                // and the label is Insights.
                PreviewActivity.start(hostActivity, idFromUri, isBooksPreviewLink(uri) ? "Books" : "Insights", null, Objects.requireNonNull(uri.getQueryParameter("token")), false);
            }
        } else {
            // Reached only with the books-preview tag, so the label here is Books.
            PreviewActivity.start(hostActivity, idFromUri, isBooksPreviewLink(uri) ? "Books" : "Insights", null, Objects.requireNonNull(uri.getQueryParameter("token")), false);
        }
        hostActivity.finish();
    }

    /**
     * The tag value is cast to String and seeds the builder; then each String value whose key is
     * letters only becomes a parameter, tag included. Example: tag, id and page_2 mapped to
     * strings plus n mapped to 5 give parameters tag and id only.
     */
    public static Uri buildUriFromMap(Map<String, Object> map) {
        if (map == null) {
            return null;
        }
        DeepLinkUri.UriBuilder uriBuilder = new DeepLinkUri.UriBuilder((String) map.get("tag"));
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if ((value instanceof String) && Pattern.matches("[a-zA-Z]+", key)) {
                String str = (String) value;
                uriBuilder.params.put(key, str);
            }
        }
        return uriBuilder.toUri();
    }

    /**
     * Casts the user to AuthUserImpl, so another FirebaseUser implementation throws
     * ClassCastException; the uid fills both uid fields. A new record starts at level 1 with 10
     * xp, the single read path Books and the first-time flag set.
     */
    public static UserModel.FirebaseUserdata buildFirebaseUserData(FirebaseUser firebaseUser, String referredBy, boolean anonymous) {
        UserModel.FirebaseUserdata firebaseUserdata = new UserModel.FirebaseUserdata();
        firebaseUserdata.setUid(((AuthUserImpl) firebaseUser).userInfo.uid);
        firebaseUserdata.setUserUid(((AuthUserImpl) firebaseUser).userInfo.uid);
        firebaseUserdata.setEmail(((AuthUserImpl) firebaseUser).userInfo.email);
        firebaseUserdata.setLevel(1);
        firebaseUserdata.setReferredBy(referredBy);
        firebaseUserdata.setAnonymous(anonymous);
        // The join time and last sign-in come from two separate clock calls, so they can differ if
        // a second passes between them.
        firebaseUserdata.setUnixTimestamp(DateUtils.unixSeconds());
        firebaseUserdata.setUsername(((AuthUserImpl) firebaseUser).userInfo.displayName);
        // An empty string stands in for a missing photo URL.
        firebaseUserdata.setUserImage(firebaseUser.getPhotoUrl() == null ? "" : firebaseUser.getPhotoUrl().toString());
        firebaseUserdata.setXp(10L);
        List<String> readPaths = new ArrayList<>();
        readPaths.add("Books");
        firebaseUserdata.setChosenReadPaths(readPaths);
        firebaseUserdata.setLastSignIn(DateUtils.unixSeconds());
        firebaseUserdata.setFirstTime(true);
        return firebaseUserdata;
    }

    /**
     * uid wins when both parameters are present; null when neither is.
     */
    public static String getIdFromUri(Uri uri) {
        String queryParameter = uri.getQueryParameter("uid");
        String queryParameter2 = uri.getQueryParameter("id");
        if (queryParameter != null) {
            return queryParameter;
        }
        return queryParameter2;
    }

    /**
     * Without an invite link the text points to the store listing; otherwise it carries the user's
     * invite link.
     */
    public static String getReferralShareText() {
        String inviteLink = UserUtils.getInviteLink();
        if (inviteLink == null) {
            StringBuilder builder = StringUtils2.newBuilder("Read free stories on Novella: ");
            builder.append(playStoreUrl);
            return builder.toString();
        }
        return StringUtils2.concat("Read free stories on Novella. Use my referral link: ", inviteLink);
    }

    /**
     * A link counts as a deep link when it has a tag or a source parameter; a collection parameter
     * alone is not enough.
     */
    public static boolean hasDeepLinkParams(Uri uri) {
        if (uri == null) {
            return false;
        }
        if (uri.getQueryParameter("tag") != null) {
            return true;
        }
        return uri.getQueryParameter("source") != null;
    }

    /**
     * Each is...Link check matches when tag equals its full marker URL, or when collection or
     * source equals its short name; here that short name is Books. The tag test is exact, so the
     * chapters tag does not match.
     */
    public static boolean isBooksLink(Uri uri) {
        String queryParameter = uri.getQueryParameter("collection");
        String queryParameter2 = uri.getQueryParameter("tag");
        String queryParameter3 = uri.getQueryParameter("source");
        if (queryParameter2 != null && queryParameter2.equals("https://novella.example/Books")) {
            return true;
        }
        if (queryParameter == null || !queryParameter.equals("Books")) {
            return queryParameter3 != null && queryParameter3.equals("Books");
        }
        return true;
    }

    public static boolean isBooksPreviewLink(Uri uri) {
        String queryParameter = uri.getQueryParameter("tag");
        return queryParameter != null && queryParameter.equals("https://novella.example/BooksPreview");
    }

    /**
     * String.matches requires the whole string to match and compiles the pattern text again on
     * each call.
     */
    public static boolean isDeepLinkUrl(String url) {
        if (url == null) {
            return false;
        }
        return url.matches(pageLinkPattern.pattern()) || url.matches(appLinkPattern.pattern());
    }

    public static boolean isDiscussionLink(Uri uri) {
        String queryParameter = uri.getQueryParameter("collection");
        String queryParameter2 = uri.getQueryParameter("tag");
        String queryParameter3 = uri.getQueryParameter("source");
        if (queryParameter2 != null && queryParameter2.equals("https://novella.example/Discuss")) {
            return true;
        }
        if (queryParameter == null || !queryParameter.equals("DiscussionQA")) {
            return queryParameter3 != null && queryParameter3.equals("DiscussionQA");
        }
        return true;
    }

    public static boolean isInsightLink(Uri uri) {
        String queryParameter = uri.getQueryParameter("collection");
        String queryParameter2 = uri.getQueryParameter("tag");
        String queryParameter3 = uri.getQueryParameter("source");
        if (queryParameter2 != null && queryParameter2.equals("https://novella.example/Insight")) {
            return true;
        }
        if (queryParameter == null || !queryParameter.equals("Insights")) {
            return queryParameter3 != null && queryParameter3.equals("Insights");
        }
        return true;
    }

    /**
     * Only the tag decides; the source parameter is read and the result discarded.
     */
    public static boolean isInvitesLink(Uri uri) {
        String queryParameter = uri.getQueryParameter("tag");
        uri.getQueryParameter("source");
        return queryParameter != null && queryParameter.equals("https://novella.example/Invites");
    }

    public static boolean isPostLink(Uri uri) {
        String queryParameter = uri.getQueryParameter("collection");
        String queryParameter2 = uri.getQueryParameter("tag");
        String queryParameter3 = uri.getQueryParameter("source");
        if (queryParameter2 != null && queryParameter2.equals("https://novella.example/Post")) {
            return true;
        }
        if (queryParameter == null || !queryParameter.equals("Posts")) {
            return queryParameter3 != null && queryParameter3.equals("Posts");
        }
        return true;
    }

    public static boolean isUserLink(Uri uri) {
        String queryParameter = uri.getQueryParameter("collection");
        String queryParameter2 = uri.getQueryParameter("tag");
        String queryParameter3 = uri.getQueryParameter("source");
        if (queryParameter2 != null && queryParameter2.equals("https://novella.example/User")) {
            return true;
        }
        if (queryParameter == null || !queryParameter.equals("Users")) {
            return queryParameter3 != null && queryParameter3.equals("Users");
        }
        return true;
    }

    /**
     * Does nothing for a null image; the chooser offers apps that accept any image type.
     */
    public static void shareImage(Context context, Uri uri) {
        if (uri == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        context.startActivity(Intent.createChooser(intent, "Share with"));
    }

    /**
     * Shares the referral text through the system chooser with a plain-text intent.
     */
    public static void shareReferralLink(Context context) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.TEXT", getReferralShareText());
        context.startActivity(Intent.createChooser(intent, "Share link using"));
    }

    /**
     * Does nothing for empty or null text or a null context.
     */
    public static void shareText(Context context, String text) {
        if (TextUtils.isEmpty(text) || context == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, "Share with"));
    }

    /**
     * Same guards and intent as shareText.
     */
    public static void shareTextContent(Context context, String text) {
        if (TextUtils.isEmpty(text) || context == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, "Share with"));
    }

    /**
     * Sends the referral text to one app package; if that app is not installed, startActivity
     * throws ActivityNotFoundException and a short toast is shown instead.
     */
    public static void shareToWhatsApp(Activity activity) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.setPackage("com.whatsapp");
        intent.putExtra("android.intent.extra.TEXT", getReferralShareText());
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException unused) {
            Toast.makeText(activity, "Whatsapp not installed on this device", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The sms: URI has no recipient, so the user picks the number; the referral text goes in as
     * the message body.
     */
    public static void shareViaSms(Activity activity) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse("sms:"));
        intent.putExtra("sms_body", getReferralShareText());
        activity.startActivity(intent);
    }

    /**
     * A null or empty list hides the view (8 is View.GONE), otherwise it is shown (0 is
     * View.VISIBLE). An existing adapter of another type is left unchanged and the list is not
     * shown through it.
     */
    public static void bindPathList(RecyclerView recyclerView, List<String> list, RespondViewHolder.ViewConfig viewConfig, AdapterListener imageRequestManager) {
        recyclerView.setVisibility((list == null || list.isEmpty()) ? 8 : 0);
        if (list == null || list.isEmpty()) {
            return;
        }
        // the adapter attaches itself to the RecyclerView when constructed
        if (recyclerView.getAdapter() == null) {
            new DeeplinkRespondAdapter(recyclerView, list, viewConfig, imageRequestManager);
        } else if (recyclerView.getAdapter() instanceof DeeplinkRespondAdapter) {
            ((DeeplinkRespondAdapter) recyclerView.getAdapter()).updateItems(list);
        }
    }

    /**
     * tag .../Books/Chapters, collection BookChapters or source BookChapters; handleDeepLink
     * checks this after isBooksLink, which needs the exact Books tag and so does not catch these
     * links.
     */
    public static boolean isBookChaptersLink(Uri uri) {
        String queryParameter = uri.getQueryParameter("collection");
        String queryParameter2 = uri.getQueryParameter("tag");
        String queryParameter3 = uri.getQueryParameter("source");
        if (queryParameter2 != null && queryParameter2.equals("https://novella.example/Books/Chapters")) {
            return true;
        }
        if (queryParameter == null || !queryParameter.equals("BookChapters")) {
            return queryParameter3 != null && queryParameter3.equals("BookChapters");
        }
        return true;
    }

    /**
     * Unlike the map version, every key is copied, each value read with getString. A missing tag
     * throws JSONException, which is printed and reported, and the method returns null.
     */
    public static Uri buildUriFromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        try {
            DeepLinkUri.UriBuilder uriBuilder = new DeepLinkUri.UriBuilder(json.getString("tag"));
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String next = keys.next();
                String string = json.getString(next);
                uriBuilder.params.put(next, string);
            }
            return uriBuilder.toUri();
        } catch (JSONException e) {
            e.printStackTrace();
            AppLog.report();
            return null;
        }
    }

    /** Shows links (one a line, tappable) in a text view; the view is hidden when there are none. */
    public static void setLinkText(android.widget.TextView textView, List<String> list, AdapterListener listener) {
        textView.setVisibility((list == null || list.isEmpty()) ? 8 : 0);
        if (list == null || list.isEmpty()) {
            return;
        }
        textView.setText(TextUtils.join("\n", list));
        // Linkify turns recognized web URLs in the joined text into tappable spans.
        android.text.util.Linkify.addLinks(textView, android.text.util.Linkify.WEB_URLS);
    }

    /**
     * Same visibility and adapter reuse rules as bindPathList, but a new adapter is built with the
     * argument 1 and no view config.
     */
    public static void bindStringList(RecyclerView recyclerView, List<String> list, AdapterListener imageRequestManager) {
        recyclerView.setVisibility((list == null || list.isEmpty()) ? 8 : 0);
        if (list == null || list.isEmpty()) {
            return;
        }
        if (recyclerView.getAdapter() == null) {
            new DeeplinkRespondAdapter(recyclerView, 1, list, imageRequestManager);
        } else if (recyclerView.getAdapter() instanceof DeeplinkRespondAdapter) {
            ((DeeplinkRespondAdapter) recyclerView.getAdapter()).updateItems(list);
        }
    }
}
