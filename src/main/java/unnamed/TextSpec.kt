package unnamed

/** Text plus its link ranges. */
data class ContentsSpec(@JvmField val result: AnnotatedText, @JvmField val annotations: List<AnnotationItem>)

/** One link: key is the target, end is exclusive. */
data class AnnotationItem(@JvmField val key: String, @JvmField val start: Int, @JvmField val end: Int)

/** Key of the shared link-text cache: the spec and the provider's identity hash. */
data class TextCacheKey(@JvmField val spec: ContentsSpec, @JvmField val providerHash: Int)
