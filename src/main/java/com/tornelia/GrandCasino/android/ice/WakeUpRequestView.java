package com.tornelia.GrandCasino.android.ice;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;

/**
 * Handles the communication with the remote service and the rendering and
 * handling of user input for the wake up call request.
 */
public class WakeUpRequestView extends DateTimeRequestView {

  /**
   * Index 0 "None" is sent as 0 minutes; the other entries are parsed as whole minutes.
   */
  final String[] snoozeOptions = { "None", "10", "20", "30", "40", "50", "60" };
  Runnable snoozeRunnable = new com.tornelia.GrandCasino.android.ice.WakeUpTextUpdater( WakeUpRequestView.this );
  protected EditText snoozeBox;
  protected int snoozeValue;
  /**
   * The option checked when the snooze dialog opens; starts at 0, which is "None".
   */
  protected int snoozeIndex;
  private TextView snoozeLabel;
  private ImageView snoozeChevron;
  private String snoozeTitle;

  private com.tornelia.GrandCasino.android.json.WakeUpRequest wakeupInfo;

  @Override
  protected void onCreate( Bundle savedInstanceState ) {
    // Pull out the parameters from the intent.
    language = getIntent( ).getStringExtra( "Language" );

    // Fetch the wake up information
    String requestUri = getString( R.string.ICS ) + "WSWakeupService.asmx/getWakeupInfo";
    String requestBody = "{\"languageId\":\"" + language +
        "\",\"device\":\"" + getString( R.string.deviceId ) + "\"}";
    String responseBody = com.tornelia.GrandCasino.android.network.WebServiceClient.postJson( requestUri,
        requestBody );
    if ( responseBody != null ) {
      wakeupInfo = com.tornelia.GrandCasino.android.json.WakeUpRequest.parse( responseBody );
    } else {
      showLoadError( );
      wakeupInfo = null;
    }

    // bindViews reads wakeupInfo, so it is only valid on this branch.
    if ( wakeupInfo != null ) {
      // Apply the lead time from the decoded object
      super.startRequest( savedInstanceState,
          R.layout.wakeup_request,
          wakeupInfo.leadTime );

      context = getApplicationContext( );
      setTitle( wakeupInfo.mainTitle );
    } else {
      // The content could not load, so start the request with no content
      super.startRequest( savedInstanceState, R.layout.wakeup_request, -1 );
    }
  }

  /**
   * Completes binding to layout controls.
   */
  @Override
  protected final void bindViews( ) {
    super.bindViews( );

    // Load the image
    ImageView requestImage = (ImageView) findViewById( R.id.requestImage );
    Bitmap bitmap = com.tornelia.GrandCasino.android.network.ImageCache.loadBitmap( wakeupInfo.backgroundImage );
    if ( bitmap != null ) {
      requestImage.setImageBitmap( bitmap );
    }

    snoozeBox = (EditText) findViewById( R.id.wakeupGuestSnoozeBox );
    // Each bind resets the snooze box to "None"; the rotation handler restores the earlier value
    // afterwards.
    snoozeBox.setText( snoozeOptions[0] );

    snoozeChevron = (ImageView) findViewById( R.id.wakeupSnoozeChevron );
    WakeUpClickListener wakeUpClickListener = new WakeUpClickListener( WakeUpRequestView.this );
    snoozeChevron.setOnClickListener( wakeUpClickListener );
    // Tapping either the chevron or the box opens the same snooze dialog.
    snoozeBox.setOnClickListener( wakeUpClickListener );
    bindLabels( );
  }

  /**
   * Completes binding to labels on the form.
   */
  @Override
  protected final void bindLabels( ) {
    super.bindLabels( );

    snoozeLabel = (TextView) findViewById( R.id.wakeupSnooze );
    snoozeLabel.setText( com.tornelia.GrandCasino.android.ice.DescriptionLookup.lookupDescription(
        "resquest",
        "snoozeTime",
        null ) );
  }

  /**
   * Displays the snooze time selection dialog to the user.
   */
  protected final void showSnoozeDialog( ) {
    AlertDialog.Builder builder = new AlertDialog.Builder( WakeUpRequestView.this );
    snoozeTitle =
        com.tornelia.GrandCasino.android.ice.DescriptionLookup.lookupDescription( "resquest",
            "snoozeTime",
            null );
    builder.setTitle( snoozeTitle );
    // The current snoozeIndex is shown as the checked item.
    builder.setSingleChoiceItems( snoozeOptions, snoozeIndex, new WakeUpOptionClickListener( WakeUpRequestView.this ) );
    builder.create( ).show( );
  }

  /**
   * Applies rotation changes to the activity.
   *
   * @param config the new configuration
   */
  @Override
  public void onConfigurationChanged( Configuration config ) {

    // Cache original values
    String snoozeVal = snoozeBox.getText( ).toString( ).trim( );

    // Apply the global changes
    super.applyConfiguration( config, R.layout.wakeup_request );

    // Rebind the views
    bindViews( );

    // Restore those values
    snoozeBox.setText( snoozeVal );

  }

  /**
   * Sends the data to the remote service.
   */
  @Override
  protected final boolean submit( ) {
    refreshTime( );
    com.tornelia.GrandCasino.android.request.WakeupRequest wakeupRequest =
        new com.tornelia.GrandCasino.android.request.WakeupRequest( );
    wakeupRequest.guestId =
        com.tornelia.GrandCasino.android.network.GuestUserStorage.fetchGuestUser( language, context ).guestId;
    wakeupRequest.guestName = guestNameBox.getText( ).toString( ).trim( );
    wakeupRequest.roomId = roomBox.getText( ).toString( ).trim( );
    // Sends the selected day label, not a formatted date.
    wakeupRequest.requestDate = selectedDay;
    wakeupRequest.requestTime = guestTimeBox.getText( ).toString( ).trim( );
    // Fails early if the time parts are not numeric
    Integer.parseInt(hourText);
	Integer.parseInt(minuteText);
	
	Calendar c = Calendar.getInstance();
	c.setTime(selectedDate);
	// Move to the next day for the second day option
	if (dayIndex==1){
		c.add(Calendar.DATE, 1);
	}
	wakeupRequest.requestDateTime = com.tornelia.GrandCasino.android.network.WebServiceClient.formatUtcRequestTime(c);
    wakeupRequest.smsRequested = smsCheckBox.isChecked( );
    wakeupRequest.smsPhone = phoneBox.getText( ).toString( ).trim( );
    wakeupRequest.smsProvider =
        com.tornelia.GrandCasino.android.network.SmsProviderRegistry.findProviderId( smsProviderBox.getText( ).toString( ).trim( ) );
    wakeupRequest.languageId = language;

    String snoozeConvert = snoozeBox.getText( ).toString( ).trim( );
    // "None" in any letter case becomes 0; any other text must parse as an integer, so "30" is
    // sent as 30 minutes and non-numeric text throws.
    if ( snoozeConvert.equalsIgnoreCase( "none" ) ) {
      wakeupRequest.snoozeTime = 0;
    } else {
      wakeupRequest.snoozeTime = Integer.parseInt( snoozeBox.getText( ).toString( ).trim( ) );
    }

    String requestUri = getString( R.string.ICS ) + "WSWakeupService.asmx/SaveWakeupRequest";
    com.tornelia.GrandCasino.android.network.BookingResponseParser response =
        com.tornelia.GrandCasino.android.network.WebServiceClient.postXmlAndParse( requestUri,
            wakeupRequest.toXml( ) );
    if ( response != null && response.isBooleanResult( ) ) {
      // Go to the completion screen
      Intent intent = new Intent( WakeUpRequestView.this, RequestSubmitted.class );
      startActivity( intent );
      finish( );
    } else {
      if ( errorText1 == null ) {
        errorText1 = com.tornelia.GrandCasino.android.ice.DescriptionLookup.lookupDescription( "resquest",
            "textError1",
            null );
      }
      if ( errorText2 == null ) {
        errorText2 = com.tornelia.GrandCasino.android.ice.DescriptionLookup.lookupDescription( "resquest",
            "textError2",
            null );
      }
      Toast.makeText( WakeUpRequestView.this, errorText1 + errorText2, Toast.LENGTH_LONG ).show( );
    }
    return true;
  }
}
