/*
 * ImageView that first draws its image and then draws its text string over it, in white bold
 * sans-serif at size 24 and centred horizontally; touch events are passed straight to ImageView.
 */
package com.tornelia.GrandCasino.android.ice;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class CardImageView extends ImageView {

    // Starts empty, not null, because measureText and drawText refuse null.
    private String text = "";
    
    public CardImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CardImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw( canvas );
        Paint paint = new Paint( Paint.ANTI_ALIAS_FLAG );
        paint.setColor( Color.WHITE );
        paint.setTextSize( 24 );
        paint.setTypeface( Typeface.create( Typeface.SANS_SERIF, Typeface.BOLD ) );
        // Centring example: a view 300 pixels wide with text measuring 100 gives textX = (300 -
        // 100) / 2 = 100.
        float textX = ( getWidth() - paint.measureText(this.text) ) / 2;
        // The baseline sits 36 pixels above the bottom edge, so the text lies in the lower part of
        // the image.
        float baselineY = getHeight() - 36;
        canvas.drawText( this.text, textX, baselineY, paint );
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent( event );
    }
}
