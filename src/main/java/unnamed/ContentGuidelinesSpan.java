package unnamed;

import android.view.View;
import android.text.style.ClickableSpan;

import androidx.fragment.app.Fragment;

import com.evrovan.erudirereader.utilities.HelperMethodUtil;

/**
 * The "Content Guidelines" link in an info message: a tap opens the guidelines page.
 */
public class ContentGuidelinesSpan extends ClickableSpan {
    public final Fragment fragment;

    public ContentGuidelinesSpan(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View widget) {
        HelperMethodUtil.openContentGuidelines(widget);
    }
}
