/*
 * Turns a name into a string of keypad digits. Each char is first replaced by its first toneless
 * pinyin reading when pinyin4j gives one. Every letter of that spelling then maps through
 * LETTER_KEYS, every digit stays as it is, and anything else is dropped.
 */
package com.selnolio.app;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

/**
 * Spells a name in the keys of a phone's 12-key pad: letters by their keys,
 * digits as they are, a Chinese character by its pinyin.
 */
final class DigitalKeyEncoder {
  /**
   * The index is the letter minus 'a': 'a' to 'c' give 2, 's' gives 7 and 'z' gives 9.
   */
  private static final String LETTER_KEYS = "22233344455566677778889999";
  private HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

  DigitalKeyEncoder() {
    format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    // WITH_V writes ü as v, so it still lands on a letter key (8).
    format.setVCharType(HanyuPinyinVCharType.WITH_V);
  }

  final String encode(String name) {
    StringBuilder keys = new StringBuilder();
    for (char c : name.toCharArray()) {
      String spelling = String.valueOf(c);
      try {
        // A character with several readings uses only the first; a non-Chinese char gives null, so
        // the char itself is kept.
        String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
        if (pinyin != null && pinyin.length > 0) {
          spelling = pinyin[0];
        }
      } catch (Exception e) {}
      for (char s : spelling.toLowerCase().toCharArray()) {
        if (s >= 'a' && s <= 'z') {
          keys.append(LETTER_KEYS.charAt(s - 'a'));
        } else if (s >= '0' && s <= '9') {
          keys.append(s);
        }
      }
    }
    // For example 中 becomes zhong, then 94664; "A1-" becomes 21, with the hyphen dropped.
    return keys.toString();
  }
}
