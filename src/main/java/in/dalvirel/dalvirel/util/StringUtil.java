/*
 * Null-safe string tests and case helpers: no method dereferences a null argument, and the
 * case-insensitive tests lower-case both sides using the default locale.
 */
package in.dalvirel.dalvirel.util;

public class StringUtil {

    /**
     * Whitespace-only text counts as empty, so "  " gives true.
     */
    public static boolean isEmpty(String value) {
        return (value == null || value.trim().isEmpty());
    }

    public static boolean isNotEmpty(String value) {
        return (value != null && !value.trim().isEmpty());
    }

    /**
     * Two nulls are equal; null and any string are not.
     */
    public static boolean equals(String value1, String value2) {
        return (value1 == null ? value2 == null : value1.equals(value2));
    }

    public static boolean contains(String text, String key) {
        return (text != null && key != null && text.toLowerCase().contains(key.toLowerCase()));
    }

    public static boolean equalIgnoreCase(String text, String key) {
        return (text != null && key != null && text.toLowerCase().equals(key.toLowerCase()));
    }

    /**
     * Changes only the first character, and only when it is a non-uppercase letter: "hello World"
     * becomes "Hello World", while " hello" is returned as is because it starts with a space.
     */
    public static String capitalizeFirstLetter(String text){
        if(isEmpty(text)){
            return text;
        }

        char firstChar = text.charAt(0);
        if (Character.isLetter(firstChar)
                && !Character.isUpperCase(firstChar)) {
            StringBuilder sb = new StringBuilder(text.length());
            sb.append(Character.toUpperCase(firstChar)).append(text.substring(1));
            text = sb.toString();
        }

        return text;
    }

    /**
     * Title-cases the first non-whitespace character of each word and lower-cases the rest, so
     * "hELLO wORLD" becomes "Hello World"; whitespace runs are kept.
     */
    public static String toTitleCase(String s) {
        if (s == null) {
            return null;
        }

        boolean nextTitleCase = true;
        StringBuilder builder = new StringBuilder(s);

        for (int i = 0, len = builder.length(); i < len; i++) {
            char c = builder.charAt(i);

            if (nextTitleCase) {
                if (!Character.isWhitespace(c)) {
                    builder.setCharAt(i, Character.toTitleCase(c));
                    nextTitleCase = false;
                }
            } else {
                if (Character.isWhitespace(c)) {
                    nextTitleCase = true;
                }
                else {
                    builder.setCharAt(i, Character.toLowerCase(c));
                }
            }
        }
        return builder.toString();
    }

    public static String convertCase(String text){
        return toTitleCase(text);
    }

}
