package com.obnenia.dinner;

public final class ImageSize
{
    private int height;
    private int mode;
    private int width;

    public ImageSize()
    {
    }

    public ImageSize(int width, int height)
    {
        mode = 0;
        this.width = width;
        this.height = height;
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
