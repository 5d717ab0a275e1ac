/*
 * Returns "" for null or empty input; otherwise returns the label with every "其他" replaced by
 * "亲属".
 */
package com.obnenia.util;

public final class LabelNormalizer
{
    public static String normalizeLabel(String label)
    {
        String normalized;
        if(label == null || "".equals(label))
        {
            normalized = "";
        } else
        {
            normalized = label.replace("其他", "亲属");
        }
        return normalized;
    }
}
