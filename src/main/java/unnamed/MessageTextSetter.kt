/*
 * Copies the message text into the view's message text view, if one is found.
 */
package unnamed

import android.view.View

class MessageTextSetter(val text: MessageText) : Function1<View, Unit>{
    override fun invoke(view: View) {
        view.findTextView(com.agog.mathdisplay.R.id.message)?.text = text.text
    }

}
