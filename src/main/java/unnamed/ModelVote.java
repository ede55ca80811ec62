/*
 * Pairs a Firestore model with two vote flags, upvoted and notified, both set from the
 * constructor.
 */
package unnamed;

import com.evrovan.erudirereader.model.base.BaseFirestoreModel;

public class ModelVote<M extends BaseFirestoreModel>
{
    public M model;
    public boolean upvoted;
    public boolean notified;

    public ModelVote(M model_,long _ts,boolean upvoted_,boolean notified_)
    {
        this.model = model_;
        this.upvoted = upvoted_;
        this.notified = notified_;
    }
}
