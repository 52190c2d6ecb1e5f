// Stands in for the paging library's insert event (the initial paging state).
package unnamed;

import java.util.List;

public final class PagingState {
    public final LoadState type;
    public final List pages;
    public final int before, after;
    public final NormalizedProxy source, mediator;

    public PagingState(LoadState type, List pages, int before, int after, NormalizedProxy source, NormalizedProxy mediator) {
        this.type = type;
        this.pages = pages;
        this.before = before;
        this.after = after;
        this.source = source;
        this.mediator = mediator;
    }
}
