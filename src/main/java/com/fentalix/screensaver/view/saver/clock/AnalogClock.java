/*
 * Draws an analog clock face with hour, minute and optional second hands from bitmap frames, sized
 * to the module's smaller side. updateFrame loads the frames, onLayoutChanged derives the scale
 * from the face image, and onDraw rotates the canvas about the centre for each hand. Redraws run
 * through tickTask on the handler: scheduleRedraw and the first onDraw post it while the time
 * state is 0, onTick posts it unconditionally, and with seconds shown RedrawTask reposts itself
 * every 100 ms.
 */
package com.fentalix.screensaver.view.saver.clock;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.format.Time;

import com.fentalix.screensaver.view.saver.base.BaseModule2;
import com.fentalix.screensaver.view.saver.infor.InformationCenter;
import com.fentalix.screensaver.view.saver.infor.InformationCenter.Concern;
import com.fentalix.screensaver.view.saver.infor.InformationListener;

public class AnalogClock extends BaseModule2 implements InformationListener{
	
	private String styleName;
	Handler handler= new Handler();
	private float center;
	/**
	 * Set once the first onDraw has posted tickTask and never reset, so onDraw posts at most once.
	 */
	private boolean posted=false;
	private Time time;
	private int size;
	private float scale;
	boolean showSeconds = false;
	/**
	 * RedrawTask reads handler, showSeconds and tickTask directly, so they must stay visible
	 * within the package.
	 */
	Runnable tickTask = new RedrawTask(this);
	private BitmapDrawable faceDrawable,hourDrawable,minuteDrawable,secondDrawable;
	private int boundLeft,boundRight,boundTop,boundBottom;

	public AnalogClock(Context context) {
		super(context);
		setBasePath("wallclock");
		setConcern(Concern.TIME);
		time =  new Time();
		scheduleRedraw();
	}
	private static void recycleDrawable(BitmapDrawable drawable){
		// Recycles the bitmap only if it exists and is not yet recycled, so clear can run more
		// than once.
		if (drawable != null && !drawable.equals("")) {
            Bitmap bitmap = drawable.getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }	
	}
	private void drawHand(BitmapDrawable hand,Canvas canvas,
	        float xOrigin, float x, float yOrigin, float y, float full) {
	    // Called with x and both origins at the centre: a 20x90 hand at scale 0.5 becomes 10x45,
	    // and with centre 50 and y/full 2/3 the bounds are 45, 20, 55, 65.
	    int widthPixels = (int)(hand.getIntrinsicWidth() * scale);
	    int heightPixels = (int)(hand.getIntrinsicHeight() * scale);
	    boundLeft = (int)(x - widthPixels / 2.0);
	    boundTop = (int)(yOrigin - heightPixels * y / full);
	    boundRight = (int)(xOrigin + widthPixels / 2.0);
	    boundBottom = (int)(xOrigin + heightPixels * (1.0f - y / full));
	    hand.setBounds(boundLeft, boundTop, boundRight, boundBottom);
	    hand.draw(canvas);
	    // Restoring drops the rotation just used and saving again keeps a restore point, so the
	    // next rotate starts from the unrotated canvas.
	    canvas.restore();
	    canvas.save();
	}
	private int faceSize(){
		int height = getLastHeight();
	    int width = getLastWidth();
	    // The smaller side wins, e.g. 120 wide by 80 high gives an 80 px face.
	    return height <= width ? height : width;
	}
	private void scheduleRedraw() {
        if(InformationCenter.getTimeInfo().getState()==0){
            handler.removeCallbacks(tickTask);
            handler.postDelayed(tickTask, 0);
        }else{
            handler.removeCallbacks(tickTask);
        }
        
    }
	@Override
	public final void onShow() {
		scheduleRedraw();
	}
	protected final void setShowSeconds(boolean showSeconds){
		this.showSeconds = showSeconds;
	}

	@Override
	public final void onLayoutChanged() {
		super.onLayoutChanged();
		
			// Needs updateFrame to have loaded faceDrawable before the first layout change.
			float defX = (float)faceDrawable.getIntrinsicWidth();
	        float defY = (float)faceDrawable.getIntrinsicHeight();
	        float imageSize = defY > defX ? defY : defX;
	        int boundSize = faceSize();
	        // Fits the larger side of the face image into the box, e.g. a 200x180 image in an 80
	        // px box gives 0.4.
	        this.scale = (float)boundSize / imageSize;	
		
	}

	@Override
	public final void onTick() {
		handler.removeCallbacks(tickTask);
	    handler.postDelayed(tickTask,0);	
		
	}

	@Override
	public final void clear() {
		handler.removeCallbacks(tickTask);
		AnalogClock.recycleDrawable(faceDrawable);
		AnalogClock.recycleDrawable(hourDrawable);
		AnalogClock.recycleDrawable(minuteDrawable);
		AnalogClock.recycleDrawable(secondDrawable);		
		
	}

	@Override
	public final void updateFrame() {
		super.updateFrame();
		String basePath = getBasePath()+"/"+styleName;
		// Frames are consecutive: face, hour +1, minute +2, second +3; setShowSeconds must precede
		// this for the second hand to load.
		faceDrawable = (BitmapDrawable) loadFrame(basePath,getFrame());
		hourDrawable = (BitmapDrawable) loadFrame(basePath, getFrame()+1);
		minuteDrawable =  (BitmapDrawable) loadFrame(basePath, getFrame()+2);
		if(showSeconds){
			secondDrawable = (BitmapDrawable) loadFrame(basePath, getFrame()+3);
		}
		
	}
	protected final void setStyleName(String styleName){
		this.styleName = styleName;		
	}
	@Override
	public final void updateAlpha() {
		super.updateAlpha();
		if(faceDrawable!=null){
            faceDrawable.setAlpha(getAlphaValue());
         }
         if(hourDrawable!=null){
            hourDrawable.setAlpha(getAlphaValue());
         }
         if(minuteDrawable!=null){
            minuteDrawable.setAlpha(getAlphaValue());
         }
         if(showSeconds){
          if(secondDrawable!=null){
            secondDrawable.setAlpha(getAlphaValue());
            }
	     }
	}
	

	@Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(InformationCenter.getTimeInfo().getState()==0 && !posted){
         handler.post(tickTask);
         posted=true;
        }
       
        time.setToNow();
        size = faceSize();
        center = size/2.0f;
       
        faceDrawable.setBounds(0, 0, size, size);
        faceDrawable.draw(canvas);
        canvas.save();
        // The hour angle includes the minute fraction, e.g. 3:30 gives (3 + 0.5) / 12 × 360 = 105
        // degrees.
        canvas.rotate((time.hour + time.minute / 60.0f) / 12.0f * 360.0f, center, center);
        drawHand(hourDrawable, canvas, center, center,center, 2.0f, 3.0f);       
        canvas.rotate(time.minute / 60.0f * 360.0f,center, center);
        drawHand(minuteDrawable, canvas, center, center,center, 4.0f, 5.0f);
        if(!showSeconds){
            // Without a second hand the pending redraw is dropped; later redraws come from onTick
            // or onShow.
            handler.removeCallbacks(tickTask);
        }else{
        	canvas.rotate(time.second / 60.f * 360.0f,center , center);
        	drawHand(secondDrawable, canvas, center, center, center, 6.0f, 7.0f);
        }
    }
	
}
