package unnamed;

import android.view.View;

/** The views of a row that shows an avatar: the row's container and the avatar faded in on load. */
public class AvatarViewHolder {
    public final View container;
    public final View avatarView;

    public AvatarViewHolder(View container, View avatarView) {
        this.container = container;
        this.avatarView = avatarView;
    }
}
