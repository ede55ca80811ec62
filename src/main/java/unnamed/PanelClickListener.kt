/*
 * Handles a panel click by kind. Kind 0 calls the fragment's onAddImageListener. Kind 1 builds a
 * "Go premium" message with a bold phrase and a 16 dp crown drawable and shows it in an
 * InfoDialog. Both kinds expect owner to be a PanelInflateListener, and any other kind does
 * nothing.
 */
package unnamed

import android.text.SpannableStringBuilder
import android.view.View
import com.evrovan.erudirereader.R
import com.evrovan.erudirereader.utilities.HelperMethodUtil
import unnamed.AppUtils.appendDrawableSpan
import unnamed.AppUtils.boldSpannable
import unnamed.AppUtils.dpToPx

class PanelClickListener(val kind:Int,val owner:Any) : View.OnClickListener {

    override fun onClick(v: View) {
     
        when(kind){

            0->
                (owner as PanelInflateListener).fragment.onAddImageListener.invoke()


            1->{
                val builder = SpannableStringBuilder("Go premium to ")
                    .append(boldSpannable("add more panel"))
                appendDrawableSpan(
                    HelperMethodUtil.loadDrawable((owner as PanelInflateListener).fragment.context, R.drawable.ic_crown),
                    dpToPx(owner.fragment.context, 16),
                    builder
                )
                val activity = owner.fragment.activity!!
                val supportFragmentManager = activity.supportFragmentManager
                val dialog = InfoDialog.InfoDialogBuilder().setMessage(builder).build()
                // Any exception thrown while showing the dialog is swallowed, so the click then
                // shows nothing.
                try {
                    dialog.show(supportFragmentManager, dialog.tag)
                } catch (e: Exception) {
                }
            }

           
        }

    }

}
