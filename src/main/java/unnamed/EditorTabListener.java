package unnamed;

import android.view.View;

import com.evrovan.erudirereader.editor.editor_fragment.EditorFragment;

public class EditorTabListener extends TabListenerBase {

    public final EditorFragment fragment;

    public EditorTabListener(EditorFragment fragment) {
        this.fragment = fragment;
    }



    /**
     * Unselecting stores false in the tab view's tag; the selection state is read from the tag
     * elsewhere.
     */
    @Override
    public void onTabUnselected(EditorTab tab) {

        fragment.binding.tabsBinding.tabView.setTag(false);


    }

    /**
     * Hiding removes the whole tab view from layout.
     */
    @Override
    public void onTabHidden(EditorTab tab) {
        fragment.binding.tabsBinding.tabView.setVisibility(View.GONE);
    }
}
