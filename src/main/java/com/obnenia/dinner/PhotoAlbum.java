/*
 * Serializable album record holding a name, a count kept as a string, an int bitmap value and a
 * raw untyped list; toString renders all four.
 */
package com.obnenia.dinner;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class PhotoAlbum
    implements Serializable
{
    private List bitList;
    private int bitmap;
    private String count;
    private String name;

    public PhotoAlbum()
    {
        // The list is created here so getBitList never returns null; since there is no setter, the
        // returned reference is the live list and changes made through it show up in this album.
        bitList = new ArrayList();
    }

    public final List getBitList()
    {
        return bitList;
    }

    public final void setBitmap(int bitmap)
    {
        this.bitmap = bitmap;
    }

    public final void setName(String name)
    {
        this.name = name;
    }

    public final String getName()
    {
        return name;
    }

    public final void setCount(String count)
    {
        this.count = count;
    }

    public final String getCount()
    {
        return count;
    }

    @Override
    public final String toString()
    {
        // The list is appended through its own toString, so every element's text appears in the
        // result.
        return (new StringBuilder("PhotoAibum [name=")).append(name).append(", count=").append(count).append(", bitmap=").append(bitmap).append(", bitList=").append(bitList).append("]").toString();
    }
}
