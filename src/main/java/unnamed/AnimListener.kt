package unnamed

import com.evrovan.erudirereader.editor.mentioner.Mentioner

/** Shows the mention panel's container when its slide-in starts. */
class AnimListener(private val mentioner: Mentioner) : PropertyAnimator.Listener {
    override fun onStart() {
        mentioner.binding.mentioningLayoutContainer.show()
    }

    override fun onEnd(cancelled: Boolean) {}
}
