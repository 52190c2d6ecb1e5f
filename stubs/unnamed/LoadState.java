// Stands in for the paging library's load type.
package unnamed;

public enum LoadState { REFRESH }
