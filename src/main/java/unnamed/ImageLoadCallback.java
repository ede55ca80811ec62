package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.evrovan.erudirereader.model.feed.remote.PostAbstractModel;

/**
 * Keeps the picture of a post preview once it is loaded (CreatePostFragment's rows), so the next
 * bind of that preview shows it at once while the full image loads again.
 */
public class ImageLoadCallback implements AvatarLoader.Callback {
    public final CreatePostFragment.PostViewHolder holder;
    public final PostAbstractModel post;

    public ImageLoadCallback(CreatePostFragment.PostViewHolder holder, PostAbstractModel post) {
        this.holder = holder;
        this.post = post;
    }

    @Override
    public Context getContext() {
        return holder.getContext();
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        post.setCacheImage(bitmap);
    }
}
