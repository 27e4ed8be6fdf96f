/*
 * Checks PatternDateFormatter.format on a fixed local date and time, varying only the hour. The
 * cases cover day and month names, two- and four-digit years, h with AM/PM against kk, and
 * quoting. Text between single quotes is copied as is, and two quotes in a row give one quote.
 */
package com.evrotia.goscreenlock.theme.starpath;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;
import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class PatternDateFormatterTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private String format(String pattern, int hour) {
        // GregorianCalendar months start at 0. Minutes 7 and seconds 9 are fixed, so only the hour
        // argument changes the output.
        Date date = new GregorianCalendar(2026, 0, 5, hour, 7, 9).getTime();
        return PatternDateFormatter.format(pattern, date, context).toString();
    }

    @Test
    public void patternsNamesAndTwelveOrTwentyFourHours() {
        assertEquals("Mon, Jan 5 2026", format("EEE, MMM d yyyy", 0));
        assertEquals("Monday 05/01/26", format("EEEE dd/MM/yy", 0));
        // Hour 0 prints as 12 under h with AM, and as 00 under kk.
        assertEquals("12:07 AM", format("h:mm a", 0));
        assertEquals("00:07:09", format("kk:mm:ss", 0));
        assertEquals("1:07 PM", format("h:mm a", 13));
        assertEquals("13:07", format("kk:mm", 13));
    }

    @Test
    public void quotedTextStaysAsItIsAndTwoQuotesGiveOne() {
        assertEquals("day Monday", format("'day' EEEE", 0));
        assertEquals("it's 12", format("'it''s' h", 0));
        // A leading '' is an escaped quote, not the start of quoted text, so the h after it is
        // still a field.
        assertEquals("'12", format("''h", 0));
    }
}
