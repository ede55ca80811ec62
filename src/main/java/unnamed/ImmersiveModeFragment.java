/*
 * Shows one ImmersiveModeItem read-only in a single RecyclerView through a ContentEditorAdapter.
 * newInstance stores the item as a parcelable under "content", and onCreate reads it back, so the
 * fragment must be created through newInstance or with equivalent arguments. onViewCreated wires
 * the adapter's click, long-click, footer and scroll listeners, plus a lifecycle observer that
 * shares the tapped GIF position. Back presses post a ScrollEvent carrying currentIndex and then
 * let the press continue.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.editor.ContentEditorAdapter;
import com.evrovan.erudirereader.immersive_mode.ImmersiveFragment$2;
import com.evrovan.erudirereader.immersive_mode.ScrollListener;
import com.evrovan.erudirereader.model.miscellaneous.ImmersiveModeItem;
import com.evrovan.erudirereader.videoplayer.VideoPlayerActivity;

import java.util.concurrent.atomic.AtomicInteger;

public class ImmersiveModeFragment extends BaseFragment {
    public RecyclerView recyclerView;
    public ImmersiveModeItem item;
    public ContentEditorAdapter adapter;
    public int currentIndex;

    public static ImmersiveModeFragment newInstance(ImmersiveModeItem item) {
        Bundle args = new Bundle();
        ImmersiveModeFragment fragment = new ImmersiveModeFragment();
        args.putParcelable("content", item);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean handleBack() {
        EventBus.getDefault().post(new ScrollEvent(currentIndex));
        // Returning false leaves the back press unhandled, so the host still performs its own
        // navigation after the event is posted.
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws if the fragment was created without arguments.
        this.item = requireArguments().getParcelable("content");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = (RecyclerView) inflater.inflate(R.layout.recycler_view_item, container, false);
        return recyclerView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A mutable holder is needed because the click lambda must write the index and the
        // lifecycle observer below must read the same value.
        AtomicInteger startingPosition = new AtomicInteger();
        adapter = new ContentEditorAdapter(this, false, true, item.isPanel());
        // A null title becomes an empty string for the adapter header.
        String title = item.getTitle() == null ? "" : item.getTitle();
        adapter.setTitle(title);
        adapter.setFooterCreator(new ThoughtsHeaderAdapter(this));
        // Inside this lambda, item is the clicked content while this.item is still the fragment's
        // ImmersiveModeItem. Returning false for videos marks the click as handled after the
        // player is launched; every other click returns true.
        adapter.setOnContentClick(item -> {
            // GIF comic panels and GIF items record their index in the adapter list, so the
            // observer can start from that position.
            if (item.isComicPanel() && ((ComicPanelItem) item).url.contains("gif")) {
                startingPosition.set(adapter.items.indexOf(item));
            } else if (item.isGifCandidate() && item instanceof GifItem && ((GifItem) item).getUrl().contains("gif")) {
                startingPosition.set(adapter.items.indexOf(item));
            }else if(item instanceof ComicPanelItem && item.isVideo()){
                VideoPlayerActivity.companion.startVideo(requireContext(), this.item.getTitle(), ((ComicPanelItem)item).url,this.item.getReportBundle());
                return false;
            }
            return true;
        });
        ImmersiveFragment$2 immersiveObserver = new ImmersiveFragment$2(this,startingPosition);
        getLifecycle().addObserver(immersiveObserver);
        adapter.setLongClickListener(new ContentLongClickListener(this));
        // The second flag is true only for items that are not paid.
        adapter.setupWithActivity(requireActivity(), !item.isPaid());
        adapter.setEditable(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        adapter.setContent(item.getContent(), item.getTitle(), "", item.getTitleImage(), 0, 0);
        recyclerView.addOnScrollListener(new ScrollListener(this));
        recyclerView.setClipToPadding(false);
        // A 16dp bottom padding, together with clipToPadding false, lets the last row scroll clear
        // of the bottom edge instead of being cut off by the padding.
        recyclerView.setPadding(0, 0, 0, AppUtils.dpToPx(requireContext(), 16));
        RecyclerViewUtils.applyDefaults(recyclerView, 0);
    }

    public static class ScrollEvent {
        public int index;

        public ScrollEvent(int index) {
            this.index = index;
        }
    }
}
