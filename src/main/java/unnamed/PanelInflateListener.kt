/*
 * After the panel stub inflates, wires up its views. It updates the add panel and gives the
 * container a do-nothing listener. Thumbnail text clicks run the add-image action, and the info
 * view shows the premium prompt, hidden for premium users.
 */
package unnamed

import android.view.View
import android.view.ViewStub

class PanelInflateListener(val fragment: MediaItemViewHolder) :
    ViewStub.OnInflateListener {

    override fun onInflate(stub: ViewStub?, view: View?) {
        val comicBinding = fragment.binding.panel.binding as EditorPanelItemBinding
        val addBinding = fragment.binding.panel.binding as EditorPanelItemBinding

        fragment.updateAddPanel(addBinding)

        comicBinding.clContainer.setOnClickListener(NoOpClickListener)
        comicBinding.tvThumbText.setOnClickListener(PanelClickListener(0,this))

        val isPremium = PremiumChecker.get(this.fragment.context).isPremium()
        comicBinding.info.visibility = if (isPremium) View.GONE else View.VISIBLE
        comicBinding.info.setOnClickListener(PanelClickListener(1,this))
    }

}
