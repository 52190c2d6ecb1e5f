// Stands in for Compose's AnnotatedString with link annotations, and a plain Offset the Java code can build.
package unnamed

data class AnnotatedText(@JvmField val text: String, @JvmField val spans: List<SpanEntry>)

data class SpanGroup(@JvmField val key: String, @JvmField val styles: Any?, @JvmField val listener: MeasureSource)

data class SpanEntry(@JvmField val group: SpanGroup, @JvmField val start: Int, @JvmField val end: Int, @JvmField val flags: Int)

data class Offset(@JvmField val x: Float, @JvmField val y: Float) {
    companion object {
        @JvmField
        val ZERO = Offset(0f, 0f)
    }
}
