/*
 * Firestore model with a uid and a name; the uid is also passed to the base setUid.
 */
package unnamed;

import com.evrovan.erudirereader.model.base.BaseFirestoreModel;

public class UserIdentity extends BaseFirestoreModel {
    public String uid;
    public String name;

    public UserIdentity(String uid, String name) {
        this.setUid(uid);
        this.uid = uid;
        this.name = name;
    }
}
