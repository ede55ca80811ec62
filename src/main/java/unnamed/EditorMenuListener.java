/*
 * Contract for an editor screen that takes bottom-sheet menu items and the content editor adapter;
 * the menu stays hidden unless an implementer overrides shouldShowMenu.
 */
package unnamed;

import com.evrovan.erudirereader.dialogs.bottomsheetmenu.BottomSheetItemBinder;
import com.evrovan.erudirereader.editor.ContentEditorAdapter;

import java.util.List;

public interface EditorMenuListener {
    default boolean shouldShowMenu() { return false; }
    default boolean isEditable() { return EditorMenuListenerDefaults.isEditable(this); }
    void setMenuItems(List<BottomSheetItemBinder> itemBinders);
    void attachAdapter(ContentEditorAdapter contentEditorAdapter);
}
