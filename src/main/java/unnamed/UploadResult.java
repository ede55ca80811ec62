package unnamed;

/**
 * A media file picked for upload (an image, a video or an audio clip): where it is, what kind it
 * is and its size. The media chooser fills one from the device's media store; screens that accept
 * a pick read its uri and dimensions. mediaType uses the media store's values (1 image, 2 audio,
 * 3 video).
 */
public class UploadResult {

    public long id;
    public String title;
    public int mediaType;
    public String uri;
    public long size;
    public long dateAdded;
    public int width;
    public int height;
    public long duration;
    public String mimeType = "";

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    /** The MediaStore media type (1 image, 2 audio, 3 video). */
    public int getType() {
        return mediaType;
    }
}
