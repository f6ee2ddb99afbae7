package com.tornelia.GrandCasino.android.ice;

/**
 * Pushes the cached selection values into the engineering request form.
 */
final class EngineeringRequestUpdater implements Runnable {

  private EngineeringRequestView context;

  EngineeringRequestUpdater( EngineeringRequestView context ) {
    this.context = context;
  }

  /**
   * Updates the request type and notes views.
   */
  @Override
  public final void run( ) {
    // A negative selectedType means no type was picked, so the type box is left as it is.
    if ( context.selectedType >= 0 ) {
      context.requestTypeBox.setText(
          ( (com.tornelia.GrandCasino.android.json.EngineeringItem) context.engineeringInfo.items.get( context.selectedType ) ).itemName );
      context.requestTypeBox.postInvalidate( );
    }
    // The notes box is always overwritten with the cached text.
    context.notesBox.setText( context.cachedText );
    context.notesBox.postInvalidate( );
  }
}
