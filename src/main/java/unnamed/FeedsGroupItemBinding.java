/*
 * Holds the views of a group feed row and shows a FeedsGroupModel in it. The constructor looks
 * each view up by id in root once. Later, setModel stores the model and writes its custom title
 * into titleText. The avatar, badge, date and expand views are exposed for other code to fill.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.model.miscellaneous.FeedsGroupModel;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A feed row standing for a group of posts (group_feed_layout; the mapper makes GroupFeedLayoutBinding, which extends this). setModel shows the group's title.
 */
public abstract class FeedsGroupItemBinding extends ViewDataBinding {
    public final SimpleDraweeView avatar;
    public final ImageView badge;
    public final TextView titleText;
    public final TextView dateText;
    public final TextView expandButton;
    public FeedsGroupModel model;

    public FeedsGroupItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        avatar = root.findViewById(R.id.avatar);
        badge = root.findViewById(R.id.badge);
        titleText = root.findViewById(R.id.titleText);
        dateText = root.findViewById(R.id.dateText);
        expandButton = root.findViewById(R.id.expandButton);
    }

    public void setModel(FeedsGroupModel value) {
        model = value;
        // A null model clears the title instead of throwing.
        titleText.setText(value == null ? null : value.getCustomTitle());
    }

    public FeedsGroupModel getModel() {
        return model;
    }
}
