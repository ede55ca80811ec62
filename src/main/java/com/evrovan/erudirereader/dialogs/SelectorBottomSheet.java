/*
 * Bottom sheet that lists SelectionItem rows under a title and reports a pick to an
 * OnSelectionListener. Every showSelector and show overload ends in the five-argument
 * showSelector. That method stores the items, title and id in the arguments under "content",
 * "title" and "id", attaches any listener passed, and shows the sheet. onAttach fills a missing
 * listener from the parent fragment or the context. onViewCreated reads the title and items back
 * and fills a RecyclerView through a SimpleRecyclerAdapter whose SelectionItemViewHolder rows are
 * given this sheet.
 */
package com.evrovan.erudirereader.dialogs;

import androidx.fragment.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.adapters.SimpleRecyclerAdapter;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import androidx.databinding.DataBindingUtil;
import unnamed.SelectionItemViewHolder;
import unnamed.SelectorBottomSheetBinding;
import unnamed.SelectorItemBinding;

public class SelectorBottomSheet extends BottomSheetDialogFragment {
    public SelectorBottomSheetBinding binding;
    public OnSelectionListener listener;

    /**
     * Listener for the sheet; onSelected carries the picked entry, then the id passed to
     * showSelector, as the listeners read them (CreateBookFragment, EditProfileScreen).
     */
    public interface OnSelectionListener {
        // A sheet that marks no chosen entry (a plain menu, given as a lambda) answers -1.
        default int indexOf2(String entry) { return -1; }

        /**
         * The only abstract method here, so a lambda can implement the interface.
         */
        void onSelected(Context context, String entry, int position, String id);

        // The row holder's names: the selected position for a sheet id, and a row picked.
        default int getSelectedPosition(String id) {
            // Answers through indexOf2, so overriding that one method sets the position for the
            // sheet's id; returning 2 for it makes 2 the selected position.
            return indexOf2(id);
        }

        /**
         * Forwards unchanged to onSelected, so implementers write onSelected and the row holder
         * can call either name.
         */
        default void onItemSelected(Context context, String entry, int position, String id) {
            onSelected(context, entry, position, id);
        }
    }

    /**
     * A listener that only hears the picked row (the playback screen's sort sheet): no row is
     * marked as the current one, and the tapped row's view is not handed on.
     */
    public interface SelectionListener extends OnSelectionListener {
        /**
         * Takes the index before the item, the reverse of onSelected's order.
         */
        void onItemSelected(View view, int index, String item);

        @Override
        default int indexOf2(String id) {
            // Restates the -1 default, so a SelectionListener marks no row unless an implementer
            // overrides this again.
            return -1;
        }

        @Override
        default void onSelected(Context context, String entry, int position, String id) {
            // The view goes as null and the id is dropped: a pick of row 1, "Newest", arrives as
            // onItemSelected(null, 1, "Newest").
            onItemSelected(null, position, entry);
        }
    }

    public SelectorBottomSheet.OnSelectionListener getListener() {
        return listener;
    }

    public void setListener(OnSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A listener set by showSelector before show is kept; only a missing one is looked up,
        // first in the parent fragment, then in the context. A sheet the system recreates starts
        // with this field null, so this lookup is what reconnects it then.
        if (getListener() != null) return;
        Fragment parentFragment = this.getParentFragment();
        if (parentFragment instanceof SelectorBottomSheet.OnSelectionListener) {
            setListener((OnSelectionListener) parentFragment);
        } else {
            if (context instanceof OnSelectionListener) {
                setListener((OnSelectionListener) context);
            } else {
                // Neither host implements the interface, so the sheet could report no pick; it
                // fails at attach time instead.
                throw new RuntimeException(context.toString()
                        + " must implement " + SelectorBottomSheet.OnSelectionListener.class.getSimpleName());
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the dialog fragment adds the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.selector_bottom_sheet, container, false);

        return binding.root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getString with a default gives "Select" when the key is missing or holds null, so a null
        // title passed to showSelector shows "Select".
        binding.titleText.setText(requireArguments().getString("title", "Select"));
        binding.header.setSelected(true);
        // requireNonNull throws NullPointerException when "content" is absent or null, for example
        // when showSelector was given a null list.
        ArrayList<SelectionItem> items = Objects.requireNonNull(requireArguments().getParcelableArrayList("content"));
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The factory ignores the view type and position: every row inflates selection_item_layout
        // and gets a holder that is handed this sheet.
        SimpleRecyclerAdapter<SelectionItem> adapter = new SimpleRecyclerAdapter<SelectionItem>((parent, itemViewType, position) -> {
            SelectorItemBinding itemBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.selection_item_layout, parent, false);
            return new SelectionItemViewHolder(this, itemBinding.root, itemBinding);
        });
        adapter.lifecycleOwner = getViewLifecycleOwner();
        adapter.items = items;
        if (adapter.items == null) {
            adapter.items = new ArrayList<>();
        }
        adapter.attachTo(layoutManager, binding.recyclerView);
        // Fixed size lets RecyclerView skip laying itself out again when only the adapter contents
        // change.
        binding.recyclerView.setHasFixedSize(true);
    }

    /**
     * Each string becomes a title-only row; no listener is passed, so onAttach has to find one.
     */
    public static void showSelector(FragmentManager dialogManager, ArrayList<String> entries, String title, String id) {
        ArrayList<SelectionItem> items = new ArrayList<>();
        for (String entry : entries) items.add(new SelectionItem(entry));
        showSelector(dialogManager, items, title, id, (OnSelectionListener) null);
    }

    public static void showSelector(FragmentManager dialogManager, String title, String id, CharSequence... entries) {
        ArrayList<SelectorBottomSheet.SelectionItem> items = new ArrayList<>();
        // toString flattens each CharSequence, so any styling spans are lost.
        for (CharSequence entry : entries) items.add(new SelectorBottomSheet.SelectionItem(entry.toString()));
        showSelector(dialogManager, items, title, id, (SelectorBottomSheet.OnSelectionListener) null);
      }

    public static void showSelector(FragmentManager dialogManager, String title, String id, String... entries) {
        ArrayList<SelectorBottomSheet.SelectionItem> items = new ArrayList<>();
        for (String entry : entries) items.add(new SelectorBottomSheet.SelectionItem(entry));
        showSelector(dialogManager, items, title, id, (SelectorBottomSheet.OnSelectionListener) null);
    }

    public static void showSelector(FragmentManager dialogManager, String title, String id, SelectionItem... entries) {
        // The bundle needs an ArrayList, so the varargs array is turned into one first.
        showSelector(dialogManager, HelperMethodUtil.toArrayList(entries), title, id, (OnSelectionListener) null);
    }

    /** The rows as they are, with no id (the book page's discussion filter). */
    public static void show(FragmentManager dialogManager, ArrayList<SelectionItem> items, String title, SelectorBottomSheet.OnSelectionListener listener) {
        showSelector(dialogManager, items, title, (String) null, listener);
    }

    /**
     * Accepts any List by copying it into a new ArrayList; the id stored is null.
     */
    public static void showSelector(FragmentManager dialogManager, List<String> entries, String title, SelectorBottomSheet.OnSelectionListener listener) {
        ArrayList<SelectorBottomSheet.SelectionItem> items = new ArrayList<>();
        for (CharSequence entry : entries) items.add(new SelectorBottomSheet.SelectionItem(entry.toString()));
        showSelector(dialogManager, items, title, (String) null, listener);
    }

    /**
     * The tag is the class's simple name, so two sheets shown at once share one tag.
     */
    public static void showSelector(FragmentManager dialogManager, ArrayList<SelectionItem> items, String title, String id, SelectorBottomSheet.OnSelectionListener listener) {
         Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("content", items);
        bundle.putString("title", title);
        bundle.putString("id", id);
        SelectorBottomSheet fragment = new SelectorBottomSheet();
        fragment.setArguments(bundle);
        // The listener lives only on this instance, not in the arguments, so it is not restored
        // when the system rebuilds the fragment.
        fragment.setListener(listener);
        fragment.show(dialogManager, SelectorBottomSheet.class.getSimpleName());
    }

    /**
     * A row: the title comes from BaseFirestoreModel, with an optional subtitle and info and an
     * enabled flag that starts true.
     */
    public static class SelectionItem extends BaseFirestoreModel implements Parcelable {

        public static final Creator<SelectionItem> CREATOR = new Creator<SelectionItem>() {
            @Override
            public SelectionItem createFromParcel(Parcel in) {
                return new SelectionItem(in);
            }

            @Override
            public SelectionItem[] newArray(int size) {
                return new SelectionItem[size];
            }
        };
        public String subtitle, info;
        public boolean enabled = true;

        public SelectionItem() {
        }

        /**
         * Reads subtitle, info, enabled and title in the order writeToParcel writes them;
         * reordering one side alone would shift every field.
         */
        public SelectionItem(Parcel in) {
            subtitle = in.readString();
            info = in.readString();
            // enabled travels as a byte: 1 for true, 0 for false.
            enabled = in.readByte() != 0;
            title = in.readString();
        }

        public SelectionItem(String title) {
            this.title = title;
        }

        public SelectionItem(String title, String subtitle) {
            this.title = title;
            this.subtitle = subtitle;
        }

        public SelectionItem(String title, String subtitle, String info) {
            this.title = title;
            this.subtitle = subtitle;
            this.info = info;
        }

        public SelectionItem(String title, String subtitle, boolean enabled) {
            this.enabled = enabled;
            this.title = title;
            this.subtitle = subtitle;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getInfo() {
            return info;
        }

        public String getSubtitle() {
            return subtitle;
        }

        @Override
        public String getTitle() {
            return title;
        }

        public boolean isEnable() {
            return enabled;
        }

        @Override
        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(subtitle);
            dest.writeString(info);
            dest.writeByte((byte) (enabled ? 1 : 0));
            dest.writeString(title);
        }
    }
}
