package com.obnenia.dinner;

import java.io.Serializable;

public final class PhotoItem
    implements Serializable
{
    private String path;
    private int photoId;
    private boolean select;

    public PhotoItem(int i, String s)
    {
        photoId = i;
        path = s;
        select = false;
    }

    public PhotoItem(String s)
    {
        photoId = 0;
        select = true;
        path = s;
    }

    public final void setSelect(boolean flag)
    {
        select = flag;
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
