/*
 * Shows a bottom-sheet dialog listing one owner's bookmarks, fetched from a host that implements
 * BookmarkSheetListener. The host is the parent fragment if it implements the interface, else the
 * activity. showSheet packs an id, an owner uid and two flags into the arguments. onViewCreated
 * reads them to colour the tag, build the title, fill a SimpleRecyclerAdapter and, when
 * isBookmarkRequest holds, show a share bar. The lazily created bookmarks list is handed to each
 * row holder and is what the send button and getPayloadSizeKb serialise. Entries left in the
 * selected map are reported to the listener once more on dismiss, and then the map is cleared.
 */
package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.fragment.app.FragmentManager;
import androidx.databinding.DataBindingUtil;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.adapters.SimpleRecyclerAdapter;
import com.evrovan.erudirereader.base.BaseActivity;
import com.evrovan.erudirereader.bookmarks.highlights.Callback2Util;
import com.evrovan.erudirereader.model.bookmarks.remote.Highlight;
import com.evrovan.erudirereader.model.miscellaneous.RespondData;
import com.evrovan.erudirereader.model.user.local.UserEntity;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class BookmarkSheetFragment extends AppDialogFragment {
    public static String tag= BookmarkSheetFragment.class.getSimpleName();
    /**
     * Argument key for the flag that, together with the activity's hasLinkRequest, makes
     * isBookmarkRequest true; showSheet fills it from its invite parameter.
     */
    public static String requestKey="REQUEST_BOOKMARK";
    /**
     * Argument key for the flag that switches the title to the "Shared" form; showSheet fills it
     * from accessCall, not from invite.
     */
    public static String inviteKey="INVITE_BOOKMARK";
    public static int maxSize=2000;
    /**
     * Assigned only inside the dialog's on-show listener, so it stays null until the sheet has
     * first been shown.
     */
    public BottomSheetBehavior<View> behavior;
    /**
     * Keyed by highlight uid, since removeBookmark removes entries by getUid(); it is created
     * lazily, so read it through getSelectedBookmarks.
     */
    public HashMap<String, Highlight> selectedBookmarks;
    public HighlightBottomSheetBinding binding;
    /**
     * Created lazily by getBookmarks; this one instance is handed to every BookmarkViewHolder and
     * is what the send button and getPayloadSizeKb serialise.
     */
    public List<Highlight> bookmarks;
    /**
     * Set in onAttach, which throws when neither the parent fragment nor the context implements
     * the interface, so it is non-null once attached.
     */
    public BookmarkSheetListener listener;
    public SimpleRecyclerAdapter<Highlight> adapter;
    public interface BookmarkSheetListener {
        List<Highlight> getBookmarksForUser(String userToken);
        void onBookmarkSelected(Highlight highlight);
        void onBookmarkShared(Highlight highlight);
        void onBookmarkRemoved(Highlight highlight);
        void onUserInvited(String userId);

        /** A bookmark's Edit entry in the sheet: the host opens it (onBookmarkRemoved). */
        default void onRemove(Highlight highlight) {
            onBookmarkRemoved(highlight);
        }
    }
    public boolean isBookmarkRequest() {
        // Both must hold: the requestKey argument and the host activity's hasLinkRequest().
        // requireArguments throws when there are no arguments, and the cast fails if the activity
        // is not a BaseActivity.
        return (requireArguments().getBoolean(requestKey,false)&&((BaseActivity)requireActivity()).hasLinkRequest());
    }
    public BottomSheetBehavior<View> getBehavior() {
        return behavior;
    }
    public void setBehavior(BottomSheetBehavior<View> behavior) {
        this.behavior = behavior;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment parent = getParentFragment();
        // A parent fragment that implements the listener takes priority over the activity.
        if (parent instanceof BookmarkSheetListener) {
            listener = (BookmarkSheetListener) parent;
        } else if (context instanceof BookmarkSheetListener) {
            listener = (BookmarkSheetListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement " + BookmarkSheetListener.class.getSimpleName());
        }
    }
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The bottom-sheet view exists only once the dialog is shown, so the behavior is looked up
        // here; requireNonNull throws if design_bottom_sheet is absent.
        dialog.setOnShowListener(dialog1 -> {
            setBehavior(BottomSheetBehavior.from(Objects.requireNonNull(dialog.findViewById(R.id.design_bottom_sheet))));
            getBehavior().addBottomSheetCallback(new BottomSheetStateListener(this));
            if (!isBookmarkRequest()) {
                // A 40 dp peek height is set only outside bookmark requests; in both cases the
                // sheet then opens fully expanded.
                behavior.setPeekHeight(AppUtils.dpToPx(requireContext(), 40));
            }
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        });
        return dialog;
    }
    public HashMap<String, Highlight> getSelectedBookmarks() {
        if (selectedBookmarks == null) {
            selectedBookmarks = new HashMap<>();
        }
        return selectedBookmarks;
    }
    public HighlightBottomSheetBinding getBinding() {
        return binding;
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding=DataBindingUtil.inflate(inflater, R.layout.highlight_bottomsheet_layout,container,false);
        return binding.getRoot();
    }
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // removeBookmark gets false so the map is not changed while its entry set is iterated,
        // which would throw ConcurrentModificationException; the map is cleared in one step
        // afterwards.
        for (Map.Entry<String,Highlight> highlightEntry:getSelectedBookmarks().entrySet()) {
            if (highlightEntry.getValue()!=null) {
                removeBookmark(highlightEntry.getValue(),false);
            }
        }
        getSelectedBookmarks().clear();
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final UserEntity user=UserUtils.getInstance().getUser(requireArguments().getString("userUid"));
        if (user!=null) {
            @ColorInt
            int color;
            Context context = getContext();
            // Tag values 1 to 4 pick fixed colours; any other value falls back to the theme's
            // shimmerColor attribute.
            switch (user.getBookmarkTag()) {
                case 1:
                    color=context.getResources().getColor(R.color.colorAccent);
                    break;
                case 2:
                    color=context.getResources().getColor(R.color.material_yellow700);
                    break;
                case 3:
                    color=context.getResources().getColor(R.color.com_facebook_blue);
                    break;
                case 4:
                    color=context.getResources().getColor(R.color.mat_red);
                    break;
                default:
                    color = HelperMethodUtil.getAttrColor(context,R.attr.shimmerColor);
                    break;
            }
            binding.tagColorImage.setImageDrawable(new ColorDrawable(color));
            final String name=HelperMethodUtil.formatName(user.getUsername());
            // With the inviteKey flag set, a formatted name X gives "X Shared Bookmark(s)";
            // otherwise it gives "Xs' Bookmark(s)".
            String text =requireArguments().getBoolean(inviteKey,false)?" Shared ":"s' ";
            String ownerName=name+text+"Bookmark(s)";
            binding.titleText.setText(ownerName);
        }
        // A TextView's marquee ellipsizing scrolls only while the view is selected.
        binding.scrollingText.setSelected(true);
        if (isBookmarkRequest()) {
            binding.shareLayout.setVisibility(View.VISIBLE);
            binding.sendButton.setOnClickListener(view2 -> {
                // The progress bar is read as a percentage; at 100 or more nothing is sent.
                if (binding.sizeProgress.getProgress()>=100f) {
                    Toast.makeText(requireContext(), "maximum size reached!", Toast.LENGTH_SHORT).show();
                }
                else {
                    List<Highlight> bookmarks=getBookmarks();
                    if (bookmarks.isEmpty()) {
                        Toast.makeText(requireContext(), "No bookmarks selected", Toast.LENGTH_SHORT).show();
                    } else {
                        // The payload is built from the first bookmark and then carries a copy of
                        // the whole list, so later changes to the list do not alter what is
                        // shared.
                        RespondData data=Callback2Util.fromHighlight(bookmarks.get(0));
                        final ArrayList<Highlight> bookmarkCopy =new ArrayList<>(bookmarks);
                        data.setBookmarks(bookmarkCopy);
                        // Sharing requires the activity to be a HostActivity; the sheet closes
                        // right after handing the data over.
                        BookmarkShareHelper.share(data,(HostActivity)requireActivity());
                        dismiss();
                    }
                }
            });
        } else {
            binding.shareLayout.setVisibility(View.GONE);
        }
        // The sheet lists the bookmarks its host has for the given id; with none, the empty row.
        adapter = new SimpleRecyclerAdapter<>((parent, viewType, owner) -> createViewHolder(parent, viewType, (AdapterContract) owner));
        adapter.viewTypeProvider = BookmarkSheetFragment::typeForPosition;
        adapter.lifecycleOwner = getViewLifecycleOwner();
        List<Highlight> items = new ArrayList<>();
        if (listener != null) items.addAll(listener.getBookmarksForUser(requireArguments().getString("id")));
        if (items.isEmpty()) items.add(null);
        adapter.items = items;
        adapter.attachTo(new LinearLayoutManager(getContext()), binding.listContainer);
    }
    /**
     * Builds the same payload as the send button and serialises it. It returns the byte length in
     * the platform default charset, divided by 1024 with integer division. So 3000 bytes give 2,
     * anything under 1024 bytes gives 0, and an empty list also gives 0.
     */
    public int getPayloadSizeKb() {
        List<Highlight> bookmarks=getBookmarks();
        if (!bookmarks.isEmpty()) {
            RespondData respondData=Callback2Util.fromHighlight(bookmarks.get(0));
            final ArrayList<Highlight> bookmarkCopy =new ArrayList<>(bookmarks);
            respondData.setBookmarks(bookmarkCopy);
            String respondToString=RespondData.getRespondToString(respondData);
            return respondToString.getBytes().length/1024;
        }
        return 0;
    }
    public List<Highlight> getBookmarks() {
        if (bookmarks==null) {
            bookmarks=new ArrayList<>();
        }
        return bookmarks;
    }
    /** showSheet under the name the insights list calls. */
    public static void show3(String text, String ownerToken, boolean invite, boolean accessCall, FragmentManager manager) {
        showSheet(text, ownerToken, invite, accessCall, manager);
    }

    /** showSheet under the name the reading screens call. */
    public static void show(String text, String ownerToken, boolean invite, boolean accessCall, FragmentManager manager) {
        showSheet(text, ownerToken, invite, accessCall, manager);
    }

    /**
     * text goes under "id", which is used for the host lookup and by each row, and ownerToken goes
     * under "userUid", which loads the user for colour and title. accessCall goes under inviteKey
     * and invite under requestKey.
     */
    public static void showSheet(final String text, String ownerToken,boolean invite, boolean accessCall, FragmentManager manager) {
        BookmarkSheetFragment fragment = new BookmarkSheetFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", text);
        bundle.putString("userUid",ownerToken);
        bundle.putBoolean(inviteKey,accessCall);
        bundle.putBoolean(requestKey,invite);
        fragment.setArguments(bundle);
        fragment.show(manager, tag);
    }
    /**
     * Returns a colour resource id, not a colour value, with steps at 50, 80 and 100: 85 gives
     * material_red300 and 49.9 gives material_green300.
     */
    public int colorForPercent(float progress) {
        if (progress >= 100f) {
            return R.color.mat_red;
        } else if(progress>=80f) {
            return R.color.material_red300;
        } else if(progress>=50f) {
            return R.color.material_green500;
        } else {
            return R.color.material_green300;
        }
    }
    /**
     * The null placeholder added when the host has no bookmarks maps to type 1, the empty-state
     * row; every non-null item is type 0.
     */
    public static int typeForPosition(int position, @NonNull AdapterContract contract) {
        if (contract.getItems().get(position) != null) {
            return 0;
        }
        return 1;
    }
    public BaseBindingHolder createViewHolder(@NonNull ViewGroup parent, int viewType, AdapterContract contract) {
        if (viewType==0) {
            final ItemBookmarkBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.highlight_item, parent, false);
            // Each row holder receives the shared bookmarks list, whether this is a bookmark
            // request, and whether an "id" argument was given.
            BookmarkViewHolder holder=new BookmarkViewHolder(binding, new BookmarkItemListener(this),isBookmarkRequest(),getBookmarks(),requireArguments().getString("id")!=null);
            return holder;
        } else {
            final LayoutSearchEmptyBinding emptyBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_search_empty, parent, false);
            // The empty-state message inserts " public" only for bookmark requests.
            return new EmptyStateViewHolder(emptyBinding, new EmptyStateInfo("Bookmarks",String.format("No %s bookmark available at the moment",isBookmarkRequest()?" public":""),R.drawable.ic_outline_bookmark_border_24), binding.listContainer);
        }
    }
    /**
     * Always logs the highlight and then notifies the listener through onBookmarkSelected; only
     * when remove is true is the entry first dropped from the selected map by uid.
     */
    public final void removeBookmark(Highlight highlight,boolean remove) {
        BookmarkAnalytics.track(highlight);
        if (remove) {
            getSelectedBookmarks().remove(highlight.getUid());
        }
        listener.onBookmarkSelected(highlight);
    }
    /**
     * Contract for code that reacts to a highlight row being changed or clicked and can reach the
     * sheet that owns it.
     */
    public interface BookmarkSheetHost {
        void onHighlightChanged(Highlight highlight, int position);
        void onHighlightClicked(Highlight highlight);
        BookmarkSheetFragment getOwner();
    }
}
