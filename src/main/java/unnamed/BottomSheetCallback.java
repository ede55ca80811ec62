/*
 * Connects a tap in a bottom-sheet menu to the editor fragment and passes along the content model
 * the menu was opened for, so one class serves every editable item.
 */
package unnamed;

import android.content.Context;

import com.evrovan.erudirereader.dialogs.bottomsheetmenu.BottomSheetItemBinder;
import com.evrovan.erudirereader.editor.editor_fragment.EditorFragment;
import com.evrovan.erudirereader.model.base.EditorBaseModel;

/**
 * The editor's options menu: a tapped entry goes to EditorFragment.handleOption for the content.
 */
public class BottomSheetCallback implements BottomSheetMenu.BottomSheetMenuListener {
    public final EditorFragment fragment;
    public final EditorBaseModel model;

    public BottomSheetCallback(EditorFragment fragment, EditorBaseModel model) {
        this.fragment = fragment;
        this.model = model;
    }

    @Override
    public boolean onItemClick(int position, BottomSheetItemBinder item, Context context) {
        // BottomSheetMenu treats true as handled and dismisses the sheet, while false leaves the
        // sheet open for another choice.
        return fragment.handleOption(model, position, item, context);
    }
}
