// Stands in for Compose's Color: a boxed 0xAARRGGBB value.
package unnamed

data class SheetValue(@JvmField val value: Long)
