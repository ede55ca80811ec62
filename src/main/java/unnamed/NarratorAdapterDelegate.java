package unnamed;

import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.editor.ContentEditorAdapter;
import com.evrovan.erudirereader.model.audio.Narrator;
import com.evrovan.erudirereader.services.ExoMediaPlayerService;

import java.util.List;

/**
 * Creates and refreshes the narrator row of the content editor list for a bottom-sheet host.
 */
public class NarratorAdapterDelegate implements ContentEditorAdapter.ViewCreator<RecyclerView.ViewHolder> {
    public final BottomSheetHost fragment;

    public NarratorAdapterDelegate(BottomSheetHost fragment) {
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder createView(ViewGroup parent) {
        // attachToParent is false because the RecyclerView attaches the row itself.
        ItemLayoutBinding binding = DataBindingUtil.inflate(fragment.getLayoutInflater(), R.layout.narrator_layout, parent, false);
        // The callbacks read the preview's view model each time they are called, not once here, so they
        // follow whatever player and model it holds at that moment.
        return new NarratorViewHolder(binding, new NarratorViewHolder.NarratorCallback() {
            @Override
            public void play() {
                fragment.viewModel.togglePreviewPlayback(fragment.getBaseActivity());
            }

            @Override
            public ExoMediaPlayerService.PlayerBinder getPlayer() {
                return fragment.viewModel.getMediaPlayer();
            }

            @Override
            public Narrator getNarrator() {
                return fragment.viewModel.getNarrator2();
            }

            // The row is made without a narrator (hasNarrator false), so it only plays: adding,
            // generating and stopping are not offered.
            @Override
            public boolean canListen() {
                return false;
            }

            @Override
            public void stop() {
            }

            @Override
            public void generate() {
            }

            @Override
            public long getWordCount() {
                return 0;
            }
        }, false);
    }

    /**
     * Payloads are ignored. Every bind refreshes the holder's whole state.
     */
    @Override
    public void bindView(RecyclerView.ViewHolder holder, List<Object> payloads) {
        ((NarratorViewHolder) holder).updateState();
    }
}
