package unnamed;

import android.graphics.RectF;

import com.github.chrisbanes.photoview.OnMatrixChangedListener;

/**
 * A photo view's matrix listener that reacts to nothing by itself; subclasses keep their own state.
 */
public class MatrixChangeListener implements OnMatrixChangedListener {
    @Override
    public void onMatrixChanged(RectF rect) {
    }
}
