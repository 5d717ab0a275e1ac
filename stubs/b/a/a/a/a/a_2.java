package b.a.a.a.a;

/**
 * Stand-in for pinyin4j's BadHanyuPinyinOutputFormatCombination under the obfuscated name;
 * b.a.a.c throws it in place of the pinyin4j exception, which it carries as the cause.
 */
public class a_2 extends Exception {

    public a_2(Throwable cause) {
        super(cause);
    }
}
