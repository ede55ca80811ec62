/*
 * Holds one comment as it is read from and written to Firestore, adding text, list and flag fields
 * on top of BaseFirestoreModel and exposing them through getters and setters. Some setters report
 * changes through notifyPropertyChanged, and three list getters create an empty list on first
 * access so callers of those getters never see null. update copies another CommentModel's fields
 * onto this one and is shared by updateItem and the Comments subclass constructor. The same fields
 * travel between Android components through writeToParcel and the Parcel constructor, which must
 * read values in exactly the order they were written.
 */
package com.evrovan.erudirereader.model.comment.remote;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.miscellaneous.MetadataBuilder;
import com.evrovan.erudirereader.model.miscellaneous.NativeAdModel;
import com.evrovan.erudirereader.model.user.local.UserEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CacheModel;
import unnamed.ContentTagParser;
import com.google.firebase.firestore.Exclude;
import unnamed.StringUtils2;
import unnamed.Votable;
import unnamed.VoteInfo;

public class CommentModel extends BaseFirestoreModel implements CacheModel, Votable<CommentModel>, Parcelable {

    /**
     * Android rebuilds Parcelable objects through this public static CREATOR; createFromParcel
     * delegates to the Parcel constructor, and newArray only allocates an array of nulls of the
     * requested size.
     */
    public static final Parcelable.Creator<CommentModel> CREATOR = new Parcelable.Creator<CommentModel>() {
        @Override
        public CommentModel createFromParcel(Parcel source) {
            return new CommentModel(source);
        }

        @Override
        public CommentModel[] newArray(int size) {
            return new CommentModel[size];
        }
    };

    public List<String> referenceLink;
    public List<String> referenceUsers;
    public List<String> responds;
    public List<String> respondIds;
    public String comment;
    public String username;
    public String plainComment;
    public boolean contextOwner;
    public boolean correct;
    public String replyToUid;
    public String replyToUserUid;
    public String subReplyToUserUid;
    public String subReplyUsername;
    public boolean subComment;
    public boolean highlight;
    public boolean edited;
    public long editDate;
    public String contentSource;
    public boolean firstComment;
    public boolean firstSubComment;
    public String anonymousUid;


    /**
     * Whether this comment is open for sub comments.
     */
    public boolean isCommentOpenForSub;

    public boolean selected;

    public NativeAdModel adModel;



    /**
     * Cached tag-free form of comment, filled lazily by getPrettyComment and cleared by update so
     * it is rebuilt from the newly copied text.
     */
    public CharSequence prettyComment;

    /**
     * Passes "Comments" to the base constructor and starts with an empty metadata map and an empty
     * referenceLink list. The Parcel constructor does not call this one; it fills referenceLink
     * from the parcel instead.
     */
    public CommentModel() {
        super("Comments");
        metadata = new HashMap<>();
        referenceLink = new ArrayList<>();
    }

    /**
     * The no-argument constructor still runs CommentModel() implicitly, so it gets the same
     * "Comments" base setup and empty collections as a plain CommentModel.
     */
    public static class Comments extends CommentModel {
        public Comments() {
        }

        /**
         * Fills the new instance through update, so afterwards it shares the list objects held by
         * model rather than holding its own copies.
         */
        public Comments(CommentModel model) {
            update(model);
        }
    }

    @Override
    public <T extends BaseFirestoreModel> boolean areContentSame(T model) {
        // Only comment, edited, votesCount, metadata, contentSource, subComment, replyToUid and
        // unixTimestamp are compared. Fields such as username, correct or responds can differ and
        // the content still counts as the same. Any argument that is not a CommentModel gives
        // false. comment, metadata and contentSource are dereferenced on this side, so they must
        // be non-null; replyToUid alone is compared null-safely.
        if (model instanceof CommentModel) {
            CommentModel other = (CommentModel) model;
            // The content is reported as the same only when all compared fields match.
            if (getComment().equals(other.getComment()) && isEdited() == other.isEdited()
                    && getComment().equals(other.getComment()) && getVotesCount() == other.getVotesCount()
                    && getMetadata().equals(other.getMetadata())
                    && getContentSource().equals(other.getContentSource()) && isSubComment() == other.isSubComment()
                    && (getReplyToUid() == null ? other.getReplyToUid() == null : getReplyToUid().equals(other.getReplyToUid()))
                    && getUnixTimestamp() == other.getUnixTimestamp()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true when any entry of responds contains context as a substring: context "ab"
     * matches the entry "xaby". An unset list gives false, because getResponds first replaces null
     * with an empty list.
     */
    public boolean containRepondContext(String context) {
        for (String respond : getResponds()) {
            if (respond.contains(context)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean equals(Object obj) {
        // Identity is the uid alone, so two instances with the same uid are equal even if every
        // other field differs. The uid on this side must be non-null, because equals is called on
        // it.
        if (obj == null) {
            return false;
        }

        if (!(obj instanceof CommentModel)) {
            return false;
        }

        CommentModel other = (CommentModel) obj;

        return getUid().equals(other.getUid());

    }

    @Exclude
    public NativeAdModel getAdModel() {
        return adModel;
    }

    public String getAnonymousUid() {
        return anonymousUid;
    }

    public String getComment() {
        return comment;
    }

    @Override
    public long getCommentsCount() {
        return commentsCount;
    }

    public String getContentSource() {
        return contentSource;
    }

    public long getEditDate() {
        return editDate;
    }

    @Override
    @Exclude
    public String getEntityIndexUid() {
        return getUid();
    }

    @Override
    public Map<String, Object> getMetadata() {
        return super.getMetadata();
    }


    public String getPlainComment() {
        return plainComment;
    }

    @Exclude
    public CharSequence getPrettyComment() {
        // The stripped text is computed once from comment with ContentTagParser.stripTags and then
        // reused. A later setComment alone leaves the cached value as it was until
        // setPrettyComment(null) or update clears it.
        if (prettyComment == null) {
            prettyComment = ContentTagParser.stripTags(comment);
        }
        return prettyComment;
    }

    public List<String> getReferenceLink() {
        // Creates and stores an empty list on first access, so callers can add to the result
        // without a null check. getReferenceUsers and getResponds do the same, but getRespondIds
        // has no such fallback and can return null.
        if (referenceLink == null) {
            referenceLink = new ArrayList<>();
        }
        return referenceLink;
    }

    public List<String> getReferenceUsers() {
        if (referenceUsers == null) {
            referenceUsers = new ArrayList<>();
        }
        return referenceUsers;
    }

    public String getReplyToUid() {
        return replyToUid;
    }

    public String getReplyToUserUid() {
        return replyToUserUid;
    }

    public List<String> getRespondIds() {
        return respondIds;
    }

    public List<String> getResponds() {
        if (responds == null)
            responds = new ArrayList<>();
        return responds;
    }

    public String getSubReplyToUserUid() {
        return subReplyToUserUid;
    }

    public String getSubReplyUsername() {
        return subReplyUsername;
    }

    @Override
    public String getTitle() {
        return super.getTitle();
    }

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public long getUnixTimestamp() {
        return super.getUnixTimestamp();
    }

    @Override
    public String getUserUid() {
        return super.getUserUid();
    }


    @Override
    public String getUsername() {
        return username;
    }


    @Override
    @Exclude
    public VoteInfo<CommentModel> getVoteInfo(final UserEntity votingUser) {
        // With username "reader" and title "Intro", the message becomes reader likes your comment
        // in "Intro". The metadata passed along is built by MetadataBuilder from this comment's
        // metadata, with contentSource and contextUid added through addData. votingUser and its
        // username must be non-null, as both are dereferenced.
        return new VoteInfo<>(this,
                votingUser.getUsername().concat(" likes your comment in ")
                        .concat(StringUtils2.builderOf("\"").append(getTitle()).append("\"").toString()),
                new MetadataBuilder(getMetadata())
                        .addData("contentSource", getContentSource())
                        .addData("contextUid", getContextUid()).build());
    }

    @Override
    public long getVotesCount() {
        return super.getVotesCount();
    }

    @Exclude
    public boolean isCommentOpenForSub() {
        return isCommentOpenForSub;
    }

    public boolean isContextOwner() {
        return contextOwner;
    }

    public boolean isCorrect() {
        return correct;
    }

    public boolean isEdited() {
        return edited;
    }

    public boolean isFirstComment() {
        return firstComment;
    }

    public boolean isFirstSubComment() {
        return firstSubComment;
    }

    public boolean isHighlight() {
        return highlight;
    }

    @Exclude
    public boolean isSelected() {
        return selected;
    }

    public boolean isSubComment() {
        return subComment;
    }

    public void setAdModel(NativeAdModel adModel) {
        this.adModel = adModel;
    }

    public void setAnonymousUid(String anonymousUid) {
        this.anonymousUid = anonymousUid;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * Notifies on every call, even when the value does not change. setHighlight, setSelected and
     * setSubReplyUsername behave the same way, unlike setCorrect, setEditDate and setEdited, which
     * return early when nothing changes.
     */
    public void setCommentOpenForSub(boolean bool) {
        this.isCommentOpenForSub = bool;
        notifyPropertyChanged(91);
    }

    public void setContentSource(String contentSource) {
        this.contentSource = contentSource;
    }

    public void setContextOwner(boolean contextOwner) {
        this.contextOwner = contextOwner;
    }

    public void setCorrect(boolean correct) {
        // The early return means no change notification is sent when the value is already the
        // same.
        if (this.correct == correct) return;
        this.correct = correct;
        notifyPropertyChanged(44);
    }

    public void setEditDate(long editDate) {
        if (this.editDate == editDate) return;
        this.editDate = editDate;
        notifyPropertyChanged(65);
    }

    public void setEdited(boolean edited) {
        if (this.edited == edited) return;
        this.edited = edited;
        notifyPropertyChanged(13);
    }

    public void setFirstComment(boolean firstComment) {
        this.firstComment = firstComment;
    }

    public void setFirstSubComment(boolean firstSubComment) {
        this.firstSubComment = firstSubComment;
    }

    public void setHighlight(boolean highlight) {
        this.highlight = highlight;
        notifyPropertyChanged(84);
    }

    public void setPlainComment(String plainComment) {
        this.plainComment = plainComment;
    }

    public void setPrettyComment(CharSequence prettyComment) {
        this.prettyComment = prettyComment;
    }


    public void setReferenceLink(List<String> referenceLink) {
        this.referenceLink = referenceLink;
    }

    public void setReferenceUsers(List<String> referenceUsers) {
        this.referenceUsers = referenceUsers;
    }

    public void setReplyToUid(String replyToUid) {
        // Skips only when the current value is non-null and equal to the new one. Assigning null
        // over null still goes through, and this setter never sends a notification.
        if (this.replyToUid != null && this.replyToUid.equals(replyToUid)) return;
        this.replyToUid = replyToUid;
    }

    public void setReplyToUserUid(String replyToUserUid) {
        this.replyToUserUid = replyToUserUid;
    }

    public void setRespondIds(List<String> respondIds) {
        this.respondIds = respondIds;
    }

    public void setResponds(List<String> responds) {
        this.responds = responds;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        notifyPropertyChanged(52);
    }

    public void setSubComment(boolean subComment) {
        this.subComment = subComment;
    }

    public void setSubReplyToUserUid(String subReplyToUserUid) {
        this.subReplyToUserUid = subReplyToUserUid;
    }

    public void setSubReplyUsername(String subReplyUsername) {
        this.subReplyUsername = subReplyUsername;
        notifyPropertyChanged(64);
    }

    @Override
    public void setUid(String uid) {
        this.uid = uid;
    }


    @Override
    public void setUsername(String username) {
        // Notifies only when the name actually differs. A null current value always goes through
        // and notifies, even if the new value is also null.
        if (getUsername() != null && getUsername().equals(username)) return;
        this.username = username;
        notifyPropertyChanged(102);
    }

    /**
     * Copies model's fields onto this instance one setter at a time. Lists are assigned by
     * reference, so afterwards both models share the same referenceLink, referenceUsers, responds
     * and respondIds objects. Guarded setters such as setCorrect and setEdited notify only for
     * values that really change. highlight, selected, isCommentOpenForSub and adModel are not
     * touched and keep their current values.
     */
    public void update(CommentModel model) {
        setUid(model.getUid());
        setUnixTimestamp(model.getUnixTimestamp());
        setTimestamp(model.getTimestamp());

        setContextUid(model.getContextUid());
        setContentSource(model.getContentSource());

        // model's getters for these three lists replace null with an empty list, so this instance
        // never receives null for them, while respondIds can still be copied as null.
        setReferenceLink(model.getReferenceLink());
        setReferenceUsers(model.getReferenceUsers());
        setResponds(model.getResponds());
        setRespondIds(model.getRespondIds());

        setComment(model.getComment());
        // Clears the cached prettyComment so the next getPrettyComment call strips tags from the
        // comment just copied.
        setPrettyComment(null);
        setPlainComment(model.getPlainComment());
        setSubComment(model.isSubComment());

        setCorrect(model.isCorrect());
        setCollection(model.getCollection());
        setCommentsCount(model.getCommentsCount());
        setVotesCount(model.getVotesCount());

        setUsername(model.getUsername());
        setAnonymousUid(model.getAnonymousUid());
        setUserUid(model.getUserUid());
        setReplyToUserUid(model.getReplyToUserUid());
        setContextOwner(model.isContextOwner());
        setUsername(model.getUsername());
        setReplyToUid(model.getReplyToUid());

        setFirstComment(model.isFirstComment());
        setFirstSubComment(model.isFirstSubComment());
        setMark4Deletion(model.isMark4Deletion());
        setEdited(model.isEdited());
        setEditDate(model.getEditDate());
        setMetadata(model.getMetadata());
        setSubReplyUsername(model.getSubReplyUsername());
        setSubReplyToUserUid(model.getSubReplyToUserUid());
        setTitle(model.getTitle());

    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> void updateItem(T model) {
        // Any argument that is not a CommentModel, including null, is ignored, since instanceof is
        // false for null.
        if (!(model instanceof CommentModel)) return;
        update((CommentModel) model);
    }

    @Override
    public int describeContents() {
        // Zero because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel format: the Parcel constructor reads the same fields in
        // the same sequence, so a field added, removed or moved here must change there too. Each
        // boolean is stored as a byte, 1 for true and 0 for false.
        dest.writeStringList(this.referenceLink);
        dest.writeStringList(this.referenceUsers);
        dest.writeStringList(this.responds);
        dest.writeStringList(this.respondIds);
        dest.writeString(this.comment);
        dest.writeString(this.username);
        dest.writeString(this.plainComment);
        dest.writeByte(this.contextOwner ? (byte) 1 : (byte) 0);
        dest.writeByte(this.correct ? (byte) 1 : (byte) 0);
        dest.writeString(this.replyToUid);
        dest.writeString(this.replyToUserUid);
        dest.writeString(this.subReplyToUserUid);
        dest.writeString(this.subReplyUsername);
        dest.writeByte(this.subComment ? (byte) 1 : (byte) 0);
        dest.writeByte(this.highlight ? (byte) 1 : (byte) 0);
        dest.writeByte(this.edited ? (byte) 1 : (byte) 0);
        dest.writeLong(this.editDate);
        dest.writeString(this.contentSource);
        dest.writeByte(this.firstComment ? (byte) 1 : (byte) 0);
        dest.writeByte(this.firstSubComment ? (byte) 1 : (byte) 0);
        dest.writeString(this.anonymousUid);
        dest.writeByte(this.isCommentOpenForSub ? (byte) 1 : (byte) 0);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeLong(this.order);
        dest.writeByte(this.mark4Deletion ? (byte) 1 : (byte) 0);
        dest.writeString(this.uid);
        // A null timestamp is written as -1, which the Parcel constructor turns back into null.
        // Any other value is the Date's millisecond time.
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
        // Metadata is written at this position through the base class helper, and
        // readParcelableMetadata reads it back from the same slot in the Parcel constructor.
        writeParcelableMetadata(dest);
        dest.writeByte(this.newContent ? (byte) 1 : (byte) 0);
        dest.writeByte(this.cache ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Each boolean comes back true for
     * any nonzero byte.
     */
    public CommentModel(Parcel in) {
        this.referenceLink = in.createStringArrayList();
        this.referenceUsers = in.createStringArrayList();
        this.responds = in.createStringArrayList();
        this.respondIds = in.createStringArrayList();
        this.comment = in.readString();
        this.username = in.readString();
        this.plainComment = in.readString();
        this.contextOwner = in.readByte() != 0;
        this.correct = in.readByte() != 0;
        this.replyToUid = in.readString();
        this.replyToUserUid = in.readString();
        this.subReplyToUserUid = in.readString();
        this.subReplyUsername = in.readString();
        this.subComment = in.readByte() != 0;
        this.highlight = in.readByte() != 0;
        this.edited = in.readByte() != 0;
        this.editDate = in.readLong();
        this.contentSource = in.readString();
        this.firstComment = in.readByte() != 0;
        this.firstSubComment = in.readByte() != 0;
        this.anonymousUid = in.readString();
        this.isCommentOpenForSub = in.readByte() != 0;
        this.selected = in.readByte() != 0;
        this.order = in.readLong();
        this.mark4Deletion = in.readByte() != 0;
        this.uid = in.readString();
        long tmpTimestamp = in.readLong();
        // Maps the -1 written for a null timestamp back to null; any other value becomes a Date at
        // that millisecond time.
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
        readParcelableMetadata(in);
        this.newContent = in.readByte() != 0;
        this.cache = in.readByte() != 0;
    }
}
