/*
 * Hides an EditorFragment's editor toolbar around an animation: its root view is tagged false when
 * the animation starts and set to GONE when it ends.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import android.view.View;

import com.evrovan.erudirereader.editor.editor_fragment.EditorFragment;

public class EditorTabListener extends AnimatorListenerAdapter {

    public final EditorFragment fragment;

    public EditorTabListener(EditorFragment fragment) {
        this.fragment = fragment;
    }



    @Override
    public void onAnimationStart(Animator tab) {

        fragment.binding.editorToolbar.root.setTag(false);


    }

    @Override
    public void onAnimationEnd(Animator tab) {
        // GONE also removes the toolbar from layout, not only from view.
        fragment.binding.editorToolbar.root.setVisibility(View.GONE);
    }
}
