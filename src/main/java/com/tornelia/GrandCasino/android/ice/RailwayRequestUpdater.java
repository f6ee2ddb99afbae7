package com.tornelia.GrandCasino.android.ice;

/**
 * Pushes the cached city values into the railway request form.
 */
final class RailwayRequestUpdater implements Runnable {

  /**
   * The parent view
   */
  private RailwayRequestView context;

  RailwayRequestUpdater( RailwayRequestView context ) {
    this.context = context;
  }

  /**
   * Updates the departure and arrival views.
   */
  @Override
  public final void run( ) {
    // Both boxes are always overwritten with the cached cities; a null city leaves the box empty.
    context.fromBox.setText( context.departureCity );
    context.fromBox.postInvalidate( );
    context.toBox.setText( context.arrivalCity );
    context.toBox.postInvalidate( );
  }
}
