package com.jalmelio.widget.utils;

import android.text.TextUtils;

import c.q.c.c.IndicatorUtils;

import e.b.a.c.a_2;
import e.b.a.c.b_2;
import e.b.a.c.c_2;

public class PinyinUtils {
    /**
     * Null or blank input returns "". Whitespace is dropped. Characters up to 128 are kept as they
     * are, and higher ones become the first result of IndicatorUtils.a. For example "a b" gives
     * "ab".
     */
    public static String getPinyinOfWord(String word) {
        StringBuffer pingyin = new StringBuffer();
        if (word != null && !TextUtils.isEmpty(word.trim())) {
            b_2 defaultFormat = new b_2();
            defaultFormat.b = a_2.a;
            defaultFormat.c = c_2.b;
            char[] source = word.toCharArray();

            for(int i = 0; i < source.length; ++i) {
                char pp = source[i];
                if (!Character.isWhitespace(pp)) {
                    if (pp > 128) {
                        try {
                            String[] output = IndicatorUtils.a(pp, defaultFormat);
                            pingyin.append(output[0]);
                        } catch (e.b.a.c.e.a_2 formatException) {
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
