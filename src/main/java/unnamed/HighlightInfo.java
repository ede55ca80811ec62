package unnamed;

import com.evrovan.erudirereader.model.base.BaseFirestoreModel;

/**
 * The colour a model's author is highlighted in (AppUtils.applyHighlightColor).
 */
public class HighlightInfo {
    public final BaseFirestoreModel model;
    public final int color;

    public HighlightInfo(BaseFirestoreModel model, int color) {
        this.model = model;
        this.color = color;
    }
}
