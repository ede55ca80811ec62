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
    public final ButtonRichDrawable actionBt;
    public final TextViewRichDrawable avatar;
    public final TextView points;
    public final SimpleDraweeView levelText;
    public final RoundCornerProgressBar mModel;
    public final AppCompatTextView shortBio;

    public BaseUserProfileBinding(Object _bindingComponent, View _root, int _localFieldCount, ButtonRichDrawable actionBt, TextViewRichDrawable avatar, TextView points, SimpleDraweeView levelText, RoundCornerProgressBar mModel, AppCompatTextView shortBio) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBt = actionBt;
        this.avatar = avatar;
        this.points = points;
        this.levelText = levelText;
        this.mModel = mModel;
        this.shortBio = shortBio;
    }

    public abstract void setModel(UserModel model);
}
