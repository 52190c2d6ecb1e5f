// Stands in for the UI toolkit's semantics block that sets a role.
package unnamed;

import kotlin.jvm.functions.Function1;

public final class RoleLambda implements Function1 {
    public final RoleValue role;
    public final byte kind;

    public RoleLambda(RoleValue role, byte kind) {
        this.role = role;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object cfg) {
        ((SemanticsConfig) cfg).props.put(PropertyKeys.ROLE, role);
        return kotlin.Unit.INSTANCE;
    }
}
