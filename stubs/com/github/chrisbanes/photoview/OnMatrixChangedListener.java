// Stand-in for com.github.chrisbanes.photoview.OnMatrixChangedListener (PhotoView, not served):
// told the displayed rectangle of the image after each zoom or pan.
package com.github.chrisbanes.photoview;

import android.graphics.RectF;

public interface OnMatrixChangedListener {
    void onMatrixChanged(RectF rect);
}
