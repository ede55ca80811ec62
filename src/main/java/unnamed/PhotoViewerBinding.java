/*
 * Holds the view references of a photo viewer layout for data binding: back and download buttons,
 * a zoomable PhotoView, a progress wheel and a container frame. The constructor passes the binding
 * arguments to ViewDataBinding and stores each view once.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.pnikosis.materialishprogress.ProgressWheel;

public abstract class PhotoViewerBinding extends ViewDataBinding {
  public final ImageButton backButton;

  public final FrameLayout container;

  public final ImageButton downloadButton;

  public final PhotoView photoView;

  public final ProgressWheel progressWheel;

  /** progressWheel under the name ImageViewActivity uses. */
  public final ProgressWheel progressBar;

  public PhotoViewerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, PhotoView photoView, ProgressWheel progressWheel,
      FrameLayout container, ImageButton downloadButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.photoView = photoView;
    this.progressWheel = progressWheel;
    // Both fields point to the same ProgressWheel instance, so a change made through either name
    // affects the one view.
    this.progressBar = progressWheel;
    this.container = container;
    this.downloadButton = downloadButton;
  }
}
