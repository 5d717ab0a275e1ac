package b.a.a.a;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

/**
 * Stand-in for pinyin4j's HanyuPinyinOutputFormat under the obfuscated name; wraps the final
 * net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat. a(..) sets case, tone or v-char type.
 */
public final class b_2 {

    /** The wrapped pinyin4j format, read by b.a.a.c. */
    public final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    public void a(HanyuPinyinCaseType caseType) {
        format.setCaseType(caseType);
    }

    public void a(HanyuPinyinToneType toneType) {
        format.setToneType(toneType);
    }

    public void a(HanyuPinyinVCharType vCharType) {
        format.setVCharType(vCharType);
    }
}
