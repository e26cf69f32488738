/*
 * Reads and writes strings on an Android Parcel and can patch a size int into an earlier position.
 * Child writers share the same parcel and helper tables, start at the current data position and
 * add two spaces to the prefix.
 */
package parcel;

import android.os.Parcel;
import android.util.SparseIntArray;

import r.g_2;

public class ParcelWriter extends ParcelWriterBase {
    public final int start;
    public final int size;
    public int position;
    public final String prefix;

    public final Parcel parcel;
    public final SparseIntArray positions = new SparseIntArray();
    public int mark = -1;
    public int savedMark = -1;

    public ParcelWriter(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new g_2(), new g_2(), new g_2());
    }

    public ParcelWriter(Parcel parcel, int start, int size, String prefix,
                        g_2 readers, g_2 writers, g_2 fieldWriters) {
        super(readers, writers, fieldWriters);
        this.parcel = parcel;
        this.start = start;
        this.size = size;
        this.position = start;
        this.prefix = prefix;
    }

    /**
     * Seeks to the position stored for the current mark, overwrites the int there with the byte
     * count written since, then returns to the end; a mark at 100 with the parcel at 148 stores
     * 48.
     */
    @Override
    public void writeMarkedSize() {
        if (mark >= 0) {
            int pos = positions.get(mark);
            int curPos = parcel.dataPosition();
            parcel.setDataPosition(pos);
            parcel.writeInt(curPos - pos);
            parcel.setDataPosition(curPos);
        }
    }

    @Override
    public ParcelWriterBase createChild() {
        // A child takes this writer's size unless position has moved from start, in which case
        // position is passed as the child's size.
        return new ParcelWriter(parcel, parcel.dataPosition(),
                position != start ? position : size, prefix + "  ", readers, writers, fieldWriters);
    }

    @Override
    public String readString() {
        return parcel.readString();
    }

    @Override
    public void writeString(String string) {
        parcel.writeString(string);
    }
}
