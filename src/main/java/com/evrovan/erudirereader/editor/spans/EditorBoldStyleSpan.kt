/*
 * Marks editor text bold by passing the bold typeface style upward.
 */
package com.evrovan.erudirereader.editor.spans

import android.graphics.Typeface

class EditorBoldStyleSpan : EditorStyleSpan(Typeface.BOLD)
