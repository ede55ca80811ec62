/*
 * A bottom sheet built in code: a title, then one clickable row per text size. Tapping a row
 * passes that row's index to the parent editor fragment's adapter and closes the sheet.
 * getParentFragment finds the editor only when the sheet was shown through the editor's child
 * fragment manager. Otherwise a tap just dismisses the sheet.
 */
package unnamed;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evrovan.erudirereader.editor.editor_fragment.EditorFragment;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * The editor's tools sheet (the tools button): the text size of the editor, one of the four
 * sizes ContentEditorAdapter.setTextSize knows. It belongs to the editor fragment that shows it.
 */
public class ToolsSheet extends BottomSheetDialogFragment {

    /** The editor hosting the sheet; told when a GIF item changed. */
    public interface Listener {
        /**
         * Takes the id of the GIF item that changed.
         */
        void onGifUpdate(int id);
    }

    /**
     * The array order is the level handed to setTextSize: 0 is Small and 3 is Largest.
     */
    public static final String[] TEXT_SIZES = {"Small", "Normal", "Large", "Largest"};

    /**
     * The fragment manager passed in decides the parent: the editor's childFragmentManager makes
     * the editor the parent fragment.
     */
    public static ToolsSheet show(FragmentManager fragmentManager) {
        ToolsSheet sheet = new ToolsSheet();
        sheet.show(fragmentManager, ToolsSheet.class.getSimpleName());
        return sheet;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        // Sixteen dp in pixels; at density 2.0 this is 32 px, and half of it (16 px) pads the
        // title's bottom and the top and bottom of each row.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                inflater.getContext().getResources().getDisplayMetrics());
        TextView title = new TextView(inflater.getContext());
        title.setText("Text size");
        title.setPadding(padding, padding, padding, padding / 2);
        list.addView(title);
        for (int level = 0; level < TEXT_SIZES.length; level++) {
            TextView option = new TextView(inflater.getContext());
            option.setText(TEXT_SIZES[level]);
            option.setPadding(padding, padding / 2, padding, padding / 2);
            // A final copy of the loop index for the click lambda, which can capture only
            // effectively final values.
            final int chosen = level;
            option.setOnClickListener(v -> {
                Fragment parent = getParentFragment();
                // With no editor parent, or an editor whose adapter is still null, the size is
                // left unchanged.
                if (parent instanceof EditorFragment && ((EditorFragment) parent).adapter != null) {
                    ((EditorFragment) parent).adapter.setTextSize(chosen);
                }
                // The sheet closes on every tap, whether or not a size was applied.
                dismiss();
            });
            list.addView(option);
        }
        return list;
    }
}
