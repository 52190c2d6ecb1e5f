// Stands in for the text library's lazy target-line index.
package unnamed;

public interface LineIndexSource {
    Object getValue();
}
