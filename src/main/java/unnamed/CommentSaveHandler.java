/*
 * Hooks comment saving into the repository's duplicate filter. prepareRemote casts the model to
 * CommentModel and returns the Task from CommentRepository.prepareComment, while isDuplicate
 * always answers false.
 */
package unnamed;

import com.evrovan.erudirereader.base.BaseRepository;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.comment.remote.CommentModel;
import com.google.android.gms.tasks.Task;

public final class CommentSaveHandler implements BaseRepository.DuplicateFilter {
    private final CommentRepository repository;

    public CommentSaveHandler(CommentRepository commentRepository) {
        this.repository = commentRepository;
    }

    @Override
    public final Task prepareRemote( BaseFirestoreModel model) {
        // The cast means any model that is not a CommentModel throws ClassCastException here,
        // before the repository is reached.
        return repository.prepareComment((CommentModel) model);
    }

    @Override
    public boolean isDuplicate(BaseFirestoreModel model){
        // The shared default rule: no comment is filtered out as a duplicate.
        return false;
    }
}
