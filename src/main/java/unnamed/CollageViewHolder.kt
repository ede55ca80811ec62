/*
 * A recycler-view holder for a collage paragraph with up to four image slots, indexed 0 to 3.
 * Binding loads each present image and lays the slots out with a ConstraintSet chosen from the set
 * of indices present. The editing state and the item's selection decide whether the frame and the
 * delete buttons show. Tapping an image either focuses the editor or opens a full-screen viewer.
 * Deleting a slot changes the item's list and lays the collage out again with animation.
 */
package unnamed

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.core.net.toUri
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.evrovan.erudirereader.activities.ImageViewActivity
import com.evrovan.erudirereader.editor.editoritems.CollageEditorItem
import com.evrovan.erudirereader.utilities.HelperMethodUtil
import kotlin.Pair

class CollageViewHolder(
    private val binding: CollageItemBinding
) : ParagraphHolder<CollageEditorItem>(binding.root) {

    init {
        bindEditor(binding.editor)
        bindParagraphTool(binding.paragraphTool, binding.editor)

        // Each pair ties a slot index to its view; the index is matched against each collage's
        // index, not its position in the list.
        val imageViews = listOf(
            Pair(0, binding.imageOne),
            Pair(1, binding.imageTwo),
            Pair(2, binding.imageThree),
            Pair(3, binding.imageFour)
        )
        imageViews.forEach { pair ->
            pair.second.setOnClickListener { view ->
                if (isEditing()) {
                    // While editing, a tap only moves focus to the editor and never opens the
                    // viewer.
                    focusIfEditing()
                } else {
                    // The click does nothing if the bound item is not a collage or the tapped slot
                    // has no image.
                    val collageItem = item() as? CollageEditorItem ?: return@setOnClickListener
                    val collage = collageItem.collages.find { it.index == pair.first } ?: return@setOnClickListener
                    val activity = HelperMethodUtil.findHostActivity(view.context)
                    // Passes the tapped slot's view and its url parsed as a Uri; the last flag is
                    // the negation of shareMedia().
                    ImageViewActivity.launch(
                        activity,
                        getImageView(pair.first),
                        collage.url.toUri(),
                        false,
                        !shareMedia()
                    )
                }
            }
        }

        val deleteButtons = listOf(
            Pair(0, binding.deleteOne),
            Pair(1, binding.deleteTwo),
            Pair(2, binding.deleteThree),
            Pair(3, binding.deleteFour),
        )

        // Each delete button removes its own slot index, whether or not that slot is currently
        // visible.
        deleteButtons.forEach { pair ->
            pair.second.setOnClickListener {
                onDeleteCollageItem(pair.first)
            }
        }
    }

    override fun getIconContainer() = binding.paragraphTool
    override fun getSecondaryTextView() = binding.contentView
    override fun getHintTextView() = binding.hint
    override fun getEditorLayout() = binding.editor
    override fun getExtraTextViews() = listOf(binding.textSizeMatcher)

    /**
     * Recomputes delete-button visibility from the new focus state; if the item is not a collage,
     * nothing changes.
     */
    override fun onFocusChanged(editing: Boolean) {
        (item() as? CollageEditorItem)?.let { item ->
            updateDeleteButtons(editing, item)
        }
    }

    override fun onBindPayloads(item: CollageEditorItem, payloads: List<Any>, isFocused: Boolean) {
        // Only the "collageSize" payload is handled, with an animated relayout; any other payload
        // leaves the views as they are.
        if (payloads.contains("collageSize")) {
            updateLayout(item, true)
        }
    }

    override fun onBindFocus(item: CollageEditorItem, isEditing: Boolean) {
        // Uses the item's selected flag rather than the isEditing argument as the focus state for
        // the delete buttons.
        updateDeleteButtons(item.selected, item)

        // The text view is hidden while editing or when the item's content is empty.
        binding.contentView.isGone = isEditing || ItemLatexFormatter.isContentEmpty(item)

        // The layout is applied without animation here, so a rebind does not animate.
        updateLayout(item, false)
        centerTextViews()

        // A collage whose index is outside 0 to 3 gets no view from getImageView and is skipped
        // without loading.
        item.collages.forEach { collage ->
            getImageView(collage.index)?.let { imageView ->
                val loader = ImageLoader.from(collage.url)
                loader.radius(5f)
                loader.into(imageView)
            }
        }
    }

    private fun updateDeleteButtons(
        isFocused: Boolean,
        item: CollageEditorItem
    ) {
        // The frame needs both focus and editing mode; each delete button also needs its slot to
        // be present. For example, with indices 0 and 2, focused and editing, only deleteOne and
        // deleteThree show.
        binding.frame.isVisible = isFocused && isEditing()
        binding.deleteOne.isVisible = item.collages.any { it.index == 0 } && isFocused && isEditing()
        binding.deleteTwo.isVisible = item.collages.any { it.index == 1 } && isFocused && isEditing()
        binding.deleteThree.isVisible = item.collages.any { it.index == 2 } && isFocused && isEditing()
        binding.deleteFour.isVisible = item.collages.any { it.index == 3 } && isFocused && isEditing()
    }

    /**
     * Maps a slot index to its view and returns null for any index outside 0 to 3.
     */
    private fun getImageView(index: Int): ImageView? {
        return when (index) {
            0 -> binding.imageOne
            1 -> binding.imageTwo
            2 -> binding.imageThree
            3 -> binding.imageFour
            else -> null
        }
    }

    /** Removes the image of a slot; the collage is laid out again without it. */
    private fun onDeleteCollageItem(index: Int) {
        // filter drops every entry with this index, duplicates included, and the new list replaces
        // the item's list before the animated relayout.
        val item = item() as? CollageEditorItem ?: return
        item.collages = item.collages.filter { it.index != index }
        updateLayout(item, true)
    }

    private fun updateLayout(item: CollageEditorItem, animate: Boolean) {
        // Counts as focused if the editor holds focus or the item is selected, so the delete
        // buttons match the layout being applied.
        val isFocused = binding.editor.hasFocus() || item.selected
        updateDeleteButtons(isFocused, item)

        val constraintSet = ConstraintSet()
        // Cloning starts from the current constraints, so anything a branch does not set keeps its
        // current value.
        constraintSet.clone(binding.collages)

        // The key lists the indices of the present images in ascending order, e.g. "0_2"
        when (item.collages.sortedBy { it.index }.joinToString(separator = "_") { it.index.toString() }) {
            "0" -> applySingleImageLayout(constraintSet, binding.imageOne.id)
            "1" -> applySingleImageLayout(constraintSet, binding.imageTwo.id)
            "2" -> applySingleImageLayout(constraintSet, binding.imageThree.id)
            "3" -> applySingleImageLayout(constraintSet, binding.imageFour.id)
            "0_1" -> applyTwoImageLayout(constraintSet, binding.imageOne.id, binding.imageTwo.id)
            "0_2" -> applyHorizontalPair(constraintSet, binding.imageOne.id, binding.imageThree.id)
            "0_3" -> applyHorizontalPair(constraintSet, binding.imageOne.id, binding.imageFour.id)
            "1_2" -> applyHorizontalPair(constraintSet, binding.imageTwo.id, binding.imageThree.id)
            "1_3" -> applyHorizontalPair(constraintSet, binding.imageTwo.id, binding.imageFour.id)
            "2_3" -> applyTwoImageLayout(constraintSet, binding.imageThree.id, binding.imageFour.id)
            "0_1_2" -> applyThreeImageLayout(constraintSet, binding.imageOne.id, binding.imageTwo.id, binding.imageThree.id, true)
            "0_1_3" -> applyThreeImageLayout(constraintSet, binding.imageOne.id, binding.imageTwo.id, binding.imageFour.id, true)
            "0_2_3" -> applyThreeImageLayout(constraintSet, binding.imageThree.id, binding.imageFour.id, binding.imageOne.id, false)
            "1_2_3" -> applyThreeImageLayout(constraintSet, binding.imageThree.id, binding.imageFour.id, binding.imageTwo.id, false)
            "0_1_2_3" -> {
                // All four slots form a 2×2 grid of square tiles with 10 dp outer margins and 5 dp
                // gaps.
                constraintSet.setDimensionRatio(binding.imageOne.id, "1:1")
                constraintSet.setDimensionRatio(binding.imageTwo.id, "1:1")
                constraintSet.setDimensionRatio(binding.imageThree.id, "1:1")
                constraintSet.setDimensionRatio(binding.imageFour.id, "1:1")

                constraintSet.constrainHeight(binding.imageOne.id, -1)
                constraintSet.constrainHeight(binding.imageTwo.id, -1)
                constraintSet.constrainHeight(binding.imageThree.id, -1)
                constraintSet.constrainHeight(binding.imageFour.id, -1)

                constraintSet.constrainWidth(binding.imageOne.id, 0)
                constraintSet.constrainWidth(binding.imageTwo.id, 0)
                constraintSet.constrainWidth(binding.imageThree.id, 0)
                constraintSet.constrainWidth(binding.imageFour.id, 0)

                val padding10Dp = ViewUtils.dpToPx(itemView, 10).toInt()
                val padding5Dp = ViewUtils.dpToPx(itemView, 5).toInt()

                constraintSet.connect(binding.imageOne.id, START, PARENT_ID, START, padding10Dp)
                constraintSet.connect(binding.imageOne.id, TOP, PARENT_ID, TOP, padding10Dp)
                constraintSet.connect(binding.imageOne.id, END, binding.imageTwo.id, START, padding5Dp)
                constraintSet.connect(binding.imageOne.id, BOTTOM, binding.imageThree.id, TOP, padding5Dp)

                // imageTwo takes its top and bottom from imageOne, so both tiles in the top row
                // share one height.
                constraintSet.connect(binding.imageTwo.id, START, binding.imageOne.id, END, padding5Dp)
                constraintSet.connect(binding.imageTwo.id, TOP, binding.imageOne.id, TOP, 0)
                constraintSet.connect(binding.imageTwo.id, END, PARENT_ID, END, padding10Dp)
                constraintSet.connect(binding.imageTwo.id, BOTTOM, binding.imageOne.id, BOTTOM, 0)

                constraintSet.connect(binding.imageThree.id, START, PARENT_ID, START, padding10Dp)
                // The bottom row hangs from imageOne's bottom edge, and imageFour copies
                // imageThree's top and bottom.
                constraintSet.connect(binding.imageThree.id, TOP, binding.imageOne.id, BOTTOM, padding5Dp)
                constraintSet.connect(binding.imageThree.id, END, binding.imageFour.id, START, padding5Dp)
                constraintSet.connect(binding.imageThree.id, BOTTOM, PARENT_ID, BOTTOM, padding10Dp)

                constraintSet.connect(binding.imageFour.id, START, binding.imageThree.id, END, padding5Dp)
                constraintSet.connect(binding.imageFour.id, TOP, binding.imageThree.id, TOP, 0)
                constraintSet.connect(binding.imageFour.id, END, PARENT_ID, END, padding10Dp)
                constraintSet.connect(binding.imageFour.id, BOTTOM, binding.imageThree.id, BOTTOM, 0)
            }
        }

        if (animate) {
            // Runs before applyTo, so it is called before the new constraints take effect.
            ViewUtils.animateLayoutChanges(binding.collages)
        }

        constraintSet.applyTo(binding.collages)

        // Visibility is set after the constraints, and an absent slot is hidden whatever
        // constraints it holds.
        binding.imageOne.isVisible = item.collages.any { it.index == 0 }
        binding.imageTwo.isVisible = item.collages.any { it.index == 1 }
        binding.imageThree.isVisible = item.collages.any { it.index == 2 }
        binding.imageFour.isVisible = item.collages.any { it.index == 3 }
    }

    /**
     * A single image fills the parent with a 10 dp margin on every side, with a 1:1 ratio and
     * width 0, which is match-constraint.
     */
    private fun applySingleImageLayout(constraintSet: ConstraintSet, id: Int) {
        constraintSet.getConstraint(id).layout.dimensionRatio = "1:1"
        constraintSet.getConstraint(id).layout.mWidth = 0
        constraintSet.getConstraint(id).layout.mHeight = -1

        val padding10Dp = ViewUtils.dpToPx(itemView, 10).toInt()
        constraintSet.connect(id, START, PARENT_ID, START, padding10Dp)
        constraintSet.connect(id, END, PARENT_ID, END, padding10Dp)
        constraintSet.connect(id, BOTTOM, PARENT_ID, BOTTOM, padding10Dp)
        constraintSet.connect(id, TOP, PARENT_ID, TOP, padding10Dp)
    }

    /**
     * Two images sit side by side with a 5 dp gap, each pinned to the parent's top and bottom;
     * this is used for the pairs "0_1" and "2_3".
     */
    private fun applyTwoImageLayout(constraintSet: ConstraintSet, id1: Int, id2: Int) {
        constraintSet.getConstraint(id1).layout.mWidth = 0
        constraintSet.getConstraint(id2).layout.mWidth = 0

        constraintSet.getConstraint(id1).layout.dimensionRatio = "1:1"
        constraintSet.getConstraint(id2).layout.dimensionRatio = "1:1"

        constraintSet.getConstraint(id1).layout.mHeight = -1
        constraintSet.getConstraint(id2).layout.mHeight = -1

        val padding10Dp = ViewUtils.dpToPx(itemView, 10).toInt()
        val padding5Dp = ViewUtils.dpToPx(itemView, 5).toInt()

        constraintSet.connect(id1, START, PARENT_ID, START, padding10Dp)
        constraintSet.connect(id1, END, id2, START, padding5Dp)
        constraintSet.connect(id1, TOP, PARENT_ID, TOP, padding10Dp)
        constraintSet.connect(id1, BOTTOM, PARENT_ID, BOTTOM, padding10Dp)

        constraintSet.connect(id2, START, id1, END, padding5Dp)
        constraintSet.connect(id2, END, PARENT_ID, END, padding10Dp)
        constraintSet.connect(id2, TOP, PARENT_ID, TOP, padding10Dp)
        constraintSet.connect(id2, BOTTOM, PARENT_ID, BOTTOM, padding10Dp)
    }

    /**
     * Puts two square images in a row with a full-width image below or above them. The wide
     * image's height is half of ItemLatexFormatter.screenSize(context): for example, 1600 gives
     * 800.
     */
    private fun applyThreeImageLayout(
        constraintSet: ConstraintSet,
        firstSquareId: Int,
        secondSquareId: Int,
        wideId: Int,
        squaresOnTop: Boolean
    ) {
        constraintSet.getConstraint(firstSquareId).layout.dimensionRatio = "1:1"
        constraintSet.getConstraint(secondSquareId).layout.dimensionRatio = "1:1"

        constraintSet.getConstraint(firstSquareId).layout.mHeight = -1
        constraintSet.getConstraint(secondSquareId).layout.mHeight = -1

        constraintSet.getConstraint(firstSquareId).layout.mWidth = 0
        constraintSet.getConstraint(secondSquareId).layout.mWidth = 0

        // Clearing the ratio leaves the wide image's height fixed by mHeight instead of by a
        // ratio.
        constraintSet.getConstraint(wideId).layout.dimensionRatio = null

        val baseHeight = ItemLatexFormatter.screenSize(context)
        constraintSet.getConstraint(wideId).layout.mHeight = (baseHeight.toFloat() / 2).toInt()

        val padding10Dp = ViewUtils.dpToPx(itemView, 10).toInt()
        val padding5Dp = ViewUtils.dpToPx(itemView, 5).toInt()

        constraintSet.connect(firstSquareId, START, PARENT_ID, START, padding10Dp)
        constraintSet.connect(firstSquareId, END, secondSquareId, START, padding5Dp)
        // With squaresOnTop the squares sit on the parent's top and the wide image hangs below
        // them. Otherwise the order flips, which keeps imageOne or imageTwo above imageThree and
        // imageFour.
        if (squaresOnTop) {
            constraintSet.connect(firstSquareId, TOP, PARENT_ID, TOP, padding10Dp)
            constraintSet.connect(firstSquareId, BOTTOM, wideId, TOP, padding5Dp)
        } else {
            constraintSet.connect(firstSquareId, TOP, wideId, BOTTOM, padding5Dp)
            constraintSet.connect(firstSquareId, BOTTOM, PARENT_ID, BOTTOM, padding10Dp)
        }

        constraintSet.connect(secondSquareId, START, firstSquareId, END, padding5Dp)
        constraintSet.connect(secondSquareId, END, PARENT_ID, END, padding10Dp)
        // The second square copies the first square's top and bottom, so the two stay on one row.
        constraintSet.connect(secondSquareId, TOP, firstSquareId, TOP, 0)
        constraintSet.connect(secondSquareId, BOTTOM, firstSquareId, BOTTOM, 0)

        constraintSet.connect(wideId, START, PARENT_ID, START, padding10Dp)
        constraintSet.connect(wideId, END, PARENT_ID, END, padding10Dp)
        if (squaresOnTop) {
            constraintSet.connect(wideId, TOP, firstSquareId, BOTTOM, padding5Dp)
            constraintSet.connect(wideId, BOTTOM, PARENT_ID, BOTTOM, padding10Dp)
        } else {
            constraintSet.connect(wideId, TOP, PARENT_ID, TOP, padding10Dp)
            constraintSet.connect(wideId, BOTTOM, firstSquareId, TOP, padding5Dp)
        }
    }

    /**
     * Stacks id1 above id2, each spanning the full width between 10 dp margins with a 5 dp gap
     * between them. Each height is half of screenSize, truncated to an int: 1601 gives 800.
     */
    private fun applyHorizontalPair(constraintSet: ConstraintSet, id1: Int, id2: Int) {
        val baseHeight = ItemLatexFormatter.screenSize(context).toFloat()
        constraintSet.getConstraint(id1).layout.mHeight = (baseHeight / 2f).toInt()
        constraintSet.getConstraint(id1).layout.mWidth = 0

        // The second image reads the same size again, so both halves come out equal.
        val baseHeight2 = ItemLatexFormatter.screenSize(context)
        constraintSet.getConstraint(id2).layout.mHeight = (baseHeight2 / 2f).toInt()
        constraintSet.getConstraint(id2).layout.mWidth = 0

        // With both ratios cleared, the fixed mHeight values decide the heights.
        constraintSet.getConstraint(id1).layout.dimensionRatio = null
        constraintSet.getConstraint(id2).layout.dimensionRatio = null

        val padding10Dp = ViewUtils.dpToPx(itemView, 10).toInt()
        val padding5Dp = ViewUtils.dpToPx(itemView, 5).toInt()

        constraintSet.connect(id1, START, PARENT_ID, START, padding10Dp)
        constraintSet.connect(id1, END, PARENT_ID, END, padding10Dp)
        constraintSet.connect(id1, TOP, PARENT_ID, TOP, padding10Dp)
        constraintSet.connect(id1, BOTTOM, id2, TOP, padding5Dp)

        constraintSet.connect(id2, START, PARENT_ID, START, padding10Dp)
        constraintSet.connect(id2, END, PARENT_ID, END, padding10Dp)
        constraintSet.connect(id2, BOTTOM, PARENT_ID, BOTTOM, padding10Dp)
        constraintSet.connect(id2, TOP, id1, BOTTOM, padding5Dp)
    }
}
