package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The suggested-users row of the feed (suggested_user_feed): the suggestions list, and its "more"
 * link, which the feed calls the stub (it opens the find-friends screen).
 */
public abstract class SuggestedUserFeedBinding extends GeneratedBindingBase {
    public final TextView stub;

    public SuggestedUserFeedBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView info,
                                    TextView more, RecyclerView recycler, TextView text) {
        super(_bindingComponent, _root, _localFieldCount, info, more, recycler, text);
        this.stub = more;
    }
}
