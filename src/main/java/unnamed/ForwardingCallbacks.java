/*
 * An adapter listener for the comment box. It forwards attach, bind and detach callbacks to the
 * CommentBoxController's own adapterListener when one is set, and on bind it first fixes the
 * layout of each response row.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class ForwardingCallbacks implements AdapterListener {
    public final CommentBoxController holder;

    public ForwardingCallbacks(CommentBoxController holder) {
        this.holder=holder;
    }

    @Override
    public void onViewAttached(RecyclerView.ViewHolder holder) {
        // The controller's listener is read on every callback, so setting or clearing it later
        // takes effect immediately.
        if(this.holder.adapterListener!=null){
            this.holder.adapterListener.onViewAttached(holder);
        }
    }

    @Override
    public void onViewBind(RecyclerView.ViewHolder holder) {
        // Every bound holder must be a RespondViewHolder whose inner layout carries
        // RecyclerView.LayoutParams, or these casts throw.
        RespondViewHolder respondHolder=(RespondViewHolder)holder;
        // Equal minimum and maximum widths pin the rich text view to exactly 200 dp, and the inner
        // layout then wraps its content around it.
        respondHolder.binding.richTextView.setMinWidth(AppUtils.dpToPx(respondHolder.getContext(),200));
        respondHolder.binding.richTextView.setMaxWidth(AppUtils.dpToPx(respondHolder.getContext(),200));
        ViewGroup.MarginLayoutParams mp=(RecyclerView.LayoutParams)respondHolder.binding.innerLayout.getLayoutParams();
        mp.width=ViewGroup.LayoutParams.WRAP_CONTENT;
        respondHolder.binding.innerLayout.setLayoutParams(mp);

        if(this.holder.adapterListener!=null){
            this.holder.adapterListener.onViewBind(holder);
        }
    }


    @Override
    public void onViewDetached(RecyclerView.ViewHolder holder) {
        if(this.holder.adapterListener!=null){
            this.holder.adapterListener.onViewDetached(holder);
        }
    }
}
