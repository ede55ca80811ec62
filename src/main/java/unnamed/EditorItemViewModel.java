package unnamed;

import androidx.lifecycle.ViewModel;

/**
 * The view model that an editor text item's binding (editor_text_item, EditorItemBinding) takes;
 * the item binds nothing from it yet.
 */
public class EditorItemViewModel extends ViewModel {
}
