package b.a.a.a;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;

/**
 * Stand-in for pinyin4j's HanyuPinyinCaseType under the obfuscated name; b is
 * net.sourceforge.pinyin4j.format.HanyuPinyinCaseType.LOWERCASE.
 */
public final class a_2 {

    public static final HanyuPinyinCaseType b = HanyuPinyinCaseType.LOWERCASE;
}
