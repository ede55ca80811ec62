/*
 * A cache model that holds an index uid, a user uid and an optional collection name, with static
 * factory methods that mirror its two constructors.
 */
package unnamed;

import com.google.firebase.firestore.Exclude;

import android.text.TextUtils;

public class SearchQueryEntityFactory implements CacheModel {
    public String IndexUid;
    public String userUid;
    public String collection;

    public SearchQueryEntityFactory(String indexUid, String userUid, String collection) {
        IndexUid = indexUid;
        this.userUid = userUid;
        this.collection = collection;
    }

    /**
     * Leaves collection null until setCollection is called.
     */
    public SearchQueryEntityFactory(String IndexUid, String userUid) {
        this.IndexUid = IndexUid;
        this.userUid = userUid;

    }

    public static SearchQueryEntityFactory newInstance(String indexUid, String userUid, String collection) {
        return new SearchQueryEntityFactory(indexUid, userUid, collection);
    }

    public static SearchQueryEntityFactory newInstance(String indexUid, String userUid) {
        return new SearchQueryEntityFactory(indexUid, userUid);
    }

    public String getCollection() {
        return collection;
    }

    @Exclude
    @Override
    public String getEntityIndexUid() {
        // Excluded from Firestore mapping; a null or empty IndexUid is returned as an empty
        // string, so callers never get null here.
        return TextUtils.isEmpty(IndexUid)?"":IndexUid;
    }

    public String getIndexUid() {
        // Unlike getEntityIndexUid, this returns the field exactly as stored, null included.
        return IndexUid;
    }

    public String getUserUid() {
        return userUid;
    }

    public void setCollection(String collection) {
        this.collection = collection;
    }
}
