// Stands in for Material's top app bar colours.
package unnamed

data class SheetColors(
    @JvmField val containerColor: Long,
    @JvmField val dragBarContainerColor: Long,
    @JvmField val actionsContainerColor: Long,
    @JvmField val navIconContainerColor: Long,
    @JvmField val contentContainerColor: Long,
)
