package com.jalmelio.widget.utils;

import android.text.TextUtils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

public class PinyinUtils {
    /**
     * Null or blank input returns "". Whitespace is dropped. Characters up to 128 are kept as they
     * are, and higher ones become the first result of PinyinHelper.toHanyuPinyinStringArray when it has one, else stay
     * as they are. For example "a b" gives
     * "ab".
     */
    public static String getPinyinOfWord(String word) {
        StringBuffer pingyin = new StringBuffer();
        if (word != null && !TextUtils.isEmpty(word.trim())) {
            HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
            defaultFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);
            defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
            char[] source = word.toCharArray();

            for(int i = 0; i < source.length; ++i) {
                char pp = source[i];
                if (!Character.isWhitespace(pp)) {
                    if (pp > 128) {
                        try {
                            String[] output = PinyinHelper.toHanyuPinyinStringArray(pp, defaultFormat);
                            if (output != null && output.length > 0) {
                                pingyin.append(output[0]);
                            } else {
                                pingyin.append(pp);
                            }
                        } catch (net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination formatException) {
                            formatException.printStackTrace();
                            pingyin.append(pp);
                        }
                    } else {
                        pingyin.append(pp);
                    }
                }
            }

            return pingyin.toString();
        } else {
            return "";
        }
    }
}
