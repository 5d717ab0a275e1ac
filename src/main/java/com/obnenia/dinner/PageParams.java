/*
 * Mutable holder for a title, a page index and a page size that callers fill through setters; only
 * the page size has a getter.
 */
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

    public final void setTitle(String title)
    {
        this.title = title;
    }

    public final void setPageIndex(int pageIndex)
    {
        this.pageIndex = pageIndex;
    }

    public final void setPageSize(int pageSize)
    {
        this.pageSize = pageSize;
    }
}
