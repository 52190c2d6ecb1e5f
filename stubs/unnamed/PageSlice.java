// Stands in for the paging library's page of data.
package unnamed;

import java.util.List;

public final class PageSlice {
    public final int offset;
    public final List data;

    public PageSlice(int offset, List data) {
        this.offset = offset;
        this.data = data;
    }
}
