package b.a.a;

import b.a.a.a.a.a_2;
import b.a.a.a.b_2;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Stand-in for pinyin4j's PinyinHelper under the obfuscated name util/PinyinUtil uses; hands on
 * to net.sourceforge.pinyin4j.PinyinHelper.
 */
public class c {

    /** toHanyuPinyinStringArray(char, format) */
    public static String[] a(char ch, b_2 outputFormat) throws a_2 {
        try {
            return PinyinHelper.toHanyuPinyinStringArray(ch, outputFormat.format);
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            throw new a_2(e);
        }
    }
}
