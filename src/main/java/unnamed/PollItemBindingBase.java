/*
 * Data-binding base for one poll option row. It holds the option text, the percentage text, a
 * rounded progress bar and the root layout, plus the bindable poll item that a concrete subclass
 * applies to them through setPollItem.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.evrovan.erudirereader.model.feed.remote.PollModel;

public abstract class PollItemBindingBase extends ViewDataBinding {
    protected PollModel.PollItem item;

    @NonNull
    public final TextView optionText;
    @NonNull
    public final TextView percentText;
    @NonNull
    public final RoundCornerProgressBar progressBar;
    @NonNull
    public final ConstraintLayout layoutRoot;
    @Bindable
    public PollModel.PollItem pollItem;

    // The same views under the names that PollItemBinding uses.
    public final TextView choiceText;
    public final TextView resultText;
    public final ConstraintLayout container;


    /**
     * Each alias gets the very instance passed for its original field, so optionText and
     * choiceText, percentText and resultText, and layoutRoot and container always refer to the
     * same view.
     */
    public PollItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount, TextView optionText, TextView percentText, RoundCornerProgressBar progressBar, ConstraintLayout layoutRoot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.optionText = optionText;
        this.percentText = percentText;
        this.progressBar = progressBar;
        this.layoutRoot = layoutRoot;
        this.choiceText = optionText;
        this.resultText = percentText;
        this.container = layoutRoot;
    }

    public abstract void setPollItem(@Nullable PollModel.PollItem pollItem);

}
