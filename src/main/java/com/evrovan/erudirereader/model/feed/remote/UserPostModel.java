/*
 * Post document for the "Posts" collection that is bound, compared, cached and passed between
 * components as a Parcelable. Firestore fills the public fields, while getPrettyBody and
 * getCacheAbstractBitmap derive display values lazily. updateItem pulls fresh data in through copy
 * and then clears those derived values. The Parcel constructor and writeToParcel must keep the
 * same field order. AppLinkConfig builds a DeepLinkModel after fetching the author, and equals and
 * areContentSame let list code tell identity apart from changed content.
 */
package com.evrovan.erudirereader.model.feed.remote;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.deeplink.remote.DeepLinkModel;
import com.evrovan.erudirereader.model.feed.local.PostAbstractEntity;
import com.evrovan.erudirereader.model.miscellaneous.PostUploadEvent;
import com.evrovan.erudirereader.model.user.local.UserEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.AppUtils;
import unnamed.CacheModel;
import unnamed.Callback;
import unnamed.ContentTagParser;
import unnamed.DateUtils;
import com.google.firebase.firestore.Exclude;
import unnamed.LinkedObjectHolder;
import unnamed.PublicationRepository;
import unnamed.Votable;
import unnamed.VoteInfo;

public class UserPostModel extends BaseFirestoreModel implements LinkedObjectHolder, Votable<UserPostModel>, CacheModel, Parcelable {
    public static final Creator<UserPostModel> CREATOR = new Creator<UserPostModel>() {
        @Override
        public UserPostModel createFromParcel(Parcel in) {
            return new UserPostModel(in);
        }

        @Override
        public UserPostModel[] newArray(int size) {
            return new UserPostModel[size];
        }
    };
    /**
     * body is the displayed text; getPrettyBody prefers rawBody when it is non-null and strips its
     * tags.
     */
    public String body;
    public String rawBody;
    public String image;
    public List<String> responds;
    public List<String> referenceUsers;
    public List<String> referenceLink;
    /**
     * When true, AppLinkConfig ignores image and shows the author's avatar instead.
     */
    public boolean abstractImage;
    /**
     * prettyBody and cacheAbstractBitmap are derived caches: they are not parcelled, not copied,
     * and updateItem resets both.
     */
    public CharSequence prettyBody;
    public BitmapDrawable cacheAbstractBitmap;
    /**
     * Compared against the PostUploadEvent constants by isUploading and isUploadError; it is
     * neither parcelled nor copied.
     */
    public int uploadState;
    public boolean edited;
    public long repostCount;
    public boolean creatorsOnly;

    public UserPostModel() {
        // Passes "Posts" to the base constructor; the Parcel constructor instead restores
        // collection from the stream.
        super("Posts");
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so any reordered or added field
     * must change in both places or later values are read from the wrong positions. Booleans
     * travel as bytes, where any nonzero value means true.
     */
    public UserPostModel(Parcel in) {

        body = in.readString();
        rawBody = in.readString();
        image = in.readString();
        responds = in.createStringArrayList();
        referenceUsers = in.createStringArrayList();
        referenceLink = in.createStringArrayList();
        abstractImage = in.readByte() != 0;
        order = in.readLong();
        mark4Deletion = in.readByte() != 0;
        uid = in.readString();
        long tmpTimestamp = in.readLong();
        // -1 is the marker writeToParcel uses for a null timestamp.
        timestamp = tmpTimestamp != -1 ? new Date(tmpTimestamp) : null;
        deletable = in.readByte() != 0;
        unixTimestamp = in.readLong();
        collection = in.readString();
        shareLink = in.readString();
        viewsCount = in.readLong();
        votesCount = in.readLong();
        repostCount = in.readLong();
        subscribersCount = in.readLong();
        userUid = in.readString();
        username = in.readString();
        title = in.readString();
        commentsCount = in.readLong();
        contextUid = in.readString();
        // The metadata block sits between contextUid and newContent on both sides, so its position
        // is fixed.
        readParcelableMetadata(in);
        newContent = in.readByte() != 0;
        cache = in.readByte() != 0;
        creatorsOnly = in.readByte() != 0;
        edited = in.readByte() != 0;
    }

    @Override
    public void AppLinkConfig(Context context, Callback<DeepLinkModel> callback) {
        // Fetches the author asynchronously; the callback gets onResult with the built link data,
        // or onFailure if the fetch fails. The title is the body and the subtitle combines the
        // post time with the author's username.
        PublicationRepository.getInstance()
                .fetchUserByUid(getUserUid())
                .addOnSuccessListener(userEntity -> {
                    String link = getShareLink();
                    DeepLinkModel data = new DeepLinkModel();
                    data.setLink(link);
                    data.setTag("https://reader.example/Post");
                    data.setTitle(getBody());
                    data.setSubTitle(DateUtils.getInstanceAtSeconds(getUnixTimestamp()).formatAuthor(userEntity.getUsername()));
                    // An abstract image or an empty image gives the author's image, a username
                    // preview and a round avatar; a post with a real image gives that image, a
                    // body preview and a square avatar.
                    if (isAbstractImage() || TextUtils.isEmpty(getImage())) {
                        data.setAvatar(userEntity.getUserImage());
                        data.setAvatarPreview(userEntity.getUsername());
                        data.setMakeRoundAvatar(true);
                    } else {
                        data.setAvatar(getImage());
                        data.setAvatarPreview(getBody());
                        data.setMakeRoundAvatar(false);
                    }
                    data.setCountOne(getVotesCount());
                    data.setCountTwo(getCommentsCount());
                    data.setCountOneResImage(R.drawable.ic_up_vote_outline);
                    data.setCountTwoResImage(R.drawable.comment);
                    data.setLinkToObject(this);
                    data.setUserContent(true);
                    callback.onResult(data);
                }).addOnFailureListener(e -> callback.onFailure());
    }

    @Override
    public <T extends BaseFirestoreModel> boolean areContentSame(T newItem) {
        if (!(newItem instanceof UserPostModel)) {
            return false;
        }

        final UserPostModel model = (UserPostModel) newItem;

        return getBody().equals(model.getBody())
                && getReferenceLink().equals(model.getReferenceLink())
                && isCreatorsOnly() == model.isCreatorsOnly()
                && getCommentsCount() == model.getCommentsCount()
                && getShareLink() != null
                && getShareLink().equals(model.getShareLink())
                && getVotesCount() == model.getVotesCount()
                && getViewsCount() == model.getViewsCount()
                && getResponds().equals(model.getResponds())
                && getUsername().equals(model.getUsername());
    }

    /**
     * Copies the other post's fields into this one. The list setters in this class assign the
     * reference, so both posts then share the same lists. The derived caches and uploadState are
     * left alone, which is why updateItem clears the caches after calling this.
     */
    public void copy(UserPostModel model) {
        setUid(model.getUid());
        setCommentsCount(model.getCommentsCount());
        setVotesCount(model.getVotesCount());
        setViewsCount(model.getViewsCount());
        setTitle(model.getTitle());
        setContextUid(model.getContextUid());
        setCollection(model.getCollection());
        setUsername(model.getUsername());
        setUserUid(model.getUserUid());
        setShareLink(model.getShareLink());
        setMetadata(model.getMetadata());
        setUnixTimestamp(model.getUnixTimestamp());
        setTimestamp(model.getTimestamp());
        setTitle(model.getTitle());
        setBody(model.getBody());
        setImage(model.getImage());
        setRawBody(model.getRawBody());
        setCommentsCount(model.getCommentsCount());
        setVotesCount(model.getVotesCount());
        setEdited(model.isEdited());
        setCollection(model.getCollection());
        setViewsCount(model.getViewsCount());
        setReferenceLink(model.getReferenceLink());
        setMark4Deletion(model.isMark4Deletion());
        setAbstractImage(model.isAbstractImage());
        setRepostCount(model.getRepostCount());
        setReferenceUsers(model.getReferenceUsers());
        setReferenceLink(model.getReferenceLink());
        setResponds(model.getResponds());
        setShareLink(model.getShareLink());
        setCreatorsOnly(model.isCreatorsOnly());
        setMetadata(model.getMetadata());
        setUsername(model.getUsername());
    }

    @Override
    public boolean equals(Object o) {
        // Identity is the uid alone, so two versions of one post are equal even when their content
        // differs.
        if (!(o instanceof UserPostModel)) return false;
        return getUid().equals(((UserPostModel) o).getUid());
    }

    public String getBody() {
        return body;
    }

    @Exclude
    public BitmapDrawable getCacheAbstractBitmap(Context context) {
        // Looks up the PostAbstractEntity for the image URI and loads the file named by that
        // entity's uid. If the entity or the file is missing, the cache stays null and the next
        // call retries.
        if (cacheAbstractBitmap == null) {
            PostAbstractEntity entity = PostAbstractEntity.getEntityWithUri(getImage());
            if (entity != null) {
                Bitmap bitmap = AppUtils.loadBitmapFile(context.getString(R.string.PostAbstractDirectory), entity.getUid(), context);
                if (bitmap != null) {
                    cacheAbstractBitmap = new BitmapDrawable(bitmap);
                }
            }
        }
        return cacheAbstractBitmap;
    }

    @Override
    @Exclude
    public String getEntityIndexUid() {
        return getUid();
    }

    public String getImage() {
        return image;
    }

    @Exclude
    public CharSequence getPrettyBody() {
        // Computed once from rawBody, falling back to body; setPrettyBody(null) forces it to be
        // computed again.
        if (prettyBody == null) {
            prettyBody = ContentTagParser.stripTags(getRawBody() == null ? getBody() : getRawBody());
        }
        return prettyBody;
    }

    public String getRawBody() {
        return rawBody;
    }

    public List<String> getReferenceLink() {
        // A null list is replaced by an empty one so that callers and areContentSame never see
        // null here; getReferenceUsers has no such fallback and can return null.
        if (referenceLink == null) referenceLink = new ArrayList<>();
        return referenceLink;
    }

    public List<String> getReferenceUsers() {
        return referenceUsers;
    }

    public long getRepostCount() {
        return repostCount;
    }

    public List<String> getResponds() {
        // The same empty-list fallback as getReferenceLink.
        if (responds == null) responds = new ArrayList<>();
        return responds;
    }

    @Exclude
    public int getUploadState() {
        return uploadState;
    }

    @Override
    @Exclude
    public VoteInfo<UserPostModel> getVoteInfo(UserEntity userEntity) {
        // The voter's username must be non-null, while String.valueOf turns a null body into
        // "null". For example, username reader1 with body Hi gives: reader1 likes your post "Hi".
        String text = userEntity.getUsername().concat(" likes your post ");
        text = text.concat("\"").concat(String.valueOf(getBody())).concat("\"");
        return new VoteInfo<>(this, text);
    }

    public boolean isAbstractImage() {
        return abstractImage;
    }

    public boolean isCreatorsOnly() {
        return creatorsOnly;
    }

    public boolean isEdited() {
        return edited;
    }

    @Exclude
    public boolean isUploadError() {
        return getUploadState() == PostUploadEvent.UPLOAD_ERROR_POST;
    }

    @Exclude
    public boolean isUploading() {
        return getUploadState() == PostUploadEvent.UPLOADING_POST;
    }

    public void setAbstractImage(boolean abstractImage) {
        this.abstractImage = abstractImage;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setCacheAbstractBitmap(BitmapDrawable cacheAbstractBitmap) {
        this.cacheAbstractBitmap = cacheAbstractBitmap;
    }

    public void setCreatorsOnly(boolean creatorsOnly) {
        this.creatorsOnly = creatorsOnly;
    }

    public void setEdited(boolean edited) {
        this.edited = edited;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setPrettyBody(CharSequence prettyBody) {
        this.prettyBody = prettyBody;
    }

    public void setRawBody(String rawBody) {
        this.rawBody = rawBody;
    }

    public void setReferenceLink(List<String> referenceLink) {
        this.referenceLink = referenceLink;
    }

    public void setReferenceUsers(List<String> referenceUsers) {
        this.referenceUsers = referenceUsers;
    }

    public void setRepostCount(long repostCount) {
        this.repostCount = repostCount;
    }

    public void setResponds(List<String> responds) {
        this.responds = responds;
    }

    public void setUploadState(int uploadState) {
        // Notifies listeners so that anything reading isUploading or isUploadError can pick up the
        // new state.
        this.uploadState = uploadState;
        notifyPropertyChanged(73);
    }

    @Override
    public <T> void updateItem(T model) {
        // Input that is not a UserPostModel is ignored. After copying, both caches are cleared so
        // the next reads rebuild them from the new body and image.
        if (!(model instanceof UserPostModel)) {
            return;
        }
        final UserPostModel post = (UserPostModel) model;
        copy(post);
        setPrettyBody(null);
        setCacheAbstractBitmap(null);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(body);
        dest.writeString(rawBody);
        dest.writeString(image);
        dest.writeStringList(responds);
        dest.writeStringList(referenceUsers);
        dest.writeStringList(referenceLink);
        dest.writeByte((byte) (abstractImage ? 1 : 0));
        dest.writeLong(order);
        dest.writeByte((byte) (mark4Deletion ? 1 : 0));
        dest.writeString(uid);
        dest.writeLong(timestamp != null ? timestamp.getTime() : -1L);
        dest.writeByte((byte) (deletable ? 1 : 0));
        dest.writeLong(unixTimestamp);
        dest.writeString(collection);
        dest.writeString(shareLink);
        dest.writeLong(viewsCount);
        dest.writeLong(votesCount);
        dest.writeLong(repostCount);
        dest.writeLong(subscribersCount);
        dest.writeString(userUid);
        dest.writeString(username);
        dest.writeString(title);
        dest.writeLong(commentsCount);
        dest.writeString(contextUid);
        writeParcelableMetadata(dest);
        dest.writeByte((byte) (newContent ? 1 : 0));
        dest.writeByte((byte) (cache ? 1 : 0));
        dest.writeByte((byte) (creatorsOnly ? 1 : 0));
        dest.writeByte((byte) (edited ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Object LinkToObject() {
        return this;
    }

    /**
     * Copy-constructed subtype: the implicit UserPostModel() call sets "Posts" first, then copy
     * overwrites collection with the other post's value.
     */
    public static class Post extends UserPostModel {

        public Post(UserPostModel other) {
            copy(other);
        }
    }
}
