/*
 * Holds the views of the content editor's media row (editor_media_item) once data binding has
 * inflated it. inflate builds the binding through ViewDataBinding's internal inflater with the
 * default binding component. The constructor stores each view it is given and also exposes five of
 * them again under second names, so two field names can hold the same view. The item field is left
 * for callers to set.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import com.evrovan.erudirereader.editor.EditorLayout;
import com.evrovan.erudirereader.editor.SpanTouchTextView;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class GeneratedBinding extends ViewDataBinding {

    /** Inflates editor_media_item (the content editor makes its rows with this). */
    public static GeneratedBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // attachToRoot is handed straight to the inflater. When it is true the row is added to
        // root at once, and when it is false root only supplies layout parameters.
        return (GeneratedBinding) ViewDataBinding.inflateInternal(inflater, com.evrovan.erudirereader.R.layout.editor_media_item, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public final Barrier barrier;
    public final FrameLayout contentGroup;
    public final SpanTouchTextView contentView;
    public final ImageView delete;
    public final TextView duration;
    public final EditorLayout editor;
    public final Group editorItems;
    public final View frame;
    public final TextView hint;
    public final SimpleDraweeView image;
    public final View overlay;
    public final ViewStubProxy panel;
    public final ImageView paragraphIcon;
    public final TextView paragraphSpace;
    public final FrameLayout paragraphTool;
    public final ImageView playIcon;
    public final ProgressBar progressBar;
    public final Group selectedGroup;
    public final TextView textSizeMatcher;
    public final Barrier topBarrier;
    public final Group videoGroup;
    public final ImageView videoThumbnail;

    /**
     * These five fields hold no views of their own. The constructor points each one at a view
     * above, so playBtn and videoThumbnail are the same ImageView, and firstEditCaption and
     * textSizeMatcher are the same TextView.
     */
    public final ImageView playBtn;
    public final ImageView deleteImgBtn;
    public final TextView mediaHint;
    public final TextView firstEditCaption;
    public final TextView captionLabel;
    /** The media item the row shows. */
    public ContentItem item;

    public GeneratedBinding(Object _bindingComponent, View _root, int _localFieldCount, Barrier barrier, FrameLayout contentGroup, SpanTouchTextView contentView, ImageView delete, TextView duration, EditorLayout editor, Group editorItems, View frame, TextView hint, SimpleDraweeView image, View overlay, ViewStubProxy panel, ImageView paragraphIcon, TextView paragraphSpace, FrameLayout paragraphTool, ImageView playIcon, ProgressBar progressBar, Group selectedGroup, TextView textSizeMatcher, Barrier topBarrier, Group videoGroup, ImageView videoThumbnail) {
        // _localFieldCount tells the base class how many observable fields this binding tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.contentGroup = contentGroup;
        this.contentView = contentView;
        this.delete = delete;
        this.duration = duration;
        this.editor = editor;
        this.editorItems = editorItems;
        this.frame = frame;
        this.hint = hint;
        this.image = image;
        this.overlay = overlay;
        this.panel = panel;
        this.paragraphIcon = paragraphIcon;
        this.paragraphSpace = paragraphSpace;
        this.paragraphTool = paragraphTool;
        this.playIcon = playIcon;
        this.progressBar = progressBar;
        this.selectedGroup = selectedGroup;
        this.textSizeMatcher = textSizeMatcher;
        // The names the media row (MediaItemViewHolder) uses for some of these views.
        this.playBtn = videoThumbnail;
        this.deleteImgBtn = delete;
        this.mediaHint = hint;
        this.firstEditCaption = textSizeMatcher;
        this.captionLabel = paragraphSpace;
        this.topBarrier = topBarrier;
        this.videoGroup = videoGroup;
        this.videoThumbnail = videoThumbnail;
    }
}
