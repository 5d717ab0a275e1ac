package b.a.a.a;

import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

/**
 * Stand-in for pinyin4j's HanyuPinyinToneType under the obfuscated name; b is
 * net.sourceforge.pinyin4j.format.HanyuPinyinToneType.WITHOUT_TONE.
 */
public final class c {

    public static final HanyuPinyinToneType b = HanyuPinyinToneType.WITHOUT_TONE;
}
