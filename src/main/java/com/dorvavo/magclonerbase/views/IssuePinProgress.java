/*
 * Draws a grey ring with a filled wedge over it whose sweep is the downloaded percentage of an
 * issue or of its custom content. FileTools is injected in the constructor.
 * getDownloadedAmountSync reads the percentage from it, stores it and invalidates, and onDraw only
 * paints the stored number. The pin therefore changes only when that method or setProgressColour
 * is called.
 */
package com.dorvavo.magclonerbase.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.dorvavo.base.application.BaseApplication;
import com.dorvavo.base.di.modules.ViewModule;
import com.dorvavo.magclonerreader.datamodel.Issue;
import com.dorvavo.magclonerreader.datamodel.custombuild.CustomIssue;
import com.dorvavo.magclonerreader.utils.FileTools;

import javax.inject.Inject;

/**
 * A pin that shows how much of an owned issue is on the device: a ring filled as far as the
 * download has come.
 */
public class IssuePinProgress extends View {
  @Inject FileTools mFileTools;

  private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final RectF mBounds = new RectF();
  private Issue mIssue;
  /**
   * Stored percentage that onDraw turns into the wedge's sweep, 100 being a full circle.
   */
  private int mPercent;

  public IssuePinProgress(Context context, AttributeSet attrs) {
    super(context, attrs);
    mTrackPaint.setColor(Color.LTGRAY);
    mTrackPaint.setStyle(Paint.Style.STROKE);
    mProgressPaint.setColor(Color.DKGRAY);
    // The layout editor's preview skips injection and leaves mFileTools null, so only drawing runs
    // there.
    if (!isInEditMode()) {
      ((BaseApplication) context.getApplicationContext()).getAppComponent()
          .plusViewComponent(new ViewModule(context)).inject(this);
    }
  }

  public void setIssue(Issue issue) {
    mIssue = issue;
  }

  public void setProgressColour(@ColorInt int colour) {
    mProgressPaint.setColor(colour);
    invalidate();
  }

  /**
   * Reads how much of the issue, or of its custom content when it has some, is on the device.
   */
  public void getDownloadedAmountSync(@Nullable Issue issue, @Nullable CustomIssue customIssue) {
    // A null issue keeps the one set before, so the method can just read the amount again.
    if (issue != null) {
      mIssue = issue;
    }
    // Custom content takes precedence over the issue's own pages.
    if (customIssue != null) {
      mPercent = mFileTools.getCustomIssueDownloaded(customIssue);
    } else {
      // With no issue at all the pin shows empty.
      mPercent = mIssue == null ? 0 : mFileTools.getIssueDownloadPercentage(mIssue);
    }
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // The stroke is a tenth of the width but at least 2 pixels; a 60-pixel pin gets 6.
    float stroke = Math.max(2, getWidth() / 10f);
    mTrackPaint.setStrokeWidth(stroke);
    // Inset by the stroke on every side so the thick ring is not cut off at the view's edges.
    mBounds.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
    canvas.drawOval(mBounds, mTrackPaint);
    // Starts at the top (-90 degrees) and sweeps clockwise; 25 percent gives 360 * 25 / 100 = 90
    // degrees, and useCenter makes it a filled wedge.
    canvas.drawArc(mBounds, -90, 360 * mPercent / 100f, true, mProgressPaint);
  }
}
