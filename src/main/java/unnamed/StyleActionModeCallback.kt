/*
 * Builds the menu of a StyleableEditText's selection mode: onCreateActionMode adds five style
 * items when the field is styleable, and onActionItemClicked routes each item id back to the
 * matching toggle on the field.
 */
package unnamed

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import com.evrovan.erudirereader.customviews.StyleableEditText

/**
 * The selection menu of a StyleableEditText: when the field is textStyleable, it adds bold, italic,
 * underline, subscript and superscript to the copy/paste actions; each toggles that style over the
 * selection.
 */
class StyleActionModeCallback(val editText: StyleableEditText) : ActionMode.Callback {

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        if (editText.textStyleable) {
            menu.add(Menu.NONE, BOLD, Menu.NONE, "Bold")
            menu.add(Menu.NONE, ITALIC, Menu.NONE, "Italic")
            menu.add(Menu.NONE, UNDERLINE, Menu.NONE, "Underline")
            menu.add(Menu.NONE, SUBSCRIPT, Menu.NONE, "Subscript")
            menu.add(Menu.NONE, SUPERSCRIPT, Menu.NONE, "Superscript")
        }
        // Returning true starts the mode even when no style item was added, so plain fields keep
        // their selection actions.
        return true
    }

    /**
     * False tells the framework the menu was not changed.
     */
    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean = false

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        // Ids other than the five fall to false, leaving copy, paste and other items to the
        // framework.
        return when (item.itemId) {
            BOLD -> editText.toggleBold()
            ITALIC -> editText.toggleItalic()
            UNDERLINE -> editText.toggleUnderline()
            SUBSCRIPT -> editText.toggleSubscript()
            SUPERSCRIPT -> editText.toggleSuperscript()
            else -> false
        }
    }

    override fun onDestroyActionMode(mode: ActionMode) {
    }

    /**
     * These ids tie each added item to its branch in onActionItemClicked and must stay distinct.
     */
    companion object {
        const val BOLD = 1001
        const val ITALIC = 1002
        const val UNDERLINE = 1003
        const val SUBSCRIPT = 1004
        const val SUPERSCRIPT = 1005
    }
}
