/*
 * Text watcher for the post editor that acts only after each edit. It shows the editor's length
 * against 1024 and removes the view model's abstract once the text goes past 200 characters. The
 * removed abstract is saved and restored when the text drops back to 200 or fewer. For example,
 * 250 characters removes it and a later 180 restores it. Every edit is then passed to the view
 * model.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.evrovan.erudirereader.model.feed.remote.PostAbstractModel;

public class PostMentionWatcher
        implements TextWatcher {
    public final PostFragment owner;
    public PostAbstractModel savedPost;

    public PostMentionWatcher(PostFragment owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        int characters = PostFragment.editorOf(this.owner).length();
        this.owner.binding.charCount.setText(characters + "/" + 1024);
        if (!this.owner.viewModel.hasAbstract() || characters <= 200) {
            // The abstract is restored only if it was saved earlier. Clearing savedPost afterwards
            // stops a second restore on later edits.
            if (this.savedPost != null && characters <= 200) {
                this.owner.viewModel.restoreAbstract(this.savedPost);
                this.savedPost = null;
            }
        } else {
            this.savedPost = this.owner.viewModel.getAbstract();
            this.owner.viewModel.removeAbstract();
        }
        this.owner.viewModel.onTextEdited(s);
    }
}
