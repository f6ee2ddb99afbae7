/*
 * Concierge and custom-request form built on GenericRequestView. onCreate fetches the request info
 * for the chosen module, parses it into a ConciergeInfo and hands the layout to initialize.
 * bindViews then binds the image, phone, notes and request-type widgets and their listeners, and
 * bindLabels sets the captions. The request-type and notes widgets open dialogs whose listeners
 * act on this activity, with selectedRequestType holding the chosen index. submit builds an XML
 * ResRequest, posts it to SaveConciergeRequest or SaveCustomRequest, and then either opens
 * RequestSubmitted or shows an error toast.
 */
package com.tornelia.GrandCasino.android.ice;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tornelia.GrandCasino.android.network.BookingResponseParser;
import com.tornelia.GrandCasino.android.network.WebServiceClient;
import com.tornelia.GrandCasino.android.request.PlainRequest;

public class ConciergeRequestView extends GenericRequestView {

    /**
     * Raw JSON of the last info reply; it is static, so it belongs to the class rather than to one
     * screen.
     */
    private static String conciergeInfo;
    
    protected String notesText;
    
    /**
     * Parsed form of that reply, or null when the fetch returned nothing; bindViews, bindLabels
     * and both dialogs read it.
     */
    protected com.tornelia.GrandCasino.android.json.ConciergeInfo info;
    
    protected EditText notesBox;
    
    private ImageView notesChevron;
    
    private View.OnClickListener notesClickListener;
    
    private TextView notesLabel;
    
    private EditText conciergePhoneBox;
    
    private TextView phoneView;

    private String descriptionTitle;
    
    private String menuId;
    
    private String module;
    
    /**
     * Index into info.requestTypes of the chosen type; -1 means none, which setSingleChoiceItems
     * shows as no checked item and onConfigurationChanged skips.
     */
    protected int selectedRequestType = -1;
    
    private String requestTypeTitle;
    
    protected EditText requestTypeBox;
    
    private ImageView requestChevron;
    
    private View.OnClickListener requestTypeClickListener;
    
    private TextView requestTypeLabel;
    
    private ImageView requestImage;
    
    Handler updateHandler;
    
    /**
     * A ConciergeUpdateTask bound to this activity, built when the object is constructed, before
     * onCreate runs.
     */
    Runnable postTask = new ConciergeUpdateTask(this);

    /** Escapes XML markup characters in text typed by the guest; null stays null. */
    private static String escapeXml(String value) {
        if ( value == null ) {
            return null;
        }
        // The ampersand is replaced first, because replacing it later would turn the & of each new
        // entity into &amp;. Example: a <b> & c becomes a &lt;b&gt; &amp; c.
        return value.replace( "&", "&amp;" ).replace( "<", "&lt;" ).replace( ">", "&gt;" )
                .replace( "\"", "&quot;" ).replace( "'", "&apos;" );
    }
    
    @Override
    protected final boolean submit() {
        // Each form field is read trimmed into a PlainRequest; the guest id comes from the stored
        // guest user, not from the form.
        PlainRequest request = new PlainRequest();
        request.guestId = com.tornelia.GrandCasino.android.network.GuestUserStorage.fetchGuestUser( language, context ).guestId;
        request.guestName = guestNameBox.getText().toString().trim();
        request.roomId = roomBox.getText().toString().trim();
        request.phoneNumber  = conciergePhoneBox.getText().toString().trim();
        request.guestNote = notesBox.getText().toString().trim();
        // requestType carries the chosen request type and is sent as RequestType.
        request.requestType = requestTypeBox.getText().toString().trim();
        request.smsRequested = smsCheckBox.isChecked();
        request.smsPhone = phoneBox.getText().toString().trim();
        // The provider name in the box is turned into an id by SmsProviderRegistry, and a null id
        // later becomes an empty SmsProvider element.
        request.smsProvider = com.tornelia.GrandCasino.android.network.SmsProviderRegistry.findProviderId( smsProviderBox.getText().toString().trim() );
        request.languageId = language;
        request.guestNote = notesBox.getText().toString().trim();
        BookingResponseParser parser;
        // Only the module concierge, in any letter case, goes to SaveConciergeRequest; every other
        // module, Custom Concierge included, goes to SaveCustomRequest, whose body adds a MenuId
        // element at the end.
        if ( module.equalsIgnoreCase( "concierge" ) ) {
            String webMethod = this.getString( R.string.ICS ) + "WSGuestService.asmx/SaveConciergeRequest";
            StringBuffer xmlBuffer = new StringBuffer();
            xmlBuffer.append("<ResRequest>");
            xmlBuffer.append("<GuestId>" + request.guestId + "</GuestId>");
            // Guest-typed text goes through escapeXml so characters such as < or & cannot break
            // the document, while the guest id, provider id and language id are written as they
            // are.
            xmlBuffer.append("<GuestName>" + escapeXml(request.guestName) + "</GuestName>");
            xmlBuffer.append("<RoomID>"	+ escapeXml(request.roomId) + "</RoomID>");
            xmlBuffer.append("<Phone>" + escapeXml(request.phoneNumber) + "</Phone>");
            xmlBuffer.append("<RequestType>" + escapeXml(request.requestType) + "</RequestType>");
            xmlBuffer.append("<Description>" + escapeXml(request.guestNote) + "</Description>");
            // The SMS flag is sent as 1 or 0 rather than true or false.
            if (request.smsRequested) {
                xmlBuffer.append("<IfSmsRequest>1</IfSmsRequest>");
            } else {
                xmlBuffer.append("<IfSmsRequest>0</IfSmsRequest>");
            }
            // A null phone gives an empty element, where plain string concatenation would write
            // the text null.
            if (request.smsPhone == null) {
                xmlBuffer.append("<SmsPhone></SmsPhone>");
            } else {
                xmlBuffer.append("<SmsPhone>" + escapeXml(request.smsPhone) + "</SmsPhone>");
            }
            if (request.smsProvider == null) {
                xmlBuffer.append("<SmsProvider></SmsProvider>");
            } else {
                xmlBuffer.append("<SmsProvider>" + request.smsProvider + "</SmsProvider>");
            }
            xmlBuffer.append("<LanguageId>" + request.languageId + "</LanguageId>");
            xmlBuffer.append("</ResRequest>");
            String requestXml = xmlBuffer.toString();
            // A null parser is treated below the same way as a false result: as a failed
            // submission.
            parser = WebServiceClient.postXmlAndParse(webMethod, requestXml);
        } else {
            String webMethod = this.getString(R.string.ICS) + "WSGuestService.asmx/SaveCustomRequest";
            StringBuffer xmlBuffer = new StringBuffer();
            xmlBuffer.append("<ResRequest>");
            xmlBuffer.append("<GuestId>" + request.guestId + "</GuestId>");
            xmlBuffer.append("<GuestName>" + escapeXml(request.guestName) + "</GuestName>");
            xmlBuffer.append("<RoomID>"	+ escapeXml(request.roomId) + "</RoomID>");
            xmlBuffer.append("<Phone>" + escapeXml(request.phoneNumber) + "</Phone>");
            xmlBuffer.append("<RequestType>" + escapeXml(request.requestType) + "</RequestType>");
            xmlBuffer.append("<Description>" + escapeXml(request.guestNote) + "</Description>");
            if (request.smsRequested) {
                xmlBuffer.append("<IfSmsRequest>1</IfSmsRequest>");
            } else {
                xmlBuffer.append("<IfSmsRequest>0</IfSmsRequest>");
            }
            if (request.smsPhone == null) {
                xmlBuffer.append("<SmsPhone></SmsPhone>");
            } else {
                xmlBuffer.append("<SmsPhone>" + escapeXml(request.smsPhone) + "</SmsPhone>");
            }
            if (request.smsProvider == null) {
                xmlBuffer.append("<SmsProvider></SmsProvider>");
            } else {
                xmlBuffer.append("<SmsProvider>" + request.smsProvider + "</SmsProvider>");
            }
            xmlBuffer.append("<LanguageId>" + request.languageId + "</LanguageId>");
            // menuId comes from the menuID extra, which onCreate reads only when the module is
            // Custom Concierge.
            xmlBuffer.append("<MenuId>" + menuId + "</MenuId>");
            xmlBuffer.append("</ResRequest>");
            String requestXml = xmlBuffer.toString();
            parser = WebServiceClient.postXmlAndParse(webMethod, requestXml);
        }
        // On success, RequestSubmitted opens and this form closes; only Custom Concierge passes
        // the two thank-you titles from info.
        if ( parser != null && parser.isBooleanResult() ) {
            Intent i = new Intent( this, RequestSubmitted.class );
            if ( module.equalsIgnoreCase( "Custom Concierge" ) ) {
                i.putExtra( "ThankYouTitle1", info.thankYouTitle1 );
                i.putExtra( "ThankYouTitle2", info.thankYouTitle2 );
            }
            startActivity( i );
            finish();
        } else {
            // The error texts are looked up once and kept in the inherited fields; the toast shows
            // them joined with no separator.
            if ( errorText1 == null ) {
                errorText1 = DescriptionLookup.lookupDescription( "resquest", "textError1", null );
            }
            if ( errorText2 == null ) {
                errorText2 = DescriptionLookup.lookupDescription( "resquest", "textError2", null );
            }
            String errorMsg = errorText1 + errorText2;
            Toast toast = Toast.makeText( this, errorMsg, Toast.LENGTH_LONG );
            toast.show();
        }
        // Returns true on both success and failure, so the result does not tell the caller whether
        // the post succeeded.
        return true;
    }
    
    @Override
    protected final void validateFields() {
        // Extends the checks in GenericRequestView: a blank request type or a blank concierge
        // phone is reported by its label's caption, so bindLabels must have run first.
        super.validateFields();
        if ( WebServiceClient.isNullOrBlank( requestTypeBox.getText().toString() ) ) {
            addMissingField( requestTypeLabel.getText().toString() );
        }
        if ( WebServiceClient.isNullOrBlank( conciergePhoneBox.getText().toString() ) ) {
            addMissingField( phoneView.getText().toString() );
        }
    }
    
    @Override
    protected final void bindViews() {
        super.bindViews();
        requestImage = (ImageView) findViewById( R.id.requestImage );
        // The header image is loaded through ImageCache from info.imageUrl; when no bitmap comes
        // back, the view is left unchanged.
        Bitmap bmp = com.tornelia.GrandCasino.android.network.ImageCache.loadBitmap( info.imageUrl );
        if ( bmp != null ) {
            requestImage.setImageBitmap( bmp );
        }
        conciergePhoneBox = (EditText) findViewById( R.id.conciergePhoneBox );
        notesChevron = (ImageView) findViewById( R.id.conciergeNotesChevron );
        notesBox = (EditText) findViewById( R.id.concierge_notes );
        // One listener instance serves both the chevron and the text box, so a tap on either gets
        // the same handling.
        notesClickListener = new ConciergeNotesClickListener( this );
        notesChevron.setOnClickListener( notesClickListener );
        notesBox.setOnClickListener( notesClickListener );
        requestChevron = (ImageView) findViewById( R.id.conciergeRequestChevron );
        requestTypeBox = (EditText) findViewById( R.id.conciergeRequestType );
        requestTypeClickListener = new ConciergeRequestTypeClickListener( this );
        requestChevron.setOnClickListener( requestTypeClickListener );
        requestTypeBox.setOnClickListener( requestTypeClickListener );
        // Labels are rebound here so that they follow each newly bound layout, including after a
        // configuration change.
        bindLabels();
    }

    protected final void showRequestTypeDialog() {    
        String debugMsg = "LaunchTypeDialog called, request type count: " + info.requestTypes.size();
        
        // Copies the request types in the same order, so an index clicked in the dialog matches
        // the one in info.requestTypes.
        String[] requestTypeArray = new String[info.requestTypes.size()];
        for (int i = 0; i < requestTypeArray.length; i++) {
            debugMsg = i + ": " + info.requestTypes.get(i);
            requestTypeArray[i] = info.requestTypes.get(i);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder( this );
        if ( requestTypeTitle == null ) {
            requestTypeTitle = DescriptionLookup.lookupDescription( "resquest", "requestType", null );
        }
        builder.setTitle( requestTypeTitle );
        // selectedRequestType is passed as the checked item, so a stored index shows as checked;
        // ConciergeChoiceListener handles the click.
        builder.setSingleChoiceItems( requestTypeArray, selectedRequestType, new ConciergeChoiceListener(this) );
        AlertDialog alert = builder.create();
        alert.show();
    }
    
    @Override
    protected final void bindLabels() {
        super.bindLabels();
        requestTypeLabel = (TextView) findViewById( R.id.conciergeRequestTypeLabel );
        notesLabel = ( TextView ) findViewById( R.id.conciergeNotesLabel );
        // Custom Concierge captions come from the fetched info, while other modules use the
        // standard request texts from DescriptionLookup.
        if ( module.equalsIgnoreCase( "Custom Concierge" ) ) {
            requestTypeLabel.setText( info.requestTypeLabel );
            notesLabel.setText( info.notesLabel );
        } else {
            requestTypeLabel.setText( DescriptionLookup.lookupDescription( "resquest", "requestType", null ) );
            notesLabel.setText( DescriptionLookup.lookupDescription( "resquest", "comments", null ) );
        }
        phoneView = (TextView) findViewById( R.id.conciergePhone );
        phoneView.setText( DescriptionLookup.lookupDescription( "resquest", "phone", null ) );
    }
    
    protected final void showDescriptionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder( this );
        // Edits a copy of the notes in a three-line box aligned top-left; the notes box itself is
        // not touched here, and the confirm listener is given this edit box.
        EditText notesEditText = new EditText( this );
        notesEditText.setLines( 3 );
        notesEditText.setGravity( android.view.Gravity.TOP | android.view.Gravity.LEFT );
        notesEditText.setText( notesBox.getText().toString() );
        if ( descriptionTitle == null ) {
            descriptionTitle = DescriptionLookup.lookupDescription( "resquest", "description", null );
        }
        builder.setTitle( descriptionTitle );
        builder.setView( notesEditText );
        // okTitle and cancelTitle are inherited fields, filled on first use and then reused.
        if (okTitle == null) {
            okTitle = DescriptionLookup.lookupDescription( "errorInfo", "AlertOktitle", null );
        }
        if (cancelTitle == null) {
            cancelTitle = DescriptionLookup.lookupDescription( "errorInfo", "AlertCanceltitle", null );
        }
        builder.setPositiveButton( okTitle, new ConciergeTextConfirmListener( this, notesEditText ) );
        builder.setNegativeButton( cancelTitle, new ConciergeCancelListener( this ) );
        builder.show();
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Notes and phone text are read before the layout is reapplied, because bindViews then
        // looks the views up again.
        String notesCache = notesBox.getText().toString().trim();
        String phoneCache = conciergePhoneBox.getText().toString().trim();
        super.applyConfiguration( newConfig, R.layout.concierge_request );
        this.bindViews();
        notesBox.setText( notesCache );
        conciergePhoneBox.setText( phoneCache );
        // The request-type box is refilled from the stored index, not from cached text; with -1 it
        // stays as bindViews left it.
        if ( selectedRequestType >= 0 ) {
            requestTypeBox.setText( info.requestTypes.get( selectedRequestType ) );
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Language and module are read before the fetch because both shape the request; menuId is
        // read only for Custom Concierge.
        language = getIntent().getStringExtra( "Language" );
        module = getIntent().getStringExtra( "Module" );
        if ( module.equalsIgnoreCase( "Custom Concierge" ) ) {
            menuId = getIntent().getStringExtra( "menuID" );
        }
        // Only the module concierge, in any letter case, fetches getConciergeInfo; every other
        // module fetches getCustomInfo, whose JSON also carries menuId.
        if ( module.equalsIgnoreCase( "concierge" ) ) {
            conciergeInfo = com.tornelia.GrandCasino.android.network.WebServiceClient.postJson( getString( R.string.ICS ) + "WSGuestService.asmx/getConciergeInfo", "{\"languageId\":\"" + language
                    + "\",\"device\":\"" + getString( R.string.deviceId ) + "\"}" );
        } else {
            conciergeInfo = com.tornelia.GrandCasino.android.network.WebServiceClient.postJson( getString( R.string.ICS ) + "WSGuestService.asmx/getCustomInfo", "{\"languageId\":\""
                    + language + "\",\"menuId\":\"" + menuId + "\",\"device\":\"" + getString( R.string.deviceId ) + "\"}" );
        }
        // A failed fetch leaves info null. initialize then only finishes the screen: no title is set
        // and no views are bound.
        if ( conciergeInfo != null ) {
            // The parsed info supplies everything used later: title, imageUrl, requestTypes, the
            // two labels and the thank-you titles.
            info = com.tornelia.GrandCasino.android.json.ConciergeInfo.parse( conciergeInfo );
        } else {
            info = null;
            showLoadError();
        }
        super.initialize( savedInstanceState, R.layout.concierge_request, info == null );
        if ( info != null ) {
            this.setTitle( info.title );
            this.bindViews();
        }
    }
}
