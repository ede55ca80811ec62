/*
 * Abstract binding for a follow layout that embeds two nested follow bindings and has two bound
 * variables: a Firestore model and a follow view model. The user, book, question and post setters
 * all go through setFirestoreModel. Both view-model setters go through setModelHolder, so
 * subclasses implement only those two.
 */
package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.model.base.BaseFirestoreModel;

public abstract class FollowLayoutBinding extends ViewDataBinding {
    public final FollowPrimaryBinding firstBinding;
    public final FollowSecondaryBinding secondBinding;
    public final ConstraintLayout layout;
    /**
     * Both variables stay null until one of the setters runs.
     */
    public UserFollowViewModel mModelHolder;
    public BaseFirestoreModel mFirestoreModel;

    public FollowLayoutBinding(Object bindingComponent, View root, int
            localFieldCount, FollowPrimaryBinding firstBinding, FollowSecondaryBinding secondBinding, ConstraintLayout layout) {
        super(bindingComponent, root, localFieldCount);
        this.firstBinding = firstBinding;
        // Registering each nested binding sends its rebind requests through this outer binding; it
        // runs after the field is assigned because the field is the argument.
        setContainedBinding(this.firstBinding);

        this.secondBinding = secondBinding;
        setContainedBinding(this.secondBinding);

        this.layout = layout;
    }

    public abstract void setFirestoreModel(BaseFirestoreModel firestoreModel);

    /** The user to follow is the bound model. */
    public void setUser(com.evrovan.erudirereader.model.user.remote.UserModel user) {
        setFirestoreModel(user);
    }

    /** A book's follow layout follows the book. */
    public void setBook(com.evrovan.erudirereader.model.library.remote.BooksModel book) {
        setFirestoreModel(book);
    }

    public void setFollowViewModel(UserFollowViewModel followViewModel) {
        setModelHolder(followViewModel);
    }

    /** A question's follow layout follows the question. */
    public void setQuestion(com.evrovan.erudirereader.model.discussion.remote.QuestionModel question) {
        setFirestoreModel(question);
    }

    /**
     * Same effect as setFollowViewModel; both names route to setModelHolder.
     */
    public void setUserFollowViewModel(UserFollowViewModel followViewModel) {
        setModelHolder(followViewModel);
    }

    /** A post's follow layout follows the post's author through the post. */
    public void setPost(com.evrovan.erudirereader.model.feed.remote.UserPostModel post) {
        setFirestoreModel(post);
    }

    public abstract void setModelHolder(UserFollowViewModel modelHolder);
}
