/*
 * Stub-inflation callback that makes an inflated social preview visible.
 */
package unnamed

object ShowSocialPreviewAction : (SocialPreviewBinding) -> Unit {

    override operator fun invoke(preview: SocialPreviewBinding) {
        ItemLatexFormatter.setVisible(preview, true)
    }
}
