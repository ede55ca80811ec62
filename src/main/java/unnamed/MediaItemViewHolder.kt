/*
 * Binds one media entry of an editable list to its views and routes its taps; the entry is an
 * image, a video or the add-panel placeholder with id panelPlaceholder. The constructor wires the
 * editor, the placeholder drawables and the click handlers once. onBindFocus then shows the views
 * that match each item, sizes the image and loads it or the video thumbnail. onBindPayloads
 * refreshes only the upload progress or the font. Taps on the image and the play button check the
 * editing flag when they fire, and while editing they move focus instead of opening the media.
 */
package unnamed

import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.evrovan.erudirereader.R
import com.evrovan.erudirereader.activities.ImageViewActivity
import com.evrovan.erudirereader.bookmarks.highlights.Callback2Util
import com.evrovan.erudirereader.editor.EditorLayout
import com.evrovan.erudirereader.utilities.HelperMethodUtil
import com.evrovan.erudirereader.videoplayer.VideoPlayerActivity
import com.facebook.drawee.drawable.ScalingUtils

class MediaItemViewHolder(
        val binding: GeneratedBinding,
        isPanelMode: Boolean
) : ParagraphHolder<ListItem>(binding.root), ComicPanelViewHolder, VideoViewHolder {

    /** Asks the host to add an image to the panel list (the add-panel button); wired by the host. */
    lateinit var onAddImageListener: () -> Unit

    /**
     * Runs once per holder, so the listeners read the current item through getItem() at tap time
     * instead of capturing one item.
     */
    init {
        bindEditor(binding.editor)
        bindParagraphTool(binding.paragraphTool, binding.editor)

        AvatarLoader.setup(binding.image)

        // set image placeholder
        val imageHierarchy = binding.image.hierarchy
        // One color drawable serves as both placeholder and failure image; the theme-aware
        // getColor overload exists only from API 23 (M), so older versions use the overload
        // without a theme.
        val imageBackground = BookDrawables.getInstance().createColorDrawable(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    resources.getColor(R.color.imagePreviewColor, activity.theme)
                } else {
                    resources.getColor(R.color.imagePreviewColor)
                })

        imageHierarchy.setPlaceholderImage(imageBackground)
        imageHierarchy.setFailureImage(imageBackground)

        // in panel mode the image can take focus
        if (isPanelMode) {
            // Focusability lets MediaFocusListener react when the image gains or loses focus in
            // panel mode.
            binding.image.apply {
                isFocusable = true
                isFocusableInTouchMode = true
                onFocusChangeListener = MediaFocusListener(this@MediaItemViewHolder)
            }
            // stretch the image to fill the view
            imageHierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY)
        }

        binding.image.setOnClickListener {
            // While editing, a tap never opens the viewer: in panel mode the image itself takes
            // focus, otherwise focusIfEditing handles it.
            if (getIsEditing()()) {

                if (getIsPanelMode()()) {
                    // if the user tried to click but its in editing mode so focus
                    it.requestFocus()
                } else {
                    this.focusIfEditing()
                }

            } else {

                // Items that are not ComicPanelItem are ignored by the tap.
                val panelItem = getItem() as? ComicPanelItem

                panelItem?.let {

                    // With a pending link request and a selection action set, the tap performs
                    // that action and returns before the viewer opens; with no action set, it
                    // falls through to the viewer.
                    if (activity.hasLinkRequest()) {
                        if (itemListener != null) {
                            itemListener!!.performAction(it, activity)
                            return@setOnClickListener
                        }
                    }

                    ImageViewActivity.launch(
                            HelperMethodUtil.findHost(binding.bindingContext),
                            binding.image,
                            Uri.parse(it.path),
                            false,
                            !getShareMedia()()
                    )

                }

            }
        }

        // handle onLongClick
        binding.image.setOnLongClickListener {

            val panelItem = getItem() as? ComicPanelItem
            if (panelItem != null) {
                if (itemListener != null && !getIsEditing()()) {
                    itemListener!!.performAction(panelItem, activity)
                }
            }
            // The long press is always reported as handled, even when no action ran because there
            // was no item, no listener, or editing was on.
            return@setOnLongClickListener true
        }

        // handle delete img click
        binding.deleteImgBtn.setOnClickListener {
            val panelItem = getItem() as? ComicPanelItem

            // The placeholder cannot be deleted; for any other item the delete listener runs first
            // and onMediaDeleted is notified after it.
            panelItem?.let { toDelete ->

                if (toDelete.id == "panelPlaceholder") {
                    Toast.makeText(context, "cannot remove this item", Toast.LENGTH_SHORT).show()
                } else {
                    onDeleteMediaListener.invoke(toDelete)
                    getOnMediaDeleted().invoke()
                }
            }
        }

        //handle playBtn click
        binding.playBtn.setOnClickListener {

            // While editing, the tap only moves focus; otherwise the player opens only if
            // getCanLeaveActivity allows it for this item.
            if (getIsEditing()()) {
                // if the user tried to click but its in editing mode so focus
                this.focusIfEditing()
            } else {

                val panelItem = this.getItem() as? ComicPanelItem

                panelItem?.let {

                    // can play video
                    if (getCanLeaveActivity().invoke(it)) {

                        VideoPlayerActivity.start(
                                context = binding.bindingContext,
                                title = contentOwnerTitle.invoke(),
                                url = it.path
                        )
                    }

                }
            }

        }

        // handle onLongClick
        binding.playBtn.setOnLongClickListener {
            val panelItem = getItem() as? ComicPanelItem

            // Returns false, so the event counts as not handled, when there is no item, no
            // listener, or editing is on; it returns true only after the action has run.
            return@setOnLongClickListener if (panelItem != null) {
                // if no item listener or editing
                if (itemListener == null || getIsEditing()()) {
                    false
                } else {
                    itemListener!!.performAction(panelItem, activity)
                    true
                }
            } else {
                false
            }

        }
    }

    override fun getIconContainer(): View {
        return binding.paragraphTool
    }

    /**
     * Partial rebind: each known payload string updates only its own part, and other payloads
     * leave the views as super.onBindPayloads set them. The cast throws ClassCastException for an
     * item that is not a ComicPanelItem.
     */
    override fun onBindPayloads(item: ListItem, payloads: List<Any>, isSelected: Boolean) {
        val panelItem = item as ComicPanelItem
        super.onBindPayloads(panelItem, payloads, isSelected)

        // bind mediaUpload
        if (payloads.contains("mediaUpload")) {
            if (panelItem.isUploading()) {
                binding.progressBar.show()
            } else {
                binding.progressBar.hide()
            }
        }

        // bind font change to view
        if (payloads.contains("com.evrovan.erudirereader.selectedReadFont")) {

            // typeface to load
            val typeface = resolveTypeface(panelItem)

            // Uses the same typeface resolution as the full bind in onBindFocus, applied to each
            // view from getTextViewsToBind.
            DurationFormatter.forEachView(getTextViewsToBind()) {
                it.typeface = typeface
            }
        }
    }

    override fun resetAspectRatio() {
        binding.image.setAspectRatio(0.0f)
    }

    /**
     * Full bind. The image is hidden first and made visible again only for image items that are
     * not the placeholder, so a placeholder never shows the image of the item previously bound to
     * this holder.
     */
    override fun onBindFocus(item: ListItem, isSelected: Boolean) {

        val panelItem = item as ComicPanelItem
        binding.item = panelItem

        // in panel mode hide the editor items

        if (getIsPanelMode().invoke()) {
            binding.editorItems.hide()
        } else {
            binding.editorItems.show()
        }
        binding.image.hide()

        // show add panel fields if item is add panel
        if (panelItem.id == "panelPlaceholder") {
            // The add-panel layout lives in a view stub: once inflated it is refreshed and shown
            // directly; otherwise PanelInflateListener is registered before inflate() so that it
            // sees the inflation.
            if (binding.panel.isInflated) {
                updateAddPanel(binding.panel.binding as EditorPanelItemBinding)
                binding.panel.root.visibility = View.VISIBLE
            } else {
                binding.panel.setOnInflateListener(PanelInflateListener(this))
                binding.panel.viewStub!!.inflate()
            }
        } else if (binding.panel.isInflated) {
            // A panel inflated for an earlier placeholder bind is hidden for ordinary items; a
            // stub never inflated stays absent.
            binding.panel.root.visibility = View.GONE
        }

        if (panelItem.id != "panelPlaceholder") {
            // show media item icons
            binding.selectedGroup.visibility = if (panelItem.selected && isSelected) {
                View.VISIBLE
            } else {
                View.GONE
            }

            binding.videoGroup.visibility = if (panelItem.isVideo()) {
                View.VISIBLE
            } else {
                View.GONE
            }

            binding.image.visibility = if (panelItem.isImage()) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // set image
            if (panelItem.isImage()) {

                var itemImgWidth: Int

                // The width is the item's width capped at the screen width; widths of 0 or 1 count
                // as unknown and take the full screen width.
                if (panelItem.getWidth() <= 1) {
                    itemImgWidth = ScreenSize.getWidth()
                } else {

                    itemImgWidth = if (panelItem.getWidth() > ScreenSize.getWidth()) {
                        ScreenSize.getWidth()
                    } else {
                        panelItem.getWidth()
                    }
                }

                // An unknown height (1 or less) becomes half the screen height. When the width was
                // capped, the height shrinks by the same factor to keep the ratio: 2000×1000 on a
                // 1080-wide screen gives 1000*1080/2000 = 540. The Long product avoids Int
                // overflow, and the result is kept at least 1.
                var itemImgHeight = panelItem.height
                if (itemImgHeight <= 1) {
                    itemImgHeight = ScreenSize.getHeight() / 2
                } else if (panelItem.getWidth() > itemImgWidth) {
                    // keep the aspect ratio when the width was capped
                    itemImgHeight = (1L * itemImgHeight * itemImgWidth / panelItem.getWidth()).toInt().coerceAtLeast(1)
                }

                // Float division; the example above gives 1080/540 = 2.0.
                val aspectRatio = 1.0f * itemImgWidth / (1.0f * itemImgHeight)
                binding.image.setAspectRatio(aspectRatio)

                AvatarLoader.load(
                        binding.image, // view to bind to
                        Uri.parse(panelItem.path),
                        itemImgWidth,
                        itemImgHeight,
                        !getIsPanelMode()(),
                        !getIsEditing()())
            } else if (panelItem.isVideo()) {

                // A video's thumbnail is drawn on the play button itself, with a default image
                // until it loads.
                val request = glideWith(binding.playBtn)
                        .load(panelItem.getThumbnailUrl())
                request.placeholder(R.drawable.ic_default_image)
                request.into(binding.playBtn)
            }

            binding.duration.text = DurationFormatter.formatDuration(panelItem.duration)

            // The caption is hidden while the holder is selected or while the item hides its
            // content.
            binding.contentView.visibility = if (isSelected || panelItem.isContentHidden()) {
                View.GONE
            } else {
                View.VISIBLE
            }

            centerTextViews()

            //image upload
            if (panelItem.isUploading()) {
                binding.progressBar.visibility = View.VISIBLE
            } else {
                binding.progressBar.visibility = View.GONE
            }

            // set the font for all textViews in the data watcher list
            val typeface = resolveTypeface(panelItem)

            DurationFormatter.forEachView(getTextViewsToBind()) {
                it.typeface = typeface
            }
        }

    }

    /**
     * The selection icons show only while focused and editing; unlike onBindFocus, this ignores
     * the item's own selected flag.
     */
    override fun onFocusChanged(isFocused: Boolean) {
        binding.selectedGroup.visibility = if (isFocused && getIsEditing().invoke()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Optional action for long presses and link-request taps; while null, those gestures do
     * nothing extra and image taps open the viewer.
     */
    @JvmField
    var itemListener: Callback2Util.SelectionAction? = null

    fun setItemListener(listener: Callback2Util.SelectionAction) {
        itemListener = listener
    }

    /** The response/share action of the image or video (= setItemListener). */
    override fun setSelectionAction(action: Callback2Util.SelectionAction) = setItemListener(action)

    /**
     * listOfNotNull drops any caption view that is null in the binding.
     */
    override fun getExtraTextViews(): List<TextView> {
        return listOfNotNull(
                binding.firstEditCaption,
                binding.captionLabel
        )
    }

    override fun getCaptionTextView(): TextView {
        return binding.contentView
    }

    override fun getEditorLayout(): EditorLayout {
        return binding.editor
    }

    override fun getHintTextView(): TextView {
        return binding.mediaHint
    }

    /**
     * Enables the add-panel button only while editing and uses the disabled text color otherwise.
     * Its text is the bound item's title, or null when no item is bound.
     */
    fun updateAddPanel(panelBinding: EditorPanelItemBinding) {

        if (!getIsEditing().invoke()) {
            panelBinding.addPanel.setTextColor(HelperMethodUtil.getColorRes(context, R.attr.disabledTextColor))
        } else {
            panelBinding.addPanel.setTextColor(HelperMethodUtil.getColorRes(context, R.attr.textColor))
        }

        panelBinding.addPanel.isEnabled = getIsEditing().invoke()
        panelBinding.addPanel.text = binding.item?.title
    }
}
