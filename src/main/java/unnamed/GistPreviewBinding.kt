package unnamed

/** The binding of github_embed_item_preview (the preview of a gist). */
typealias GistPreviewBinding = GithubEmbedItemPreviewBinding
