package b.a.a.a;

import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

/**
 * Stand-in for pinyin4j's HanyuPinyinVCharType under the obfuscated name; b is
 * net.sourceforge.pinyin4j.format.HanyuPinyinVCharType.WITH_V.
 */
public final class d {

    public static final HanyuPinyinVCharType b = HanyuPinyinVCharType.WITH_V;
}
