// Stands in for the paging library's load states.
package unnamed;

public final class NormalizedProxy {
    public static final NormalizedProxy idle = new NormalizedProxy();
}
