package unnamed

import androidx.recyclerview.widget.RecyclerView

/** The editor row of a reference to a respond (embed_respond_layout). */
class EmbedRespondHolder(val binding: EmbedRespondLayoutBinding) : RecyclerView.ViewHolder(binding.root)
