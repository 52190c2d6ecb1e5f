// Stands in for the runtime's throw helpers; an instance is an opaque token (shape or alignment).
package unnamed;

import java.util.NoSuchElementException;

import kotlin.NoWhenBranchMatchedException;

public final class ErrorUtils {
    public final byte kind;

    public ErrorUtils(byte kind) {
        this.kind = kind;
    }

    public static void unexpectedBranch() {
        throw new NoWhenBranchMatchedException();
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void noSuchElement() {
        throw new NoSuchElementException();
    }
}
