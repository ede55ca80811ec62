/*
 * Span that, when its text is clicked, opens the content guidelines through HelperMethodUtil for
 * the clicked view.
 */
package unnamed;

import android.text.style.ClickableSpan;
import android.view.View;

import com.evrovan.erudirereader.paths.library.read_books.ReadBookFragment;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

public class LinkClickableSpan extends ClickableSpan {
    public LinkClickableSpan(ReadBookFragment fragment) {

    }

    @Override
    public void onClick(View widget) {
        HelperMethodUtil.openContentGuidelines(widget);
    }
}
