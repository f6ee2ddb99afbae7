/*
 * Drives the guest transportation booking screen on top of DateTimeRequestView. onCreate posts
 * JSON with the detail id, device id and language to fetch the screen content, then starts the
 * shared date/time form with the returned lead time, or with -1 when nothing loaded. submit picks
 * a request class and endpoint from the "SystemFunction" extra and fills the request from the form
 * fields and the stored guest. It posts the request as XML, then either opens RequestSubmitted and
 * closes, or shows a combined error toast.
 */
package com.tornelia.GrandCasino.android.ice;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Implementation of the guest transportation request flow
 */
public class TransportationRequestView extends DateTimeRequestView {

  private com.tornelia.GrandCasino.android.json.ScreenInfo transportationInfo;

  private String serviceType;
  private String detailId;

  private ImageView requestImage;
  private SimpleDateFormat dateFormat;

  @Override
  protected void onCreate(Bundle savedInstanceState) {

    // - handle the language/detailId
    language = getIntent( ).getStringExtra( "Language" );
    // serviceType is matched in submit, ignoring case, against three names to choose the request
    // class and save endpoint.
    serviceType = getIntent( ).getStringExtra( "SystemFunction" );
    detailId = getIntent( ).getStringExtra( "DetailId" );

    // Fetch transportation information for this request
    String requestUri = getString( R.string.ICS ) + "WSTransportationService.asmx/getTransportationDetail";
    // The body is built by string concatenation, so a missing extra is written as the four letters
    // null.
    String requestBody = "{\"detailId\":\"" + detailId +
        "\",\"device\":\"" + this.getString( R.string.deviceId ) +
        "\",\"languageId\":\"" + language + "\"}";
    String responseBody = com.tornelia.GrandCasino.android.network.WebServiceClient.postJson( requestUri,
        requestBody );
    if ( responseBody != null ) {
      transportationInfo = com.tornelia.GrandCasino.android.json.ScreenInfo.parse( responseBody );
    } else {
      showLoadError( );
      transportationInfo = null;
    }

    // Both branches call startRequest, so the layout is set either way; -1 is the lead time used
    // when the content failed to load.
    if ( transportationInfo != null ) {
      // Apply the lead time from the decoded object
      super.startRequest( savedInstanceState,
          R.layout.datetime_request,
          transportationInfo.leadTime );

      setTitle( transportationInfo.mainTitle );
      bindLabels( );

      requestImage = (ImageView) findViewById( R.id.requestImage );
      Bitmap bitmap = com.tornelia.GrandCasino.android.network.ImageCache.loadBitmap(
          transportationInfo.backgroundImage );
      if ( bitmap != null ) {
        requestImage.setImageBitmap( bitmap );
      }
      // context is assigned only on this success path; submit later passes it to fetchGuestUser.
      context = getApplicationContext( );
    } else {
      // The content could not load, so start the request with no content
      super.startRequest( savedInstanceState, R.layout.datetime_request, -1 );
    }
  }

  /**
   * Handler which completes the current transportation request.
   */
  @Override
  protected final boolean submit( ) {
    refreshTime( );
    // Request dates are sent as a four-digit year, then a two-digit month and a two-digit day,
    // joined by dashes.
    dateFormat = new SimpleDateFormat( "yyyy-MM-dd" );

    String requestSite = null;
    com.tornelia.GrandCasino.android.request.GenericRequest request = null;
    // equalsIgnoreCase means "airport shuttle" and "Airport Shuttle" select the same request class
    // and endpoint.
    if ( serviceType.equalsIgnoreCase( "Airport Shuttle" ) ) {
      request = new com.tornelia.GrandCasino.android.request.AirShuttleRequest( );
      requestSite = "WSTransportationService.asmx/SaveAirShuttleRequest";

    } else if ( serviceType.equalsIgnoreCase( "Luxury" ) ) {
      request = new com.tornelia.GrandCasino.android.request.LuxuryRequest( );
      requestSite = "WSTransportationService.asmx/SaveLuxuryRequest";

    } else if ( serviceType.equalsIgnoreCase( "Rent A Car" ) ) {
      request = new com.tornelia.GrandCasino.android.request.RentCarRequest( );
      requestSite = "WSTransportationService.asmx/SaveRentCarRequest";
    }

    // The guest id comes from the stored guest record for the current language, not from the form.
    request.guestId =
        com.tornelia.GrandCasino.android.network.GuestUserStorage.fetchGuestUser( language, context ).guestId;
    request.guestName = guestNameBox.getText( ).toString( ).trim( );
    request.roomId = roomBox.getText( ).toString( ).trim( );
    request.requestTime = guestTimeBox.getText( ).toString( ).trim( );
    request.smsRequested = smsCheckBox.isChecked( );
    request.smsPhone = phoneBox.getText( ).toString( ).trim( );
    request.smsProvider =
        com.tornelia.GrandCasino.android.network.SmsProviderRegistry.findProviderId( smsProviderBox.getText( ).toString( ).trim( ) );
    request.languageId = language;
    
    // Fails early if the time parts are not numeric
    Integer.parseInt(hourText);
	Integer.parseInt(minuteText);
	
	// The calendar starts at selectedDate and, when dayIndex is 1, moves one day forward.
	// Calendar.add carries over month and year ends, so the last day of a month becomes the first
	// of the next.
	Calendar c = Calendar.getInstance();
	c.setTime(selectedDate);
	// Move to the next day for the second day option
	if (dayIndex==1){
		c.add(Calendar.DATE, 1);
	}
	// The date sent is the same day as RequestDateTime.
	request.requestDate = dateFormat.format(c.getTime());
	
	// The UTC request time is formatted from the same shifted calendar that produced requestDate.
	request.requestDateTime = com.tornelia.GrandCasino.android.network.WebServiceClient.formatUtcRequestTime(c);

    String requestUri = getString( R.string.ICS ) + requestSite;
    com.tornelia.GrandCasino.android.network.BookingResponseParser response =
        com.tornelia.GrandCasino.android.network.WebServiceClient.postXmlAndParse( requestUri,
            request.toXml( ) );
    // Success needs both a parsed response and a true boolean result; a null response from the
    // post counts as failure.
    if ( response != null && response.isBooleanResult( ) ) {
      // Go to the completion screen
      Intent intent = new Intent( this, RequestSubmitted.class );
      // finish after startActivity removes this form, so going back from the completion screen
      // does not return to it.
      startActivity( intent );
      finish( );
    } else {
      // Both error texts are looked up once and kept in the inherited fields, so later failures
      // reuse them.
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
      Toast.makeText( TransportationRequestView.this, errorText1 + errorText2, Toast.LENGTH_LONG ).show( );
    }
    // true is returned on failure as well as on success.
    return true;
  }
}
