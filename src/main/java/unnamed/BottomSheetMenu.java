package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.dialogs.bottomsheetmenu.BottomSheetItemBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * A sheet of menu rows (edit, delete, report, share...). A row whose title is null, or that is not
 * visible, is left out. A tap hands the row to the listener, which answers whether it was handled;
 * a handled tap closes the sheet. A row with a set state shows a switch, and a row that brings its
 * own view ({@link ViewBinder}) shows that instead.
 */
public class BottomSheetMenu extends AppDialogFragment {

    public interface BottomSheetMenuListener {
        boolean onItemClick(int position, BottomSheetItemBinder item, Context context);

        default void onCheckedChanged(boolean checked, BottomSheetItemBinder item, CompoundButton button, BottomSheetMenu menu) {
        }
    }

    /**
     * Binds a row's own view.
     */
    public interface Callback {
        void bind(View view, BottomSheetItemBinder item);
    }

    public static class ViewBinder implements Callback {
        public final int layoutId;
        public final Callback binder;

        public ViewBinder(int layoutId, Callback binder) {
            this.layoutId = layoutId;
            this.binder = binder;
        }

        @Override
        public void bind(View view, BottomSheetItemBinder item) {
            binder.bind(view, item);
        }
    }

    public BottomSheetMenuListener listener;
    public List<BottomSheetItemBinder> items = new ArrayList<>();

    public static BottomSheetMenu show(FragmentManager fragmentManager, BottomSheetMenuListener listener, List<BottomSheetItemBinder> items) {
        BottomSheetMenu menu = new BottomSheetMenu();
        menu.listener = listener;
        menu.items = items;
        menu.show(fragmentManager, BottomSheetMenu.class.getSimpleName());
        return menu;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener is not kept across a new instance, so a recreated sheet closes.
        if (listener == null) dismissAllowingStateLoss();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NestedScrollView scrollView = new NestedScrollView(inflater.getContext());
        LinearLayout list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        for (int i = 0; i < items.size(); i++) {
            BottomSheetItemBinder item = items.get(i);
            if (item.getTitle() == null || !item.isVisible()) continue;
            list.addView(createRow(inflater, list, item, i));
        }
        return scrollView;
    }

    public final View createRow(LayoutInflater inflater, ViewGroup parent, BottomSheetItemBinder item, int position) {
        BottomSheetMenu.Callback callback = item.getCallback();
        if (callback instanceof ViewBinder) {
            View view = inflater.inflate(((ViewBinder) callback).layoutId, parent, false);
            callback.bind(view, item);
            return view;
        }
        BottomSheetItemBinding row = DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_menu_item_layout, parent, false);
        row.setBinder(item);
        row.executePendingBindings();
        row.itemLayout.setEnabled(item.isEnable());
        row.itemLayout.setOnClickListener(v -> {
            if (listener != null && listener.onItemClick(position, item, v.getContext())) dismiss();
        });
        if (item.isInitialized()) {
            row.itemSwitch.setChecked(item.isChecked());
            row.itemSwitch.setOnCheckedChangeListener((button, checked) -> {
                item.checked = checked;
                if (listener != null) listener.onCheckedChanged(checked, item, button, this);
            });
        }
        return row.getRoot();
    }
}
