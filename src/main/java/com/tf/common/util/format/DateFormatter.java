package com.tf.common.util.format;

import java.text.DateFormatSymbols;
import java.time.DateTimeException;
import java.time.LocalDateTime;
import java.time.chrono.JapaneseDate;
import java.time.format.TextStyle;
import java.time.temporal.ChronoField;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Formats a date with the patterns of the date format tables.
 * <p>
 * Pattern letters, a run of one letter making one field:
 * <ul>
 * <li>{@code yy} the year in two digits, {@code yyyy} in full (the year of the era named by
 * {@code g} when the pattern has one);</li>
 * <li>{@code M}, {@code MM} the month, {@code MMM} its short name without a trailing period,
 * {@code MMMM} its name; {@code O} the month too;</li>
 * <li>{@code d}, {@code dd} the day, {@code ddd} the short name of the weekday, {@code dddd} its
 * name; {@code A} the day too; {@code aaa} the short name of the weekday, {@code aaaa} its name;
 * {@code W} the weekday as a Chinese numeral;</li>
 * <li>{@code H}, {@code HH} the hour of 24, {@code h}, {@code hh} of 12; {@code m}, {@code mm} the
 * minute; {@code s}, {@code ss} and {@code S} the second;</li>
 * <li>{@code am/pm} the name of the half-day in small letters, {@code AMPM} as the locale writes
 * it;</li>
 * <li>{@code g} the name of the era: the Dangi era for Korean, the reign for Japanese, the
 * Republic for Taiwanese, else the Common Era; {@code e} the year of that era; {@code E} the same,
 * and {@code EEEE} the era's name with its year in three digits.</li>
 * </ul>
 * Two digit fields are padded with 0. Text between single quotes is copied ({@code ''} is a
 * quote), and so is every character that is not an ASCII letter.
 */
public class DateFormatter {

    /** The text of Date.toString(): "EEE MMM dd HH:mm:ss zzz yyyy" in English. */
    private static final Pattern DATE_TEXT = Pattern.compile(
            "[A-Z][a-z]{2} ([A-Z][a-z]{2}) (\\d{2}) (\\d{2}):(\\d{2}):(\\d{2}) \\S+ (-?\\d+)");

    /**
     * Three letters per month, so a name's index divided by 3 gives the month less one. Mar is at
     * 6, and 6 / 3 + 1 = 3.
     */
    private static final String MONTHS = "JanFebMarAprMayJunJulAugSepOctNovDec";

    /**
     * Indexed by weekday, with 0 as Sunday.
     */
    private static final String CHINESE_WEEKDAYS = "\u65e5\u4e00\u4e8c\u4e09\u56db\u4e94\u516d";

    /**
     * @param pattern the pattern
     * @param dateText the date as Date.toString() gives it; its time zone is ignored
     * @param locales the chain of locales of the tables
     * @param kind the place in the chain of the locale whose names are used
     * @throws FormatException when dateText is not such a date or the pattern has a letter that is
     *         not a pattern letter
     */
    public static String format(String pattern, String dateText, Locale[] locales, int kind)
            throws FormatException {
        // Parsed first, so a bad date fails before any text is built.
        LocalDateTime date = parse(dateText);
        // kind must be a valid index into locales, else ArrayIndexOutOfBoundsException.
        Locale locale = locales[kind];
        DateFormatSymbols names = DateFormatSymbols.getInstance(locale);
        // DayOfWeek runs from Monday 1 to Sunday 7. % 7 turns Sunday into 0 and leaves Wednesday
        // at 3.
        int weekday = date.getDayOfWeek().getValue() % 7;    // 0 is Sunday
        // The weekday name arrays of DateFormatSymbols use these indices, Sunday 1 to Saturday 7,
        // and their index 0 is empty.
        int calendarWeekday = weekday + 1;                    // java.util.Calendar's numbering
        // One g anywhere in the pattern turns every y into the era's year, even a y that comes
        // before the g.
        boolean eraYears = pattern.indexOf('g') >= 0;
        StringBuilder out = new StringBuilder();
        int i = 0;
        while (i < pattern.length()) {
            char c = pattern.charAt(i);
            if (c == '\'') {
                int end = pattern.indexOf('\'', i + 1);
                if (end < 0) {
                    throw new FormatException("unclosed quote in " + pattern);
                }
                // An empty pair gives one quote. A pair inside quoted text only ends one run and
                // starts the next, so 'a''b' gives ab.
                out.append(end == i + 1 ? "'" : pattern.substring(i + 1, end));
                i = end + 1;
                continue;
            }
            // Checked before letter runs, else its a would start a weekday field and its m a
            // minute field. hour / 12 picks index 0 before noon and 1 from noon on.
            if (pattern.startsWith("am/pm", i)) {
                out.append(names.getAmPmStrings()[date.getHour() / 12].toLowerCase(locale));
                i += 5;
                continue;
            }
            // Must come before the letter runs, else A would be read as a day and M as a month.
            if (pattern.startsWith("AMPM", i)) {
                out.append(names.getAmPmStrings()[date.getHour() / 12]);
                i += 4;
                continue;
            }
            // Digits, punctuation and letters outside ASCII are copied as they are.
            if (!(c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z')) {
                out.append(c);
                i++;
                continue;
            }
            // A run holds only the same letter, so MMd is a month of run 2 followed by a day of
            // run 1.
            int run = 1;
            while (i + run < pattern.length() && pattern.charAt(i + run) == c) {
                run++;
            }
            i += run;
            switch (c) {
            case 'y':
                int year = eraYears ? yearOfEra(date, locale) : date.getYear();
                // A run of 1 or 2 keeps the last two digits: 2024 gives 24 and 2005 gives 05.
                // Longer runs give the whole year.
                out.append(run <= 2 ? pad(year % 100, 2) : String.valueOf(year));
                break;
            case 'M':
            case 'O':
                // MMM drops one trailing period from the short name. M, MM and O of any run give
                // the padded number.
                out.append(c == 'M' && run == 3
                        ? names.getShortMonths()[date.getMonthValue() - 1].replaceFirst("\\.$", "")
                        : c == 'M' && run > 3 ? names.getMonths()[date.getMonthValue() - 1]
                        : pad(date.getMonthValue(), run));
                break;
            case 'd':
            case 'A':
                // ddd gives the short weekday name and dddd or longer the full one. A of any run
                // gives the padded day of the month.
                out.append(c == 'd' && run == 3 ? names.getShortWeekdays()[calendarWeekday]
                        : c == 'd' && run > 3 ? names.getWeekdays()[calendarWeekday]
                        : pad(date.getDayOfMonth(), run));
                break;
            case 'a':
                // a, aa and aaa all give the short name.
                out.append(run > 3 ? names.getWeekdays()[calendarWeekday]
                        : names.getShortWeekdays()[calendarWeekday]);
                break;
            case 'W':
                // One character whatever the run length.
                out.append(CHINESE_WEEKDAYS.charAt(weekday));
                break;
            case 'H':
                out.append(pad(date.getHour(), run));
                break;
            case 'h':
                // The 12-hour clock shows 0 and 12 as 12: 00:30 gives 12 and 13:05 gives 1.
                out.append(pad(date.getHour() % 12 == 0 ? 12 : date.getHour() % 12, run));
                break;
            case 'm':
                out.append(pad(date.getMinute(), run));
                break;
            case 's':
            case 'S':
                // The parsed text has no fraction of a second, so S gives the whole second too.
                out.append(pad(date.getSecond(), run));
                break;
            case 'g':
                // The name is written once, however long the run.
                out.append(eraName(date, locale, names));
                break;
            case 'e':
                out.append(pad(yearOfEra(date, locale), run));
                break;
            case 'E':
                // The year is padded to three digits after the name: a Taiwan year of 113 stays
                // 113, and 5 gives 005.
                out.append(run >= 4 ? eraName(date, locale, names) + pad(yearOfEra(date, locale), 3)
                        : pad(yearOfEra(date, locale), run));
                break;
            default:
                throw new FormatException("unknown pattern letter " + c + " in " + pattern);
            }
        }
        return out.toString();
    }

    private static LocalDateTime parse(String dateText) throws FormatException {
        // Null text gives no matcher and falls through to the error below. Blanks around the text
        // are trimmed.
        Matcher m = dateText == null ? null : DATE_TEXT.matcher(dateText.trim());
        // Only a name that is a whole entry of MONTHS passes the check below.
        int month = m != null && m.matches() ? MONTHS.indexOf(m.group(1)) : -1;
        if (month < 0 || month % 3 != 0) {
            throw new FormatException("not a date: " + dateText);
        }
        try {
            // The weekday and time zone in the text are not used. A day that does not exist in its
            // month, such as Feb 30, is reported as not a date.
            return LocalDateTime.of(Integer.parseInt(m.group(6)), month / 3 + 1, Integer.parseInt(m.group(2)),
                    Integer.parseInt(m.group(3)), Integer.parseInt(m.group(4)), Integer.parseInt(m.group(5)));
        } catch (DateTimeException e) {
            throw new FormatException("not a date: " + dateText);
        }
    }

    private static String eraName(LocalDateTime date, Locale locale, DateFormatSymbols names)
            throws FormatException {
        if ("ko".equals(locale.getLanguage())) {
            // The Dangi era's name, used for any Korean locale whatever its country.
            return "\ub2e8\uae30";
        } else if ("ja".equals(locale.getLanguage())) {
            // The reign's name is always given in Japanese, whatever the locale's country.
            return japaneseDate(date).getEra().getDisplayName(TextStyle.FULL, Locale.JAPANESE);
        } else if (Locale.TAIWAN.equals(locale)) {
            return "\u4e2d\u83ef\u6c11\u570b";
        }
        // Index 1 holds the later era, AD in English.
        return names.getEras()[1];
    }

    private static int yearOfEra(LocalDateTime date, Locale locale) throws FormatException {
        if ("ko".equals(locale.getLanguage())) {
            // Dangi year = year + 2333, so 2024 gives 4357.
            return date.getYear() + 2333;
        } else if ("ja".equals(locale.getLanguage())) {
            return japaneseDate(date).get(ChronoField.YEAR_OF_ERA);
        } else if (Locale.TAIWAN.equals(locale)) {
            // Republic year = year - 1911, so 2024 gives 113 and 1912 gives 1. Earlier years give
            // 0 or less.
            return date.getYear() - 1911;
        }
        return date.getYear();
    }

    private static JapaneseDate japaneseDate(LocalDateTime date) throws FormatException {
        try {
            // JapaneseDate has no dates before Meiji 6, and those are reported as a
            // FormatException.
            return JapaneseDate.from(date.toLocalDate());
        } catch (DateTimeException e) {
            throw new FormatException("before the Japanese reigns: " + date);
        }
    }

    /**
     * Only adds zeros on the left. A value with more digits than asked keeps them all: pad(2024,
     * 2) gives 2024.
     */
    private static String pad(int value, int digits) {
        StringBuilder text = new StringBuilder(String.valueOf(value));
        while (text.length() < digits) {
            text.insert(0, '0');
        }
        return text.toString();
    }
}
