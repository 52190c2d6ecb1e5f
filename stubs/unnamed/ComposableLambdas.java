// Stands in for the UI toolkit's remembered composable-lambda factory.
package unnamed;

import kotlin.jvm.functions.Function2;

public final class ComposableLambdas {
    public static ComposableLambda rememberLambda(int key, Function2 block, Composer c) {
        return Composables.composableLambda(key, block, c);
    }
}
