/*
 * Finishes the given preview activity when its onComplete hook runs.
 */
package unnamed;

import com.evrovan.erudirereader.editor.previewing.PreviewActivity;

/**
 * Closes the preview activity once the operation succeeds.
 */
public class FinishPreviewCallback extends BaseViewHolder<Void> {
    public final PreviewActivity activity;

    public FinishPreviewCallback(PreviewActivity activity) {
        this.activity = activity;
    }

    /**
     * Finishing the activity closes the preview screen.
     */
    @Override
    public void onComplete() {
        activity.finish();
    }
}
