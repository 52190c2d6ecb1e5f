/*
 * Key compared by uri and type. equals needs the exact same class, equal uris with null matching
 * null, and the same type reference. hashCode mixes the uri's hash times 961 through mixBoolean
 * and adds the type's hash.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class TypedKey {

    public final String uri;
    public final KeyType type;

    public TypedKey(String uri, KeyType type) {
        this.uri = uri;
        this.type = type;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || TypedKey.class != o.getClass()) return false;
        TypedKey typedKey = (TypedKey) o;
        return Intrinsics.areEqual(this.uri, typedKey.uri) && this.type == typedKey.type;
    }

    @Override
    public final int hashCode() {
        return this.type.hashCode() + CommonUtils.mixBoolean(this.uri.hashCode() * 961, 31, false);
    }
}
