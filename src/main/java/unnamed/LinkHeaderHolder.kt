package unnamed

import android.view.View

/** The editor row of the content's title (type 8) or footer (type 9). */
class LinkHeaderHolder(private val binding: EditorTitleFooterItemBinding) : ParagraphHolder<ListItem>(binding.root) {

    init {
        bindEditor(binding.editorLayout)
    }

    override fun getSecondaryTextView() = binding.titleView
    override fun getEditorLayout() = binding.editorLayout
    override fun getParagraphToolView(): View? = null
}
