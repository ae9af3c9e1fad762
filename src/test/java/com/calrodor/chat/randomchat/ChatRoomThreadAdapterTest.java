/*
 * Checks that getTimeStamp gives only the hour for today, adds day and month for another day, and
 * returns empty text for unparseable input.
 */
package com.calrodor.chat.randomchat;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ChatRoomThreadAdapterTest {

    @Test
    public void timeStampIsShortForTodayOnly() {
        // The US locale fixes "PM" and "Mar" in the expected text.
        Locale.setDefault(Locale.US);
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // Always a day from 1 to 28 other than today, e.g. 28 gives 1 and 31 gives 4, so the date
        // is valid in March and never shares today's day of month.
        int otherDay = today % 28 + 1;

        assertEquals("02:07 PM", ChatRoomThreadAdapter.getTimeStamp(
                new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + " 14:07:00"));
        assertEquals(String.format("%02d Mar, 02:07 PM", otherDay),
                ChatRoomThreadAdapter.getTimeStamp(String.format("2020-03-%02d 14:07:00", otherDay)));
        assertEquals("", ChatRoomThreadAdapter.getTimeStamp("yesterday"));
    }
}
