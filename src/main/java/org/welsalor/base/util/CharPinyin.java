package org.welsalor.base.util;

import android.icu.text.Transliterator;

/** Pinyin of single Chinese characters through the platform's ICU transliterator. */
public class CharPinyin {
	private static Transliterator toLatin;

	public static boolean isChinese(char c) {
		return c >= 0x4e00 && c <= 0x9fa5;
	}

	/** Lower-case pinyin without tone marks, e.g. '中' gives "zhong". */
	public static synchronized String toPinyin(char c) {
		if (toLatin == null)
			toLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
		return toLatin.transliterate(String.valueOf(c)).trim();
	}
}
