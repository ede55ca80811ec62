/*
 * Holds the views of a card row with a badge, a header, an author avatar (a Fresco
 * SimpleDraweeView) and name, a title, a due timestamp, a confirm button and a RecyclerView of
 * poll items, as final fields set once by a subclass.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class CardBindingBase extends ViewDataBinding {
    public final ImageView badge;
    public final ConstraintLayout cardView;
    public final ImageButton confirm;
    public final TextView dueTimestamp;
    public final LinearLayout header;
    public final RecyclerView pollItems;
    public final TextView title;
    public final SimpleDraweeView user;
    public final TextView username;

    /**
     * Stores each view as passed, with no null check; the first three arguments go unchanged to
     * the data binding base, which needs them before any field is set.
     */
    public CardBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView badge, ConstraintLayout cardView, ImageButton confirm, TextView dueTimestamp, LinearLayout header, RecyclerView pollItems, TextView title, SimpleDraweeView user, TextView username) {
        super(_bindingComponent, _root, _localFieldCount);
        this.badge = badge;
        this.cardView = cardView;
        this.confirm = confirm;
        this.dueTimestamp = dueTimestamp;
        this.header = header;
        this.pollItems = pollItems;
        this.title = title;
        this.user = user;
        this.username = username;
    }
}
