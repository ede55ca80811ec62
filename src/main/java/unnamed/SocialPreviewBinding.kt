package unnamed

/** The binding of social_embed_item_preview (the preview of a social post). */
typealias SocialPreviewBinding = SlideProfileBinding
