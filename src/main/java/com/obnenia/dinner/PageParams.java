package com.obnenia.dinner;

public final class PageParams
{
    private String title;
    private int pageIndex;
    private int pageSize;

    public PageParams()
    {
    }

    public final int getPageSize()
    {
        return pageSize;
    }

    public final void setTitle(String s)
    {
        title = s;
    }

    public final void setPageIndex(int i)
    {
        pageIndex = i;
    }

    public final void setPageSize(int i)
    {
        pageSize = i;
    }
}
