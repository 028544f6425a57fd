package com.zenmevan.util;

import java.util.regex.Pattern;

public final class StringUtil {

    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    private StringUtil() {
    }

    /**
     * True when the text holds the replacement character or control characters, the marks of a
     * body decoded in the wrong charset.
     */
    public static boolean isMessyCode(String text) {
        if (text == null) {
            return true;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\uFFFD' || (Character.isISOControl(c) && !Character.isWhitespace(c))) {
                return true;
            }
        }
        return false;
    }

    /**
     * A mainland mobile number: 11 digits starting with 1 and 3 to 9.
     */
    public static boolean isPhone(String text) {
        return text != null && PHONE.matcher(text).matches();
    }
}
