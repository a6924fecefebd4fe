package mud.common;

import java.util.Arrays;
import java.util.Random;

/**
 * A group of utility functions dealing with strings.
 */
public class StringUtil {
    
    /**
     * Strips a string of illegal ASCII characters, so that it can legally be used as an ID.
     */
    public static String filterId(String id) {
        return filterID(0, id);
    }
    
    /**
     * Letters are always kept. Digits and underscore are kept only once a letter has been kept or
     * when offset > 0; everything else is dropped. Null gives an empty string. Example: "9_ab1!"
     * becomes "ab1".
     */
    public static String filterID(int offset, String s) {
        if (s == null) { return ""; }
        
        StringBuilder newString = new StringBuilder();
        
        for (int n = 0; n < s.length(); n++) {
            char c = s.charAt(n);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                // a-z or A-Z
                newString.append(c);
            } else if (offset > 0 || newString.length() > 0) {
                // 0-9 or _
                if ((c >= '0' && c <= '9') || (c == '_')) {
                    newString.append(c);
                }
            }
        }
        
        return newString.toString();
    }
    
    /**
     * True only for a non-empty string whose first code point is a letter and whose rest are
     * letters, digits or underscore. A surrogate pair counts as one code point, and that code
     * point is rejected.
     */
    public static boolean isValidId(String s) {
        if (s == null || s.length() == 0) { return false; }
        
        int c[] = toUnicodeArray(s);
        for (int n = 0; n < c.length; n++) {
            if ( ((c[n] < 'a' || c[n] > 'z') && (c[n] < 'A' || c[n] > 'Z')) ) {
                if (n <= 0 || (((c[n] < '0' || c[n] > '9') && c[n] != '_'))) {
                    return false;
                }
            }
        }
        
        return true;
    }
    
    /**
     * Replaces all occurrences of string pattern with string replacement in string string, without
     * interpreting pattern as a regular expression.
     * 
     * @return the result string.
     */
    public static String replaceAllNoRegex(String string, String pattern, String replacement) {
        StringBuilder buffer = new StringBuilder();
        
        for (int n = 0; n < string.length(); n++) {
            if (string.regionMatches(n, pattern, 0, pattern.length())) {
                buffer.append(replacement);
                // Jumps past the match (the loop's n++ supplies the last step), so matches never
                // overlap: "aaa" with pattern "aa" gives one replacement followed by "a".
                n += pattern.length() - 1;
            } else {
                buffer.append(string.charAt(n));
            }
        }
        
        return buffer.toString();
    }
    
    /**
     * Removes the extension part of the filename. Returns filename as-is if no extension is found.
     */
    public static String stripExtension(String filename) {
        // Only the last dot counts: "a.tar.gz" becomes "a.tar", and ".cfg" becomes an empty
        // string.
        int index = filename.lastIndexOf('.');
        if (index >= 0) { return filename.substring(0, index); }
        return filename;
    }
    
    /**
     * Left-pads with zeros to the given width; longer numbers are returned unchanged. Example:
     * toString(7, 3) gives "007".
     */
    public static String toString(int number, int digits) {
        String s = Integer.toString(number);
        
        StringBuilder sb = new StringBuilder();
        for (int n = digits - s.length(); n > 0; n--) {
            sb.append('0');
        }
        sb.append(s);
        
        return sb.toString();
    }
    
    public static String repeatString(String pattern, int times) {
        StringBuilder sb = new StringBuilder();
        
        for (int n = 0; n < times; n++) {
            sb.append(pattern);
        }
        
        return sb.toString();
    }
    
    public static String getRandomId() {
        return getRandomString(8);
    }
    
    public static String getRandomString(int length) {
        return getRandomString(length, new Random());
    }
    
    /**
     * i falls in 0..51 because nextFloat() is below 1; 0..25 map to a..z and 26..51 to A..Z.
     * Length 0 still yields one letter, so the result has length + 1 letters.
     */
    public static String getRandomString(int length, Random r) {
        int i = (int) (r.nextFloat() * 52);
        char c = (char) (i >= 26 ? 'A' + i - 26 : 'a' + i);
        
        if (length > 0) {
            return c + getRandomString(length - 1, r);
        } else {
            return Character.toString(c);
        }
    }
    
    /**
     * Converts a string (that may contain surrogate pairs) to an array of unicode code points.
     */
    public static int[] toUnicodeArray(String s) {
        // The char count is an upper bound, because each surrogate pair becomes one entry; the
        // array is trimmed to t at the end.
        int[] string = new int[s.length()];
        char chars[] = s.toCharArray();
        
        int t = 0;
        for (int n = 0; n < chars.length; n++) {
            if (Character.isHighSurrogate(chars[n])) {
                string[t] = s.codePointAt(n);
                
                //skip over next value, because we were already using that
                n++;
                t++;
            } else {
                string[t] = chars[n];
                t++;
            }
        }
        
        return Arrays.copyOfRange(string, 0, t);
    }
}
