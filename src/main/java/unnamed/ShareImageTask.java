/*
 * Shares an image as a PNG file in three BackgroundTask steps. beforeTaskExecution creates a temp
 * file and disables the download button; onBackgroundTask compresses the passed bitmap into that
 * file; taskComplete hands a content URI for the file to the share helper. The shareFile field
 * carries the target from the first step to the second, so the steps must run in that order. The
 * download button is enabled again whether or not sharing happens.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.core.content.FileProvider;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.activities.ImageViewActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareImageTask extends BackgroundTask {
    public final ImageViewActivity activity;
    public File shareFile;
    public ShareImageTask(ImageViewActivity activity)
    {
        super();
        this.activity = activity;
    }
    @Override
    public void beforeTaskExecution() {
        //create a temp file
        shareFile = BindingAdapters.createTempFile(activity,"share",".png",true);

        activity.findViewById(R.id.downloadButton).setEnabled(false);
    }

    @Override
    public Object onBackgroundTask(Object[] objects, CallbackAsyncTask task) {
        FileOutputStream outputStream;

        // Expects the image at index 0 of a Bitmap array. On a failed write null is returned and
        // nothing is shared.
        Bitmap[] bitmap = (Bitmap[])objects;
        try {
            outputStream = new FileOutputStream(shareFile);
            // For PNG the platform ignores the quality value, so 100 has no effect.
            boolean written = bitmap[0].compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.close();
            if (!written) {
                return null;
            }

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return shareFile;

    }

    @Override
    public void taskComplete(Object o) {
        File file = (File) o;
        if (file == null) {
            activity.findViewById(R.id.downloadButton).setEnabled(true);
            return;
        }
        activity.setImageFile(file);
        // The FileProvider authority is the package name plus .provider; a package x.y gives
        // x.y.provider.
        DeepLinkHelper.shareImage(activity, FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file));
        activity.findViewById(R.id.downloadButton).setEnabled(true);
    }
}
