/*
 * Custom segmented control that draws one equal-width cell per PeriodType and highlights the
 * checked cell. A press and release that stays within touch slop and inside one cell selects that
 * cell, redraws, and notifies the listener. Drawing composites a bordered rounded frame with a
 * highlight rectangle in SRC_ATOP mode, so the fill takes the frame's shape. Labels are then drawn
 * centred in each cell.
 */
package com.torvolia.unionpay.fragments.businessinfo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;

import com.annimon.stream.function.Consumer;
import com.torvolia.unionpay.util.ScreenUtils;

public class PeriodRadioGroup extends View {

  /**
   * Enum declaration order sets the left-to-right order of the cells.
   */
  private static final PeriodType[] periods = PeriodType.values();
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  /**
   * SRC_ATOP paints the highlight only where the frame already has pixels, clipping it to the
   * rounded outline.
   */
  private final Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
  private final Point downPoint = new Point();

  private float cornerRadius;
  /**
   * checkPosition indexes periods and starts at the first constant.
   */
  private int borderLineWidth, borderLineColor, color, checkedColor, textColor, checkedTextColor,
      textSize, checkPosition = 0;
  private Consumer<PeriodType> onCheckChangeListener;

  public PeriodRadioGroup(Context context) {
    this(context, null);
  }

  public PeriodRadioGroup(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public PeriodRadioGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    setLayerType(LAYER_TYPE_SOFTWARE, null);
    // Being clickable makes super.onTouchEvent accept ACTION_DOWN, which the view needs in order
    // to receive the matching ACTION_UP.
    setClickable(true);

    cornerRadius = ScreenUtils.dip2px(context, 4);
    borderLineWidth = ScreenUtils.dip2px(context, 1);
    borderLineColor = 0xFFD4D5D9;
    color = 0xFFFFFFFF;
    checkedColor = 0xFF0CA47E;
    textColor = 0xFF808080;
    checkedTextColor = 0xFFFFFFFF;
    textSize = ScreenUtils.dip2px(context, 15);
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public boolean onTouchEvent(MotionEvent event) {

    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        // Kept so ACTION_UP can measure how far the finger moved and which cell the press began
        // in.
        downPoint.set((int) event.getX(), (int) event.getY());
        break;
      case MotionEvent.ACTION_UP:

        float dx = event.getX() - downPoint.x;
        float dy = event.getY() - downPoint.y;
        // Example: dx 3 and dy 4 give a distance of 5, which counts as a tap when the scaled touch
        // slop is larger, say 8.
        double distance = Math.sqrt((dx * dx + dy * dy));
        if ((int) distance < ViewConfiguration.get(getContext())
            .getScaledTouchSlop()) {  //移动距离小于阈值，视为点击
          int upIndex = getCheckAreaIndex((int) event.getX(), (int) event.getY());
          int downIndex = getCheckAreaIndex(downPoint.x, downPoint.y);
          // Both ends must land in the same cell, and -1 means outside, so sliding between cells
          // selects nothing. Re-tapping the checked cell still notifies the listener.
          if (upIndex != -1 && upIndex == downIndex) {
            checkPosition = upIndex;
            invalidate();
            if (onCheckChangeListener != null) onCheckChangeListener.accept(getCurrentCheckedPeriod());
            return true;
          }
        }
        break;
    }

    // Moves, cancels and drags fall through to the default View handling.
    return super.onTouchEvent(event);
  }

  private int getCheckAreaIndex(int x, int y) {
    // Points on or beyond the view's edges map to no cell.
    if (y <= 0 || y >= getHeight()) return -1;

    if (x <= 0) return -1;

    // Example: width 400 with four periods gives 100 per cell; x = 250 first passes at i = 3 (250
    // < 300), giving index 2. With width 403, x from 400 to 402 returns -1.
    int perArea = getWidth() / periods.length;

    for (int i = 1; i <= periods.length; i++) {
      if (x < i * perArea) return i - 1;
    }
    return -1;
  }

  private Bitmap makeFrame() {
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setStrokeWidth(borderLineWidth);

    // Frame is rebuilt at the current view size on every draw.
    Bitmap frame = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(frame);
    paint.setColor(color);
    paint.setStyle(Paint.Style.FILL);

    // Inset by the stroke width so the border is not clipped at the bitmap edges.
    canvas.drawRoundRect(borderLineWidth, borderLineWidth, getWidth() - borderLineWidth,
        getHeight() - borderLineWidth, cornerRadius, cornerRadius, paint);

    paint.setColor(borderLineColor);
    paint.setStyle(Paint.Style.STROKE);

    canvas.drawRoundRect(borderLineWidth, borderLineWidth, getWidth() - borderLineWidth,
        getHeight() - borderLineWidth, cornerRadius, cornerRadius, paint);

    final int checkAreaWidth = getWidth() / periods.length;
    // Draws one divider fewer than there are cells, each the full view height, using the border
    // stroke paint.
    for (int i = 1; i < periods.length; i++) {
      float currentX = i * checkAreaWidth;
      canvas.drawLine(currentX, 0, currentX, getHeight(), paint);
    }

    return frame;
  }

  private Bitmap makeFillDst() {
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setColor(checkedColor);
    paint.setStyle(Paint.Style.FILL);

    Bitmap dst = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(dst);
    // Cell width is a quarter of the view, one for each of the four PeriodType values. Example:
    // width 400 and checkPosition 2 fill x from 200 to 300.
    final int w = getWidth() / 4;
    final int checkedLeft = checkPosition * w;
    canvas.drawRect(new Rect(checkedLeft, 0, checkedLeft + w, getHeight()), paint);

    return dst;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    // The offscreen layer makes SRC_ATOP composite against the frame alone, not against whatever
    // lies beneath the view.
    int id = canvas.saveLayer(0, 0, getWidth(), getHeight(), paint, Canvas.ALL_SAVE_FLAG);
    canvas.drawBitmap(makeFrame(), 0, 0, paint);
    paint.setXfermode(xfermode);
    canvas.drawBitmap(makeFillDst(), 0, 0, paint);
    // Cleared so the labels below draw normally over the composited layer.
    paint.setXfermode(null);
    canvas.restoreToCount(id);

    paint.setTextSize(textSize);
    final float areaWidth = (float) getWidth() / periods.length;
    for (int i = 0; i < periods.length; i++) {
      PeriodType period = periods[i];
      paint.setColor(i == checkPosition ? checkedTextColor : textColor);
      Paint.FontMetrics fontMetrics = paint.getFontMetrics();
      // Offset from the vertical centre to the baseline. Example: top -20 and bottom 5 give 12.5 -
      // 5 = 7.5, so the baseline sits 7.5 px below the centre.
      float density = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
      // Centres each label horizontally at (i + 0.5) cell widths, using the float width here.
      canvas.drawText(period.getText(), (float) (i + 0.5) * areaWidth - getTextWidth(period.getText(), paint) / 2,
          getHeight() / 2f + density, paint);
    }
  }

  private float getTextWidth(String text, Paint paint) {
    Rect rect = new Rect();
    paint.getTextBounds(text, 0, text.length(), rect);
    // Uses the width of the painted glyph bounds, not the advance width.
    return rect.width();
  }

  public PeriodType getCurrentCheckedPeriod() {
    return periods[checkPosition];
  }

  public void setOnCheckChangeListener(Consumer<PeriodType> onCheckChangeListener) {
    this.onCheckChangeListener = onCheckChangeListener;
  }
}
