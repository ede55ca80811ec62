package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Arrays;

/**
 * AvatarLoader's picture setup and loading under the names the book page (FeedFragment) uses.
 */
public final class UserImageBinder {

    private UserImageBinder() {
    }

    public static void setup(SimpleDraweeView view, boolean circle) {
        AvatarLoader.setup(view, circle);
    }

    /** The featured picture's hierarchy, with two overlay layers; the page tints layer 1 with the chapter's colour. */
    public static void prepare(SimpleDraweeView view) {
        GenericDraweeHierarchy old = view.getHierarchy();
        view.setHierarchy(new GenericDraweeHierarchyBuilder(view.getResources())
                .setActualImageScaleType(old.getActualImageScaleType())
                .setOverlays(Arrays.asList(new ColorDrawable(Color.TRANSPARENT), new ColorDrawable(Color.TRANSPARENT)))
                .build());
        AvatarLoader.prepare(view);
    }

    /** The picture at the given size, blurred by blurRadius (AvatarLoader.loadBlurredImage). */
    public static void loadImage(SimpleDraweeView view, Uri uri, int width, int height, boolean progressive, int blurRadius) {
        AvatarLoader.loadBlurredImage(view, uri, width, height, progressive, blurRadius);
    }
}
