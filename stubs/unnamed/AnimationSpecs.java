// Stands in for Material's motion-scheme animation specs.
package unnamed;

public final class AnimationSpecs {
    public final int token;

    public AnimationSpecs(int token) {
        this.token = token;
    }

    public static AnimationSpecs rememberSpec(int token, Composer c) {
        return new AnimationSpecs(token);
    }
}
