/*
 * Maps labels to digit strings for keypad search, so typed digits can be matched with a plain
 * substring search.
 */
package app.util;

/**
 * T9 keys of labels, which the typed digits are matched against.
 */
public final class SortKeyUtils {
    /**
     * Indexed by letter minus 'a', with 26 entries: for example, 'm' is index 12 and gives '6'.
     */
    private static final String LETTER_KEYS = "22233344455566677778889999";

    private SortKeyUtils() {
    }

    /**
     * One key per character of the label, so a match index in the key is the same index in the
     * label. Letters give their keypad digit ("Maps" gives "6277"), digits stay, a space gives 0
     * and any other character gives 1.
     */
    public static String sortKeyOf(String label) {
        StringBuilder key = new StringBuilder(label.length());
        for (int i = 0; i < label.length(); i++) {
            // Lowering first makes 'M' and 'm' give the same digit. Letters outside a to z, such
            // as accented ones, fall through to the last branch and give 1.
            char c = Character.toLowerCase(label.charAt(i));
            if (c >= 'a' && c <= 'z') {
                key.append(LETTER_KEYS.charAt(c - 'a'));
            } else if (c >= '0' && c <= '9') {
                key.append(c);
            } else if (c == ' ') {
                key.append('0');
            } else {
                key.append('1');
            }
        }
        return key.toString();
    }
}
