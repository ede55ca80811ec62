package unnamed

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evrovan.erudirereader.R
import com.evrovan.erudirereader.customviews.text_rich_views.ButtonRichDrawable

/** The binding of editor_panel_item (a media row's add-panel bar), under the media row's name. */
typealias EditorPanelItemBinding = ButtonPanelBinding

// Its views under the names the media row uses.
val ButtonPanelBinding.clContainer: ConstraintLayout
    get() = container

val ButtonPanelBinding.addPanel: ButtonRichDrawable
    get() = richButton

val ButtonPanelBinding.info: ImageView
    get() = root.findViewById<ImageView>(R.id.info)!!

val ButtonPanelBinding.tvThumbText: TextView
    get() = root.findViewById<TextView>(R.id.textView39)!!
