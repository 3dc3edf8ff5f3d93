/*
 * Adds and removes reminder events in the device calendar through the CalendarContract provider.
 * addCalendarEvent gets a calendar id from checkAndAddCalendarAccount, which creates a local
 * calendar when none exists. It then inserts a one-hour event and a reminder row linked to the new
 * event's id. deleteCalendarEvent finds events only by exact title, so the title is the only link
 * between a trip and its event. A missing calendar permission is caught and printed, so the
 * calendar may be left unchanged or, if the failure comes between the two inserts, with an event
 * but no reminder.
 */
package com.pridatec.artworm.utils;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.TimeZone;

/**
 * Writes trip reminders into the system calendar (CalendarContract): one event with an alert
 * some minutes before it, found again by its title to delete it.
 */
public class CalendarReminderUtils {
    /**
     * One value serves as the calendar's name, account name, display name and owner account.
     */
    private static final String ACCOUNT_NAME = "artworm";
    /**
     * A local account type makes a calendar that is not tied to any synced account.
     */
    private static final String ACCOUNT_TYPE = CalendarContract.ACCOUNT_TYPE_LOCAL;
    /**
     * 60 × 60 × 1000 = 3,600,000 ms, added to the start time to give DTEND.
     */
    private static final long EVENT_LENGTH = 60 * 60 * 1000L;

    /**
     * @param reminderTime    event start in epoch milliseconds
     * @param previousMinutes how many minutes before the start the alert fires
     */
    public static void addCalendarEvent(Context context, String title, String description,
                                        long reminderTime, int previousMinutes) {
        // An empty title is rejected because the event could only be found again by its title.
        if (context == null || title == null || title.isEmpty()) {
            return;
        }
        try {
            long calId = checkAndAddCalendarAccount(context);
            // A negative id means no calendar could be found or created.
            if (calId < 0) {
                return;
            }
            ContentValues event = new ContentValues();
            event.put(CalendarContract.Events.TITLE, title);
            event.put(CalendarContract.Events.DESCRIPTION, description);
            event.put(CalendarContract.Events.CALENDAR_ID, calId);
            event.put(CalendarContract.Events.DTSTART, reminderTime);
            event.put(CalendarContract.Events.DTEND, reminderTime + EVENT_LENGTH);
            // HAS_ALARM marks the event as having reminders; the reminder row that actually fires
            // is inserted below.
            event.put(CalendarContract.Events.HAS_ALARM, 1);
            // The provider requires a time zone for each event it inserts.
            event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            Uri newEvent = context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
            if (newEvent == null) {
                return;
            }
            ContentValues reminder = new ContentValues();
            // parseId reads the numeric id from the last path segment of the Uri returned for the
            // new event.
            reminder.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(newEvent));
            // For example, with previousMinutes 30 the alert fires half an hour before DTSTART.
            reminder.put(CalendarContract.Reminders.MINUTES, previousMinutes);
            reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminder);
        } catch (SecurityException e) {
            // no calendar permission: the trip is kept without a reminder
            e.printStackTrace();
        }
    }

    /**
     * Deletes every calendar event whose title equals title.
     */
    public static void deleteCalendarEvent(Context context, String title) {
        if (context == null || title == null || title.isEmpty()) {
            return;
        }
        try {
            // The title is passed as a selection argument, not joined into the SQL. Every event
            // with that exact title in any calendar matches, including events this class did not
            // create.
            Cursor cursor = context.getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                    new String[]{CalendarContract.Events._ID},
                    CalendarContract.Events.TITLE + " = ?", new String[]{title}, null);
            if (cursor == null) {
                return;
            }
            try {
                while (cursor.moveToNext()) {
                    // Each match is deleted through its own id Uri.
                    Uri uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, cursor.getLong(0));
                    context.getContentResolver().delete(uri, null, null);
                }
            } finally {
                cursor.close();
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    /** Returns the id of the first calendar, adding a local one when there is none (-1 on failure). */
    private static long checkAndAddCalendarAccount(Context context) {
        // Queries all calendars with no filter; the first row's id is used, whichever account owns
        // that calendar.
        Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    return cursor.getLong(0);
                }
            } finally {
                cursor.close();
            }
        }
        // Reached when no calendar exists or the query returned no cursor.
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Calendars.NAME, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, ACCOUNT_TYPE);
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.VISIBLE, 1);
        values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        values.put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        values.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        // The provider only accepts a new calendar from a caller that marks itself as a sync
        // adapter and names the account in the Uri's query parameters.
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, ACCOUNT_TYPE)
                .build();
        Uri result = context.getContentResolver().insert(uri, values);
        // A failed insert gives -1, which addCalendarEvent checks for.
        return result == null ? -1 : ContentUris.parseId(result);
    }
}
