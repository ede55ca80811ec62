/*
 * Tints editor text light gray through a fixed foreground color span.
 */
package com.evrovan.erudirereader.editor.spans

import android.graphics.Color
import android.text.style.ForegroundColorSpan

class EditorForegroundColorSpan : ForegroundColorSpan(Color.LTGRAY)
