/*
 * Adds a requested day and time to the generic request form. On the first bindViews the default
 * slot is the hotel-offset current time, rounded up to the next five minutes, plus leadMinutes.
 * The time and date boxes show that slot and get click listeners, and onCreateDialog builds the
 * time picker for id 0 and the today/tomorrow list for id 1. validateFields flags a same-day slot
 * that hotel time has already passed. refreshTime then resets the slot and fills dateText,
 * dayName, hourText, minuteText and amPm from selectedDate.
 */
package com.tornelia.GrandCasino.android.ice;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.TextView;

import com.tornelia.GrandCasino.android.network.WebServiceClient;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public abstract class DateTimeRequestView extends GenericRequestView
{
  /**
   * Working epoch value in milliseconds from which selectedDate is built.
   */
  protected long slotMillis;
  /**
   * Minutes added after rounding; stays 0 when startRequest is given -1.
   */
  protected int leadMinutes;
  protected TextView requestTimeView;
  protected TextView guestDateBox;
  protected TextView guestTimeBox;
  /**
   * Requested time; null until the first bindViews, and refreshTime can replace it later.
   */
  protected Date selectedDate;
  protected SimpleDateFormat timeFormat;
  /**
   * dateText through amPm are outputs that refreshTime fills from selectedDate and dayIndex.
   */
  protected String dateText;
  protected String dayName;
  protected String hourText;
  protected String minuteText;
  protected String amPm;

  private String todayLabel = DescriptionLookup.lookupDescription("resquest", "today", null);
  private String tomorrowLabel = DescriptionLookup.lookupDescription("resquest", "tomorrow", null);
  /**
   * Field initializers run in order, so both labels are set before this array is built; index 0 is
   * today and index 1 tomorrow, matching dayIndex.
   */
  final String[] dayOptions = { this.todayLabel, this.tomorrowLabel };
  private int pickerHour = 0;
  private int pickerMinute = 0;
  protected int dayIndex = 0;
  protected String selectedDay = "today";
  /**
   * Same array object as dayOptions; it supplies the items of dialog 1.
   */
  private String[] dayChoices = this.dayOptions;

  private TimePickerDialog.OnTimeSetListener timeSetListener = new DateTimeTimeSetListener(this);

Runnable displayRefreshTask = new DateTimeDisplayUpdater(this);

  @Override
  public final void applyConfiguration(Configuration newConfig, int layoutId)
  {
    // Both texts are read before super and bindViews rebuild the views, and are put back on the
    // new boxes afterwards, so the guest's picks show across a configuration change.
    String dateLabel = this.guestDateBox.getText().toString();
    String timeLabel = this.guestTimeBox.getText().toString();
    super.applyConfiguration(newConfig, layoutId);
    bindViews();
    this.guestDateBox.setText(dateLabel);
    this.guestTimeBox.setText(timeLabel);
  }

  /**
   * A lead time of -1 only calls initialize with true and leaves leadMinutes and binding alone.
   * Otherwise leadMinutes is stored before bindViews, because bindViews adds it to the default
   * slot.
   */
  protected final void startRequest(Bundle savedInstanceState, int layoutId, int leadTime)
  {
    if (leadTime == -1)
    {
      super.initialize(savedInstanceState, layoutId, true);
    }
    else
    {
      this.leadMinutes = leadTime;
      super.initialize(savedInstanceState, layoutId, false);
      bindViews();
    }
  }

  @Override
  protected void validateFields()
  {
    // Base checks run first; the time check below only sets an error when none is set yet, so an
    // earlier message wins.
    super.validateFields();
    Date currentDate = new Date(System.currentTimeMillis());
    Calendar hotelTime = WebServiceClient.applyTimeOffset(currentDate, ICEMain.hotelTimeOffset);
    // Only a today booking is checked: with hotel time 14:20, a 14:10 slot on day 0 fails while
    // the same slot on day 1 passes.
    if ((this.dayIndex == 0) && (this.selectedDate.before(new Date(hotelTime.getTimeInMillis()))) && (this.errorMessage == null))
      this.errorMessage = DescriptionLookup.lookupDescription("errorInfo", "DeliveryTimeShiftError", null);
  }

  @Override
  protected void bindViews()
  {
    super.bindViews();
    // 300000 ms is 5 minutes. Adding one slot and then dropping the remainder always moves
    // forward: 10:02:30 gives 10:05:00, and 10:05:00 gives 10:10:00. With leadMinutes 30 the
    // result is 10:35:00 or 10:40:00. Late in the day the result can fall after midnight. Only the
    // first bind sets this default; a rebind after a configuration change keeps the guest's pick.
    if (this.selectedDate == null)
    {
      this.slotMillis = WebServiceClient.applyTimeOffset(new Date(System.currentTimeMillis()), ICEMain.hotelTimeOffset).getTimeInMillis();
      this.slotMillis += 300000L;
      this.slotMillis -= this.slotMillis % 300000L;
      this.slotMillis += this.leadMinutes * 60000L;
      this.selectedDate = new Date(this.slotMillis);
    }
    Calendar actualTime = new GregorianCalendar();
    actualTime.setTime(this.selectedDate);
    // Calendar.HOUR_OF_DAY seeds the picker with a 0-23 hour.
    this.pickerHour = actualTime.get(Calendar.HOUR_OF_DAY);
    this.pickerMinute = actualTime.get(Calendar.MINUTE);
    this.guestTimeBox = ((TextView)findViewById(R.id.requestGuestTimeBox));
    // Twelve-hour text with an English AM/PM marker, so 14:35 shows as 02:35 PM.
    this.timeFormat = new SimpleDateFormat("hh:mm a", Locale.US);
    this.guestTimeBox.setText(this.timeFormat.format(this.selectedDate));
    this.guestTimeBox.setOnClickListener(new DateTimeShowTimeDialogListener(this));
    this.guestDateBox = ((TextView)findViewById(R.id.requestGuestDateBox));
    // The label comes from dayIndex, so a rebind keeps the chosen day.
    this.guestDateBox.setText(this.dayOptions[this.dayIndex]);
    this.guestDateBox.setOnClickListener(new DateTimeShowDayDialogListener(this));
    bindLabels();
  }

  protected final void refreshTime()
  {
    // When errorMessage is set, the slot restarts at hotel time plus the lead, without the
    // five-minute rounding: 14:22:17 with a 30 minute lead gives 14:52:17, shown as 02:52 PM.
    if (this.errorMessage != null)
    {
      showErrorToast();
      Calendar actualTime = WebServiceClient.applyTimeOffset(new Date(System.currentTimeMillis()), ICEMain.hotelTimeOffset);
      this.slotMillis = actualTime.getTimeInMillis();
      this.slotMillis += this.leadMinutes * 60000L;
      this.selectedDate = new Date(this.slotMillis);
      actualTime.setTime(this.selectedDate);
      this.guestTimeBox.setText(this.timeFormat.format(this.selectedDate));
    }
    // The month is an abbreviated name in the device's default locale.
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MMM-dd");
    Calendar cal = Calendar.getInstance();
    cal.setTime(new Date(this.selectedDate.getTime()));
    // Day index 1 is tomorrow: the date text names the booked day.
    if (this.dayIndex == 1) cal.add(Calendar.DATE, 1);
    // Adding a whole day doesn't change the AM/PM half.
    this.amPm = cal.get(Calendar.AM_PM) == Calendar.AM ? "AM" : "PM";
    this.dayName = this.dayOptions[this.dayIndex];
    // Date.getHours gives 0-23 and neither value is padded, so 9:05 yields hourText 9 and
    // minuteText 5.
    this.hourText = ("" + this.selectedDate.getHours());
    this.minuteText = ("" + this.selectedDate.getMinutes());
    this.dateText = formatter.format(cal.getTime());
  }

  @Override
  protected void bindLabels()
  {
    super.bindLabels();
    this.requestTimeView = ((TextView)findViewById(R.id.requestTime));
    this.requestTimeView.setText(DescriptionLookup.lookupDescription("resquest", "Date", null));
  }

  @Override
  protected Dialog onCreateDialog(int id)
  {
    Dialog dialog = null;
    AlertDialog.Builder builder;
    switch (id)
    {
    case 0:
      // The last argument false makes the picker twelve-hour; it opens on pickerHour and
      // pickerMinute as set by bindViews.
      dialog = new TimePickerDialog(this, this.timeSetListener, this.pickerHour, this.pickerMinute, false);
      break;
    case 1:
      // The day list is built and shown here, so dialog stays null and null is returned for this
      // id.
      builder = new AlertDialog.Builder(this);
      // The title is looked up once and then reused from nameTitle.
      if (this.nameTitle == null)
        this.nameTitle = DescriptionLookup.lookupDescription("resquest", "dayText", null);
      builder.setTitle(this.nameTitle);
      builder.setItems(this.dayChoices, new DateTimeDialogListener(this));
      builder.create().show();
    case 2:
    }
    return dialog;
  }
}
