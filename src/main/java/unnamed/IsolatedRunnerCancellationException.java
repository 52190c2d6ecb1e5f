/*
 * Cancellation exception with a fixed message that carries the executor handle it was created for.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class IsolatedRunnerCancellationException extends CancellationException {
    public final ExecutorHandle handle;

    public IsolatedRunnerCancellationException(ExecutorHandle handle) {
        super("Cancelled isolated runner");
        this.handle = handle;
    }
}
