package unnamed

/** The editor holders base, under the name its media and collage rows use. */
typealias BaseViewHolder2<T> = ParagraphHolder<T>
