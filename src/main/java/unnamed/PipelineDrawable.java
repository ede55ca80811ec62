package unnamed;

import android.content.Context;

import java.util.Set;

/**
 * Builds a pipeline-backed drawable: it holds the context, the shared config, the pipeline and the
 * image listeners, and the tracker of the images it shows.
 */
public class PipelineDrawable {
    public final Context context;
    public final PipelineConfig config;
    public final ImageFetcher imagePipeline;
    public final Set<ImageListener> listeners;
    public ImageTracker tracker;

    public PipelineDrawable(Context context, PipelineConfig config, ImageFetcher imagePipeline, Set<ImageListener> listeners) {
        this.context = context;
        this.config = config;
        this.imagePipeline = imagePipeline;
        this.listeners = listeners;
    }
}
