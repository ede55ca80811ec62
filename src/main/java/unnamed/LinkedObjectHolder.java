package unnamed;

import android.content.Context;

import com.evrovan.erudirereader.model.deeplink.remote.DeepLinkModel;

/**
 * Content that a share link can point at: AppLinkConfig describes the link to it, LinkToObject
 * gives the object the link opens.
 */
public interface LinkedObjectHolder extends LinkableModel {

    Object LinkToObject();

    void AppLinkConfig(Context context, Callback<DeepLinkModel> callback);
}
