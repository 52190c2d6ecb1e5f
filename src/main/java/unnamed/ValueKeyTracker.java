/*
 * Records float values per key in a table held on the owning `LayoutNode`, creating that table on
 * first use. Each entry carries a flag showing whether it is new, changed or unchanged. The
 * resolved coordinates are forwarded to the owning node.
 */
package unnamed;

import kotlin.collections.ArraysKt;

import java.util.Arrays;

public final class ValueKeyTracker implements Measurable {
    public boolean dirty;
    public final LayoutNode owner;
    public long packedBounds;
    public long cachedBounds;

    public ValueKeyTracker(LayoutNode layoutNode) {
        this.owner = layoutNode;
        this.packedBounds = 9223372034707292159L;
        this.cachedBounds = 0L;
    }

    public final void setTrackedValue(ValueKey key, float f) {
        LayoutNode layoutNode = this.owner;
        // The table is created lazily and stored on the owner, so every tracker for the same node
        // shares it.
        ValueTable valueTable = layoutNode.trackedValues;
        if (valueTable == null) {
            valueTable = new ValueTable();
            layoutNode.trackedValues = valueTable;
        }
        // Looks up the key with a linear search. A negative index means the key is new.
        int index = ArraysKt.indexOf(valueTable.keys, key);
        if (index < 0) {
            int size = valueTable.size;
            ValueKey[] keys = valueTable.keys;
            // When the table is full, capacity doubles and all three parallel arrays are resized
            // together so each index stays aligned. A full table of 4 grows to 8.
            if (size == keys.length) {
                int newCapacity = size * 2;
                valueTable.keys = Arrays.copyOf(keys, newCapacity);
                valueTable.values = Arrays.copyOf(valueTable.values, newCapacity);
                valueTable.flags = Arrays.copyOf(valueTable.flags, newCapacity);
            }
            valueTable.keys[size] = key;
            // A new entry gets flag 3, a changed value gets flag 1, and an equal value turns flag
            // 2 into 0 while leaving other flags alone.
            valueTable.flags[size] = (byte) 3;
            valueTable.values[size] = f;
            valueTable.size++;
            return;
        }
        float[] values = valueTable.values;
        // Exact float equality: any difference, however small, counts as a change.
        if (values[index] == f) {
            byte[] flags = valueTable.flags;
            if (flags[index] == 2) {
                flags[index] = 0;
                return;
            }
            return;
        }
        values[index] = f;
        valueTable.flags[index] = (byte) 1;
    }

    @Override // unnamed.Measurable
    public final float getResolvedX() {
        return this.owner.getResolvedX();
    }

    @Override // unnamed.Measurable
    public final float getResolvedY() {
        return this.owner.getResolvedY();
    }
}
