/*
 * Plays the video named by the "VideoURL" extra in a VideoView with media controls and closes the
 * screen when playback completes. The overridden setTitle installs a custom title bar. Without the
 * extra, the screen shows a toast and finishes.
 */
package com.tornelia.GrandCasino.android.ice;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

/**
 * Handles rendering of the Video Play screen
 */
public class VideoPlayerActivity extends Activity {
  private VideoView videoView = null;
  private String videoUrl;


  @Override
  public void onCreate( Bundle savedInstanceState ) {
    super.onCreate( savedInstanceState );

    // The custom title feature is requested before setContentView; setTitle relies on it when it
    // installs the title_bar layout.
    requestWindowFeature( Window.FEATURE_CUSTOM_TITLE );
    setContentView( R.layout.product_video );

    // Adjust the title
    setTitle( getIntent( ).getStringExtra( "title" ) );
    videoUrl = getIntent( ).getStringExtra( "VideoURL" );

    if ( videoUrl != null ) {
      videoView = (VideoView) findViewById( R.id.video );
      videoView.setVideoURI( Uri.parse( videoUrl ) );

      videoView.setMediaController( new MediaController( this ) );
      videoView.requestFocus( );
      // start may be called before the video is prepared; VideoView begins playback once
      // preparation finishes.
      videoView.start( );

      // close the screen when the video finish playing
      videoView.setOnCompletionListener( new VideoCompletionListener( VideoPlayerActivity.this ) );
    } else {
      //show error message if no video link was set
      Toast.makeText( VideoPlayerActivity.this, "No Video Set", Toast.LENGTH_LONG ).show( );
      finish( );
    }
  }

  /* (non-Javadoc)
   * @see android.app.Activity#setTitle(java.lang.CharSequence)
   */
  @Override
  public void setTitle( CharSequence title ) {
    // onCreate calls this after setContentView, so the title text view can be found in the
    // installed title bar.
    getWindow( ).setFeatureInt( Window.FEATURE_CUSTOM_TITLE, R.layout.title_bar );
    TextView titleText = (TextView) findViewById( R.id.title_bar_text );
    titleText.setText( title );
  }
}
