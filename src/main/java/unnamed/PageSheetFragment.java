package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.editor.ContentEditorAdapter;

import java.util.List;

/**
 * The pages of the topic a page shows (its headings), as a sheet the page's pages button opens:
 * a tapped heading scrolls the page's list to it. A topic without loaded content offers a reload.
 * The parent fragment is the sheet's Listener and holds the list (its adapter).
 */
public class PageSheetFragment extends AppDialogFragment {

    public interface Listener {
        /** The sheet found no content: the page asks for the topic again. */
        void onReloadRequested();

        /** The content's comment count changed (the page's comment sheet reports it). */
        void getCurrentPositionChanged(int currentPosition);
    }

    public static void show(FragmentManager manager) {
        new PageSheetFragment().show(manager, PageSheetFragment.class.getSimpleName());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout column = new LinearLayout(requireContext());
        column.setOrientation(LinearLayout.VERTICAL);
        column.setPadding(padding, padding, padding, padding);
        Fragment parent = getParentFragment();
        ContentEditorAdapter adapter = parent instanceof TopicDetailFragment ? ((TopicDetailFragment) parent).adapter : null;
        List<ContentItem> items = adapter == null ? null : adapter.getContentItems();
        if (items == null || items.isEmpty()) {
            Button reload = new Button(requireContext());
            reload.setText(R.string.retry);
            reload.setOnClickListener(v -> {
                if (parent instanceof Listener) ((Listener) parent).onReloadRequested();
                dismiss();
            });
            column.addView(reload);
        } else {
            for (int i = 0; i < items.size(); i++) {
                ContentItem item = items.get(i);
                if (!item.isHeading() || TextUtils.isEmpty(item.getCaption())) continue;
                final int position = adapter.items.indexOf(item) + (adapter.getHeaderOnly() ? 1 : 0);
                TextView page = new TextView(requireContext());
                page.setText(item.getCaption());
                page.setPadding(0, padding / 2, 0, padding / 2);
                page.setOnClickListener(v -> {
                    adapter.scrollToPosition(position);
                    dismiss();
                });
                column.addView(page);
            }
        }
        NestedScrollView scroll = new NestedScrollView(requireContext());
        scroll.addView(column);
        return scroll;
    }
}
