/*
 * Cleans up a comment box controller when its lifecycle owner is destroyed: drops the mention
 * watcher, empties the suggestion list and the input, then removes itself as observer.
 */
package com.evrovan.erudirereader.comment.comment_box;

import unnamed.CommentBoxController;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public class CommentBox$4 implements DefaultLifecycleObserver {

    public final CommentBoxController holder;

    public CommentBox$4(CommentBoxController holder) {
        this.holder = holder;
    }

    @Override
    public void onDestroy(LifecycleOwner source) {
        holder.binding.commentInput.removeTextChangedListener(holder.mentionWatcher);
        holder.mentionWatcher = null;
        if (holder.adapter != null)
            holder.adapter.clearItems();
        holder.binding.suggestionList.setAdapter(null);
        holder.binding.commentInput.setText(null);

        // The cast requires the owner's lifecycle to be a LifecycleRegistry.
        LifecycleRegistry lifecycle = (LifecycleRegistry) source.getLifecycle();
        lifecycle.removeObserver(this);
    }
}
