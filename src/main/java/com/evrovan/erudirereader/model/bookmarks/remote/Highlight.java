/*
 * Firestore model of a user's highlight over a range within one item of some content, stored in
 * the "Highlights" collection. The content constructor copies the title, context, share link and
 * owner from the source model, and stamps the current user and time. It derives the document id
 * from the current user, the item id and the range through getHighlightUid, and getHighlightRef
 * rebuilds the same path. Equality and hashing use that id alone, while areContentSame compares
 * the note, reference links and responses. Several inherited counters and flags are overridden
 * only to add @Exclude, so Firestore leaves them out of this type's documents.
 */
package com.evrovan.erudirereader.model.bookmarks.remote;

import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.List;
import java.util.Map;

import unnamed.CacheModel;
import unnamed.DateUtils;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.Exclude;

public class Highlight extends BaseFirestoreModel implements CacheModel
{
    public String contentUid;
    public String contentSource;
    public String itemId;
    /**
     * start and end are built into uid at construction; setStart and setEnd change them without
     * recomputing uid, so equals, hashCode and the stored id keep the old range.
     */
    public int start, end;
    public String preview;
    public String subtitle;
    public String note;
    public List<String> referenceLink;
    public List<String> responds;
    public boolean firstHighlight;
    public String contextUserUid;

    /**
     * The public no-arg constructor lets Firestore's toObject build instances; every field keeps
     * its default until the document is mapped in.
     */
    @SuppressWarnings("unused")
    public Highlight() {
    }

    @Exclude
    public static String getHighlightUid(String itemId, int start, int end)
    {
        // Example: current user "u1", item "ch3", range 10 to 25 gives "u1_ch3_10_25".
        // String.concat throws NullPointerException on a null itemId, and the result depends on
        // who is signed in at call time, not on any stored userUid.
        return Erudire.getCurrentUserId().concat("_").concat(itemId).concat("_").concat(String.valueOf(start)).concat("_").concat(String.valueOf(end));
    }

    @Override
    public <T extends BaseFirestoreModel> boolean areContentSame(T item)
    {
        // Starts false, so a highlight without a note is never reported as the same as anything,
        // including an identical copy.
        boolean areSame = false;

        if (!(item instanceof Highlight)) return false;

        if (this.getNote() != null) {
            // All three parts must match: equal notes, and this side's reference links and
            // responses both non-null and equal by List.equals, meaning the same elements in the
            // same order.
            areSame = (this.getNote().equals(((Highlight) item).getNote()) &&
                    this.getReferenceLink() != null &&
                    this.getReferenceLink().equals(((Highlight) item).getReferenceLink()) &&
                    this.getResponds() != null &&
                    this.getResponds().equals(((Highlight) item).getResponds()));
        }

        return areSame;
    }

    @Override
    public boolean equals(Object obj)
    {
        // Identity is the uid alone, so two highlights for the same user, item and range are equal
        // whatever their note; hashCode is overridden to match.
        if (!(obj instanceof Highlight)) return false;

        return this.getUid().equals(((Highlight)obj).getUid());
    }

    @Override
    public int hashCode()
    {
        return this.getUid() != null ? this.getUid().hashCode() : 0;
    }

    @Override
    @Exclude
    public long getCommentsCount() {
        return super.getCommentsCount();
    }

    @Override
    public String getCollection() {
        return "Highlights";
    }

    public String getContentSource() {
        return contentSource;
    }

    public String getContentUid() {
        return contentUid;
    }

    public String getContextUid() {
        return contextUid;
    }

    public String getContextUserUid() {
        return contextUserUid;
    }

    public int getEnd() {
        return end;
    }

    /**
     * Highlights are indexed by their composite uid.
     */
    @Override
    public String getEntityIndexUid() {
        return this.getUid();
    }

    @Exclude
    public DocumentReference getHighlightRef() {
        // Uses the signed-in user rather than this.userUid, so the path points at this document
        // only while its creator is the current user.
        return FirebaseFirestore.getInstance().collection("Highlights").document(getHighlightUid(this.getItemId(), this.getStart(), this.getEnd()));
    }

    public String getItemId() {
        return itemId;
    }

    public Map<String, Object> getMetadata() {
        return metadata;
    }

    public String getNote() {
        return note;
    }

    @Exclude
    public long getOrder() {
        return super.getOrder();
    }

    public String getPreview() {
        return preview;
    }

    public List<String> getReferenceLink() {
        return referenceLink;
    }

    public List<String> getResponds() {
        return responds;
    }

    public int getStart() {
        return start;
    }

    @Override
    @Exclude
    public long getSubscribersCount() {
        return super.getSubscribersCount();
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getUid() {
        return uid;
    }

    public long getUnixTimestamp() {
        return unixTimestamp;
    }

    @Override
    public String getUserUid() {
        return userUid;
    }

    @Override
    @Exclude
    public String getUsername() {
        return super.getUsername();
    }

    @Override
    @Exclude
    public long getViewsCount() {
        return super.getViewsCount();
    }

    @Override
    @Exclude
    public long getVotesCount() {
        return super.getVotesCount();
    }

    public boolean isFirstHighlight() {
        return firstHighlight;
    }

    @Override
    @Exclude
    public boolean isMark4Deletion() {
        return super.isMark4Deletion();
    }

    @Override
    public void setCollection(String collection) {
        this.collection = collection;
    }

    public void setContentSource(String contentSource) {
        this.contentSource = contentSource;
    }

    public void setContentUid(String contentUid) {
        this.contentUid = contentUid;
    }

    public void setContextUid(String contextUid) {
        this.contextUid = contextUid;
    }

    public void setContextUserUid(String contextUserUid) {
        this.contextUserUid = contextUserUid;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public void setFirstHighlight(boolean firstHighlight) {
        this.firstHighlight = firstHighlight;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setMetadata(Map<String, Object> contentMetadata) {
        this.metadata = contentMetadata;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public void setReferenceLink(List<String> referenceLink) {
        this.referenceLink = referenceLink;
    }

    public void setResponds(List<String> responds) {
        this.responds = responds;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUnixTimestamp(long unixTimestamp) {
        this.unixTimestamp = unixTimestamp;
    }

    public void setUserUid(String userUid) {
        this.userUid = userUid;
    }

    /**
     * content must be non-null; its uid, collection and user uid become contentUid, contentSource
     * and contextUserUid, linking the highlight back to its source and that source's owner.
     */
    public Highlight(BaseFirestoreModel content, String preview, String itemId, int start, int end, Map<String, Object> contentMetadata) {
        super("Highlights");
        this.uid = getHighlightUid(itemId, start, end);
        this.contentUid = content.getUid();
        this.title = content.getTitle();
        this.contextUid = content.getContextUid();
        this.contentSource = content.getCollection();
        this.shareLink = content.getShareLink();
        this.userUid = Erudire.getCurrentUserId();
        this.itemId = itemId;
        this.start = start;
        this.end = end;
        this.preview = preview;
        this.contextUserUid = content.getUserUid();
        this.collection = "Highlights";
        // The timestamp is taken once, here; the setters leave it unchanged unless
        // setUnixTimestamp is called.
        this.unixTimestamp = DateUtils.unixSeconds();
        this.metadata= contentMetadata;
    }
}
