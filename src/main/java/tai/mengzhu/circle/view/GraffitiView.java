/*
 * Lets the user draw with a finger into an offscreen ARGB bitmap, which is copied to the screen on
 * each draw. The bitmap and its canvas are created in onMeasure once a positive size is known.
 * Each touch move draws a straight segment from the last point into that canvas, and onDraw paints
 * the bitmap at the origin. A flag chooses between the colored pen and an eraser paint that clears
 * the pixels it covers. Color, widths and eraser mode can change at any time and apply to the next
 * segment drawn.
 */
package tai.mengzhu.circle.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 描述：自定义的涂鸦画板,笔迹绘制在Bitmap上
 */
public class GraffitiView extends View {

    /**
     * 画笔内容位图
     */
    private Bitmap paintBit;
    /**
     * 画布
     */
    private Canvas drawCanvas = null;
    /**
     * 涂鸦画笔的颜色
     */
    private int color = Color.WHITE;
    /**
     * Last touch point, set on down and after each move. Each move draws from here to the new
     * point, so a stroke is a chain of straight segments.
     */
    private float lastY;
    private float lastX;
    /**
     * 画笔
     */
    private Paint graffitiPaint;
    /**
     * 橡皮擦
     */
    private Paint eraserPaint;
    /**
     * 是否启用橡皮擦模式
     */
    private boolean eraserMode;

    public GraffitiView(Context context) {
        super(context);
        initPaints();
    }

    public GraffitiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public GraffitiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * 创建对应大小的bitmap
     */
    private void initBitmap() {
        // A zero size leaves the bitmap null, and onMeasure tries again on later passes while it
        // stays null.
        if (getMeasuredWidth() > 0 && getMeasuredHeight() > 0) {
            // Uses 4 bytes per pixel: a 1080 by 1920 measure gives 1080 × 1920 × 4 = 8,294,400
            // bytes, about 8.3 MB.
            paintBit = Bitmap.createBitmap(getMeasuredWidth(), getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            drawCanvas = new Canvas(paintBit);
        }
    }

    /**
     * 初始化画笔和橡皮擦
     */
    private void initPaints() {
        //画笔
        graffitiPaint = new Paint();
        graffitiPaint.setAntiAlias(true);//抗锯齿
        graffitiPaint.setColor(color);
        graffitiPaint.setStrokeJoin(Paint.Join.ROUND);
        graffitiPaint.setStrokeCap(Paint.Cap.ROUND);
        graffitiPaint.setStrokeWidth(5f);

        //橡皮擦
        eraserPaint = new Paint();
        // DST_IN multiplies the destination by the source alpha. With alpha 0, pixels under the
        // eraser stroke become fully transparent instead of being painted over.
        eraserPaint.setAlpha(0);
        eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        eraserPaint.setAntiAlias(true);
        eraserPaint.setDither(true);//防抖动
        eraserPaint.setStyle(Paint.Style.STROKE);
        eraserPaint.setStrokeJoin(Paint.Join.ROUND);
        eraserPaint.setStrokeCap(Paint.Cap.ROUND);
        eraserPaint.setStrokeWidth(5f);
    }

    public int getColor() {
        return color;
    }

    public float getEraserWidth() {
        return eraserPaint.getStrokeWidth();
    }

    public float getGraffitiWidth() {
        return graffitiPaint.getStrokeWidth();
    }

    /**
     * 获取画笔内容位图
     */
    public Bitmap getPaintBit() {
        // Returns the live bitmap, not a copy; it is null until the view has been measured with a
        // positive size, and again from a detach until the next measure.
        return paintBit;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Recycling frees the pixel memory and discards everything drawn, so callers who need the
        // drawing must copy it through getPaintBit before the view detaches.
        if (paintBit != null && !paintBit.isRecycled()) {
            paintBit.recycle();
        }
        // Lets the next measure, after the view is attached again, create a new bitmap.
        paintBit = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A null paint draws the bitmap unscaled at the top-left, at the size it was created with.
        if (paintBit != null) canvas.drawBitmap(paintBit, 0, 0, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The bitmap is sized at the first measure with a positive size, and again after a detach;
        // other size changes keep that bitmap.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //创建bitmap
        if (paintBit == null) initBitmap();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The super call runs for every event, but its result is returned only for actions other
        // than down, move, up and cancel.
        final boolean onTouchEvent = super.onTouchEvent(event);
        final float x = event.getX();
        final float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                // Returning true on down claims the gesture, so the following move events reach
                // this view.
                return true;

            case MotionEvent.ACTION_MOVE:
                //拿到画笔
                final Paint paint = eraserMode ? eraserPaint : graffitiPaint;
                // Draws one segment per move event. Historical points batched in the event are not
                // read, so fast moves produce straight chords between samples.
                drawCanvas.drawLine(lastX, lastY, x, y, paint);
                lastX = x;
                lastY = y;
                // Schedules onDraw so the updated bitmap is copied to the screen.
                postInvalidate();
                return true;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Up and cancel end the stroke without drawing a final segment. The next down
                // resets the start point.
                return false;
            default:
                return onTouchEvent;
        }

    }

    public void setColor(int color) {
        this.color = color;
        // Updates the pen paint as well as the field, so segments drawn after this call use the
        // new color while existing pixels keep theirs.
        graffitiPaint.setColor(color);
    }

    /**
     * 启用橡皮擦模式,默认关闭
     */
    public void setEraser(boolean eraserMode) {
        // Only changes which paint the next move uses. Strokes already drawn are not affected.
        this.eraserMode = eraserMode;
    }

    /**
     * 设置橡皮擦宽度
     */
    public void setEraserWidth(float width) {
        // Takes effect on the next segment. In Android a width of 0 draws a hairline one pixel
        // wide.
        eraserPaint.setStrokeWidth(width);
    }

    /**
     * 设置涂鸦画笔宽度
     */
    public void setGraffitiWidth(float width) {
        graffitiPaint.setStrokeWidth(width);
    }
}
