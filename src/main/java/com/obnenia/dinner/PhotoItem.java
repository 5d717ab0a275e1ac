/*
 * Serializable photo entry pairing a file path with an id and a selection flag; toString shows the
 * id and the flag but not the path.
 */
package com.obnenia.dinner;

import java.io.Serializable;

public final class PhotoItem
    implements Serializable
{
    private String path;
    private int photoId;
    private boolean select;

    public PhotoItem(int photoId, String path)
    {
        this.photoId = photoId;
        this.path = path;
        select = false;
    }

    /**
     * The path-only form builds an item that is already selected with id 0, while the two-argument
     * form starts unselected.
     */
    public PhotoItem(String path)
    {
        photoId = 0;
        select = true;
        this.path = path;
    }

    public final void setSelect(boolean select)
    {
        this.select = select;
    }

    public final boolean isSelect()
    {
        return select;
    }

    public final String getPhotoPath()
    {
        return path;
    }

    @Override
    public final String toString()
    {
        return (new StringBuilder("PhotoItem [photoID=")).append(photoId).append(", select=").append(select).append("]").toString();
    }
}
