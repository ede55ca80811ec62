/*
 * Holds one book record mapped to and from the Firestore "Books" collection, with its star-rating
 * tallies, creators, publishing state and monetization settings. It turns that raw data into
 * display strings such as status, audience, average rating and "Read by" labels. The same object
 * travels between Android components as a Parcelable, so writeToParcel and the Parcel constructor
 * must keep one field order: book fields first, then the inherited base fields. A newer copy
 * refreshes an existing instance through updateItem and copy, while areContentSame decides whether
 * a list row needs rebinding and equals identifies books by uid alone. Sharing, voting and view
 * tracking hand this object to deep-link, vote and feed helpers.
 */
package com.evrovan.erudirereader.model.library.remote;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.deeplink.remote.DeepLinkModel;
import com.evrovan.erudirereader.model.miscellaneous.MetadataBuilder;
import com.evrovan.erudirereader.model.user.local.UserEntity;
import com.evrovan.erudirereader.model.user.local.UserEntity_;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.google.android.gms.tasks.Task;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.AppContainer;
import unnamed.AppUtils;
import unnamed.CacheModel;
import unnamed.Callback;
import unnamed.DateUtils;
import com.google.firebase.firestore.Exclude;
import unnamed.FeedRefresher;
import unnamed.LinkedObjectHolder;
import unnamed.PublicationRepository;
import unnamed.StringUtil;
import unnamed.StringUtils2;
import unnamed.ViewMarkListener;
import unnamed.VoteInfo;
import unnamed.Votable;

public class BooksModel extends BaseFirestoreModel implements CacheModel, Parcelable, LinkedObjectHolder, Votable<BooksModel>, ViewMarkListener<BooksModel> {

    /**
     * Audience codes stored in audience and turned into labels by getStringAudience; an unset
     * field reads as GENERAL_AUDIENCE because an int field starts at 0.
     */
    public static final int GENERAL_AUDIENCE = 0;
    public static final int MALES_AUDIENCE = 1;
    public static final int LADIES_AUDIENCE = 2;
    public static final int KID_AUDIENCE = 3;

    /**
     * Status codes for status; COMING_SOON_STATUS is 0, so a book whose status was never set
     * counts as coming soon in isComingSoon and getStringStatus.
     */
    public static final int ON_GOING_STATUS = 1;
    public static final int PAUSE_STATUS = 2;
    public static final int COMPLETE_STATUS = 3;
    public static final int COMING_SOON_STATUS = 0;

    /**
     * Values for type; isComic tests only for COMIC_BOOK_TYPE, so any other code, including
     * unknown ones, is treated as not a comic.
     */
    public static final int DEFAULT_BOOK_TYPE = 0;
    public static final int COMIC_BOOK_TYPE = 1;


    /**
     * Firestore's Exclude keeps this flag out of the stored document, yet writeToParcel still
     * carries it between components.
     */
    @Exclude
    public boolean suggestion;

    public boolean trending;
    public String coverImage;
    public String featuredImage;
    public String summary;
    public int color;
    public String genre;
    public boolean audio;
    public int audience;
    public int type;
    public long repostCount;
    public String shareImage;

    /**
     * Byline cached by getCreatorsNames; kept out of Firestore but still written to parcels.
     */
    @Exclude
    public String creatorsNames;

    public boolean adultContent = false;
    public boolean pbcEnabled;
    public long chapters;
    public long draftChapter;
    public int status;

    public List<String> tags;

    public boolean publish;
    public Date publishDate;

    public long lastSyncTime;
    public long giftCount;
    public boolean applyToSubContents;

    public String authorMessage;

    // multiple creators

    public List<String> creators;

    /**
     * ratingsCount and rate are stored as given; getTotalRating derives its total from the ratings
     * map, not from these two fields.
     */
    public long ratingsCount;

    public long rate;

    /**
     * this field contains total number of each star rating
     * oneStarCount, twoStarCount, threeStarCount
     * fourStarCount, fiveStarCount
     */
    public Map<String, Object> ratings;

    public String previewLink;
    public String previewToken;

    public boolean monetized = false;
    /**
     * Starts at -1 until a mode is set; it is compared in areContentSame and sent with every
     * recorded view in onMarkAsViewed.
     */
    public int monetizationMode = -1;
    public double price;


    /**
     * default constructor
     **/
    public BooksModel() {

        // Default construction path; the Parcel constructor calls super() instead and restores the
        // collection from the parcel.
        super("Books");

        this.ratings = new HashMap<>();
        this.creators = new ArrayList<>();

        // Every star key is seeded with a Long 0, so getTotalRating and writeToParcel find Long
        // values for all five keys on a fresh book.
        this.ratings.put("oneStarCount", 0L);
        this.ratings.put("twoStarCount", 0L);
        this.ratings.put("threeStarCount", 0L);
        this.ratings.put("fourStarCount", 0L);
        this.ratings.put("fiveStarCount", 0L);
    }

    @Override
    public void AppLinkConfig(Context context, final Callback<DeepLinkModel> callback) {

        // The owner lookup is asynchronous, so this method returns before the callback runs;
        // callers cannot expect the deep link to be ready when it returns.
        PublicationRepository.getInstance()
                .fetchUserByUid(getUserUid())
                .addOnSuccessListener(user -> {

                    // The link and card are built only after the owner is fetched; the username
                    // goes into the subtitle. On failure the callback's onFailure is called
                    // instead.
                    String link = getShareLink();

                    DeepLinkModel deepLinkModel = new DeepLinkModel();
                    deepLinkModel.setLink(link);
                    deepLinkModel.setTag("https://evrovan.com/Books");
                    deepLinkModel.setTitle(getTitle());
                    deepLinkModel.setSubTitle(DateUtils.getInstanceAtSeconds(getUnixTimestamp()).formatAuthor(user.getUsername()));
                    deepLinkModel.setAvatar(getCoverImage());
                    deepLinkModel.setAvatarPreview(getGenre());
                    deepLinkModel.setMakeRoundAvatar(false);
                    // The card's two counters are views and comments, each paired with the icon
                    // resource set just below.
                    deepLinkModel.setCountOne(getViewsCount());
                    deepLinkModel.setCountTwo(getCommentsCount());
                    deepLinkModel.setCountOneResImage(R.drawable.ic_view_eye_24dp);
                    deepLinkModel.setCountTwoResImage(R.drawable.comment);
                    deepLinkModel.setLinkToObject(this);
                    deepLinkModel.setUserContent(false);
                    callback.onResult(deepLinkModel);
                })
                .addOnFailureListener(e -> callback.onFailure());
    }


    @Override
    public <T extends BaseFirestoreModel> boolean areContentSame(T newItem) {

        // Items that are not books never match, so a type change always rebinds the row.
        if (!(newItem instanceof BooksModel))
            return false;

        BooksModel otherBook = (BooksModel) newItem;

        // Text and list fields are compared null-safely: both null counts as equal, one null does
        // not. Counters, status, the summed ratings, monetization and chapter fields are compared
        // by value, so a new view or vote triggers a rebind even when the text is unchanged.
        return (this.getTitle() == null && otherBook.getTitle() == null || this.getTitle() != null && this.getTitle().equals(otherBook.getTitle())) &&
                (this.getGenre() == null && otherBook.getGenre() == null || this.getGenre() != null && this.getGenre().equals(otherBook.getGenre())) &&
                (this.getCoverImage() == null && otherBook.getCoverImage() == null || this.getCoverImage() != null && this.getCoverImage().equals(otherBook.getCoverImage())) &&
                (this.getFeaturedImage() == null && otherBook.getFeaturedImage() == null || this.getFeaturedImage() != null && this.getFeaturedImage().equals(otherBook.getFeaturedImage())) &&
                (this.getSummary() == null && otherBook.getSummary() == null || this.getSummary() != null && this.getSummary().equals(otherBook.getSummary())) &&
                (this.getTags() == null && otherBook.getTags() == null || this.getTags() != null && this.getTags().equals(otherBook.getTags())) &&
                (this.getCreators() == null && otherBook.getCreators() == null || this.getCreators() != null && this.getCreators().equals(otherBook.getCreators())) &&
                this.getCommentsCount() == otherBook.getCommentsCount() &&
                this.getViewsCount() == otherBook.getViewsCount() &&
                this.getSubscribersCount() == otherBook.getSubscribersCount() &&
                this.getStatus() == otherBook.getStatus() &&
                this.getVotesCount() == otherBook.getVotesCount() &&
                this.getTotalRating() == otherBook.getTotalRating() &&
                this.getMonetizationMode() == otherBook.getMonetizationMode() &&
                this.isMonetized() == otherBook.isMonetized() &&
                this.getChapters() == otherBook.getChapters() &&
                this.getDraftChapter() == otherBook.getDraftChapter() &&
                this.isApplyToSubContents() == otherBook.isApplyToSubContents() &&
                this.isPublish() == otherBook.isPublish();

    }

    /**
     * Overwrites this instance with another book's values so existing references see the update.
     * Tags, ratings and creators are assigned by reference, so both books share those collections
     * afterwards. Only the fields set below are taken; the rest keep this instance's values.
     */
    public void copy(BooksModel book) {

        setUid(book.getUid());

        /*Engagements*/
        setCommentsCount(book.getCommentsCount());
        setVotesCount(book.getVotesCount());
        setViewsCount(book.getViewsCount());

        /*Chapters*/
        setChapters(book.getChapters());
        setDraftChapter(book.getDraftChapter());

        setTitle(book.getTitle());
        setPbcEnabled(book.isPbcEnabled());
        setContextUid(book.getContextUid());
        setCollection(book.getCollection());
        setTrending(book.isTrending());
        setColor(book.getColor());
        setUsername(book.getUsername());
        setUserUid(book.getUserUid());
        setShareLink(book.getShareLink());
        setCoverImage(book.getCoverImage());
        setFeaturedImage(book.getFeaturedImage());
        setSummary(book.getSummary());
        setGenre(book.getGenre());
        setMetadata(book.getMetadata());
        setUnixTimestamp(book.getUnixTimestamp());
        setTimestamp(book.getTimestamp());
        setLastSyncTime(book.getLastSyncTime());
        setAudience(book.getAudience());
        setType(book.getType());
        setStatus(book.getStatus());
        setTags(book.getTags());
        setPublish(book.isPublish());
        setPublishDate(book.getPublishDate());
        setRatings(book.getRatings());
        setCreators(book.getCreators());
        setPrice(book.getPrice());
        setAdultContent(book.isAdultContent());
        setAuthorMessage(book.getAuthorMessage());

    }

    @Override
    public boolean equals(Object obj) {
        // Identity is the uid alone, so two books with different content but the same uid are
        // equal; getUid must be non-null on this side.
        if (!(obj instanceof BooksModel))
            return false;

        return this.getUid().equals(((BooksModel) obj).getUid());

    }

    public int getAudience() {
        return audience;
    }

    public String getAuthorMessage() {

        // Surrounding whitespace is trimmed on read while the stored value stays as set; null
        // stays null.
        return authorMessage != null ? authorMessage.trim() : null;

    }

    /**
     * Collects the cached share links of all creators plus the owner. Example: creators [a, b] and
     * owner c give the list [a, b, c]; if b has no cached link, the result holds two links. An
     * owner who is already a creator is not added twice.
     */
    @Exclude
    public List<String> getAuthorsShareLink() {

        List<String> shareOfAuthors = new ArrayList<>();

        // Works on a copy so that adding the owner never changes the book's own creators list.
        List<String> authors = new ArrayList<>(getCreators());

        if (authors.isEmpty() || !authors.contains(getUserUid())) {
            authors.add(getUserUid());
        }

        for (String author : authors) {

            // Reads only the local user cache; authors missing there are skipped rather than
            // fetched.
            String shareLink = AppContainer.getInstance().getUserCacheManger().getStringValue(author, UserEntity_.shareLink);

            if (shareLink != null) {
                shareOfAuthors.add(shareLink);
            }

        }
        return shareOfAuthors;
    }

    /**
     * Formats AppUtils.averageRating with at most one decimal; Locale.ROOT keeps '.' as the
     * separator so parseDouble accepts the text. Re-parsing restores a trailing .0: an average of
     * 4.26 gives "4.3", and 4.0 formats as "4" but is returned as "4.0".
     */
    @Exclude
    public String getBookRating() {

        double votes = AppUtils.averageRating(this);

        DecimalFormat df = new DecimalFormat("0.#", DecimalFormatSymbols.getInstance(Locale.ROOT));

        return String.valueOf(Double.parseDouble(df.format(votes)));
    }

    @Exclude
    public String getBookReviews(long reviewsCount) {
        return HelperMethodUtil.pluralize(reviewsCount, " Review");
    }

    public long getChapters() {
        return chapters;
    }

    /**
     * Summaries over 100 characters are cut by StringUtil.truncate; shorter ones pass through
     * unchanged.
     */
    @Exclude
    public String getCollapseSummary() {
        return getSummary().length() > 100 ? StringUtil.truncate(getSummary(), 100) : getSummary();
    }

    public int getColor() {
        return color;
    }

    public String getCoverImage() {
        return coverImage;
    }

    /**
     * Replaces a null list with an empty one so callers such as getAuthorsShareLink can iterate
     * without null checks.
     */
    public List<String> getCreators() {
        if (creators == null)
            creators = new ArrayList<>();
        return creators;
    }

    /**
     * Built as "By " plus the owner's username and then cached; an empty value is rebuilt on every
     * call, so a non-empty value from setCreatorsNames takes precedence.
     */
    @Exclude
    public String getCreatorsNames() {
        if (TextUtils.isEmpty(creatorsNames)) {
            creatorsNames = StringUtils2.newBuilder("By ").append(getUsername()).toString();
        }
        return creatorsNames;
    }

    public long getDraftChapter() {
        return draftChapter;
    }

    @Exclude
    @Override
    public String getEntityIndexUid() {
        return getUid();
    }

    @Override
    public String getTitle() {
        return super.getTitle();
    }

    public String getFeaturedImage() {
        return featuredImage;
    }

    public String getGenre() {
        return genre;
    }

    public long getGiftCount() {
        return giftCount;
    }

    public long getLastSyncTime() {
        return lastSyncTime;
    }

    public int getMonetizationMode() {
        return monetizationMode;
    }

    public String getPreviewLink() {
        return previewLink;
    }

    public String getPreviewToken() {
        return previewToken;
    }

    public double getPrice() {
        return price;
    }

    public Date getPublishDate() {
        return publishDate;
    }

    public long getRate() {
        return rate;
    }

    /**
     * Replaces a null map with an empty one; unlike the constructor it seeds no star keys, so
     * getTotalRating falls back to 0 for each missing key.
     */
    public Map<String, Object> getRatings() {
        if (ratings == null) {
            ratings = new HashMap<>();
        }
        return ratings;
    }

    public long getRatingsCount() {
        return ratingsCount;
    }

    @Exclude
    public String getReadBy(long subscribersCount) {

        // Zero or one reader yields an empty string so no label shows; 2 or more gives "Read by ",
        // the compact number and " People".
        if(subscribersCount <= 1){
            return "";
        }

        String readBy = HelperMethodUtil.formatCompactNumber(subscribersCount);
        return StringUtils2.newBuilder("Read by ").append(readBy).append(" People").toString();

    }

    public long getRepostCount() {
        return repostCount;
    }

    public String getShareImage() {
        return shareImage;
    }

    public int getStatus() {
        return status;
    }

    @Exclude
    public String getStringAudience() {
        return getStringAudience(getAudience());
    }

    /**
     * Maps an audience code to its label; codes outside the four constants return null, so callers
     * must handle null.
     */
    @Exclude
    public String getStringAudience(int audience) {

        String stringAudience = null;

        switch (audience) {

            case GENERAL_AUDIENCE:

                stringAudience = "Everyone";
                break;

            case MALES_AUDIENCE:

                stringAudience = "Males";
                break;

            case LADIES_AUDIENCE:

                stringAudience = "Ladies";
                break;

            case KID_AUDIENCE:

                stringAudience = "Kids";
                break;
        }

        return stringAudience;
    }

    public String getStringStatus() {
        return getStringStatus(getStatus());
    }

    /**
     * Unlike getStringAudience, an unknown code falls back to "On going" instead of null.
     */
    public String getStringStatus(int status) {

        String stringStatus = null;

        switch (status) {

            case COMING_SOON_STATUS:

                stringStatus = "Coming soon";
                break;

            case ON_GOING_STATUS:

                stringStatus = "On going";
                break;

            case PAUSE_STATUS:

                stringStatus = "Paused";
                break;

            case COMPLETE_STATUS:

                stringStatus = "Complete";
                break;

            default:
                stringStatus = "On going";
                break;
        }

        return stringStatus;
    }

    /**
     * Passes the raw field through HelperMethodUtil.capitalize on each read; the stored summary,
     * which is what gets parceled, is left as set.
     */
    public String getSummary() {
        return HelperMethodUtil.capitalize(summary);
    }

    public List<String> getTags() {
        return tags;
    }

    /**
     * This method returns total rating of
     * this full content.
     */
    @Exclude
    public long getTotalRating() {

        // Counts ratings across the five star buckets; it is not a weighted score. For example,
        // oneStarCount 2 and fiveStarCount 3 with the rest missing give 5. A missing key counts as
        // 0, and a present value is unboxed from Long, so the map must hold Long values.
        long fiveStarCount = getRatings().get("fiveStarCount") == null ? 0 : (long) getRatings().get("fiveStarCount");
        long fourStarCount = getRatings().get("fourStarCount") == null ? 0 : (long) getRatings().get("fourStarCount");
        long threeStarCount = getRatings().get("threeStarCount") == null ? 0 : (long) getRatings().get("threeStarCount");
        long twoStarCount = getRatings().get("twoStarCount") == null ? 0 : (long) getRatings().get("twoStarCount");
        long oneStarCount = getRatings().get("oneStarCount") == null ? 0 : (long) getRatings().get("oneStarCount");

        long total = oneStarCount + twoStarCount + threeStarCount + fourStarCount + fiveStarCount;

        return Math.max(total, 0); // just incase it is less than zero
    }

    public int getType() {
        return type;
    }

    @Exclude
    @Override
    public VoteInfo<BooksModel> getVoteInfo(UserEntity votedUser) {
        // Builds the notification text: voter reader1 and title Dune give: reader1 likes your
        // content "Dune". String.concat rejects null, so the voter's username and the title must
        // be set.
        VoteInfo<BooksModel> voteInfo = new VoteInfo<>(this, votedUser.getUsername().concat(" likes your content").concat(" \"").concat(getTitle()).concat("\""));
        return voteInfo;
    }

    public boolean isAdultContent() {
        return adultContent;
    }

    public boolean isApplyToSubContents() {
        return applyToSubContents;
    }

    public boolean isAudio() {
        return audio;
    }

    public boolean isComic() {
        return getType() == COMIC_BOOK_TYPE;
    }

    @Exclude
    public boolean isComingSoon() {
        return getStatus() == COMING_SOON_STATUS;
    }

    public boolean isMonetized() {
        return monetized;
    }

    public boolean isPbcEnabled() {
        return pbcEnabled;
    }

    public boolean isPublish() {
        return publish;
    }

    @Exclude
    public boolean isSuggestion() {
        return suggestion;
    }

    public boolean isTrending() {
        return trending;
    }

    public void setAdultContent(boolean adultContent) {
        this.adultContent = adultContent;
        // Unlike most setters here, this one also calls notifyPropertyChanged so observers
        // refresh; setters without that call change the field silently.
        notifyPropertyChanged(26);
    }

    public void setApplyToSubContents(boolean applyToSubContents) {
        this.applyToSubContents = applyToSubContents;
    }

    public void setAudience(int audience) {
        this.audience = audience;
    }

    public void setAudio(boolean audio) {
        this.audio = audio;
    }

    public void setAuthorMessage(String authorMessage) {
        this.authorMessage = authorMessage;
        notifyPropertyChanged(53);
    }

    public void setChapters(long chapters) {
        this.chapters = chapters;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setCreators(List<String> creators) {
        this.creators = creators;
    }

    public void setCreatorsNames(String creatorsNames) {
        this.creatorsNames = creatorsNames;
    }

    public void setDraftChapter(long draftChapter) {
        this.draftChapter = draftChapter;
    }

    public void setFeaturedImage(String featuredImage) {
        this.featuredImage = featuredImage;
    }

    public void setGenre(String genre) {
        this.genre = genre;
        notifyPropertyChanged(29);
    }

    public void setGiftCount(long giftCount) {
        this.giftCount = giftCount;
        notifyPropertyChanged(79);
    }

    public void setLastSyncTime(long lastSyncTime) {
        this.lastSyncTime = lastSyncTime;
    }

    public void setMonetizationMode(int monetizationMode) {
        this.monetizationMode = monetizationMode;
        notifyPropertyChanged(4);
    }

    public void setMonetized(boolean monetized) {
        this.monetized = monetized;
    }

    public void setPbcEnabled(boolean pbcEnabled) {
        this.pbcEnabled = pbcEnabled;
    }

    public void setPreviewLink(String previewLink) {
        this.previewLink = previewLink;
    }

    public void setPreviewToken(String previewToken) {
        this.previewToken = previewToken;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setPublish(boolean publish) {
        this.publish = publish;
        notifyPropertyChanged(93);
    }

    public void setPublishDate(Date publishDate) {
        this.publishDate = publishDate;
    }

    public void setRate(long rate) {
        this.rate = rate;
    }

    public void setRatings(Map<String, Object> ratings) {
        this.ratings = ratings;
    }

    public void setRatingsCount(long ratingsCount) {
        this.ratingsCount = ratingsCount;
    }

    public void setRepostCount(long repostCount) {
        this.repostCount = repostCount;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public void setStatus(int status) {
        this.status = status;
        notifyPropertyChanged(21);
    }

    public void setSuggestion(boolean suggestion) {
        this.suggestion = suggestion;
    }

    public void setSummary(String summary) {
        this.summary = summary;
        notifyPropertyChanged(86);
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setTrending(boolean trending) {
        this.trending = trending;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public <T> void updateItem(T item) {
        // Items of any other type are ignored, leaving this instance untouched.
        if (item instanceof BooksModel) {
            copy((BooksModel) item);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every write here must be matched by a read at the same position in BooksModel(Parcel); a
        // new field has to be added in both places. Booleans travel as one byte, 1 or 0.
        dest.writeByte(this.trending ? (byte) 1 : (byte) 0);
        dest.writeString(this.coverImage);
        dest.writeString(this.featuredImage);
        dest.writeString(this.summary);
        dest.writeInt(this.color);
        dest.writeString(this.genre);
        dest.writeByte(this.audio ? (byte) 1 : (byte) 0);
        dest.writeInt(this.audience);
        dest.writeInt(this.type);
        dest.writeLong(this.repostCount);
        dest.writeString(this.shareImage);
        dest.writeString(this.creatorsNames);
        dest.writeByte(this.adultContent ? (byte) 1 : (byte) 0);
        dest.writeByte(this.pbcEnabled ? (byte) 1 : (byte) 0);
        dest.writeLong(this.chapters);
        dest.writeLong(this.draftChapter);
        dest.writeInt(this.status);
        dest.writeStringList(this.tags);
        dest.writeByte(this.publish ? (byte) 1 : (byte) 0);
        // A null date is written as the sentinel -1, which the Parcel constructor turns back into
        // null.
        dest.writeLong(this.publishDate != null ? this.publishDate.getTime() : -1);
        dest.writeLong(this.updateAt != null ? this.updateAt.getTime() : -1);
        dest.writeLong(this.lastSyncTime);
        dest.writeLong(this.giftCount);
        dest.writeByte(this.applyToSubContents ? (byte) 1 : (byte) 0);
        dest.writeString(this.authorMessage);
        dest.writeStringList(this.creators);
        dest.writeLong(this.ratingsCount);
        dest.writeLong(this.rate);
        // The map goes out as its size followed by key and long pairs; each value is cast to Long,
        // so the map may hold only Long values.
        dest.writeInt(this.ratings.size());
        for (Map.Entry<String, Object> entry : this.ratings.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeLong((Long) entry.getValue());
        }
        dest.writeByte(this.suggestion ? (byte) 1 : (byte) 0);
        dest.writeByte(this.monetized ? (byte) 1 : (byte) 0);
        dest.writeInt(this.monetizationMode);
        dest.writeDouble(this.price);

        // Inherited BaseFirestoreModel fields follow the book-specific ones, in the same order the
        // constructor reads them.
        dest.writeLong(this.order);
        dest.writeByte(this.mark4Deletion ? (byte) 1 : (byte) 0);
        dest.writeString(this.uid);
        dest.writeLong(this.timestamp != null ? this.timestamp.getTime() : -1);
        dest.writeByte(this.deletable ? (byte) 1 : (byte) 0);
        dest.writeLong(this.unixTimestamp);
        dest.writeString(this.collection);
        dest.writeString(this.shareLink);
        dest.writeLong(this.viewsCount);
        dest.writeLong(this.votesCount);
        dest.writeLong(this.subscribersCount);
        dest.writeString(this.userUid);
        dest.writeString(this.username);
        dest.writeString(this.title);
        dest.writeLong(this.commentsCount);
        dest.writeString(this.contextUid);

        // Write our metadata properly
        writeParcelableMetadata(dest);

        // newContent and cache are written after the metadata block and read back last.
        dest.writeByte(this.newContent ? (byte) 1 : (byte) 0);
        dest.writeByte(this.cache ? (byte) 1 : (byte) 0);
    }

    @Override
    public Task<Void> onMarkAsViewed(BooksModel model, boolean paidView) {
        // Records the view through FeedRefresher, attaching the book's monetizationMode as
        // metadata and passing paidView through unchanged.
        return FeedRefresher.getInstance().recordView(model,
                new MetadataBuilder()
                        .addData("monetizationMode", model.getMonetizationMode())
                        .build(),
                paidView);
    }

    /**
     * Rebuilds a book from a parcel written by writeToParcel, reading in the identical order. The
     * ratings map is rebuilt from its stored size, so a book parceled with an empty map comes back
     * without the seeded star keys.
     */
    public BooksModel(Parcel in) {
        super();
        this.trending = in.readByte() != 0;
        this.coverImage = in.readString();
        this.featuredImage = in.readString();
        this.summary = in.readString();
        this.color = in.readInt();
        this.genre = in.readString();
        this.audio = in.readByte() != 0;
        this.audience = in.readInt();
        this.type = in.readInt();
        this.repostCount = in.readLong();
        this.shareImage = in.readString();
        this.creatorsNames = in.readString();
        this.adultContent = in.readByte() != 0;
        this.pbcEnabled = in.readByte() != 0;
        this.chapters = in.readLong();
        this.draftChapter = in.readLong();
        this.status = in.readInt();
        this.tags = in.createStringArrayList();
        this.publish = in.readByte() != 0;
        long tmpPublishDate = in.readLong();
        this.publishDate = tmpPublishDate == -1 ? null : new Date(tmpPublishDate);
        long tmpUpdateDate = in.readLong();
        this.updateAt = tmpUpdateDate == -1 ? null : new Date(tmpUpdateDate);
        this.lastSyncTime = in.readLong();
        this.giftCount = in.readLong();
        this.applyToSubContents = in.readByte() != 0;
        this.authorMessage = in.readString();
        this.creators = in.createStringArrayList();
        this.ratingsCount = in.readLong();
        this.rate = in.readLong();
        // The size read first tells how many key and value pairs follow; each value comes back as
        // a Long.
        int ratingsSize = in.readInt();
        this.ratings = new HashMap<>(ratingsSize);
        for (int i = 0; i < ratingsSize; i++) {
            String key = in.readString();
            Long value = in.readLong();
            this.ratings.put(key, value);
        }
        this.suggestion = in.readByte() != 0;
        this.monetized = in.readByte() != 0;
        this.monetizationMode = in.readInt();
        this.price = in.readDouble();

        this.order = in.readLong();
        this.mark4Deletion = in.readByte() != 0;
        this.uid = in.readString();
        long tmpTimestamp = in.readLong();
        this.timestamp = tmpTimestamp == -1 ? null : new Date(tmpTimestamp);
        this.deletable = in.readByte() != 0;
        this.unixTimestamp = in.readLong();
        this.collection = in.readString();
        this.shareLink = in.readString();
        this.viewsCount = in.readLong();
        this.votesCount = in.readLong();
        this.subscribersCount = in.readLong();
        this.userUid = in.readString();
        this.username = in.readString();
        this.title = in.readString();
        this.commentsCount = in.readLong();
        this.contextUid = in.readString();

        // Read our object's metadata properly
        readParcelableMetadata(in);

        this.newContent = in.readByte() != 0;
        this.cache = in.readByte() != 0;
    }

    /**
     * Lets Android recreate single books and book arrays from parcels through the Parcel
     * constructor.
     */
    public static final Creator<BooksModel> CREATOR = new Creator<BooksModel>() {
        @Override
        public BooksModel createFromParcel(Parcel source) {
            return new BooksModel(source);
        }

        @Override
        public BooksModel[] newArray(int size) {
            return new BooksModel[size];
        }
    };

    /**
     * The deep link points at the book itself, as set through setLinkToObject in AppLinkConfig.
     */
    @Override
    public Object LinkToObject() {
        return this;
    }


    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the constant "Books" regardless of the collection field, so a value set by copy or
     * read from a parcel does not change what this reports.
     */
    @Override
    public String getCollection() {
        return "Books";
    }


    /**
     * Subclass that adds nothing beyond the default constructor, so an instance starts with the
     * same seeded ratings and empty creators list.
     */
    public static class Book extends BooksModel {
        public Book() {
            super();
        }
    }

}
