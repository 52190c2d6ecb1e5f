// Stands in for the compiled-lambda marker type.
package unnamed;

public interface LambdaBase {
}
