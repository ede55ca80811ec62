package unnamed

import androidx.recyclerview.widget.RecyclerView

/** The editor row of the content's title image (editor_image_title). */
class ImageTitleHolder(val binding: EditorImageTitleBinding) : RecyclerView.ViewHolder(binding.root)
