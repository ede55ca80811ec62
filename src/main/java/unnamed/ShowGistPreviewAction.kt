/*
 * Stub-inflation callback that makes an inflated gist preview visible.
 */
package unnamed

object ShowGistPreviewAction : (GistPreviewBinding) -> Unit {

    override operator fun invoke(preview: GistPreviewBinding) {
        ItemLatexFormatter.setVisible(preview, true)
    }
}
