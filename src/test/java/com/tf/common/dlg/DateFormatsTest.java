/*
 * Checks the date format tables and the formatter behind the date dialog without opening any
 * window. Each pattern formats one fixed date string, with a locale array whose last argument
 * picks the entry to use. An unparseable date, an unknown letter run and an unclosed quote must
 * each throw FormatException. Further checks cover the maps between local and canonical list
 * indexes, locale ids with no table of their own, and the helpers that read the default locale.
 */
package com.tf.common.dlg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.tf.common.i18n.LocaleUtil;
import com.tf.common.util.format.DateFormatter;
import com.tf.common.util.format.FormatException;

import java.util.Locale;

import org.junit.Test;

public class DateFormatsTest {

    /**
     * Every pattern in the first test formats this single instant, so each expected string is
     * fixed.
     */
    private static final String DATE = "Thu Dec 13 14:10:30 KST 1984";

    private static final Locale[] WESTERN = {Locale.US, Locale.KOREA, LocaleUtil.KOREAN_DANKI};

    private static final Locale[] KOREAN = {Locale.US, Locale.KOREA, LocaleUtil.KOREAN_DANKI};

    private static final Locale[] JAPANESE = {Locale.US, Locale.KOREA, Locale.JAPAN};

    @Test
    public void theTablesPatternsFormatAsTheirCommentsShow() throws Exception {
        assertEquals("Thursday, December 13, 1984", DateFormatter.format("dddd, MMMM dd, yyyy", DATE, WESTERN, 0));
        assertEquals("13-Dec-84", DateFormatter.format("d-MMM-yy", DATE, WESTERN, 0));
        Locale[] german = {Locale.GERMANY};
        assertEquals("13. Dez. 1984", DateFormatter.format("dd. MMM. yyyy", DATE, german, 0));
        assertEquals("Dez-84", DateFormatter.format("MMM-yy", DATE, german, 0));
        assertEquals("12/13/1984 2:10 pm", DateFormatter.format("M/d/yyyy h:mm am/pm", DATE, WESTERN, 0));
        assertEquals("1984\ub144 12\uc6d4 13\uc77c \ubaa9\uc694\uc77c",
                DateFormatter.format("yyyy'\ub144' M'\uc6d4' d'\uc77c' aaa\uc694\uc77c", DATE, KOREAN, 1));
        assertEquals("\uc624\ud6c4 2\uc2dc", DateFormatter.format("AMPM h\uc2dc", DATE, KOREAN, 1));
        // The year printed here is 4317, which is 1984 plus 2333, so the era entry shifts the
        // year.
        assertEquals("\ub2e8\uae30 4317\ub144 12\uc6d4 13\uc77c",
                DateFormatter.format("gg yyyy\ub144 M\uc6d4 d\uc77c", DATE, KOREAN, 1));
        assertEquals("1984\u5e7412\u670813\u65e5(\u6728)",
                DateFormatter.format("yyyy\u5e74M\u6708d\u65e5(aaa)", DATE, JAPANESE, 2));
        assertEquals("\u662d\u548c59\u5e7412\u670813\u65e5",
                DateFormatter.format("ggge\u5e74M\u6708d\u65e5", DATE, JAPANESE, 2));
        // A different date with a Taiwan locale at index 0. The letters E, O, A and W give year
        // 093, that is 2004 minus 1911 padded to three digits, month 12 and day 15.
        assertEquals("\u4e2d\u83ef\u6c11\u570b093\u5e7412\u670815\u65e5\u661f\u671f\u4e09",
                DateFormatter.format("EEEE\u5e74O\u6708A\u65e5\u661f\u671fW", "Wed Dec 15 09:00:00 CST 2004",
                        new Locale[] {Locale.TAIWAN, Locale.KOREA, LocaleUtil.KOREAN_DANKI}, 0));
    }

    @Test
    public void badDatesAndUnknownLettersThrow() {
        // Each pair is a pattern and then a date: a date string that is no date, the letter run
        // "QQ" the formatter does not know, and a quote that is never closed.
        for (String[] bad : new String[][] {{"yyyy", "yesterday"}, {"yyyy-QQ", DATE}, {"'open", DATE}}) {
            try {
                DateFormatter.format(bad[0], bad[1], WESTERN, 0);
                fail(bad[0] + " on " + bad[1]);
            } catch (FormatException expected) {
                // expected
            }
        }
    }

    @Test
    public void koreanAndJapaneseIndexesMapBetweenLocalAndCanonical() {
        // The second argument is a locale id. For 1042, canonical 2 becomes local 3 and 5 becomes
        // 7, while the reverse maps 3 to 2 and 6 to 1, so neither map is a fixed offset.
        assertEquals(3, DateTypeTableJapanese.toLocalIndex(2, 1042));
        assertEquals(7, DateTypeTableJapanese.toLocalIndex(5, 1042));
        assertEquals(2, DateTypeTableJapanese.toCanonicalIndex(3, 1042));
        assertEquals(1, DateTypeTableJapanese.toCanonicalIndex(6, 1042));
        assertEquals(7, DateTypeTableJapanese.toLocalIndex(4, 1041));
        assertEquals(2, DateTypeTableJapanese.toCanonicalIndex(6, 1041));
        // Canonical 11 has no local entry for 1042 and yields -1, while id 1033 maps 5 to itself.
        assertEquals(-1, DateTypeTableJapanese.toLocalIndex(11, 1042));
        assertEquals(5, DateTypeTableJapanese.toLocalIndex(5, 1033));
    }

    @Test
    public void lcidsNormaliseAndUnknownOnesFallBackToUsEnglish() {
        // normalizeLcid folds 2066 into 1042 and 1034 into 3082, and both table classes return the
        // very same object for each pair. Id 9999, which has no table, gets the object for 1033.
        assertEquals(1042, DateTypeTableJapanese.normalizeLcid(2066));
        assertEquals(3082, DateTypeTableJapanese.normalizeLcid(1034));
        assertSame(DateTypeTableJapanese.getFormatsForLcid(1033), DateTypeTableJapanese.getFormatsForLcid(9999));
        assertSame(DateTypeTableGregorian.getFormatTable(1033), DateTypeTableGregorian.getFormatTable(9999));
        assertSame(DateTypeTableGregorian.getFormatTable(1042), DateTypeTableGregorian.getFormatTable(2066));
        assertSame(DateTypeTableJapanese.getFormatsForLcid(3082), DateTypeTableJapanese.getFormatsForLcid(1034));
        assertSame(DateTypeTableGregorian.getFormatTable(3082), DateTypeTableGregorian.getFormatTable(1034));
        assertEquals(DateTypeTableJapanese.getPatternFor(Locale.US, 0),
                DateTypeTableJapanese.getPatternFor(Locale.forLanguageTag("nl-NL"), 0));
    }

    @Test
    public void theStaticCallsFormatTodayInTheLocale() {
        // The no-argument helpers read the default locale, so it is set here and restored in
        // finally, where later tests see the original again.
        Locale before = Locale.getDefault();
        try {
            Locale.setDefault(Locale.KOREA);
            assertTrue(DateTypeTableJapanese.getFormattedDate(2).startsWith("\ub2e8\uae30 "));
            assertEquals("yyyy-MM-dd", DateTypeTableJapanese.getPattern(0));
            assertEquals(6, DateTypeTableJapanese.getCanonicalIndex(8));
            assertEquals(8, DateTypeTableJapanese.getLocalIndex(6));
        } finally {
            Locale.setDefault(before);
        }
        // formatDate formats today's date, so only the shape of the text is checked.
        assertTrue(DateTypeTableJapanese.formatDate(Locale.JAPAN, 1).matches("\\d{4}\u5e74\\d+\u6708\\d+\u65e5\\(.\\)"));
        assertEquals(15, DateTypeTableGregorian.getFormatList(1042).length);
        assertEquals(18, DateTypeTableGregorian.getLocaleIds().size());
    }
}
