// Stands in for the Kotlin compiled-lambda base class.
package unnamed;

public abstract class BaseLambda {
    public final int arity;

    protected BaseLambda(int arity) {
        this.arity = arity;
    }
}
