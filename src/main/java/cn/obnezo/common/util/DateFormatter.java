/*
 * Turns a "yyyy-MM-dd HH:mm:ss" timestamp into a short Chinese label relative to now. The static
 * formatters and one shared Calendar are reused across calls.
 */
package cn.obnezo.common.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期格式化
 *
 */
public class DateFormatter {

	private static Calendar calendar = Calendar.getInstance();
	private static DateFormat commonDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//完整的日期格式
	private static DateFormat mothDate = new SimpleDateFormat("MM");//月
	private static DateFormat dayDate = new SimpleDateFormat("dd");//日

	/**
	 * Unparseable input is returned unchanged. Only the month and day-of-month numbers are
	 * compared. If both match, the label is period plus time, so 14:05 becomes 下午14:05. If only
	 * the month matches and WEEK_OF_YEAR is the same, the weekday goes in front. Otherwise the
	 * label is MM-dd HH:mm.
	 */
	public static String formatTime(String dateTime) {
		Date cDate = new Date(System.currentTimeMillis());
		Date tDate = null;
		try {
			tDate = commonDate.parse(dateTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if (tDate != null) {
			int msgDay = Integer.parseInt(dayDate.format(tDate));
			int nowDay = Integer.parseInt(dayDate.format(cDate));
			int msgMoth = Integer.parseInt(mothDate.format(tDate));
			int nowMoth = Integer.parseInt(mothDate.format(cDate));
			SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
			if (msgMoth == nowMoth) {
				if (msgDay == nowDay) {
					// The Chinese text is copied into the output as is, because only ASCII letters
					// are pattern letters.
					format = new SimpleDateFormat(periodOfDay(tDate.getHours()) + "HH:mm");
				} else {
					calendar.setTime(tDate);
					int msgWeek = calendar.get(Calendar.WEEK_OF_YEAR);
					calendar.setTime(cDate);
					int nowWeek = calendar.get(Calendar.WEEK_OF_YEAR);
					if (msgWeek == nowWeek) {
						format = new SimpleDateFormat(weekdayName(tDate.getDay()) + periodOfDay(tDate.getHours()) + "HH:mm");
					}
				}
			}
			dateTime = format.format(tDate);
		}
		return dateTime;
	}

	/**
	 * getHours gives 0-23. Hour 1 maps to 凌晨, 12 to 中午, and other hours below 12 to 早上. An int
	 * below 18.1 is at most 18, so 13 to 18 map to 下午 and 19 to 23 to 晚上.
	 */
	private static String periodOfDay(int hour) {
		if (hour == 1) {
			return "凌晨";
		} else if (hour == 12) {
			return "中午";
		} else if (hour < 12) {
			return "早上";
		} else if (hour < 18.1) {
			return "下午";
		} else {
			return "晚上";
		}
	}

	/**
	 * Follows Date.getDay, where 0 is Sunday. Values outside 0-6 give null.
	 */
	private static String weekdayName(int weekInt) {
		String weekday = null;
		switch (weekInt) {
		case 0:
			weekday = "周日";
			break;
		case 1:
			weekday = "周一";
			break;
		case 2:
			weekday = "周二";
			break;
		case 3:
			weekday = "周三";
			break;
		case 4:
			weekday = "周四";
			break;
		case 5:
			weekday = "周五";
			break;
		case 6:
			weekday = "周六";
			break;
		}
		return weekday;
	}
}
