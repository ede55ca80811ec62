/*
 * Common base for Firestore-backed models. It holds identity (uid, collection, user and context
 * uids), counters, timestamps, display flags and a free-form metadata map, and it turns uid plus
 * collection into a DocumentReference. Several setters raise property-change notifications with
 * numeric ids through ObservableModel. Metadata crosses a Parcel in a tagged layout that
 * writeParcelableMetadata produces and readParcelableMetadataValue consumes, so the two must
 * change together. The map, reset, JSON, updateItem and areContentSame members return empty or
 * default results at this level.
 */
package com.evrovan.erudirereader.model.base;

import android.os.Parcel;

import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.DateUtils;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.Exclude;
import unnamed.MemberTarget;
import unnamed.ObservableModel;
import unnamed.Preconditions;

public abstract class BaseFirestoreModel extends ObservableModel {
    /**
     * FREE is -1 and UNLOCK is 1, while SUBSCRIBER_ONLY is copied from Erudire when this class is
     * loaded.
     */
    public static int FREE = -1;
    public static int SUBSCRIBER_ONLY = Erudire.subscriberOnlyMode;
    public static int UNLOCK = 1;
    public boolean cache;
    public String collection;
    public long commentsCount;
    public String contextUid;
    /**
     * A new model counts as deletable until setDeletable(false) is called.
     */
    public boolean deletable = true;
    public boolean justUnlocked;
    public boolean mark4Deletion;
    /**
     * Together with the uid initializer, this gives a model built by the no-arg constructor an
     * empty map, the current Date and an empty uid before any constructor body runs.
     */
    public Map<String, Object> metadata = new HashMap();
    public boolean newContent;
    public long order;
    public String shareLink;
    public long subscribersCount;
    public Date timestamp = DateUtils.currentDate();
    public String title;
    public long unixTimestamp;
    public Date updateAt;
    public String userUid;
    public String username;
    public String uid = "";
    public long viewsCount;
    public long votesCount;

    /**
     * Reads the layout written by writeParcelableMetadata: first a count, then for each entry a
     * key, a type tag and a value. Tags 0 to 3 give String, Boolean (any nonzero byte is true),
     * Long and Integer. Any other tag reads no value, and such entries are dropped, as are entries
     * with a null key or a null string. Example: count 2 with ("a", 2, 5L) and ("b", -1) yields
     * {a=5}.
     */
    public static Map<String, Object> readParcelableMetadataValue(Parcel parcel) {
        int size = parcel.readInt();
        // The count sizes the map, so a negative count makes the HashMap constructor throw
        // IllegalArgumentException.
        Map<String, Object> map = new HashMap<>(size);
        for (int i = 0; i < size; i++) {
            String key = parcel.readString();
            int type = parcel.readInt();
            Object value = null;
            if (type == 0) {
                value = parcel.readString();
            } else if (type == 1) {
                value = parcel.readByte() != 0;
            } else if (type == 2) {
                value = parcel.readLong();
            } else if (type == 3) {
                value = parcel.readInt();
            }
            if (!(value == null || key == null)) {
                map.put(key, value);
            }
        }
        return map;
    }

    /**
     * Always false here, so two models never count as having the same content unless a subclass
     * overrides this.
     */
    public <T extends BaseFirestoreModel> boolean areContentSame(T model) {
        return false;
    }

    /**
     * The seconds overload formats through DateUtils in the same way as the Date overload further
     * down.
     */
    public String formatDate(long seconds) {
        return DateUtils.getInstanceAtSeconds(seconds).formatRelativeTime().toString();
    }

    @Exclude
    public String formattedCount(long count) {
        return HelperMethodUtil.formatCompactNumber(count);
    }

    public String getCollection() {
        return this.collection;
    }

    public long getCommentsCount() {
        return this.commentsCount;
    }

    public String getContextUid() {
        // Falls back to the model's own uid when no context uid was set, so the result is null
        // only when uid is also null.
        String contextUid = this.contextUid;
        if (contextUid == null) {
            return getUid();
        }
        return contextUid;
    }

    /**
     * The key the local cache finds this model's row by; models that are cached under another key
     * override it.
     */
    @Exclude
    public String getEntityIndexUid() {
        return getUid();
    }

    public Map<String, Object> getMetadata() {
        // A null map, such as one left by setMetadata(null), is replaced with a new empty map, so
        // this getter never returns null.
        if (this.metadata == null) {
            this.metadata = new HashMap();
        }
        return this.metadata;
    }

    public long getOrder() {
        return this.order;
    }

    /**
     * A model made with the no-arg constructor has a null collection until setCollection is
     * called, and it then fails the collection check in the static getRef.
     */
    @Exclude
    public DocumentReference getRef() {
        return getRef(getUid(), getCollection());
    }

    public String getShareLink() {
        return this.shareLink;
    }

    public long getSubscribersCount() {
        return this.subscribersCount;
    }

    @MemberTarget
    public Date getTimestamp() {
        return this.timestamp;
    }

    public String getTitle() {
        return this.title;
    }

    public String getUid() {
        return this.uid;
    }

    public long getUnixTimestamp() {
        return this.unixTimestamp;
    }

    public Date getUpdateAt() {
        return this.updateAt;
    }

    public String getUserUid() {
        return this.userUid;
    }

    public String getUsername() {
        return this.username;
    }

    public long getViewsCount() {
        return this.viewsCount;
    }

    public long getVotesCount() {
        return this.votesCount;
    }

    @Exclude
    public boolean isCachedData() {
        return this.cache;
    }

    public boolean isDeletable() {
        return this.deletable;
    }

    @Exclude
    public boolean isJustUnlocked() {
        return this.justUnlocked;
    }

    public boolean isMark4Deletion() {
        return this.mark4Deletion;
    }

    @Exclude
    public boolean isNewContent() {
        return this.newContent;
    }

    public Map<String, Object> map() {
        return new HashMap();
    }

    public boolean premiumState() {
        return false;
    }

    public void reset(JSONObject object) {
    }

    public void setCache(boolean cache) {
        this.cache = cache;
    }

    public void setCollection(String collection) {
        this.collection = collection;
    }

    public void setCommentsCount(long commentsCount) {
        // Notifies only on a real change, and a negative value is stored as 0. Example: going from
        // 5 to -3 stores 0 and notifies; setting -3 again still differs from the stored 0, so it
        // stores 0 and notifies again.
        if (this.commentsCount != commentsCount) {
            this.commentsCount = commentsCount;
            if (this.commentsCount < 0) {
                this.commentsCount = 0;
            }
            notifyPropertyChanged(92);
        }
    }

    public void setContextUid(String contextUid) {
        this.contextUid = contextUid;
    }

    public void setDeletable(boolean deletable) {
        this.deletable = deletable;
    }

    public void setJustUnlocked(boolean justUnlocked) {
        // Notifies on every call, even when the value is unchanged, unlike the count setters.
        this.justUnlocked = justUnlocked;
        notifyPropertyChanged(68);
    }

    public void setMark4Deletion(boolean mark4Deletion) {
        this.mark4Deletion = mark4Deletion;
    }

    public void setMetadata(Map<String, Object> metadata) {
        this.metadata = metadata;
    }

    public void setNewContent(boolean newContent) {
        this.newContent = newContent;
    }

    public void setOrder(long order) {
        this.order = order;
        notifyPropertyChanged(10);
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public void setSubscribersCount(long subscribersCount) {
        this.subscribersCount = subscribersCount;
        notifyPropertyChanged(14);
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(81);
    }

    public void setUid(String uid) {
        this.uid = uid;
        // For a UserModel the uid is copied into userUid as well, so the two stay equal after each
        // setUid.
        if (this instanceof UserModel) {
            this.userUid = uid;
        }
    }

    public void setUnixTimestamp(long unixTimestamp) {
        this.unixTimestamp = unixTimestamp;
    }

    public void setUpdateAt(Date updateAt) {
        this.updateAt = updateAt;
    }

    public void setUserUid(String userUid) {
        this.userUid = userUid;
    }

    public void setUsername(String username) {
        this.username = username;
        notifyPropertyChanged(102);
    }

    public void setViewsCount(long viewsCount) {
        // Notifies only when the value differs. Unlike the comments count, a negative value is
        // kept as given.
        if (this.viewsCount != viewsCount) {
            this.viewsCount = viewsCount;
            notifyPropertyChanged(62);
        }
    }

    public void setVotesCount(long votesCount) {
        if (this.votesCount != votesCount) {
            this.votesCount = votesCount;
            notifyPropertyChanged(22);
        }
    }

    public void setupWithJsonObject(JSONObject object) {
    }

    public JSONObject toJSONObject() {
        return new JSONObject();
    }

    /**
     * Runs the no-arg constructor, then sets the collection and reassigns uid, metadata and
     * timestamp. The unix timestamp is taken a second time after the Date.
     */
    public BaseFirestoreModel(String collection) {
        this();
        setCollection(collection);
        this.uid = "";
        this.metadata = new HashMap();
        this.timestamp = DateUtils.currentDate();
        setUnixTimestamp(DateUtils.unixSeconds());
    }

    /**
     * Runs after the field initializers. It sets unix seconds through the setter, which a subclass
     * such as Quota overrides before its own fields are initialized.
     */
    public BaseFirestoreModel() {
        setUnixTimestamp(DateUtils.unixSeconds());
    }

    public <T> void updateItem(T item) {
    }

    public void readParcelableMetadata(Parcel parcel) {
        // Replaces the whole metadata map with what the parcel holds, read from the position where
        // writeParcelableMetadata wrote it.
        this.metadata = readParcelableMetadataValue(parcel);
    }

    /**
     * Writes the entry count, then for each entry the key, a type tag and the value, using the
     * tags readParcelableMetadataValue expects. A Double or null value takes the last branch, so
     * it does not survive a round trip.
     */
    public static void writeParcelableMetadata(Map<String, Object> map, Parcel parcel) {
        parcel.writeInt(map.size());
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            parcel.writeString(entry.getKey());
            Object value = entry.getValue();
            if (value instanceof String) {
                parcel.writeInt(0);
                parcel.writeString((String) value);
            } else if (value instanceof Boolean) {
                parcel.writeInt(1);
                // A Boolean is written as byte 1 or 0, matching the read side's nonzero test.
                parcel.writeByte(((Boolean) value).booleanValue() ? (byte) 1 : 0);
            } else if (value instanceof Long) {
                parcel.writeInt(2);
                parcel.writeLong(((Long) value).longValue());
            } else if (value instanceof Integer) {
                parcel.writeInt(3);
                parcel.writeInt(((Integer) value).intValue());
            } else {
                // unsupported value: the reader skips this entry
                parcel.writeInt(-1);
            }
        }
    }

    @Exclude
    public String formattedCount(long count, String unit) {
        return HelperMethodUtil.pluralize(count, unit);
    }

    public String formatDate(Date date) {
        return DateUtils.getInstanceAt(date).formatRelativeTime().toString();
    }

    public void writeParcelableMetadata(Parcel parcel) {
        writeParcelableMetadata(this.metadata, parcel);
    }

    @Exclude
    public static DocumentReference getRef(String uid, String collection) {
        Preconditions.checkNotNull((Object) uid, (Object) "uid must not be null");
        Preconditions.checkNotNull((Object) collection, (Object) "collection must not be null");
        return FirebaseFirestore.getInstance().collection(collection).document(uid);
    }
}
