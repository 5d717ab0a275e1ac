package com.obnenia.util;

public final class LabelNormalizer
{
    public static String normalizeLabel(String as)
    {
        String s;
        if(as == null || "".equals(as))
        {
            s = "";
        } else
        {
            s = as.replace("其他", "亲属");
        }
        return s;
    }
}
