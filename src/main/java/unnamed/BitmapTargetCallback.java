/*
 * Acts as an AvatarLoader callback tied to one avatar view holder: the holder's container supplies
 * the context, and a loaded bitmap leads to a fade-in of the holder's avatar view.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.evrovan.erudirereader.utilities.HelperMethodUtil;

public class BitmapTargetCallback implements AvatarLoader.Callback {

    public final AvatarViewHolder host;

    public BitmapTargetCallback(AvatarBinder binder, AvatarViewHolder holder) {
        host = holder;
    }

    @Override
    public Context getContext() {
        return host.container.getContext();
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        // The fade-in is handed to the shared dispatcher, with the bitmap as its result, instead
        // of running here; the cast assumes getInstance yields a MainThreadDispatcher.
        TaskDispatcher dispatcher = MainThreadDispatcher.getInstance();
        ((MainThreadDispatcher) dispatcher).dispatch((ResultCallback<Bitmap>) loadedBitmap -> HelperMethodUtil.fadeIn(new View[] {
                host.avatarView
        }), bitmap);
    }

    @Override
    public void onFinished() {
        AvatarLoader.Callback.super.onFinished();
    }
}
