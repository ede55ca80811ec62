package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The up-next strip under a topic: the next topic's image, title, description and badge
 * (found by id; TopicDetailFragment fills them as its `header`).
 */
public abstract class UpNextLayoutBinding extends ViewDataBinding {
    public final SimpleDraweeView image;
    public final TextView title;
    public final TextView description;
    public final ImageView badge;

    public UpNextLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = _root.findViewById(R.id.upNextImage);
        this.title = _root.findViewById(R.id.upNextTitle);
        this.description = _root.findViewById(R.id.upNextDescription);
        this.badge = _root.findViewById(R.id.upNextBadge);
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
