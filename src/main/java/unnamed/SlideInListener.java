package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.evrovan.erudirereader.editor.editor_fragment.EditorFragment;

/**
 * Listens to the editor toolbar's slide in: the tab view shows and is marked selected as it
 * starts (the opposite of EditorTabListener on the slide out).
 */
public class SlideInListener extends AnimatorListenerAdapter {
    public final EditorFragment fragment;

    public SlideInListener(EditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        fragment.binding.editorToolbar.root.setTag(true);
        fragment.binding.editorToolbar.root.setVisibility(View.VISIBLE);
    }
}
