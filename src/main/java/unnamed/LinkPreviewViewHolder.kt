/*
 * Binds a link paragraph in the editor and renders its preview in an embed area. Binding runs
 * through onBindFocus, which may start a fetch and then calls updateEmbedState. That method reads
 * the item's urlData and state to choose a card, an image, a web view page, the error view or a
 * type-based placeholder from showPreviewForType. The card, the image and the options button route
 * clicks to the two link click listeners and to onClick. The web view sends every navigation to a
 * custom tab. The options action is stored through setLinkListener and read by onClick at click
 * time.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import com.bumptech.glide.Glide
import com.evrovan.erudirereader.R
import com.evrovan.erudirereader.bookmarks.highlights.Callback2Util
import com.evrovan.erudirereader.editor.EditorLayout
import com.evrovan.erudirereader.editor.WebCrawler
import com.evrovan.erudirereader.utilities.HelperMethodUtil
import kotlin.Pair

/**
 * The editor and paragraph tool are wired through the ParagraphHolder helpers. The embed area
 * under binding.embedViewBinding follows the item's urlData, state and focus.
 */
class LinkPreviewViewHolder(val binding: LinkPreviewBinding) : ParagraphHolder<ContentItem>(binding.root), View.OnClickListener, EmbedViewHolder {

    init {
        bindEditor(binding.editor)
        bindParagraphTool(binding.paragraphTool, binding.editor)
        binding.embedViewBinding.embedView.setBackgroundColor(Color.TRANSPARENT)
        // DOM storage and JavaScript are on for the web view, which in state 2 loads pages holding
        // script tags: one built from the link URL, or markup taken from urlData metadata.
        binding.embedViewBinding.embedView.settings.domStorageEnabled = true
        binding.embedViewBinding.embedView.settings.javaScriptEnabled = true
        binding.embedViewBinding.embedView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // When a page reports 100% progress, the gist and social stubs and the error view
                // are hidden one second later. Nothing is scheduled if the holder's item is not a
                // LinkItem at that moment.
                if ((getItem() as? LinkItem) != null && newProgress == 100) {
                    binding.embedViewBinding.embedView.postDelayed({
                        binding.embedViewBinding.gistPreview.binding?.let { ItemLatexFormatter.setVisible(it, false) }
                        binding.embedViewBinding.socialPreview.binding?.let { ItemLatexFormatter.setVisible(it, false) }
                        ViewUtils.hide(binding.embedViewBinding.errorView)
                    }, 1000)
                }
            }
        }
        binding.embedViewBinding.embedView.webViewClient = object : WebViewClient() {
            // At each page start, showPreviewForType runs again on the current link text, which
            // resets the placeholders for that link type.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                val current = getItem() as? LinkItem
                if (current != null) {
                    showPreviewForType(ItemLatexFormatter.linkText(current))
                }
            }

            // Returning true keeps the embedded page in place. Any link followed inside it opens
            // in a custom tab instead, and a request without a URL is dropped.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean {
                request?.url?.let { AppUtils.openCustomTab(view.context, it) }
                return true
            }
        }
        // A tap on the card uses action 0 (custom tab) and a tap on the image uses action 1 (image
        // viewer). Both defer to focusIfEditing while editing.
        binding.embedViewBinding.card.setOnClickListener(LinkActionClickListener(0, binding.embedViewBinding, this))
        binding.embedViewBinding.card.setOnLongClickListener(LinkLongClickListener(binding.embedViewBinding, this))
        binding.embedViewBinding.imageView.setOnClickListener(LinkActionClickListener(1, binding.embedViewBinding, this))
        // Focus landing on the web view while editing triggers focusIfEditing, as the click
        // listeners do.
        binding.embedViewBinding.embedView.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus && isEditing()) {
                focusIfEditing()
            }
        }

        // A tap on the error view retries the fetch, but only for a LinkItem.
        binding.embedViewBinding.errorView.setOnClickListener {
            val current = getItem()
            if (current is LinkItem) {
                requestLinkData()
            }
        }
    }

    override fun getIconContainer(): View = binding.paragraphTool

    /**
     * Fetches in two cases. The first is when the item has no urlData, its link text is a valid
     * URL and its state is 0. The second is when existing urlData holds a URL different from the
     * current text. Example: urlData fetched for an old URL after the text was edited triggers a
     * new fetch, while no urlData with state 1 returns without one.
     */
    private fun requestLinkDataIfNeeded(linkItem: LinkItem) {
        if (linkItem.urlData != null || !Interaction.isValidUrl(ItemLatexFormatter.linkText(linkItem).toString()) || linkItem.state != 0) {
            val urlData = linkItem.urlData
            if (urlData == null || urlData.url == ItemLatexFormatter.linkText(linkItem).toString()) {
                return
            }
        }
        requestLinkData()
    }

    /**
     * Shows the inflated card's options button and routes its clicks to onClick. Nothing happens
     * when the card stub is not inflated or holds another binding type.
     */
    private fun bindWebContentStub() {
        val view = binding.embedViewBinding.webContentStub.binding as? CardPreviewBinding?
        view?.optionsButton?.let { ViewUtils.show(it) }
        view?.optionsButton?.setOnClickListener(this)
    }

    /**
     * Shows a placeholder keyed by the type code from WebCrawler.getLinkType. Codes 1 and 2 show
     * the card with its video or web placeholder, code 3 shows a default image, and codes 4 and 5
     * inflate the gist or social stub. Any other code changes nothing.
     */
    private fun showPreviewForType(url: CharSequence) {
        val embed = binding.embedViewBinding
        when (WebCrawler.getLinkType(url.toString())) {
            1 -> {
                embed.gistPreview.binding?.let { ItemLatexFormatter.setVisible(it, false) }
                embed.socialPreview.binding?.let { ItemLatexFormatter.setVisible(it, false) }
                ViewUtils.hide(embed.imageView)
                embed.embedView.visibility = GONE
                embed.card.visibility = VISIBLE
                // The callback receives the card binding, wires the options button and leaves only
                // the video placeholder showing, hiding the web placeholder and the card details.
                ItemLatexFormatter.inflateStub<CardPreviewBinding>(embed.webContentStub) { view ->
                    val v = view as CardPreviewBinding
                    bindWebContentStub()
                    ItemLatexFormatter.show(v.videoPlaceholder)
                    ItemLatexFormatter.hide(v.webPlaceholder)
                    ViewUtils.hide(v.genericCardDetails)
                }
            }
            2 -> {
                embed.gistPreview.binding?.let { ItemLatexFormatter.setVisible(it, false) }
                embed.socialPreview.binding?.let { ItemLatexFormatter.setVisible(it, false) }
                ViewUtils.hide(embed.imageView)
                embed.embedView.visibility = GONE
                embed.card.visibility = VISIBLE
                ItemLatexFormatter.inflateStub<CardPreviewBinding>(embed.webContentStub) { view ->
                    val v = view as CardPreviewBinding
                    bindWebContentStub()
                    ItemLatexFormatter.hide(v.videoPlaceholder)
                    ItemLatexFormatter.show(v.webPlaceholder)
                    ViewUtils.hide(v.genericCardDetails)
                }
            }
            3 -> {
                embed.gistPreview.binding?.let { ItemLatexFormatter.setVisible(it, false) }
                embed.socialPreview.binding?.let { ItemLatexFormatter.setVisible(it, false) }
                // Besides showing the default image, this branch hides the gist and social stubs,
                // the web view and the card.
                embed.imageView.setImageResource(R.drawable.ic_default_image_rounded_preview)
                ViewUtils.show(embed.imageView)
                embed.embedView.visibility = GONE
                embed.card.visibility = GONE
            }
            4 -> {
                ViewUtils.hide(embed.imageView)
                embed.card.visibility = GONE
                embed.socialPreview.binding?.let { ItemLatexFormatter.setVisible(it, false) }
                // Unlike codes 1 to 3, the gist and social branches leave the web view's
                // visibility as it was.
                ItemLatexFormatter.inflateStub(embed.gistPreview, ShowGistPreviewAction)
            }
            5 -> {
                ViewUtils.hide(embed.imageView)
                embed.card.visibility = GONE
                embed.gistPreview.binding?.let { ItemLatexFormatter.setVisible(it, false) }
                ItemLatexFormatter.inflateStub(embed.socialPreview, ShowSocialPreviewAction)
            }
        }
    }

    override fun getEditorLayout(): EditorLayout = binding.editor

    /**
     * Reacts only to the card's options button. Any other view, a non-LinkItem or missing urlData
     * ends it without effect.
     */
    override fun onClick(v: View?) {
        if (v == null) return
        val id = v.id
        val optionsButton = (binding.embedViewBinding.webContentStub.binding as? CardPreviewBinding)?.optionsButton
        if (optionsButton != null && id == optionsButton.id) {
            val linkItem = getItem() as? LinkItem ?: return
            val urlData = linkItem.urlData ?: return
            val listener = this.listener
            // A listener set through setLinkListener takes over the button. Without one, the
            // button falls back to the same vibrate-and-options behavior as a long press on the
            // card.
            if (listener != null) {
                listener.performAction(linkItem, hostActivity)
            } else {
                AppUtils.vibrateShort(context)
                Interaction.showLinkOptions(urlData.url, context, urlData.title, null)
            }
        }
    }

    override fun getHintTextView(): TextView = binding.hintText

    /**
     * The unchecked cast throws for any item that is not a LinkItem. linkUp and background show
     * only while focused, then a fetch may start before the embed area is redrawn.
     */
    override fun onBindFocus(item: ContentItem, hasFocus: Boolean) {
        val linkItem = item as LinkItem
        binding.item = linkItem
        binding.linkUp.visibility = if (hasFocus) VISIBLE else GONE
        binding.background.visibility = if (hasFocus) VISIBLE else GONE
        requestLinkDataIfNeeded(linkItem)
        updateEmbedState(linkItem, hasFocus)
    }

    /**
     * Partial bind that redraws the embed area only when the payload list contains "embed"; other
     * payloads do nothing here.
     */
    override fun onBindPayloads(item: ContentItem, payloads: List<Any>, hasFocus: Boolean) {
        val linkItem = item as LinkItem
        if (payloads.contains("embed")) {
            updateEmbedState(linkItem, hasFocus)
        }
    }

    /**
     * Draws the embed area from linkItem.state (0, 1 or 2) and focus. Focused holders hide the
     * embed area and show linkUp or the progress bar. Unfocused ones show a placeholder, a loaded
     * preview or the error view.
     */
    fun updateEmbedState(linkItem: LinkItem, hasFocus: Boolean) {
        // Having urlData forces state 2, and the write stays on the item. So state 2 without
        // urlData only happens when state was already 2, and that case shows the error view.
        if (linkItem.urlData != null) {
            linkItem.state = 2
        }
        when (linkItem.state) {
            0 -> {
                ViewUtils.hide(binding.progressBar)
                // State 0 with focus hides the embed area and tints linkUp with the theme's
                // content background color.
                if (hasFocus) {
                    binding.embedViewBinding.root.visibility = GONE
                    binding.linkUp.apply {
                        val color = HelperMethodUtil.getThemeResourceId(context, R.attr.contentBackground)
                        setColorFilter(ViewUtils.tintFilter(this, color))
                        visibility = VISIBLE
                    }
                } else {
                    // Without focus, states 0 and 1 hide every embed child, then fall back to the
                    // type-based placeholder for the current link text.
                    binding.embedViewBinding.apply {
                        imageView.visibility = GONE
                        embedView.visibility = GONE
                        errorView.visibility = GONE
                        card.visibility = GONE
                        showPreviewForType(ItemLatexFormatter.linkText(linkItem))
                        ItemLatexFormatter.setVisible(this, true)
                    }
                }
            }
            1 -> {
                // State 1 with focus shows only the progress bar, hiding both linkUp and the embed
                // area.
                if (hasFocus) {
                    ViewUtils.show(binding.progressBar)
                    binding.linkUp.visibility = GONE
                    binding.embedViewBinding.root.visibility = GONE
                } else {
                    ViewUtils.hide(binding.progressBar)
                    binding.embedViewBinding.apply {
                        imageView.visibility = GONE
                        embedView.visibility = GONE
                        errorView.visibility = GONE
                        card.visibility = GONE
                        showPreviewForType(ItemLatexFormatter.linkText(linkItem))
                        ItemLatexFormatter.setVisible(this, true)
                    }
                }
            }
            2 -> {
                ViewUtils.hide(binding.progressBar)
                if (hasFocus) {
                    binding.embedViewBinding.root.visibility = GONE
                    binding.linkUp.apply {
                        // Green when urlData exists, otherwise the theme's content background
                        // color.
                        val resId = when (linkItem.urlData) {
                            null -> HelperMethodUtil.getThemeResourceId(context, R.attr.contentBackground)
                            else -> R.color.green
                        }
                        ViewUtils.setTint(this, resId)
                        visibility = VISIBLE
                    }
                } else {
                    val likeData: WebCrawler.UrlData? = linkItem.urlData
                    if (likeData != null) {
                        // urlData.type picks the preview. Types 0 and 2 give a plain card, 1 a
                        // card with thumbnail and video group, 3 a full-width image, 4 a script
                        // page and 5 a page built from metadata. Other types leave the embed area
                        // as it was.
                        when (likeData.type) {
                            0, 2 -> {
                                bindCardPreview(binding.embedViewBinding, likeData, false)
                            }
                            1 -> {
                                bindCardPreview(binding.embedViewBinding, likeData, true)
                            }
                            3 -> {
                                // Uses the stored image size of the bound item, or -1 by -1 when
                                // none is bound; that pair falls back to wrap-content height.
                                val current = getItem() as? LinkItem
                                val size = if (current != null) {
                                    Pair(current.imageWidth, current.imageHeight)
                                } else {
                                    Pair(-1, -1)
                                }
                                val width = size.first
                                val height = size.second
                                binding.embedViewBinding.apply {
                                    imageView.visibility = VISIBLE
                                    embedView.visibility = GONE
                                    card.visibility = GONE
                                    val request = Glide.with(ItemLatexFormatter.contextOf(this)).load(likeData.url)
                                    if (width != -1 && height != -1) {
                                        // Ratio of the shorter side to the longer one decides the preview height
                                        val fraction = if (width > height) {
                                            height.toFloat() / width.toFloat()
                                        } else {
                                            width.toFloat() / height.toFloat()
                                        }
                                        val screenWidth = ItemLatexFormatter.screenWidth(ItemLatexFormatter.contextOf(this))
                                        // Height is the screen width scaled by the aspect ratio.
                                        // Example on a 1080 px screen: 800x400 gives fraction 0.5
                                        // and height 540, while 400x800 gives fraction 0.5 and
                                        // height 1080 / 0.5 = 2160. Equal sides give a square.
                                        val imageViewHeight = (if (width > height) {
                                            screenWidth * fraction
                                        } else {
                                            screenWidth / fraction
                                        }).toInt()
                                        imageView.layoutParams.height = imageViewHeight
                                        // Glide is asked for exactly the computed size, so the
                                        // loaded bitmap matches the view's new height.
                                        request.override(screenWidth, imageViewHeight)
                                    } else {
                                        // Without a known size, the view's height follows the
                                        // loaded image.
                                        imageView.layoutParams.height = WRAP_CONTENT
                                    }
                                    request.placeholder(R.drawable.ic_default_image).into(imageView)
                                    errorView.visibility = GONE
                                    root.visibility = VISIBLE
                                }
                            }
                            4 -> {
                                binding.embedViewBinding.apply {
                                    imageView.visibility = GONE
                                    embedView.visibility = VISIBLE
                                    card.visibility = GONE
                                    // The URL is HTML-escaped before going into the script src and
                                    // gets ".js" appended, so the page runs the script served at
                                    // that address.
                                    val data = "<html>" +
                                            "<head></head>" +
                                            "<body>" +
                                            "<script src=\"${TextUtils.htmlEncode(likeData.url)}.js\"></script>" +
                                            "</body>" +
                                            "</html>"
                                    // The fixed base URL gives the generated page an origin
                                    // against which the script is loaded.
                                    embedView.loadDataWithBaseURL("https://gist.github.com", data, "text/html; charset=utf-8", "UTF-8", null)
                                    root.visibility = VISIBLE
                                }
                            }
                            5 -> {
                                binding.embedViewBinding.apply {
                                    imageView.visibility = GONE
                                    embedView.visibility = VISIBLE
                                    card.visibility = GONE
                                    val data = StringBuilder()
                                    data.append("<html>")
                                    data.append("<head></head>")
                                    data.append("<body style=\"overflow-y: hidden;\">")
                                    // The "body" metadata entry goes in as raw markup, and the
                                    // "script" entry follows it only when that key exists. The
                                    // body style hides vertical overflow.
                                    data.append(likeData.metadata["body"])
                                    if (likeData.metadata.containsKey("script")) {
                                        data.append(likeData.metadata["script"])
                                    }
                                    data.append("</body>").append("</html>")
                                    // urlData.host is the base URL, so relative references in the
                                    // metadata markup resolve against that host.
                                    embedView.loadDataWithBaseURL(likeData.host, data.toString(), "text/html; charset=utf-8", "UTF-8", null)
                                    root.visibility = VISIBLE
                                }
                            }
                        }
                    } else {
                        // State 2 without urlData hides every stub and placeholder and leaves only
                        // the error view, whose click retries the fetch.
                        binding.embedViewBinding.apply {
                            gistPreview.binding?.let { ItemLatexFormatter.setVisible(it, false) }
                            socialPreview.binding?.let { ItemLatexFormatter.setVisible(it, false) }
                            (webContentStub.binding as? CardPreviewBinding)?.videoPlaceholder?.let { ItemLatexFormatter.setVisible(it, false) }
                            (webContentStub.binding as? CardPreviewBinding)?.webPlaceholder?.let { ItemLatexFormatter.setVisible(it, false) }
                            errorView.visibility = VISIBLE
                            ItemLatexFormatter.setVisible(this, true)
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills the card with urlData's title, description, host and image after hiding the other
     * embed children. A video card puts the image in the large thumbnail and shows the video
     * group, while other cards use the small image.
     */
    fun bindCardPreview(embed: EmbedBinding, likeData: WebCrawler.UrlData, isVideo: Boolean) {
        embed.apply {
            ViewUtils.hide(imageView)
            embedView.visibility = GONE
            socialPreview.binding?.let { ItemLatexFormatter.setVisible(it, false) }
            gistPreview.binding?.let { ItemLatexFormatter.setVisible(it, false) }
            card.visibility = VISIBLE
            val callback: (CardPreviewBinding) -> Unit = { v ->
                v.imageSmall.visibility = when {
                    isVideo -> GONE
                    else -> VISIBLE
                }
                val imageLoader = ImageLoaders.create(likeData.image)
                imageLoader.into(if (isVideo) v.thumbnail else v.imageSmall)
                v.title.text = likeData.title
                v.description.text = likeData.description
                v.host.text = likeData.host
                v.youtubeViewGroup.visibility = if (isVideo) VISIBLE else GONE
                ItemLatexFormatter.hide(v.webPlaceholder)
                ItemLatexFormatter.hide(v.videoPlaceholder)
                ViewUtils.show(v.genericCardDetails)
                bindWebContentStub()
            }
            // Run the callback right away when the stub is already inflated, otherwise once it inflates
            webContentStub.setOnInflateListener(StubInflateListener(webContentStub, callback))
            // Inflating fires the inflate listener set above, which runs the callback. An already
            // inflated stub gets the callback directly instead.
            if (!webContentStub.isInflated) {
                webContentStub.viewStub?.inflate()
            } else {
                // The cast throws if the inflated stub holds some other binding type.
                callback(webContentStub.binding as CardPreviewBinding)
            }
            errorView.visibility = GONE
            ItemLatexFormatter.setVisible(this, true)
        }
    }

    /**
     * Options-button action. When it is null, onClick shows link options itself.
     */
    var listener: Callback2Util.SelectionAction? = null
    /**
     * Stores the action, then shows and wires the options button of an already inflated card.
     */
    fun setLinkListener(listener: Callback2Util.SelectionAction) {
        this.listener = listener
        bindWebContentStub()
    }

    /** The response/share action of the preview's options button (= setLinkListener). */
    override fun setSelectionAction(action: Callback2Util.SelectionAction) = setLinkListener(action)

    /**
     * Editing the link text hides the whole embed area before onEmbedUrlChanged receives the new
     * text.
     */
    override fun onContentChanged(content: CharSequence) {
        ViewUtils.hide(binding.embedViewBinding.root)
        onEmbedUrlChanged(content.toString())
    }
}
