// Stands in for the owner handed to the list-state default factory (ignored).
package unnamed;

public interface ListStateOwner {
}
