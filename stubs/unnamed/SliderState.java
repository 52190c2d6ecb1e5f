// Stands in for the UI toolkit's slider value holder.
package unnamed;

public final class SliderState {
    public float value;

    public SliderState(float value) {
        this.value = value;
    }
}
