package unnamed;

import com.evrovan.erudirereader.videoplayer.VideoPlayerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A tap on a media panel in the content preview (BottomSheetHost): a video plays in the video
 * player, titled with the previewed model's title, with the model's report arguments.
 */
public class ContentEventListener implements Function1<ComicPanelItem, Unit> {
    public final BottomSheetHost fragment;

    public ContentEventListener(BottomSheetHost fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(ComicPanelItem item) {
        if (fragment.getContext() != null && item.isVideo() && fragment.viewModel.getCurrentModel() != null) {
            String title = fragment.viewModel.getCurrentModel().getTitle();
            VideoPlayerActivity.Companion.start(fragment.requireContext(), title == null ? "" : title, item.getUrl(),
                    ReportDialog.buildArguments(fragment.viewModel.getCurrentModel()));
        }
        return Unit.INSTANCE;
    }
}
