package com.obnenia.dinner;

public final class ImageSize
{
    private int height;
    private int mode;
    private int width;

    public ImageSize()
    {
    }

    public ImageSize(int i, int j)
    {
        mode = 0;
        width = i;
        height = j;
    }

    public final int getWidth()
    {
        return width;
    }

    public final int getHeight()
    {
        return height;
    }
}
