package com.pritania.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {

    public static String format(String simpleDateFormatStr, Date date) {
        SimpleDateFormat format = new SimpleDateFormat(simpleDateFormatStr);
        return format.format(date);
    }

    /**
     * Subtracts beforeDay calendar days, crossing month and year boundaries. For example, 2 days
     * before the 1st of March gives the last-but-one day of February.
     */
    public static String before(String simpleDateFormatStr, Date date, int beforeDay) {
        SimpleDateFormat format = new SimpleDateFormat(simpleDateFormatStr);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, -beforeDay);
        return format.format(calendar.getTime());
    }

    public static Date beforeDay(Date date, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, -day);
        return calendar.getTime();
    }

    /**
     * Splits a millisecond duration. For example, 90061000 gives "1天 01:01:01". The day part is
     * shown only when above zero, and milliseconds are dropped.
     */
    public static String longTimeToDay(Long timeLong) {
        Integer ss = 1000;
        Integer mi = ss * 60;
        Integer hh = mi * 60;
        Integer dd = hh * 24;

        // The divisors are Integer but timeLong is Long, so the arithmetic is done in long.
        Long day = timeLong / dd;
        Long hour = (timeLong - day * dd) / hh;
        Long minute = (timeLong - day * dd - hour * hh) / mi;
        Long second = (timeLong - day * dd - hour * hh - minute * mi) / ss;
        Long milliSecond = timeLong - day * dd - hour * hh - minute * mi - second * ss;

        StringBuffer sb = new StringBuffer();
        if (day > 0) {
            sb.append(day + "天 ");
        }
        if (hour >= 0) {
            if (String.valueOf(hour).length() == 1) {
                sb.append("0" + hour + ":");
            } else
                sb.append(hour + ":");
        }
        if (minute >= 0) {
            if (String.valueOf(minute).length() == 1) {
                sb.append("0" + minute + ":");
            } else
                sb.append(minute + ":");
        }
        if (second >= 0) {
            if (String.valueOf(second).length() == 1) {
                sb.append("0" + second);
            } else
                sb.append(second);
        }
        return sb.toString();
    }


    /**
     * Milliseconds are not reset, so the result can be up to 999 ms after midnight.
     */
    public static Date getBeginTime() {
        Calendar todayStart = Calendar.getInstance();
        todayStart.setTime(new Date());
        todayStart.set(Calendar.HOUR_OF_DAY, 0);
        todayStart.set(Calendar.MINUTE, 0);
        todayStart.set(Calendar.SECOND, 0);
        Date beginTime = todayStart.getTime();
        return beginTime;
    }

    /**
     * 日期加指定天数
     */
    public static Date addDay(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return calendar.getTime();
    }

    /**
     * Milliseconds are not set, so this can be earlier than the true last instant of the day.
     */
    public static Date getEndTime() {
        Calendar todayEnd = Calendar.getInstance();
        todayEnd.setTime(new Date());
        todayEnd.set(Calendar.HOUR_OF_DAY, 23);
        todayEnd.set(Calendar.MINUTE, 59);
        todayEnd.set(Calendar.SECOND, 59);
        Date endTime = todayEnd.getTime();
        return endTime;
    }


    /**
     * Returns the seconds elapsed since today's midnight, in the range 0 to 86399.
     */
    public static long getOffsetBegin() {
        long now = System.currentTimeMillis();
        long begin = getBeginTime().getTime();
        return (now - begin) / 1000;
    }

    /**
     * 将字符串转为时间戳
     */
    public static long stringToTimeMillis(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date;
        long millis = 0;
        try {
            date = sdf.parse(time);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            millis = calendar.getTimeInMillis();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return millis;
    }


    /**
     * 获得时间差 天 的 单位
     */
    public static double intervalDay(String time) {
        //两个时间的毫秒
        long dealTime = stringToTimeMillis(time);
        long current = System.currentTimeMillis();
        long interval = current - dealTime;
        // Rounds down to whole days. An unparsable time becomes 0 ms, which yields the day count
        // since the epoch.
        return Math.floor(interval / 1000.0 / 60 / 60 / 24.0);
    }

    /**
     * 根据时间，判断出倒计时的时长
     * 在 7:58 - 8:02、15:58 - 16:02、23:58 - 0:02 倒计时为1分钟，其余时间为2分钟
     *
     * @return 毫秒
     */
    public static long getCountDownBidding() {
        Calendar cal = Calendar.getInstance();
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        // Gives 2 minutes by default and 1 minute inside the checkTime windows.
        long countDownMillis = 2 * 60 * 1000;
        if (checkTime(hour, minute)) {
            countDownMillis = 1 * 60 * 1000;
        }
        return countDownMillis;
    }

    /**
     * 秒数转换为 HH:mm 格式
     */
    public static String setSessionNum(String time) {

        // The input is seconds; anything that is not an integer throws NumberFormatException. For
        // example, 3725 gives "01:02", and any leftover seconds are dropped.
        int seconds = Integer.parseInt(time);

        int hour = seconds / 60 / 60;

        int mins = (seconds / 60) % 60;
        String hourMinute = String.format("%02d:%02d", hour, mins);
        return hourMinute;
    }


    public static String getNowDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = sdf.format(new Date(System.currentTimeMillis()));
        return time;
    }


    /**
     * Tomorrow's date; the last day of a month rolls over to the first of the next.
     */
    public static String getTomorrowNowDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        String time = String.format("%s-%s-%s", String.valueOf(calendar.get(Calendar.YEAR)),
                calendar.get(Calendar.MONTH) + 1 >= 10 ? String.valueOf(calendar.get(Calendar.MONTH) + 1) : ("0" + (calendar.get(Calendar.MONTH) + 1)),
                calendar.get(Calendar.DAY_OF_MONTH) >= 10 ? String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)) : ("0" + calendar.get(Calendar.DAY_OF_MONTH)));
        return time;
    }

    /**
     * 获取当前时间之前指定秒数的时间
     */
    public static String getNowDateBefore(int second) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = sdf.format(new Date(System.currentTimeMillis() - second * 1000L));
        return time;
    }

    /**
     * The windows run from minute 58 of hours 7, 15 and 23 through minute 2 of hours 8, 16 and 0,
     * so each is 5 minutes including both ends.
     */
    public static boolean checkTime(int hour, int minute) {
        if (hour == 7 && minute > 57) {
            return true;
        } else if (hour == 8 && minute < 3) {
            return true;
        } else if (hour == 15 && minute > 57) {
            return true;
        } else if (hour == 16 && minute < 3) {
            return true;
        } else if (hour == 23 && minute > 57) {
            return true;
        } else if (hour == 0 && minute < 3) {
            return true;
        } else {
            return false;
        }
    }
}
