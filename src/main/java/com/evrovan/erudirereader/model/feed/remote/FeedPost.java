/*
 * Turns a stored content model into a display-ready feed item: a SpannableStringBuilder title and
 * body, the author's local UserEntity, and a feed type. Either constructor copies ids and
 * timestamps, then calls buildFeedPost. That method copies the reference's counters and links,
 * records the current dark-mode flag in metadata and picks the text layout by the reference's
 * concrete type. setTitle and setCustomTitle are linked, because every non-null title is re-run
 * through setCustomTitle, which swaps the author's name for the local display name and styles it.
 * reInitSpan later compares the stored theme flag to rebuild the text after a theme change.
 * Equality is by uid only, while areContentSame compares the displayed content.
 */
package com.evrovan.erudirereader.model.feed.remote;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.comment.remote.CommentModel;
import com.evrovan.erudirereader.model.discussion.remote.QuestionModel;
import com.evrovan.erudirereader.model.insight.remote.TopicsModel;
import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.evrovan.erudirereader.model.user.local.UserEntity;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

import java.util.Objects;

import unnamed.AppUtils;
import unnamed.BookUtils;
import unnamed.InsightCategories;
import unnamed.StringUtil;
import unnamed.ThemeUtils;
import unnamed.UserUtils;

public class FeedPost extends BaseFirestoreModel {

    /**
     * Underlying content; its type drives formatting, restriction, repost support and the repost
     * count.
     */
    public BaseFirestoreModel reference;
    public int feedType;
    public SpannableStringBuilder customTitle;
    public SpannableStringBuilder body;
    public UserEntity user;


    /**
     * Builds a post straight from a content model; the uid joins the author uid and content uid,
     * e.g. "u1" and "p9" give "u1_p9". Only CommentModel maps to FEED_TYPE_COMMENT; every other
     * type becomes FEED_TYPE_POST.
     */
    public FeedPost(BaseFirestoreModel model, Resources resources) {
        this.uid = model.getUserUid() + "_" + model.getUid();
        userUid = model.getUserUid();
        unixTimestamp = model.getUnixTimestamp();
        timestamp = model.getTimestamp();
        feedType = model instanceof CommentModel ? FeedsModel.FEED_TYPE_COMMENT : FeedsModel.FEED_TYPE_POST;
        user = UserUtils.getInstance().getUser(model.getUserUid());
        buildFeedPost(model, resources);
    }

    /**
     * Builds a post from a feed entry, taking identity, timestamps and type from the entry while
     * the user lookup and all text come from the separate reference.
     */
    public FeedPost(FeedsModel feedsModel, BaseFirestoreModel reference, Resources resources) {
        this.uid = feedsModel.getUid();
        userUid = feedsModel.getUserUid();
        unixTimestamp = feedsModel.getUnixTimestamp();
        timestamp = feedsModel.getTimestamp();
        feedType = feedsModel.getFeedType();
        user = UserUtils.getInstance().getUser(reference.getUserUid());
        buildFeedPost(reference, resources);
    }

    public FeedPost() {

    }

    public Bitmap getContentBitmap(Context context, String contentImageName) {
        return AppUtils.loadBitmapFile(context.getString(R.string.CategoryAndGenreImageDirectory), contentImageName, context);
    }

    /**
     * setReference must come first, because setTitle calls setCustomTitle, which reads
     * getReference().getUsername(). userUid must already be set, since setCustomTitle looks up the
     * local user by it.
     */
    public void buildFeedPost(BaseFirestoreModel baseFirestoreModel, Resources resources) {
        setReference(baseFirestoreModel);
        setTitle(baseFirestoreModel.getTitle());
        setMetadata(baseFirestoreModel.getMetadata());
        setCollection(baseFirestoreModel.getCollection());
        setShareLink(baseFirestoreModel.getShareLink());
        setCommentsCount(baseFirestoreModel.getCommentsCount());
        setVotesCount(baseFirestoreModel.getVotesCount());
        setMetadata(baseFirestoreModel.getMetadata());
        setViewsCount(baseFirestoreModel.getViewsCount());
        setSubscribersCount(baseFirestoreModel.getSubscribersCount());
        setUsername(baseFirestoreModel.getUsername());
        setShareLink(baseFirestoreModel.getShareLink());
        setMark4Deletion(baseFirestoreModel.isMark4Deletion());
        // Stores the theme in effect while the spans were coloured; reInitSpan compares against it
        // to know when colours are stale.
        getMetadata().put("themeMode", ThemeUtils.isDarkMode());

        // A null Resources falls back to the application's resources, so callers without a Context
        // can still build.
        if (resources == null) {
            resources = Erudire.getInstance().getResources();
        }

        // For a Q&A, setTitle runs first and setCustomTitle then replaces the title it derived.
        // The body is the bold title (empty if blank), a newline and the described question,
        // capped at 150 characters by the two-argument setCustomBody.
        if (getReference() instanceof QuestionModel) {
            setTitle(getReference().getTitle());
            setCustomTitle(SpannableStringBuilder.valueOf(getReference().getUsername() + " posted a Q&A"));
            SpannableStringBuilder description = new SpannableStringBuilder(TextUtils.isEmpty(getReference().getTitle()) ? "" : AppUtils.colorSpan(AppUtils.boldSpannable(getReference().getTitle()), resources.getColor(R.color.textColor))).append("\n").append(AppUtils.colorSpan(((QuestionModel) getReference()).getPrettyDescription(), resources.getColor(R.color.subTextColor)));
            setCustomBody(description, resources);
        } else if (getReference() instanceof CommentModel) {
            String contentSource = ((CommentModel) getReference()).getContentSource();
            // Comments on "Posts" get no title; setTitle(null) leaves customTitle alone and the
            // setCustomTitle below sets it. Any other source gets the content title in single
            // quotes.
            setTitle(contentSource.equals("Posts") ? null : "'" + getReference().getTitle() + "'");
            String commentContent = "a post";
            // Maps the commented collection to the noun phrase in the headline; an unlisted source
            // keeps "a post", so "Insights" gives "<name> commented on an insight".
            switch (contentSource) {
                case "Insights":
                    commentContent = "an insight";
                    break;
                case "Books":
                    commentContent = "a book";
                    break;
                case "BookChapters":
                    commentContent = "a chapter";
                    break;
                case "DiscussionQA":
                    commentContent = "a q&a";
                    break;
            }
            SpannableStringBuilder builder = new SpannableStringBuilder(SpannableStringBuilder.valueOf(getReference().getUsername() + " commented on "));
            builder.append(commentContent);
            setCustomTitle(builder);
            CharSequence prettyComment = ((CommentModel) getReference()).getPrettyComment();
            // The single-argument setCustomBody ignores an empty comment, leaving body unchanged.
            setCustomBody(prettyComment);
        } else if (getReference() instanceof UserPostModel) {
            // The title is the author's name; through setCustomTitle it becomes the bold, coloured
            // display name.
            setTitle(getReference().getUsername());
            setCustomBody(((UserPostModel) getReference()).getPrettyBody());
        } else if (getReference() instanceof TopicsModel || getReference() instanceof BooksModel) {
            if (getReference() instanceof TopicsModel) {
                // Preview of the capitalised title, passed to StringUtil.truncate with limit 100
                // and "...", then a newline and the description. The description is trimmed,
                // lower-cased and has newlines turned into periods before the same truncation, so
                // "Line one\nLine two" becomes a single run "line one.line two" before
                // capitalising.
                SpannableStringBuilder preview = new SpannableStringBuilder(AppUtils.colorSpan(AppUtils.boldSpannable(StringUtil.truncate(HelperMethodUtil.capitalize(getReference().getTitle()), 100, "...")), resources.getColor(R.color.textColor)));
                preview.append("\n").append(AppUtils.colorSpan(StringUtil.truncate(HelperMethodUtil.capitalize(((TopicsModel) getReference()).getDescription().trim().toLowerCase().replace('\n', '.')), 100, "..."), resources.getColor(R.color.subTextColor)));
                setCustomBody(preview);
                setTitle(getReference().getTitle());
                setCustomTitle(SpannableStringBuilder.valueOf(getReference().getUsername() + " released an insight"));
            } else {
                SpannableStringBuilder preview = new SpannableStringBuilder(AppUtils.colorSpan(AppUtils.boldSpannable(StringUtil.truncate(HelperMethodUtil.capitalize(getReference().getTitle()), 100, "...")), resources.getColor(R.color.textColor)));
                preview.append("\n").append(AppUtils.colorSpan(StringUtil.truncate(HelperMethodUtil.capitalize(((BooksModel) getReference()).getSummary().trim().toLowerCase().replace('\n', '.')), 100, "..."), resources.getColor(R.color.subTextColor)));
                setTitle(getReference().getTitle());
                // Unlike the insight branch, book previews also go through the 150-character cut
                // with the "Continue reading" hint.
                setCustomBody(preview, resources);
                // The headline ends in "comic." or "book." depending on BooksModel.isComic().
                setCustomTitle(SpannableStringBuilder.valueOf(getReference().getUsername()).append(" released a ").append(((BooksModel) getReference()).isComic() ? "comic." : "book."));
            }
        } else if (getReference() instanceof PollModel) {
            // Poll posts show the author as headline and the trimmed question as body; the votes
            // count is set again from the reference.
            setCustomTitle(new SpannableStringBuilder(getReference().getUsername()));
            setCustomBody(getReference().getTitle().trim());
            setVotesCount(getReference().getVotesCount());
        } else if (getReference() instanceof FeedsModel) {
            FeedsModel reference = (FeedsModel) getReference();
            if (reference.getFeedType() == FeedsModel.FEED_TYPE_ACHIEVEMENT) {
                setTitle(reference.getUsername().concat(" unlocked a new achievement!"));
            } else if (reference.getFeedType() == FeedsModel.FEED_TYPE_LEVEL) {
                setTitle(reference.getUsername().concat(" has reached a new level!"));
            } else if (reference.getFeedType() == FeedsModel.FEED_TYPE_PROFILE_UPDATES) {
                // Profile-update entries carry old and new values in metadata; each pair is
                // reported only when both sides are present and differ.
                String oldUsername = (String) reference.getMetadata().get("oldUsername");
                String newUsername = (String) reference.getMetadata().get("newUsername");
                // The new name is bold and coloured, so it stands out within the sentence.
                SpannableString spannableString = newUsername == null ? null : SpannableString.valueOf(newUsername);
                if (spannableString != null) {
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(resources.getColor(R.color.subTextColor)), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                String oldAvatar = (String) reference.getMetadata().get("oldAvatar");
                String newAvatar = (String) reference.getMetadata().get("newAvatar");
                String oldBio = (String) reference.getMetadata().get("oldBio");
                String newBio = (String) reference.getMetadata().get("newBio");
                SpannableStringBuilder builder = new SpannableStringBuilder();
                // Set once a clause has been written, so the next clause is preceded by " , ". A
                // name change plus an avatar change gives "profile name changed from a to b ,
                // profile photo updated".
                boolean hasDualUpdate = false;
                if (oldUsername != null && spannableString != null && !oldUsername.equals(spannableString.toString())) {
                    builder.append("profile name changed from ")
                            .append(oldUsername).append(" to ").append(spannableString);
                    hasDualUpdate = true;
                }
                if (oldAvatar != null && newAvatar != null && !oldAvatar.equals(newAvatar)) {
                    if (hasDualUpdate) {
                        builder.append(" , ");
                    }
                    builder.append("profile photo updated");
                    hasDualUpdate = true;
                }
                if (oldBio != null && newBio != null && !oldBio.equals(newBio)) {
                    if (hasDualUpdate) {
                        builder.append(" , ");
                    }
                    // The bio clause is always the last one, so the flag needs no update; the new
                    // bio is quoted and truncated at 200 with "...".
                    builder.append("profile status updated ").append("\"")
                            .append(StringUtil.truncate(newBio, 200, "...")).append("\"");
                }
                setTitle("profile update from ".concat(reference.getUsername()));
                // Goes through setBody rather than setCustomBody, so an empty builder still
                // replaces the body and no 150-character cut applies.
                setBody(builder);
            }
        }
    }

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public <T extends BaseFirestoreModel> boolean areContentSame(T other) {
        if (!(other instanceof FeedPost)) {
            return false;
        }
        return Objects.equals(getReference(), ((FeedPost) other).getReference()) &&
                Objects.equals(getUser(), ((FeedPost) other).getUser()) &&
                Objects.equals(getTitle(), other.getTitle()) &&
                Objects.equals(getBody(), ((FeedPost) other).getBody());
    }

    /**
     * With no custom title set, wraps the plain title instead.
     */
    public SpannableStringBuilder getCustomTitle() {
        if (customTitle == null) {
            return SpannableStringBuilder.valueOf(title);
        }
        return customTitle;
    }

    /**
     * Styling is applied only when a local user exists for this post's userUid, the reference has
     * a username, and the text contains it. Only the first occurrence is replaced and styled. For
     * example, with reference username "amy" and a display name of "Amy R", "amy posted a Q&A"
     * becomes "Amy R posted a Q&A", with bold and subTextColor on characters 0 to 5.
     */
    public void setCustomTitle(SpannableStringBuilder customTitle) {
        UserEntity localUser = UserUtils.getInstance().getUser(getUserUid());
        if (localUser != null && customTitle != null && getReference().getUsername() != null) {
            if (customTitle.toString().contains(getReference().getUsername()) && !TextUtils.isEmpty(localUser.getUsername())) {
                SpannableStringBuilder localUsername = UserUtils.getDisplayName(localUser);
                int start = customTitle.toString().indexOf(getReference().getUsername());
                int end = start + getReference().getUsername().length();
                if (!customTitle.subSequence(start, end).equals(localUsername)) {
                    customTitle.replace(start, end, localUsername);
                }

                // Searches again because the replacement may change the name's length; the span
                // then covers the display name wherever it first appears.
                start = customTitle.toString().indexOf(localUsername.toString());
                end = start + localUsername.length();
                customTitle.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                customTitle.setSpan(new ForegroundColorSpan(Erudire.getInstance().getResources().getColor(R.color.subTextColor)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                this.customTitle = customTitle;
                return;
            }
        }
        this.customTitle = customTitle;
    }

    public BaseFirestoreModel getReference() {
        return reference;
    }

    public void setReference(BaseFirestoreModel reference) {
        this.reference = reference;
    }

    public int getFeedType() {
        return feedType;
    }

    public void setFeedType(int feedType) {
        this.feedType = feedType;
    }

    public SpannableStringBuilder getBody() {
        return body;
    }

    public void setBody(SpannableStringBuilder body) {
        this.body = body;
    }

    /**
     * Empty input is ignored, so the previous body stays; otherwise the text is copied into a new
     * builder, keeping its spans.
     */
    public void setCustomBody(CharSequence body) {
        if (TextUtils.isEmpty(body)) {
            return;
        }
        setBody(new SpannableStringBuilder(body));
    }

    // Cuts bodies longer than 150 characters and appends a highlighted "Continue reading" hint.
    private void setCustomBody(SpannableStringBuilder body, Resources resources) {
        // Example: a 200-character body keeps 150 characters, adds "..." to reach 153, then
        // appends the 17-character hint, which is coloured from 153 to 170. Bodies of 150
        // characters or fewer are stored as they are. The passed builder itself is modified.
        if (body.length() > 150) {
            body.replace(Math.min(150, body.length()), body.length(), "...");
            int start = body.length();
            SpannableString continueText = AppUtils.boldSpannable(" Continue reading");
            body.append(continueText);
            body.setSpan(new ForegroundColorSpan(resources.getColor(R.color.subTextColor)), start, start + continueText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.body = body;
        } else {
            this.body = body;
        }
    }

    public UserEntity getUser() {
        return user;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }

    @Override
    public void setTitle(String title) {
        super.setTitle(title);
        if (title != null) {
            setCustomTitle(new SpannableStringBuilder(title));
        }
    }

    /**
     * Books are hidden when adult content is blocked for them; insights follow their category
     * rules; any other reference is never restricted.
     */
    public boolean isRestricted(Context context) {

        if (reference instanceof BooksModel) {
            BooksModel model = (BooksModel) reference;
            if (BookUtils.isAdultContentBlocked(context, model)) {
                return true;
            }
        }

        if (reference instanceof TopicsModel) {
            TopicsModel model = (TopicsModel) reference;
            return InsightCategories.isRestricted(context, model);
        }

        return false;
    }


    /**
     * Reposting is offered for exactly the four types that getRepostCount can count.
     */
    public boolean canShowRepost() {
        if (getReference() instanceof UserPostModel) {
            return true;
        }
        if (getReference() instanceof BooksModel) {
            return true;
        }
        if (getReference() instanceof TopicsModel) {
            return true;
        }
        return getReference() instanceof QuestionModel;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof FeedPost)) {
            return false;
        }

        return getUid().equals(((FeedPost) o).getUid());
    }

    /**
     * Rebuilds only when a theme was recorded and differs from the requested one; rebuilding
     * stores the new flag, so repeated calls with the same theme do nothing.
     */
    public void reInitSpan(boolean isDarkTheme, Resources theme) {
        if (!getMetadata().containsKey("themeMode")) {
            return;
        }

        boolean cachedModThemeMode = (boolean) getMetadata().get("themeMode");

        if (cachedModThemeMode == isDarkTheme) {
            return;
        }

        buildFeedPost(getReference(), theme);

    }

    /**
     * Pluralised repost label for the four repostable types; any other type gets an empty string.
     */
    public String getRepostCount() {
        if (getReference() instanceof BooksModel) {
            return HelperMethodUtil.pluralize(((BooksModel) getReference()).getRepostCount(), "Repost");
        }
        if (getReference() instanceof TopicsModel) {
            return HelperMethodUtil.pluralize(((TopicsModel) getReference()).getRepostCount(), "Repost");

        }
        if (getReference() instanceof QuestionModel) {
            return HelperMethodUtil.pluralize(((QuestionModel) getReference()).getRepostCount(), "Repost");
        }
        if (getReference() instanceof UserPostModel) {
            return HelperMethodUtil.pluralize(((UserPostModel) getReference()).getRepostCount(), "Repost");
        }
        return "";
    }

    /**
     * Returns null when there is no user or the profession is empty, so callers can hide the line;
     * otherwise UserModel builds the short bio from the user.
     */
    public String getProfession() {
        if (getUser() == null || TextUtils.isEmpty(getUser().getProfession())) {
            return null;
        }
        return UserModel.getShortBio(getUser());
    }
}
