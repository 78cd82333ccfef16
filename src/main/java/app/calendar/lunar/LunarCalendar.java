/*
 * Converts Gregorian dates to lunar dates by counting days from a fixed start and walking
 * LUNAR_INFO, first year by year and then month by month. leapMonth, leapMonthDays and monthDays
 * each read one LUNAR_INFO entry, and solarToLunar is built on them. solarTermDay reads one hex
 * digit of the packed TERM_DAYS string. The conversion methods keep no state, so any instance
 * gives the same result. A year before 1900 or after 2100 passed to leapMonth or monthDays indexes
 * outside the 201-entry table and throws ArrayIndexOutOfBoundsException.
 */
package app.calendar.lunar;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Chinese lunar calendar for 1900-2100: conversion from Gregorian dates, solar terms and the
 * names and festival tables the calendar screens show.
 */
public class LunarCalendar {

    /**
     * One entry per lunar year from 1900. Bit 0x8000 >> (m - 1) is set when month m has 30 days,
     * the low 4 bits hold the leap month (0 for none) and 0x10000 is set when it has 30 days.
     */
    public static final int[] LUNAR_INFO = {
            0x04bd8, 0x04ae0, 0x0a570, 0x054d5, 0x0d260, 0x0d950, 0x16554, 0x056a0, 0x09ad0, 0x055d2,
            0x04ae0, 0x0a5b6, 0x0a4d0, 0x0d250, 0x1d255, 0x0b540, 0x0d6a0, 0x18da3, 0x095b0, 0x14977,
            0x04970, 0x0a4b0, 0x1b0b6, 0x06a50, 0x06d40, 0x1ab54, 0x02b60, 0x09570, 0x052f2, 0x04970,
            0x06566, 0x0d4a0, 0x0ea50, 0x16a95, 0x05ad0, 0x02b60, 0x186e3, 0x092e0, 0x1c8d7, 0x0c950,
            0x0d4a0, 0x1d8a6, 0x0b550, 0x056a0, 0x1a5b4, 0x025d0, 0x092d0, 0x0d2b2, 0x0a950, 0x0b557,
            0x06ca0, 0x0b550, 0x15355, 0x04db0, 0x025b0, 0x18573, 0x052b0, 0x0a9a8, 0x0e950, 0x06aa0,
            0x0aea6, 0x0ab50, 0x04b60, 0x0aae4, 0x0a570, 0x05260, 0x0f263, 0x0d950, 0x05b57, 0x056a0,
            0x096d0, 0x04dd5, 0x04ad0, 0x0a4d0, 0x0d4d4, 0x0d250, 0x0d558, 0x0b540, 0x0b6a0, 0x195a6,
            0x095b0, 0x049b0, 0x0a974, 0x0a4b0, 0x0b27a, 0x06a50, 0x06d40, 0x1ad47, 0x0ab60, 0x09570,
            0x04af5, 0x04970, 0x064b0, 0x074a3, 0x0ea50, 0x06b58, 0x05ac0, 0x0ab60, 0x096e5, 0x092e0,
            0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0, 0x0cab5,
            0x0a950, 0x0b4a0, 0x0bca4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x15176, 0x05270, 0x0a930,
            0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4f0, 0x05260, 0x0ea65, 0x0d520,
            0x0daa0, 0x076a3, 0x096d0, 0x04afb, 0x04ad0, 0x0a4d0, 0x1d0b6, 0x0d250, 0x0d520, 0x0dd45,
            0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x1b255, 0x06d20, 0x0ada0,
            0x14b63, 0x09370, 0x049f8, 0x04970, 0x064b0, 0x168a6, 0x0ea50, 0x06b20, 0x1a6c4, 0x0aae0,
            0x092e0, 0x0d2e3, 0x0c960, 0x0d557, 0x0d4a0, 0x0da50, 0x05d55, 0x056a0, 0x0a6d0, 0x055d4,
            0x092d0, 0x0a9b8, 0x0a950, 0x0b4a0, 0x0b6a6, 0x0ad50, 0x055a0, 0x0aba4, 0x0a5b0, 0x052b0,
            0x0b273, 0x06930, 0x07337, 0x06aa0, 0x0ad50, 0x14b55, 0x04b60, 0x0a570, 0x054e4, 0x0d160,
            0x0e968, 0x0d520, 0x0daa0, 0x16aa6, 0x056d0, 0x04ae0, 0x0a9d4, 0x0a2d0, 0x0d150, 0x0f252,
            0x0d520
    };

    // Solar term days from 1900 (China standard time), 12 hex digits a year: digit n / 2 holds term n
    // in its high two bits when n is even, else in its low two, added to TERM_BASE[n].
    private static final String TERM_DAYS =
            "95a59a599aa5a5a6aa9aaaa9a9aaaeaaaaaaaafaeeaeeaaaeaa59a599aa5a5a6aa9aaaa9a9aaaaaaaaaaaafaeeaeeaaa"
            + "eaa59a599aa5a5a6aa9aaaa9a9aaaaaaaaaaaafaeeaeeaaaeaa59a599a9595a6aa9a9aa9a5a6aaaaaaaaaabaaeaaeaaa"
            + "aaa59a59969595a69a9a9aa9a5a6aaaaaaa9aabaaeaaeaaaaaa59a59969595a59a9a9aa5a5a6aaaaaaa9a9aaaeaaeaaa"
            + "aaa59a59969595a59a9a9aa5a5a6aa9aaaa9a9aaaeaaeaaaaaa59a59955595a59a599aa5a5a6aa9aaaa9a9aaaeaaaaaa"
            + "aaa59959955595a59a599aa5a5a6aa9aaaa9a9aaaaaaaaaaaaa59959955595a59a599aa5a5a6aa9aaaa9a9aaaaaaaaaa"
            + "aaa59959955595a59a599aa5a5a6aa9aaaa9a9aaaaaaaaaaaaa55959955595a59a59969595a6aa9a9aa9a5a6aaaaaaaa"
            + "aa655955955555a59a59969595a59a9a9aa9a5a6aaaaaaaaaa655955955555a59a59969595a59a9a9aa5a5a6aa9aaaa9"
            + "aa555955955555a59a59969595a59a599aa5a5a6aa9aaaa9a9555955555555a59959955595a59a599aa5a5a6aa9aaaa9"
            + "a9555955555555a59959955595a59a599aa5a5a6aa9aaaa9a9555555555555a59959955595a59a599aa5a5a6aa9aaaa9"
            + "a9555555555555a55959955595a59a599aa5a5a6aa9a9aa9a9515555555555a55955955595a59a5996a595a69a9a9aa9"
            + "a9515555555555a55955955595a59a59969595a59a9a9aa9a5515545555555655955955555a59a59969595a59a5a9aa5"
            + "a5515545555455555955555555a59959969595a59a599aa5a5515545555454555955555555a59959955595a59a599aa5"
            + "a5515545555454555555555555a59959955595a59a599aa5a5515545555454555555555555a59959955595a59a599aa5"
            + "a5515545555454555555555555a55955955595a59a599aa5a5515545455454515555555555a55955955595a59a5996a5"
            + "a5514545455454515545555555a55955955595a59a59969595504545455450515545555555655955955555a599599695"
            + "95504504455450515545555455555955555555a59959969595504504455050515545555454555555555555a599599555"
            + "95504504455050515545555454555555555555a59959955595504504455050515545555454555555555555a559559555"
            + "95504504455050515545555454555555555555a55955955595504504455050514545455454515555555555a559559555"
            + "95504504415050504545455454515545555555a559559555955044044140405045044554505155455555555559555555"
            + "555044044140405045044554505155455555555555555555555044044140405045044550505155455554555555555555"
            + "555044044000405045044550505155455554545555555555555044044000405045044550505155455554545555555555"
            + "555004004000405045044550505145454554545555555555555004004000405045044150505145454554545155455555"
            + "555004004000405045044150505045054554545155455555555004004000405044044140505045044554505155455555"
            + "550004000000005044044140405045044554505155455555550000000000005044044140405045044550505155455554"
            + "550000000000005044044000405045044550505155455554540000000000005044004000405045044550505155455554"
            + "545555555555";
    /**
     * Holds one base day per term, in SOLAR_TERMS order, and the two-bit value from TERM_DAYS is
     * added to it. Terms 2k and 2k + 1 both fall in Gregorian month k + 1, so even indexes hold
     * the early-month bases and odd indexes the later ones.
     */
    private static final int[] TERM_BASE = {4, 19, 3, 18, 4, 19, 4, 19, 4, 20, 4, 20, 6, 22, 6, 22, 6, 22, 7, 22, 6, 21, 6, 21};

    /**
     * Ten stems and twelve branches; pairing them by index gives the usual sixty-step cycle.
     */
    public static final String[] HEAVENLY_STEMS = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
    public static final String[] EARTHLY_BRANCHES = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};
    /**
     * Indexed by lunar month - 1; the eleventh and twelfth months use their traditional names.
     */
    public static final String[] LUNAR_MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    /**
     * Indexed by day / 10, which is 0 for days 1 to 9, 1 for 11 to 19, 2 for 21 to 29.
     */
    private static final String[] DAY_TENS = {"初", "十", "廿", "三"};
    private static final String[] DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    /**
     * Index n here is the same n that solarTermDay takes, starting from the January term.
     */
    public static final String[] SOLAR_TERMS = {"小寒", "大寒", "立春", "雨水", "惊蛰", "春分", "清明", "谷雨",
            "立夏", "小满", "芒种", "夏至", "小暑", "大暑", "立秋", "处暑", "白露", "秋分", "寒露", "霜降", "立冬",
            "小雪", "大雪", "冬至"};

    // "MMDD name" by lunar month and day.
    public static final String[] LUNAR_FESTIVALS = {"0101 春节", "0115 元宵节", "0202 龙抬头", "0505 端午节",
            "0707 七夕节", "0715 中元节", "0815 中秋节", "0909 重阳节", "1208 腊八节", "1223 小年"};

    // "MMDD name" by Gregorian date. Entries 19, 20, 21 (length - 10), 22, 25 (length - 6) and
    // 28 (length - 3) start in the years the calendar fragment checks (1921, 1933, 1949, 1976,
    // 1942, 1999), so the order matters.
    public static final String[] SOLAR_FESTIVALS = {"0101 元旦", "0214 情人节", "0308 妇女节", "0312 植树节",
            "0401 愚人节", "0501 劳动节", "0504 青年节", "0508 红十字日", "0512 护士节", "0517 电信日",
            "0601 儿童节", "0623 奥林匹克日", "0928 孔子诞辰", "1010 辛亥革命纪念", "1101 万圣节",
            "1112 孙中山诞辰", "1224 平安夜", "1225 圣诞节", "1226 毛泽东诞辰",
            "0701 建党节", "0801 建军节", "1001 国庆节", "0909 毛泽东逝世纪念", "0910 教师节",
            "0315 消费者权益日", "1024 联合国日", "1201 艾滋病日", "0531 世界无烟日",
            "1220 澳门回归纪念", "1108 记者节", "1204 宪法日"};

    /** Packs the lunar date of a Gregorian date as year * 10000 + month * 100 + day (no leap flag). */
    public int solarToLunar(int y, int m, int d) {
        // UTC has no daylight-saving shifts, so the difference between the two midnights is an
        // exact multiple of 86400000 and the division below does not round a day away.
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // clear() zeroes the hour, minute, second and millisecond fields, so both set() calls give
        // midnight; the second set() reuses those cleared fields.
        c.clear();
        c.set(y, m - 1, d);
        long time = c.getTimeInMillis();
        c.set(1900, 0, 31);
        // days since lunar 1900-01-01
        int offset = (int) ((time - c.getTimeInMillis()) / 86400000L);
        int year = 1900;
        while (true) {
            // 348 is 12 × 29, the length of twelve short months. Each set bit from 0x8000 down to
            // 0x10 (twelve bits) lengthens one month to 30 days. The loop stops before 0x8, so the
            // leap-month number in the low 4 bits is never counted. Example: six 30-day months and
            // a 30-day leap month give 348 + 30 + 6 = 384 days.
            int days = 348 + leapMonthDays(year);
            for (int bit = 0x8000; bit > 0x8; bit >>= 1) {
                if ((LUNAR_INFO[year - 1900] & bit) != 0)
                    days++;
            }
            // Once offset is less than the year's length, it counts the days from that lunar
            // year's first day.
            if (offset < days)
                break;
            offset -= days;
            year++;
        }
        int month = 1;
        // Subtracts whole months until offset lies inside the current month, so it ends between 0
        // and that month's length - 1.
        while (offset >= monthDays(year, month)) {
            offset -= monthDays(year, month);
            // the leap month follows the month of the same number
            if (month == leapMonth(year)) {
                // Example: leap month 4, a 29-day fourth month and offset 35. Subtracting 29
                // leaves 6, which is less than the leap month's 29 days, so the loop breaks with
                // month still 4. A date inside a leap month therefore returns the plain month
                // number.
                if (offset < leapMonthDays(year))
                    break;
                offset -= leapMonthDays(year);
            }
            month++;
        }
        // offset is zero-based, hence the + 1. Example: lunar year Y, month 4 and offset 6 give Y
        // * 10000 + 407.
        return year * 10000 + month * 100 + offset + 1;
    }

    /** Day of month of solar term n (0 = 小寒 ... 23 = 冬至) in year, China standard time. */
    public int solarTermDay(int year, int n) {
        // Each year takes 12 hex digits, one per pair of terms. Character.digit reads the digit as
        // a value from 0 to 15.
        int v = Character.digit(TERM_DAYS.charAt((year - 1900) * 12 + n / 2), 16);
        // The even term takes the top two bits and the odd term the bottom two, so each adds 0 to
        // 3 days. Example: a digit of value 9 (binary 1001) adds 2 to the even term and 1 to the
        // odd one.
        return TERM_BASE[n] + (n % 2 == 0 ? v >> 2 : v & 3);
    }

    public int leapMonth(int y) {
        // Returns 0 when the year has no leap month, otherwise the number of the month the leap
        // month follows.
        return LUNAR_INFO[y - 1900] & 0xf;
    }

    public int leapMonthDays(int y) {
        if (leapMonth(y) == 0)
            return 0;
        // Bit 0x10000 is read only when a leap month exists, so a year without one adds 0 to the
        // year length in solarToLunar.
        return (LUNAR_INFO[y - 1900] & 0x10000) != 0 ? 30 : 29;
    }

    public int monthDays(int y, int m) {
        // m = 1 tests 0x8000 and m = 12 tests 0x10, the same twelve bits the year loop in
        // solarToLunar counts. Valid for m from 1 to 12.
        return (LUNAR_INFO[y - 1900] & (0x10000 >> m)) != 0 ? 30 : 29;
    }

    /** 初一 ... 初十, 十一 ... 十九, 二十, 廿一 ... 廿九, 三十. */
    public static String lunarDayName(int d) {
        // Needs its own case because the branch below would give "一十" for 10.
        if (d == 10)
            return "初十";
        // Covers 20 and 30, which become "二十" and "三十".
        if (d % 10 == 0)
            return DIGITS[d / 10 - 1] + "十";
        // Example: 21 gives DAY_TENS[2] + DIGITS[0], which is "廿一"; 15 gives "十五". Valid for days
        // 1 to 30.
        return DAY_TENS[d / 10] + DIGITS[d % 10 - 1];
    }
}
