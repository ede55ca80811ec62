package unnamed;

import android.net.Uri;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * AvatarLoader's picture setup and loading under the names the book page (FeedFragment) uses.
 */
public final class UserImageBinder {

    private UserImageBinder() {
    }

    public static void setup(SimpleDraweeView view, boolean circle) {
        AvatarLoader.setup(view, circle);
    }

    public static void prepare(SimpleDraweeView view) {
        AvatarLoader.prepare(view);
    }

    /** The picture at the given size, blurred by blurRadius (AvatarLoader.loadBlurredImage). */
    public static void loadImage(SimpleDraweeView view, Uri uri, int width, int height, boolean progressive, int blurRadius) {
        AvatarLoader.loadBlurredImage(view, uri, width, height, progressive, blurRadius);
    }
}
