package unnamed;

import com.evrovan.erudirereader.editor.editor_fragment.EditorFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A row of the editor took the focus: the editor switches to editing if it was only showing.
 */
public class EditorFocusListener implements Function0<Unit> {
    public final EditorFragment fragment;

    public EditorFocusListener(EditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke() {
        if (!fragment.adapter.isEditingEnabled()) fragment.setEditing(true);
        return Unit.INSTANCE;
    }
}
