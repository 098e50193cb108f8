/*
 * Draws a scanning overlay over an ImageView. Once a caller supplies a target rectangle through
 * setCenterRect, onDraw darkens everything outside it, marks its corners with brackets, traces a
 * dashed white template of ovals, arcs, small boxes and side lines inside it, and sweeps a
 * horizontal line down it. setCenterRect precomputes the grid sizes and circle centres that onDraw
 * reads, so it must run before that geometry means anything. Each onDraw advances the sweep and
 * calls invalidate, so drawing repeats frame after frame while a rectangle is set. clearCenterRect
 * stops this by nulling the rectangle.
 */
package com.zh.ugimg.le;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.zh.ugimg.le.util.DisplayUtil;

public class MaskView extends ImageView {

	private static final String TAG = "isaw";
	/**
	 * Outline paint for the whole rectangle. initPaint gives it alpha 0, so that outline is fully
	 * transparent.
	 */
	private Paint mLinePaint;
	private Paint mLinePaint2;  //四角线
	/**
	 * Translucent dark-gray fill for the four bands outside the rectangle.
	 */
	private Paint mAreaPaint;
	private Rect mCenterRect =  null;
	private Paint paint,paint2;
	private int centerX;
	/**
	 * Grid units set by setCenterRect: a tenth of the rectangle's width and a third of its height.
	 */
	private int blockWidth,blockHeight;
	/**
	 * Vertical centres of the three template circles, one per third of the rectangle.
	 */
	private int topCircleY,midCircleY,bottomCircleY;
	//扫描线
	private int scanOffset=0;
	/**
	 * How far below the rectangle's top the scan line travels before it wraps. It is zero while no
	 * rectangle is set.
	 */
	private int scanRange=0;
	private Context mContext;
	/**
	 * Screen size from DisplayUtil. The dimming bands use it as their far edges instead of the
	 * view's own size.
	 */
	int widthScreen ;
    int heightScreen ;
    
	public MaskView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
		mContext = context;
		Point p = DisplayUtil.getScreenMetrics(mContext);
        widthScreen =p.x;
        heightScreen = p.y;
	}
 
	private void initPaint() {
		mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mLinePaint.setColor(Color.rgb(113, 255, 15));
		mLinePaint.setStyle(Paint.Style.STROKE);
		mLinePaint.setStrokeWidth(5);
		mLinePaint.setAlpha(0);
		
		//四角线
		mLinePaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
		mLinePaint2.setColor(Color.rgb(113, 255, 15));
		mLinePaint2.setStyle(Paint.Style.STROKE);
		mLinePaint2.setStrokeWidth(5);
		mLinePaint2.setAlpha(100);
		
		mAreaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mAreaPaint.setColor(Color.DKGRAY);
		mAreaPaint.setStyle(Paint.Style.FILL);
		mAreaPaint.setAlpha(180);
		
		paint = new Paint();
		paint2 = new Paint();
        paint.setColor(Color.rgb(113, 255, 15));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(7);
        paint2.setColor(Color.rgb(113, 255, 15));
        paint2.setStrokeWidth(2);

	}

	/**
	 * Stores r without copying and derives the layout from it. Example: r = (100,200)-(600,500)
	 * gives blockWidth 50, blockHeight 100, centerX 350, circle centres at y 250, 350 and 450, and
	 * scanRange 295. Because it uses postInvalidate, it can be called from a non-UI thread.
	 */
	public void setCenterRect(Rect r) {
		Log.i(TAG, "setCenterRect...");
		mCenterRect = r;
		scanRange = mCenterRect.bottom - mCenterRect.top - 5;
		
		blockWidth = (mCenterRect.right - mCenterRect.left ) / 10;
		blockHeight = (mCenterRect.bottom - mCenterRect.top ) / 3;
		centerX = mCenterRect.left + (mCenterRect.right - mCenterRect.left)/2;
		topCircleY = mCenterRect.top + blockHeight/2;
		midCircleY = mCenterRect.top + blockHeight/2 + blockHeight;
		bottomCircleY = midCircleY + blockHeight;
		postInvalidate();
	}
		
	/**
	 * Nulling the rectangle makes onDraw skip all overlay work and stop re-invalidating. The
	 * parameter is ignored, and scanOffset keeps its last value.
	 */
	public void clearCenterRect(Rect r) {
		mCenterRect = null;
		scanRange = 0;
	}
	@Override
	protected void onDraw(Canvas canvas) {
		Log.i(TAG, "onDraw...");
		if(mCenterRect != null) {// 绘制遮罩层
			// Together the four bands surround the rectangle: above it, below it, and left and
			// right strips spanning its height. The bottom, left and right bands stop one pixel
			// short of the rectangle's edges.
			canvas.drawRect(0, 0, widthScreen, mCenterRect.top, mAreaPaint);
			canvas.drawRect(0, mCenterRect.bottom + 1, widthScreen, heightScreen, mAreaPaint);
			canvas.drawRect(0, mCenterRect.top, mCenterRect.left - 1, mCenterRect.bottom + 1, mAreaPaint);
			canvas.drawRect(mCenterRect.right + 1, mCenterRect.top, widthScreen, mCenterRect.bottom + 1, mAreaPaint);
			canvas.drawRect(mCenterRect, mLinePaint);
			// Eight 20-pixel strokes, two per corner, form L-shaped brackets that point inward.
			canvas.drawLine(mCenterRect.left, mCenterRect.top, mCenterRect.left+20, mCenterRect.top, mLinePaint2);
			canvas.drawLine(mCenterRect.left, mCenterRect.top, mCenterRect.left, mCenterRect.top+20, mLinePaint2);
			canvas.drawLine(mCenterRect.right, mCenterRect.top, mCenterRect.right-20, mCenterRect.top, mLinePaint2);
			canvas.drawLine(mCenterRect.right, mCenterRect.top, mCenterRect.right, mCenterRect.top+20, mLinePaint2);
			canvas.drawLine(mCenterRect.left, mCenterRect.bottom, mCenterRect.left+20, mCenterRect.bottom, mLinePaint2);
			canvas.drawLine(mCenterRect.left, mCenterRect.bottom, mCenterRect.left, mCenterRect.bottom-20, mLinePaint2);
			canvas.drawLine(mCenterRect.right, mCenterRect.bottom, mCenterRect.right-20, mCenterRect.bottom, mLinePaint2);
			canvas.drawLine(mCenterRect.right, mCenterRect.bottom, mCenterRect.right, mCenterRect.bottom-20, mLinePaint2);

			
			// A new dashed white paint is built on every frame for the template, with 3-pixel
			// dashes, 3-pixel gaps and a 3-pixel stroke.
			Paint p = new Paint();
			p.setStyle(Paint.Style.STROKE);
			p.setColor(Color.WHITE);
			p.setAntiAlias(true); 
		    RectF r2 = new RectF(mCenterRect.left+blockWidth,mCenterRect.top+blockWidth,mCenterRect.right-blockWidth,mCenterRect.bottom);
		    PathEffect effects = new DashPathEffect(new float[] { 3, 3},0);
		    p.setPathEffect(effects);
		    p.setStrokeWidth(3);
		    Path path = new Path();
		    //绘制左侧虚线
		    path.moveTo(mCenterRect.left+blockWidth,mCenterRect.top+blockWidth+10);
		    path.lineTo(mCenterRect.left+blockWidth,mCenterRect.top+blockHeight+blockWidth);
		    // This moveTo skips a gap one blockHeight tall, starting at top + blockHeight +
		    // blockWidth. oval5 and oval6 span exactly that height on each side.
		    path.moveTo(mCenterRect.left+blockWidth,mCenterRect.top+blockHeight+blockWidth+blockHeight);
		    path.lineTo(mCenterRect.left+blockWidth,mCenterRect.bottom+blockWidth);
		    //绘制右侧虚线
		    path.moveTo(mCenterRect.right-blockWidth,mCenterRect.top+blockWidth+10);
		    path.lineTo(mCenterRect.right-blockWidth,mCenterRect.top+blockHeight+blockWidth);
		    path.moveTo(mCenterRect.right-blockWidth,mCenterRect.top+blockHeight+blockWidth+blockHeight);
		    path.lineTo(mCenterRect.right-blockWidth,mCenterRect.bottom+blockWidth);
		    canvas.drawPath(path, p);
		    // Draws the upper half of an ellipse across the inner width, sweeping from 180°
		    // through 360°, which forms a dome near the top.
		    RectF oval2 = new RectF(mCenterRect.left+blockWidth, mCenterRect.top+10,mCenterRect.right-blockWidth, mCenterRect.top+blockWidth*2+10);
		    canvas.drawArc(oval2, 180, 180, false, p);  
		    // Draws four blockWidth-square boxes, two near each side: one just under the top and
		    // one starting a third of the way down.
		    canvas.drawRect(mCenterRect.left+blockWidth*2, mCenterRect.top+blockWidth+5, mCenterRect.left+blockWidth*3, mCenterRect.top+blockWidth*2+5, p);
		    canvas.drawRect(mCenterRect.left+blockWidth*2, mCenterRect.top+blockHeight, mCenterRect.left+blockWidth*3, mCenterRect.top+blockHeight+blockWidth, p);
		    canvas.drawRect(mCenterRect.right-blockWidth*3, mCenterRect.top+blockWidth+5, mCenterRect.right-blockWidth*2, mCenterRect.top+blockWidth*2+5, p);
		    canvas.drawRect(mCenterRect.right-blockWidth*3, mCenterRect.top+blockHeight, mCenterRect.right-blockWidth*2, mCenterRect.top+blockHeight+blockWidth, p);
		    //顶部大圆
		    RectF ovalc = new RectF(centerX-blockWidth*2, topCircleY-blockWidth, centerX+blockWidth*2, topCircleY+blockWidth*3);
		    // The box is 4*blockWidth square but starts one blockWidth above topCircleY, so the
		    // circle's centre sits one blockWidth below that value. With the example rectangle it
		    // spans x 250–450 and y 200–400.
		    canvas.drawOval(ovalc, p);
		    //中间圆
		    RectF ovalc2 = new RectF(centerX-blockWidth, midCircleY, centerX+blockWidth, midCircleY+blockWidth*2);
		    canvas.drawOval(ovalc2, p);
		    //底部大圆
		    RectF ovalc3 = new RectF(centerX-blockWidth*2, bottomCircleY-blockWidth, centerX+blockWidth*2, bottomCircleY+blockWidth*3);
		    canvas.drawOval(ovalc3, p);
		    RectF oval5 = new RectF(mCenterRect.left, mCenterRect.top+blockHeight+blockWidth, mCenterRect.left+blockWidth*2, mCenterRect.top+blockHeight+blockWidth+blockHeight);
		    // Starting at 272° and sweeping 176° clockwise draws nearly the right half of an
		    // ellipse centred on x = left + blockWidth. Its ends sit on the dashed left line and
		    // bridge that line's gap with a bulge toward the centre. oval6 mirrors this from 92°
		    // on the right.
		    canvas.drawArc(oval5, 272, 176, false, p); 
		    RectF oval6 = new RectF(mCenterRect.right-blockWidth*2, mCenterRect.top+blockHeight+blockWidth, mCenterRect.right, mCenterRect.top+blockHeight+blockWidth+blockHeight);
		    canvas.drawArc(oval6, 92, 176, false, p); 

		    // The scan line sits at top + scanOffset. It advances 5 pixels per frame and wraps to
		    // the top after reaching scanRange. Example: a scanRange of 295 gives offsets 0, 5, …
		    // 295, then 0.
		    canvas.drawLine(mCenterRect.left, mCenterRect.top+scanOffset, mCenterRect.right, mCenterRect.top+scanOffset, mLinePaint2);//扫描线
			if(scanOffset < scanRange) {
				scanOffset+=5;
			} else {
				scanOffset = 0;
			}
			// Calling invalidate inside onDraw schedules the next frame, which keeps the animation
			// running. super.onDraw runs last, so the ImageView's drawable paints over the
			// overlay, and this happens only while a rectangle is set.
			invalidate();
			super.onDraw(canvas);
		}

	}
}
