package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import androidx.databinding.ViewDataBinding;

/**
 * The up-next strip under a topic; nothing in it is bound.
 */
public abstract class UpNextLayoutBinding extends ViewDataBinding {
    public UpNextLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /** The topic the strip follows and the share sheet its actions use. */
    public com.evrovan.erudirereader.model.insight.remote.TopicsModel topic;
    public ShareSheet shareSheet;

    public void setTopic(com.evrovan.erudirereader.model.insight.remote.TopicsModel topic) {
        this.topic = topic;
    }

    public void setShareSheet(ShareSheet shareSheet) {
        this.shareSheet = shareSheet;
    }
}
