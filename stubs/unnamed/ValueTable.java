// Stands in for the UI toolkit's table of tracked values (parallel arrays).
package unnamed;

public final class ValueTable {
    public ValueKey[] keys = new ValueKey[4];
    public float[] values = new float[4];
    public byte[] flags = new byte[4];
    public int size;
}
