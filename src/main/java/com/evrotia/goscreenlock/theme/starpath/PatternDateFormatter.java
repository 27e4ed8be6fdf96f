/*
 * Formats a date with a pattern in which runs of the same letter stand for a calendar field, such
 * as "yyyy", "MMM", "E", "h:mm a" or "z". format wraps the date in a GregorianCalendar, and
 * formatCalendar walks the pattern in a SpannableStringBuilder, replacing each run in place. Text
 * between single quotes is copied literally through skipQuotedText, and padNumber zero-pads
 * numeric fields. Weekday names come from the app's string resources, month names from DateUtils,
 * and the AM and PM markers are fixed strings.
 */
package com.evrotia.goscreenlock.theme.starpath;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.format.DateUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public final class PatternDateFormatter {
    private static final Object lock = new Object();
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, so Sunday (1) maps to slot 0.
     */
    private static final int[] mediumWeekdayNames = { 
    		R.string.day_of_week_medium_sunday, 
    		R.string.day_of_week_medium_monday,
    		R.string.day_of_week_medium_tuesday, 
    		R.string.day_of_week_medium_wednesday, 
    		R.string.day_of_week_medium_thursday,
    		R.string.day_of_week_medium_friday, 
    		R.string.day_of_week_medium_saturday
    };
    private static final int[] longWeekdayNames = {
    		R.string.day_of_week_long_sunday, 
    		R.string.day_of_week_long_monday,
    		R.string.day_of_week_long_tuesday, 
    		R.string.day_of_week_long_wednesday, 
    		R.string.day_of_week_long_thursday,
    		R.string.day_of_week_long_friday, 
    		R.string.day_of_week_long_saturday
    };
    private static final String[] amPmStrings = { "AM", "PM" };

    public static final CharSequence format(CharSequence pattern, Date date, Context context) {
        // The calendar uses the default time zone and locale, which decide the field values and
        // the 'z' output.
        final Calendar c = new GregorianCalendar();
        c.setTime(date);
        return formatCalendar(pattern, c, context);
    }


	private static CharSequence formatCalendar(final CharSequence pattern, final Calendar c, final Context context) {
		final SpannableStringBuilder result = new SpannableStringBuilder(pattern);
		int currentPos = 0;
		int patternLength = pattern.length();
		while (currentPos < patternLength) {
			char currentChar = result.charAt(currentPos);

			if (currentChar == '\'') {
				// The builder shrinks when quotes are removed, so the length is read again
				// afterward.
				int numQuotesRemoved = skipQuotedText(result, currentPos, patternLength);
				currentPos += numQuotesRemoved;
				patternLength = result.length();
				continue;
			}
			// count is the length of the run of identical letters; "MMMM" gives 4.
			int count = 1;
			while (currentPos + count < patternLength
					&& result.charAt(currentPos + count) == currentChar) {
				++count;
			}
			final String replacement;
			switch (currentChar) {
			case 'y':
				final int year = c.get(Calendar.YEAR);
				// For the year 2005 with "yy", 2005 % 100 is 5, padded to "05".
				if (count <= 2) {
					replacement = padNumber(year % 100, 2);
				} else {
					replacement = String.valueOf(year);
				}
				break;
			case 'M':
				final int month = c.get(Calendar.MONTH);
				if (count >= 4) {
					replacement = DateUtils.getMonthString(month, DateUtils.LENGTH_LONG);
				} else if (count == 3) {
					replacement = DateUtils.getMonthString(month, DateUtils.LENGTH_MEDIUM);
				} else {
					// Calendar.MONTH starts at 0, so March (2) with "MM" becomes "03".
					replacement = padNumber(month + 1, count);
				}
				break;
			case 'd':
				replacement = padNumber(c.get(Calendar.DATE), count);
				break;
			case 'E':
				final int day = c.get(Calendar.DAY_OF_WEEK);
				final int[] whichDayNames = (count < 4 ? mediumWeekdayNames : longWeekdayNames);
				replacement = context.getResources().getString(whichDayNames[day - 1]);
				break;
			case 'a':
				replacement = amPmStrings[c.get(Calendar.AM_PM)];
				break;
			case 'h':
				int hour = c.get(Calendar.HOUR);
				// HOUR runs from 0 to 11, so midnight and noon show as 12.
				if (hour == 0) {
					hour = 12;
				}
				replacement = padNumber(hour, count);
				break;
			case 'k':
				replacement = padNumber(c.get(Calendar.HOUR_OF_DAY), count);
				break;
			case 'm':
				replacement = padNumber(c.get(Calendar.MINUTE), count);
				break;
			case 's':
				replacement = padNumber(c.get(Calendar.SECOND), count);
				break;
			case 'A':
				replacement = amPmStrings[c.get(Calendar.AM_PM)];
				break;
			case 'z':
				final TimeZone tz = c.getTimeZone();
				// A single 'z' gives a numeric offset: 19800 s is 5 h and 30 min, written "+0530".
				if (count < 2) {
					int totalOffsetSeconds = (c.get(Calendar.ZONE_OFFSET) + c
							.get(Calendar.DST_OFFSET)) / 1000;
					StringBuilder sb = new StringBuilder();
					if (totalOffsetSeconds < 0) {
						// offset is negative
						sb.insert(0, "-");
						totalOffsetSeconds = -totalOffsetSeconds;
					} else {
						sb.insert(0, "+");
					}
					int offsetHours = totalOffsetSeconds / 3600;
					int offsetMinutes = (totalOffsetSeconds % 3600) / 60;
					sb.append(padNumber(offsetHours, 2));
					sb.append(padNumber(offsetMinutes, 2));
					replacement = sb.toString();
				} else {
					final boolean daylight = c.get(Calendar.DST_OFFSET) != 0;
					replacement = tz.getDisplayName(daylight, TimeZone.SHORT);
				}
				break;
			default:
				replacement = null;
				break;
			}
			if (replacement != null) {
				result.replace(currentPos, currentPos + count, replacement);
				// Moving past the inserted text rather than the pattern run keeps letters inside a
				// month or weekday name from being read as pattern letters.
				count = replacement.length(); // count target length
				patternLength = result.length(); // result length total
			}
			currentPos += count;
		}
		// Spans of a Spanned pattern survive into the result; plain input yields a String.
		return (pattern instanceof Spanned) ? new SpannedString(result) : result.toString();
	}

    /**
     * Left-pads with zeros to at least len digits and never truncates: (7, 3) gives "007" and
     * (123, 2) gives "123".
     */
    private static final String padNumber(final int src, final int len) {
        String result = String.valueOf(src);

        final int length = result.length();
        if (length < len) {

            // this could be optimized to share a static working
            // PaddingBuffer
        	final StringBuilder builder = new StringBuilder(len);

            for (int i = len; i > length; --i) {
                builder.append('0');
            }

            builder.append(result);

            return builder.toString();
        }

        return result;
    }


    

    /**
     * Removes the quote characters starting at start and returns how many characters the caller
     * must step over. For "'o''clock'" it deletes the outer quotes and one of the doubled ones,
     * which leaves "o'clock" and returns 7.
     */
    private static final int skipQuotedText(final SpannableStringBuilder s, final int start, final int max) {
        if ((start + 1 < max) && (s.charAt(start + 1) == '\'')) {
            // A quoted single quote means to output a single
            // quote character.
            s.delete(start, start+1);
            return 1;
        } else {
            // A single quote begins a quoted region that extends until
            // the next lone single quote. A '' inside it outputs one quote.
            // Returns the number of quoted characters left in place.
            int count = 0;
            // delete the beginning single quote.
            s.delete(start, start+1);

            int i = start;
            // One quote was just deleted, so the old max is one past the new end.
            int end = max - 1;
            while (i < end) {
                char current = s.charAt(i);

                if (current == '\'') {
                    if ((i + 1 < end) && (s.charAt(i + 1) == '\'')) {
                        // A '' within a quoted block.
                        // Need to delete one.
                        s.delete(i, i+1);
                        end--;
                        count++;
                        i++;
                        continue;
                    }
                    // last single quote, we're done!
                    s.delete(i, i+1);
                    return count;
                }
                i++;
                count++;
            }
            return count;
        }
    }
}
