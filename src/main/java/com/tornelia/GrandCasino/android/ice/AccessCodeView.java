/*
 * Shows the access-code entry screen: onCreate inflates the layout, fills its texts from
 * DescriptionLookup, and wires the OK button, the Cancel button and the entry box to
 * AccessCodeSubmitListener, AccessCodeCancelListener and AccessCodeFocusListener. The submit and
 * focus listeners get both this activity and the application context, while the cancel listener
 * gets only the activity.
 */
package com.tornelia.GrandCasino.android.ice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class AccessCodeView extends Activity {

    EditText accessCodeBox;

    private String cancelButtonText;

    protected Intent launchIntent;

    private String okButtonText;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, otherwise Android
        // throws, so this call stays ahead of the layout.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView( R.layout.access_layout );
        Context context = getApplicationContext();
        TextView accessTextView = (TextView) findViewById( R.id.accessMsg );
        accessTextView.setText( DescriptionLookup.lookupDescription( "accessCodeScreen", "accesCodeStaticText", null ) );
        TextView welcomeAccessTextView = (TextView) findViewById( R.id.accessSubMsg );
        welcomeAccessTextView.setText( DescriptionLookup.lookupDescription( "accessCodeScreen", "bottomText", null ) );
        accessCodeBox = (EditText) findViewById( R.id.access_entry_box );
        accessCodeBox.setFocusable( true );
        // Captions are looked up only while the field is still null, so a caption already set on
        // this instance is kept.
        if ( okButtonText == null ) {
            okButtonText = DescriptionLookup.lookupDescription( "errorInfo", "AlertOtherBtnTitle", null );
        }
        if ( cancelButtonText == null ) {
            cancelButtonText = DescriptionLookup.lookupDescription( "errorInfo", "AlertCancelBtnTitle", null );
        }
        launchIntent = new Intent();
        AccessCodeSubmitListener submitListener = new AccessCodeSubmitListener( this, context );
        Button okButton = (Button) findViewById( R.id.AccessOK );
        // The OK and Cancel captions come from the errorInfo group, not from the accessCodeScreen
        // group used for the two labels.
        okButton.setText( okButtonText );
        okButton.setOnClickListener( submitListener );
        AccessCodeCancelListener cancelListener = new AccessCodeCancelListener( this );
        Button cancelButton = (Button) findViewById( R.id.AccessCancel );
        cancelButton.setText( cancelButtonText );
        cancelButton.setOnClickListener( cancelListener );
        accessCodeBox.setOnFocusChangeListener( new AccessCodeFocusListener( this, context ) );
    }
}
