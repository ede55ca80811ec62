/*
 * Responds to a paragraph's text change by building an EditorContentUpdater for the holder's
 * mapped position and handing it to the host fragment's lifecycle scope.
 */
package unnamed

import androidx.lifecycle.lifecycleScope
import com.evrovan.erudirereader.editor.ContentEditorAdapter

class EditorContentChangeHandler(private val adapter: ContentEditorAdapter, private val viewHolder: ParagraphHolder) : Function3<CharSequence, CharSequence, CharSequence, Unit> {
	override fun invoke(content: CharSequence, leftPart: CharSequence, rightPart: CharSequence) {
		val position = adapter.positionOf(viewHolder.adapterPosition)

		when {
			// If the adapter is locked or there is no host fragment, the change is dropped.
			!adapter.locked -> adapter.getHostFragment()?.let { fragment ->
				fragment.lifecycleScope.a(
					EditorContentUpdater(
						fragment,
						adapter,
						position,
						leftPart,
						content,
						rightPart
					)
				)
			}
		}
	}
}
