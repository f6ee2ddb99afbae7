/*
 * Runs the valet screen for two modules chosen by the "module" extra. "Valet Parking" is one; any
 * other value is treated as a custom valet menu. onCreate fetches the content from one of two
 * endpoints and starts the shared date/time form with its lead time. bindViews and bindLabels
 * attach the ticket field, image and labels, and validateFields adds the ticket to the required
 * fields. submit sends the request as XML, built by the request class for parking or assembled by
 * hand for custom menus, then opens the completion screen or shows an error.
 */
package com.tornelia.GrandCasino.android.ice;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;

/**
 * Handles guest valet requests.
 */
public class ValetRequestView extends DateTimeRequestView {

  private com.tornelia.GrandCasino.android.json.ValetRequest valetInfo;

  private TextView ticketText;
  private EditText ticketNumBox;
  /**
   * Compared ignoring case throughout; only "Valet Parking" selects the parking endpoints and
   * labels, and every other value takes the custom path.
   */
  private String module;
  /**
   * Read only when module is "Custom Valet"; otherwise it keeps its default null.
   */
  private String menuId;

  @Override
  protected void onCreate( Bundle savedInstanceState ) {

    // The module extra is required, since equalsIgnoreCase is called on it straight away.
    module = getIntent( ).getStringExtra( "module" );

    // - handle the language/menuId
    if ( module.equalsIgnoreCase( "Custom Valet" ) ) {
      menuId = getIntent( ).getStringExtra( "menuID" );
    }

    language = getIntent( ).getStringExtra( "Language" );

    String responseBody = null;
    // request info
    if ( module.equalsIgnoreCase( "Valet Parking" ) ) {
      String requestUri = getString( R.string.ICS ) + "WSValetParking.asmx/getValetParkingInfo";
      String requestBody = "{\"languageId\":\"" + language +
          "\",\"device\":\"" + getString( R.string.deviceId ) + "\"}";
      responseBody = com.tornelia.GrandCasino.android.network.WebServiceClient.postJson( requestUri, requestBody );
    } else {
      String requestUri = getString( R.string.ICS ) + "WSValetParking.asmx/getCustomInfo";
      String requestBody = "{\"menuId\":\"" + menuId +
          "\",\"languageId\":\"" + language +
          "\",\"device\":\"" + getString( R.string.deviceId ) + "\"}";
      responseBody = com.tornelia.GrandCasino.android.network.WebServiceClient.postJson( requestUri, requestBody );
    }
    // decode json
    if ( responseBody != null ) {
      valetInfo = com.tornelia.GrandCasino.android.json.ValetRequest.parse( responseBody );
    } else {
      showLoadError( );
      valetInfo = null;
    }

    // On success the lead time comes from the loaded content; otherwise startRequest still runs
    // with -1 so a layout exists.
    if ( valetInfo != null ) {
      super.startRequest( savedInstanceState, R.layout.valet_request, valetInfo.leadTime );
      // context is set before the bindings and is later passed to fetchGuestUser in submit.
      context = getApplicationContext( );
      bindLabels( );
      setTitle( valetInfo.mainTitle );
      bindViews( );
    } else {
      // The content could not load, so start the request with no content
      super.startRequest( savedInstanceState, R.layout.valet_request, -1 );
    }
  }

  /**
   * Completes binding to layout controls.
   */
  @Override
  protected final void bindViews( ) {
    // The inherited bindings run first; then the ticket box and image are looked up in the current
    // layout.
    super.bindViews( );

    ticketNumBox = (EditText) findViewById( R.id.valetTicketNumBox );
    ImageView requestImage = (ImageView) findViewById( R.id.requestImage );
    Bitmap bitmap = com.tornelia.GrandCasino.android.network.ImageCache.loadBitmap( valetInfo.backgroundImage );
    // The image is replaced only when the cache returns a bitmap; otherwise the layout's own image
    // stays.
    if ( bitmap != null ) {
      requestImage.setImageBitmap( bitmap );
    }

    // bindLabels runs again here, so a rebind after a configuration change also restores the label
    // texts.
    bindLabels( );

  }

  /**
   * Completes binding to layout controls.
   */
  @Override
  protected final void bindLabels( ) {
    super.bindLabels( );

    ticketText = (TextView) findViewById( R.id.valetTicket );
    ticketNumBox = (EditText) findViewById( R.id.valetTicketNumBox );

    // Parking uses the shared localized "ticket" label. The custom module takes both its label and
    // its input hint from the loaded content.
    if ( module.equalsIgnoreCase( "Valet Parking" ) ) {
      ticketText.setText( com.tornelia.GrandCasino.android.ice.DescriptionLookup.lookupDescription( "resquest",
          "ticket",
          null ) );
    } else {
      ticketText.setText( valetInfo.requestMsgLabel );
      ticketNumBox.setHint( valetInfo.fieldDescription );
    }

  }

  /**
   * Applies rotation changes to the activity.
   *
   * @param config the new configuration
   */
  @Override
  public void onConfigurationChanged( Configuration config ) {

    // Cache original values
    String valetNumber = ticketNumBox.getText( ).toString( );

    // Apply the global changes
    super.applyConfiguration( config, R.layout.valet_request );

    // Rebind the views
    bindViews( );

    // Restore those values
    ticketNumBox.setText( valetNumber );
  }

  /**
   * Handler which completes the current valet request.
   */
  @Override
  protected final boolean submit( ) {
    refreshTime( );
    com.tornelia.GrandCasino.android.request.ValetRequest request =
        new com.tornelia.GrandCasino.android.request.ValetRequest( );

    request.guestId =
        com.tornelia.GrandCasino.android.network.GuestUserStorage.fetchGuestUser( language, context ).guestId;
    request.guestName = guestNameBox.getText( ).toString( ).trim( );
    request.roomId = roomBox.getText( ).toString( ).trim( );
    // requestDate takes selectedDay as it is, while requestDateTime below is built from
    // selectedDate shifted by dayIndex.
    request.requestDate = selectedDay;
    request.requestTime = guestTimeBox.getText( ).toString( ).trim( );
    // Fails early if the time parts are not numeric
    Integer.parseInt(hourText);
	Integer.parseInt(minuteText);
	
	// With dayIndex 1 the calendar moves one day past selectedDate; Calendar.add carries over
	// month and year ends.
	Calendar c = Calendar.getInstance();
	c.setTime(selectedDate);
	// Move to the next day for the second day option
	if (dayIndex==1){
		c.add(Calendar.DATE, 1);
	}
	request.requestDateTime = com.tornelia.GrandCasino.android.network.WebServiceClient.formatUtcRequestTime(c);
    request.ticket = ticketNumBox.getText( ).toString( ).trim( );
    request.smsRequested = smsCheckBox.isChecked( );
    request.smsPhone = phoneBox.getText( ).toString( ).trim( );
    request.smsProvider =
        com.tornelia.GrandCasino.android.network.SmsProviderRegistry.findProviderId( smsProviderBox.getText( ).toString( ).trim( ) );
    request.languageId = language;

    // A null from postXmlAndParse in either branch is treated as a failed submit below.
    com.tornelia.GrandCasino.android.network.BookingResponseParser response = null;
    if ( module.equalsIgnoreCase( "Valet Parking" ) ) {
      String requestSite = "WSValetParking.asmx/SaveParkingRequest";
      response = com.tornelia.GrandCasino.android.network.WebServiceClient.postXmlAndParse(
          getString( R.string.ICS ) + requestSite,
          request.toXml( ) );
    } else {
      String requestSite = "WSValetParking.asmx/SaveCustomRequest";
      String requestUri = getString( R.string.ICS ) + requestSite;
      // Values typed by the guest are escaped so they cannot break the XML body
      StringBuffer xml = new StringBuffer( );
      xml.append( "<ResRequest>" );
      xml.append( "<GuestId>" + request.guestId + "</GuestId>" );
      // htmlEncode turns characters such as <, > and & into entities; for example, "A&B" becomes
      // "A&amp;B".
      xml.append( "<GuestName>" + TextUtils.htmlEncode( request.guestName ) + "</GuestName>" );
      xml.append( "<RoomID>" + TextUtils.htmlEncode( request.roomId ) + "</RoomID>" );
      xml.append( "<Ticket>" + TextUtils.htmlEncode( request.ticket ) + "</Ticket>" );
      xml.append( "<RequestTime>" + TextUtils.htmlEncode( request.requestTime ) + "</RequestTime>" );
      xml.append( "<DayTime>" + request.requestDate + "</DayTime>" );
      xml.append( "<RequestDateTime>" + request.requestDateTime + "</RequestDateTime>" );
      // The boolean is sent as 1 or 0.
      if ( request.smsRequested ) {
        xml.append( "<IfSmsRequest>1</IfSmsRequest>" );
      } else {
        xml.append( "<IfSmsRequest>0</IfSmsRequest>" );
      }
      // A null phone or provider is written as an empty element, not as the text null.
      if ( request.smsPhone == null ) {
        xml.append( "<SmsPhone></SmsPhone>" );
      } else {
        xml.append( "<SmsPhone>" + TextUtils.htmlEncode( request.smsPhone ) + "</SmsPhone>" );
      }
      if ( request.smsProvider == null ) {
        xml.append( "<SmsProvider></SmsProvider>" );
      } else {
        xml.append( "<SmsProvider>" + request.smsProvider + "</SmsProvider>" );
      }
      xml.append( "<LanguageId>" + request.languageId + "</LanguageId>" );
      xml.append( "<MenuId>" + menuId + "</MenuId>" );
      xml.append( "</ResRequest>" );
      String requestBody = xml.toString( );
      response = com.tornelia.GrandCasino.android.network.WebServiceClient.postXmlAndParse( requestUri,
          requestBody );
    }

    if ( response != null && response.isBooleanResult( ) ) {
      // Go to the completion screen
      Intent intent = new Intent( this, RequestSubmitted.class );
      // Only custom modules pass the thank-you titles from the loaded content to the completion
      // screen; parking passes no extras.
      if ( !module.equalsIgnoreCase( "Valet Parking" ) ) {
        intent.putExtra( "ThankYouTitle1", valetInfo.thanksTitle );
        intent.putExtra( "ThankYouTitle2", valetInfo.thanksSubTitle );
      }
      startActivity( intent );
      finish( );
    } else {
      // Error texts are looked up once and cached in the inherited fields for later failures.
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
      Toast.makeText( ValetRequestView.this, errorText1 + errorText2, Toast.LENGTH_LONG ).show( );
    }
    // true is returned whether or not the submit succeeded.
    return true;
  }

  /**
   * Runs the inherited checks, then adds the ticket label's current text to the missing fields
   * when the ticket box is null or blank according to isNullOrBlank.
   */
  @Override
  protected final void validateFields( ) {
    super.validateFields( );
    if ( com.tornelia.GrandCasino.android.network.WebServiceClient.isNullOrBlank( ticketNumBox.getText( ).toString( ) ) ) {
      addMissingField( ticketText.getText( ).toString( ) );
    }

  }
}
