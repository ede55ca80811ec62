package unnamed;

/**
 * Holds the app's one image pipeline and the provider of its bitmap pools; instance is set once
 * the pipeline is built.
 */
public class ImagePipelineFactory {
    public static ImagePipelineFactory instance;

    public final ImageFetcher imagePipeline;
    public final BitmapPoolProvider bitmapPoolProvider;

    public ImagePipelineFactory(ImageFetcher imagePipeline, BitmapPoolProvider bitmapPoolProvider) {
        this.imagePipeline = imagePipeline;
        this.bitmapPoolProvider = bitmapPoolProvider;
    }

    public ImageFetcher getImagePipeline() {
        return imagePipeline;
    }

    /** The provider of bitmap pools, or null if the pipeline has none. */
    public BitmapPoolProvider getBitmapPoolProvider() {
        return bitmapPoolProvider;
    }
}
