package unnamed

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evrovan.erudirereader.model.user.remote.UserModel

/**
 * The users offered for a mention (Mentioner's list): one row per user showing the username;
 * tapping a row hands that user to [listener], reaching the last row asks [loadMore] for more.
 */
class MentionAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField
    var listener: ((UserModel) -> Unit)? = null

    @JvmField
    var loadMore: (() -> Unit)? = null

    /** While false the list shows nothing (its results are kept). */
    @JvmField
    var displayResults = true

    @JvmField
    val results: MutableList<UserModel> = ArrayList()

    fun clear() {
        results.clear()
        notifyDataSetChanged()
    }

    /** Shows these users in place of the current ones. */
    fun setItems(items: List<UserModel>, diffList: Boolean, clearQuery: Boolean) {
        results.clear()
        results.addAll(items)
        displayResults = true
        notifyDataSetChanged()
    }

    /** A failed search leaves the users already shown. */
    fun clearError() {
        displayResults = true
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = if (displayResults) results.size else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val row = TextView(context)
        val padding = (12 * context.resources.displayMetrics.density).toInt()
        row.setPadding(padding, padding, padding, padding)
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return object : RecyclerView.ViewHolder(row) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val user = results[position]
        (holder.itemView as TextView).text = user.username
        holder.itemView.setOnClickListener { listener?.invoke(user) }
        if (position == results.size - 1) loadMore?.invoke()
    }
}
