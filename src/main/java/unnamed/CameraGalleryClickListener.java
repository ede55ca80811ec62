package unnamed;

/**
 * Sends a click to one of two MediaChooserDialog actions, chosen by the source id fixed at
 * construction: 0 opens the camera, 1 opens the gallery.
 */
public final class CameraGalleryClickListener implements android.view.View.OnClickListener{
    public final int mSourceId;
    public final Object mCallbackObject;
    public CameraGalleryClickListener(final int sourceId, final Object callbackObj) {
        mSourceId = sourceId;
        mCallbackObject = callbackObj;
    }
    @Override
    public final void onClick(final android.view.View callbackArg_0) {
        switch(mSourceId) {
            case 0: {
                ((MediaChooserDialog) mCallbackObject).openCamera();
                break;
            }
            case 1: {
                ((MediaChooserDialog) mCallbackObject).openGallery();
                break;
            }
            default:
                // Any other id reaches throw null, which raises a NullPointerException.
                throw null;
        }
    }
}
