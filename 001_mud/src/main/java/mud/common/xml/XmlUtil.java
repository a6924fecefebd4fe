package mud.common.xml;

import mud.common.StringUtil;

public class XmlUtil {

	/**
	 * XML Escape Level 0 ("<", ">", "\"", "&")
	 * 
	 * @param string
	 *            String to escape
	 * @return XML escaped version of the given string
	 */
	private static String level0Escape(String string) {
		// '&' must go first, or the ampersands of the other entities would be escaped again, e.g.
		// "<" would end as "&amp;lt;".
		string = StringUtil.replaceAllNoRegex(string, "&", "&amp;");
		string = StringUtil.replaceAllNoRegex(string, "\"", "&quot;");
		string = StringUtil.replaceAllNoRegex(string, "<", "&lt;");
		string = StringUtil.replaceAllNoRegex(string, ">", "&gt;");
		return string;
	}

	private static String level0Unescape(String string) {
		// "&amp;" comes last, so "&amp;lt;" decodes to "&lt;" rather than "<".
		string = StringUtil.replaceAllNoRegex(string, "&gt;", ">");
		string = StringUtil.replaceAllNoRegex(string, "&lt;", "<");
		string = StringUtil.replaceAllNoRegex(string, "&quot;", "\"");
		string = StringUtil.replaceAllNoRegex(string, "&amp;", "&");
		return string;
	}

	/**
	 * The entity escape runs first, so "&" becomes "&amp;" and then "_amp_", since '&' and ';' are
	 * not name characters.
	 */
	private static String level1Escape(String string) {
		string = level0Escape(string);
		StringBuilder sb = new StringBuilder();
		for (int n = 0; n < string.length(); n++) {
			char c = string.charAt(n);
			/*
			 * Simplified XML name rule: letters, '_' and ':' may start a
			 * name; digits, '.' and '-' may also follow. Anything else
			 * becomes '_'.
			 */
			boolean ok = Character.isLetter(c) || c == '_' || c == ':';
			// Digits, '.' and '-' are refused in first position, so "1x" becomes "_x".
			if (!ok && n > 0) {
				ok = Character.isDigit(c) || c == '.' || c == '-';
			}
			if (!ok) {
				sb.append('_');
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	public static String tagEscape(String tag) {
		tag = level0Escape(tag);
		return escapeNonAscii(tag);
	}

	public static String tagUnescape(String tag) {
		return level0Unescape(tag);
	}

	public static String attributeNameEscape(String name) {
		name = level1Escape(name);
		return escapeNonAscii(name);
	}

	public static String attributeValueEscape(String value) {
		value = level0Escape(value);
		return escapeNonAscii(value);
	}

	public static String escapeNonAscii(String string) {
		StringBuilder sb = new StringBuilder();
		// Steps by code point, so a surrogate pair becomes one reference, e.g. U+1F600 becomes
		// "&#128512;".
		for (int n = 0; n < string.length(); n += Character.charCount(string.codePointAt(n))) {
			int c = string.codePointAt(n);
			// ASCII passes unchanged; anything above 127 becomes a decimal reference, e.g. "é"
			// becomes "&#233;".
			if (c > 127) {
				sb.append("&#");
				sb.append(c);
				sb.append(';');
			} else {
				sb.append((char) c);
			}
		}
		return sb.toString();
	}

	public static String stripTags(String text) {
		StringBuilder sb = new StringBuilder();
		boolean inTag = false;
		for (int n = 0; n < text.length(); n++) {
			char c = text.charAt(n);
			// Drops everything from '<' through the next '>'; an unclosed '<' drops the rest of
			// the text.
			if (c == '<') {
				inTag = true;
			}
			if (!inTag) {
				sb.append(c);
			}
			if (c == '>') {
				inTag = false;
			}
		}
		return sb.toString();
	}

	public static String encodeRGB(int[] data) {
		StringBuilder sb = new StringBuilder();
		for (int value : data) {
			String hex = Integer.toHexString(value);
			// Each value takes exactly six hex digits: shorter ones are zero-padded, longer ones
			// keep only the low 24 bits, so 0xFF112233 becomes "112233".
			for (int t = hex.length(); t < 6; t++) {
				sb.append('0');
			}
			sb.append(hex.substring(Math.max(0, hex.length() - 6), hex.length()));
		}
		return sb.toString();
	}

	public static int[] decodeRGB(String data) {
		// The length must be a multiple of six; a shorter trailing group makes charAt run past the
		// end and throw.
		int[] rgb = new int[data.length() / 6];
		int x = 0;
		for (int n = 0; n < data.length(); n += 6) {
			int color = 0;
			for (int t = 0; t < 6; t++) {
				int c = data.charAt(n + t);
				if (c >= '0' && c <= '9') {
					c = c - '0';
				} else if (c >= 'a' && c <= 'f') {
					c = 10 + (c - 'a');
				} else if (c >= 'A' && c <= 'F') {
					c = 10 + (c - 'A');
				} else {
					throw new NumberFormatException("Unknown char: " + c);
				}
				// Each digit shifts in four bits, e.g. "00ff10" gives 0x00FF10 = 65296.
				color = color << 4 | c;
			}
			rgb[x++] = color;
		}
		return rgb;
	}

	public static String getString(XmlElement element, String childName) {
		XmlNode child = element.getChild(childName);
		if (child != null) {
			return child.getTextContent();
		}
		return null;
	}

	/**
	 * A missing child and unparsable text both yield defaultValue.
	 */
	public static int getInt(XmlElement element, String childName, int defaultValue) {
		String string = getString(element, childName);
		if (string != null) {
			try {
				return Integer.parseInt(string);
			} catch (NumberFormatException e) {
				return defaultValue;
			}
		}
		return defaultValue;
	}

	public static long getLong(XmlElement element, String childName, long defaultValue) {
		String string = getString(element, childName);
		if (string != null) {
			try {
				return Long.parseLong(string);
			} catch (NumberFormatException e) {
				return defaultValue;
			}
		}
		return defaultValue;
	}

	public static boolean getBoolean(XmlElement element, String childName, boolean defaultValue) {
		String string = getString(element, childName);
		if (string != null) {
			try {
				// Any text other than "true", ignoring case, yields false; defaultValue applies
				// only when the child is missing.
				return Boolean.parseBoolean(string);
			} catch (NumberFormatException e) {
				return defaultValue;
			}
		}
		return defaultValue;
	}
}
