/*
 * Holds a list item that carries an image url, width and height alongside the ListItem properties,
 * and whose defaults give item type 13 and id titleImage. saveState writes only these three image
 * fields to a Bundle. restoreState reads them back after the inherited restore, and keeps the
 * current value when a key is absent.
 */
package unnamed

import android.os.Bundle
import android.view.Gravity

data class GifItem(
	override var itemType: Int = 13,
	override var id: String = "titleImage",
	override var alignment: Int = Gravity.START,
	override var selected: Boolean = false,
	override var cursorPosition: Int = -1,
	override var tag: Any = Any(),
	override var content: CharSequence = "",
	override var indentLevel: Int = 0,
	@JvmField var url: String = "",
	@JvmField var width: Int = 0,
	@JvmField var height: Int = 0
) : ListItem {

	/** For the Java callers that read the url through a getter. */
	fun getUrl(): String = url


	override fun saveState(bundle: Bundle) {
		bundle.putString("url", url)
		bundle.putInt("width", width)
		bundle.putInt("height", height)
	}

	override fun restoreState(bundle: Bundle) {
		super.restoreState(bundle)
		url = bundle.getString("url", url)
		width = bundle.getInt("width", width)
		height = bundle.getInt("height", height)
	}

	override fun typeName(): String = ""

	/**
	 * The output starts with TitleImageEditorItem( and appends the properties in declaration
	 * order. Height and the closing parenthesis are passed to appendAndBuild.
	 */
	override fun toString(): String =
		StringUtils2.appendAndBuild(StringUtils2.startBuilder("TitleImageEditorItem(itemType=").append(itemType).append(", id=").append(id).append(", alignment=").append(alignment).append(", selected=").append(selected).append(", cursorPosition=").append(cursorPosition).append(", tag=").append(tag).append(", content=").append(content).append(", indentLevel=").append(indentLevel).append(", url=").append(url).append(", width=").append(width).append(", height="), height, ")")
}
