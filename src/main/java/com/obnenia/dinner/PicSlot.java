/*
 * Pairs a slot index with a row position; the two-argument constructor sets them and nothing later
 * changes them, while the no-argument constructor leaves both at 0.
 */
package com.obnenia.dinner;

public final class PicSlot
{
    private int rowPosition;
    private int mode;
    private int slotIndex;

    public PicSlot()
    {
    }

    public PicSlot(int slotIndex, int rowPosition)
    {
        mode = 0;
        this.slotIndex = slotIndex;
        this.rowPosition = rowPosition;
    }

    public final int getSlotIndex()
    {
        return slotIndex;
    }

    public final int getRowPosition()
    {
        return rowPosition;
    }
}
