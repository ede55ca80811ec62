/*
 * Holds the views of a user profile layout, passed in by a generated subclass: an action button,
 * level and points texts, a Fresco avatar, a rounded progress bar and a short bio. It also
 * declares a UserModel variable, which the subclass binds through its setModel implementation.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.evrovan.erudirereader.customviews.text_rich_views.ButtonRichDrawable;
import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class BaseUserProfileBinding extends ViewDataBinding {
    /**
     * Protected, so the generated subclass can store and read the model. Nothing here assigns it,
     * so it stays null until the subclass does.
     */
    protected UserModel mModel;

    public final ButtonRichDrawable actionBt;
    public final TextViewRichDrawable levelText;
    public final TextView points;
    public final SimpleDraweeView avatar;
    public final RoundCornerProgressBar xpProgress;
    public final AppCompatTextView shortBio;

    public BaseUserProfileBinding(Object _bindingComponent, View _root, int _localFieldCount, ButtonRichDrawable actionBt, TextViewRichDrawable levelText, TextView points, SimpleDraweeView avatar, RoundCornerProgressBar xpProgress, AppCompatTextView shortBio) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBt = actionBt;
        this.levelText = levelText;
        this.points = points;
        this.avatar = avatar;
        this.xpProgress = xpProgress;
        this.shortBio = shortBio;
    }

    public abstract void setModel(UserModel model);
}
