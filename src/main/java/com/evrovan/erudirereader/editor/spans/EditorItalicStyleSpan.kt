/*
 * Marks editor text italic by handing the italic typeface style upward.
 */
package com.evrovan.erudirereader.editor.spans

import android.graphics.Typeface

class EditorItalicStyleSpan : EditorStyleSpan(Typeface.ITALIC)
