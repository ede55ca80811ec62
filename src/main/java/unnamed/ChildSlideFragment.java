package unnamed;

/**
 * A page of a slide (image, video or ad) as SlideDetailFragment drives it: paused while a sheet
 * covers it, resumed when the sheet goes, and told of the share and download buttons.
 */
public interface ChildSlideFragment {
    void onSheetShown();

    void onSheetDismissed();

    void onShareClicked();

    void onDownloadClicked();
}
