/*
 * Holds the login layout's views for a data-binding subclass to fill: email and password fields
 * with a show-password image, the login button, Google and Facebook sign-in buttons, and text
 * views for forgotten password, sign-up, accepted terms and a subtitle. It declares no variables
 * and no binding logic.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.evrovan.erudirereader.customviews.text_rich_views.ButtonRichDrawable;
import com.evrovan.erudirereader.customviews.text_rich_views.EditTextRichDrawable;
import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;

public abstract class LoginLayoutBinding extends ViewDataBinding {
    public final TextView acceptTerms;
    public final EditTextRichDrawable email;
    public final ButtonRichDrawable facebookSignIn;
    public final TextView forgotPassword;
    public final ButtonRichDrawable googleSign;
    public final ButtonRichDrawable login;
    public final EditTextRichDrawable password;
    public final ConstraintLayout root;
    public final ImageView showPassword;
    public final TextView signUp;
    public final TextView subtitle;
    public final TextView textView3;
    public final TextViewRichDrawable title;
    public final View view10;
    public final View view14;

    /**
     * Stores each view exactly as given and passes only the first three arguments to
     * ViewDataBinding. The root parameter, kept in the root field, is a different parameter from
     * _root, which the superclass keeps.
     */
    public LoginLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView acceptTerms, EditTextRichDrawable email, ButtonRichDrawable facebookSignIn, TextView forgotPassword, ButtonRichDrawable googleSign, ButtonRichDrawable login, EditTextRichDrawable password, ConstraintLayout root, ImageView showPassword, TextView signUp, TextView subtitle, TextView textView3, TextViewRichDrawable title, View view10, View view14) {
        super(_bindingComponent, _root, _localFieldCount);
        this.acceptTerms = acceptTerms;
        this.email = email;
        this.facebookSignIn = facebookSignIn;
        this.forgotPassword = forgotPassword;
        this.googleSign = googleSign;
        this.login = login;
        this.password = password;
        this.root = root;
        this.showPassword = showPassword;
        this.signUp = signUp;
        this.subtitle = subtitle;
        this.textView3 = textView3;
        this.title = title;
        this.view10 = view10;
        this.view14 = view14;
    }
}
