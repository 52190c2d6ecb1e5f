// Stands in for the text library's selection cross status.
package unnamed;

public enum CrossStatus { CROSSED, NOT_CROSSED }
