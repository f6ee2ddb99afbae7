/*
 * Applies the hour and minute chosen in a time picker dialog to the selectedDate held by a
 * DateTimeRequestView, then posts that view's refresh task.
 */
package com.tornelia.GrandCasino.android.ice;

import android.os.Handler;
import android.widget.TimePicker;

final class DateTimeTimeSetListener implements android.app.TimePickerDialog.OnTimeSetListener
{

    DateTimeTimeSetListener(DateTimeRequestView activity)
    {
        super();
        dateTimeView = activity;
    }

    @Override
    public final void onTimeSet(TimePicker view, int hourOfDay, int minute)
    {
        // Only the hour and minute change; the day and seconds of selectedDate stay as they were.
        dateTimeView.selectedDate.setHours(hourOfDay);
        dateTimeView.selectedDate.setMinutes(minute);
        // Refresh the view with the new time on the main thread
        dateTimeView.handler = new Handler();
        dateTimeView.handler.post(dateTimeView.displayRefreshTask);
    }

    private DateTimeRequestView dateTimeView;
}
