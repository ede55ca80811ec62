/*
 * Strikes a line through editor text with the platform strikethrough span.
 */
package com.evrovan.erudirereader.editor.spans

import android.text.style.StrikethroughSpan

class EditorStrikethroughSpan : StrikethroughSpan()
