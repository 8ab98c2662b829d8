/*
 * Converts between epoch times and formatted text. getTime formats a millisecond timestamp with
 * either a given pattern or the default date-time pattern, and the current-time helpers feed
 * System.currentTimeMillis into it. formatData formats a timestamp given in seconds. formatTime
 * completes a month-day-hour-minute string with the current year and zero seconds, then hands it
 * to CommonUtil for parsing.
 */
package com.eldedor.patient.util;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtil {

    /**
     * Both default formats are shared static instances that use the device's default locale and
     * time zone.
     */
    private static final SimpleDateFormat DEFAULT_DATA_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private static final SimpleDateFormat DEFAULT_FORMAT_DATA = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * 获取一段时间戳的时间
     *
     * @param timeInLong     一段时间戳
     * @param simpleDateFormat 时间格式
     * @return 指定格式的时间
     */
    public static String getTime(long timeInLong, SimpleDateFormat simpleDateFormat) {
        return simpleDateFormat.format(new Date(timeInLong));
    }

    /**
     * 获取一段时间戳的时间，yyyy-MM-dd HH:mm:ss
     *
     * @param timeInLong 一段时间戳
     * @return yyyy-MM-dd HH:mm:ss格式的时间
     */
    public static String getTime(long timeInLong) {
        return getTime(timeInLong, DEFAULT_DATA_FORMAT);
    }

    public static long getCurrentTimeInLong() {
        return System.currentTimeMillis();
    }

    public static String getCurrentTimeInString() {
        return getTime(getCurrentTimeInLong());
    }

    public static String getCurrentTimeInString(SimpleDateFormat sdf) {
        return getTime(getCurrentTimeInLong(), sdf);
    }

    /**
     * 将毫秒转化成秒
     */
    public static long getSecondsByMilliseconds(long milliseconds) {
        // The value is rounded half up: 1499 gives 1 and 2500 gives 3.
        return BigDecimal.valueOf(milliseconds, 3).setScale(0, BigDecimal.ROUND_HALF_UP).longValue();
    }

    /**
     * 时间戳（秒）转换为dataFormat格式
     *
     * @param dataFormat 格式
     * @param longTime   时间戳
     * @return 转换后的字符串
     */
    public static String formatData(String dataFormat, long longTime) {
        String retStrFormatData = "";

        //如果时间戳是0，则返回空字符串
        if (longTime == 0) {
            // A zero timestamp gives an empty string instead of the epoch date.
            return retStrFormatData;
        }

        SimpleDateFormat sdfInput = new SimpleDateFormat(dataFormat);
        // The input is in seconds, so 1,600,000,000 becomes 1,600,000,000,000 milliseconds before
        // formatting.
        retStrFormatData = sdfInput.format(new java.util.Date(longTime * 1000));
        return retStrFormatData;
    }

    /**
     * 时间转换
     * @param time  MM月dd日HH时mm分  输入值
     * @return  返回时间戳
     */
    public static long formatTime(String time){
        // The caller's text must match MM月dd日HH时mm分; adding the current year in front and 00秒 at
        // the end makes the whole string fit the yyyy年MM月dd日HH时mm分ss秒 pattern.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        long mill = CommonUtil.getInstance().getUnicodeByDate(year+ "年" + time + "00秒", "yyyy年MM月dd日HH时mm分ss秒");
        LogHelper.i("时间戳::" + mill);
        return mill;
    }


}
