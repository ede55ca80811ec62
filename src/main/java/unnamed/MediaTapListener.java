package unnamed;

import com.evrovan.erudirereader.editor.editor_fragment.EditorFragment;
import com.evrovan.erudirereader.videoplayer.VideoPlayerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A tap on a media panel outside editing: a video plays in the video player, titled with the
 * content's title.
 */
public class MediaTapListener implements Function1<ComicPanelItem, Unit> {
    public final EditorFragment fragment;

    public MediaTapListener(EditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(ComicPanelItem item) {
        if (fragment.getContext() != null && item.isVideo() && !fragment.adapter.isEditingEnabled()) {
            String title = fragment.viewModel.getCurrentModel().getTitle();
            VideoPlayerActivity.Companion.start(fragment.requireContext(), title == null ? "" : title, item.getUrl());
        }
        return Unit.INSTANCE;
    }
}
