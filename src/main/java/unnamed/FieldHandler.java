package unnamed;

/**
 * A text field's label content.
 */
public interface FieldHandler extends LambdaBase, Lambda2 {
}
