package unnamed

import androidx.recyclerview.widget.RecyclerView

/** The editor row of an app link (embed_applink_layout). */
class EmbedApplinkHolder(val binding: EmbedApplinkLayoutBinding) : RecyclerView.ViewHolder(binding.root)
