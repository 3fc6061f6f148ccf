/*
 * Draws a tab bar by hand. Width is split equally among the tabs, the current tab gets a
 * translucent highlight and its selected icon, and a touch maps its x position to a tab index.
 * setCurrentTab stores the index and calls the listener on every call, including repeats. Height
 * is the tallest icon added through the resource-id overloads plus 10 pixels unless the parent
 * fixes it. addTab does not request a layout, so a height change takes effect only at the next
 * measure pass.
 */
package co.welrabex.rcdeapp.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class TabBar extends View {
    /**
     * Index of the highlighted tab; nothing checks it against the tab count.
     */
    private int mCurrentTab;
    private OnTabClickListener mOnTabClickListener = null;
    private ArrayList<Tab> tabs = new ArrayList<Tab>();
    private Paint mPaint;
    private Paint mActiveTextPaint;
    private Paint mInactiveTextPaint;

    /**
     * Tallest icon height seen so far, used by measureHeight.
     */
    private int height;

    public static class Tab {
        private BitmapDrawable mIcon;
        private BitmapDrawable mIconSelected;
        private String mText;
        private String tag;
        private int height;
        private Intent mIntent;

        public String getText() {
            return mText;
        }
        public String getTag() {
            return tag;
        }
        public BitmapDrawable getIcon() {
            return mIcon;
        }
        public BitmapDrawable getIconSelected() {
            return mIconSelected;
        }
        public int getHeight() {
            return height;
        }
        public Intent getIntent() { return mIntent; }
        public void setText(String text) {
            mText = text;
        }
        public void setTag(String tag) {
            this.tag = tag;
        }
        public void setIntent(Intent intent) { mIntent = intent; }

        /**
         * The drawable must resolve to a BitmapDrawable, or the casts below throw
         * ClassCastException. A StateListDrawable gives two bitmaps: the one for the selected
         * state and the one for a state set without state_selected.
         */
        Tab(String text, Drawable icon) {
            if(icon instanceof StateListDrawable) {
                icon.setState(new int[] { android.R.attr.state_selected});
                mIconSelected = (BitmapDrawable)icon.getCurrent();

                icon.setState(new int[] { android.R.attr.stateNotNeeded});
                mIcon = (BitmapDrawable)icon.getCurrent();
            }
            else {
                mIconSelected = mIcon = (BitmapDrawable)icon;
            }

            mText = text;
            // The bar height is taken from the unselected icon only.
            height = mIcon.getBitmap().getHeight();
        }
    }

    public interface OnTabClickListener {
        public void onTabClick(int tab);
    }

    public TabBar(Context context, AttributeSet attrs) {
        super(context,attrs);
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.YELLOW);
        mActiveTextPaint = new Paint();
        mActiveTextPaint.setTextAlign(Paint.Align.CENTER);
        mActiveTextPaint.setTextSize(12);
        mActiveTextPaint.setColor(Color.WHITE);
        mActiveTextPaint.setFakeBoldText(true);
        mInactiveTextPaint = new Paint();
        mInactiveTextPaint.setTextAlign(Paint.Align.CENTER);
        mInactiveTextPaint.setTextSize(12);
        mInactiveTextPaint.setColor(0xff999999);
        mInactiveTextPaint.setFakeBoldText(true);
        // The listener is still null here, so this sets index 0 without any callback.
        setCurrentTab(0);
        height = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Rect canvasLimits = new Rect();
        getDrawingRect(canvasLimits);
        // Integer division: a bar 480 px wide with 5 tabs gives 96 px per tab. Any remainder
        // pixels at the right stay unused. Zero tabs divide by 1 to avoid a division by zero.
        int tabWidth = canvasLimits.right / (tabs.size() != 0 ? tabs.size() : 1);

        canvas.drawColor(Color.BLACK);
        mPaint.setColor(0xff434343);
        canvas.drawLine(canvasLimits.left, canvasLimits.top + 1, canvasLimits.right, canvasLimits.top + 1, mPaint);
        // Twenty-four one-pixel rows darken from grey level 46 down to 23, giving a vertical
        // gradient below the top line.
        int inc = 0;
        for(int x=0;x<24;x++) {
            mPaint.setARGB(255,46-inc,46-inc,46-inc);
            canvas.drawRect(canvasLimits.left,canvasLimits.top + x + 1, canvasLimits.right,canvasLimits.top + x + 2, mPaint);
            inc++;
        }

        for(int x=0;x<tabs.size();x++) {
            Tab t = tabs.get(x);
            Bitmap icon = t.getIcon().getBitmap();
            Bitmap iconSelected = t.getIconSelected().getBitmap();
            Paint p = new Paint(Paint.FILTER_BITMAP_FLAG|Paint.ANTI_ALIAS_FLAG);

            Canvas canvasSelected = new Canvas();
            canvasSelected.drawBitmap(iconSelected, 0, 0, null);

            if(mCurrentTab == x) {
                p.setShader(new LinearGradient(0, 0, icon.getWidth(), icon.getHeight(), Color.WHITE, 0xff54c7e1, Shader.TileMode.CLAMP));
            }
            else {
                p.setShader(new LinearGradient(0, 0, icon.getWidth(), icon.getHeight(), 0xffa2a2a2, 0xff5f5f5f, Shader.TileMode.CLAMP));
            }
            canvasSelected.drawRect(0, 0, icon.getWidth(), icon.getHeight(), p);

            // Worked example: tabWidth 96, x 2 and a 48 px icon give left 192, center 48 and
            // iconLeft 48 - 24 + 192 = 216, which centres the icon in its slot.
            int left = tabWidth * x;
            int center = tabWidth / 2;
            int iconLeft = center - (icon.getWidth() / 2) + left;

            if(mCurrentTab == x) {
                mPaint.setARGB(37, 255, 255, 255);
                // Alpha 37 white over black gives a faint rounded highlight, inset 3 px from the
                // tab edges and 2 px from the bottom.
                canvas.drawRoundRect(new RectF(canvasLimits.left + left + 3, canvasLimits.top  + 3 , canvasLimits.left + (x+1)*tabWidth - 3, canvasLimits.bottom - 2) ,5,5, mPaint);
                canvas.drawBitmap(iconSelected, iconLeft, canvasLimits.top + 5, null);
                // Labels are drawn centred at left + center, with the baseline 2 px above the
                // bottom edge.
                canvas.drawText(t.getText(), left + center, canvasLimits.bottom - 2, mActiveTextPaint);
            }
            else {
                canvas.drawBitmap(icon, iconLeft, canvasLimits.top + 5, null);
                canvas.drawText(t.getText(), left + center, canvasLimits.bottom - 2, mInactiveTextPaint);
            }
        }

    }

    private int measureWidth(int measureSpec) {
        int width;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        // Without an exact size the view keeps its current width, which is 0 before the first
        // layout, capped by the parent's limit under AT_MOST.
        if(specMode == MeasureSpec.EXACTLY)
            width = specSize;
        else {
            width = getWidth();
            if(specMode == MeasureSpec.AT_MOST)
                width = Math.min(width, specSize);
        }
        return width;
    }

    private int measureHeight(int measureSpec) {
        int height;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if(specMode == MeasureSpec.EXACTLY)
            height = specSize;
        else {
            // A tallest icon of 40 px gives a height of 50, which an AT_MOST limit of 45 reduces
            // to 45.
            height = this.height + 10;
            if(specMode == MeasureSpec.AT_MOST)
                height = Math.min(height, specSize);
        }
        return height;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);

        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        Rect canvasLimits = new Rect();
        getDrawingRect(canvasLimits);
        // The division is done in integers before widening to float, so tabWidth is whole pixels.
        float tabWidth = canvasLimits.right / (tabs.size() != 0 ? tabs.size() : 1);

        float touchX = ev.getX();

        // A touch at x = 250 with tabWidth 96 gives 2.6; subtracting the fractional part leaves
        // tab 2.
        touchX = touchX / tabWidth;
        int tab = (int)(touchX - touchX % 1);
        // The index is clamped to the valid range, so touches past the last slot select the last
        // tab.
        tab = Math.max(0, tab);
        tab = Math.min(tabs.size() - 1, tab);
        // Every touch event, including down, move and up, reselects the tab and notifies the
        // listener, so one tap can report the same tab several times.
        setCurrentTab(tab);
        invalidate();
        return super.onTouchEvent(ev);
    }

    public void addTab(Tab t) {
        tabs.add(t);
    }

    /**
     * Loads the icon by resource id and attaches the intent that the Tab carries for callers.
     */
    public Tab addTab(String name, int icon, Intent intent) {
        Drawable d = getContext().getResources().getDrawable(icon);
        Tab t = new Tab(name, d);
        t.setIntent(intent);
        // Bar height follows the tallest icon added through these overloads; addTab(Tab)
        // leaves it unchanged.
        this.height = Math.max(this.height, t.getHeight());
        tabs.add(t);
        return t;
    }

    /**
     * Same as the named overload, but the label is empty, so only the icon is drawn.
     */
    public Tab addTab(int icon, Intent intent) {
        Drawable d = getContext().getResources().getDrawable(icon);
        Tab t = new Tab("", d);
        t.setIntent(intent);
        this.height = Math.max(this.height, t.getHeight());
        tabs.add(t);
        return t;
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    public Tab getTab(int pos) {
        // Throws IndexOutOfBoundsException for positions outside the tab list.
        return tabs.get(pos);
    }

    /**
     * The listener fires even when the index does not change, and the index is not range-checked.
     */
    public void setCurrentTab(int tab) {
        mCurrentTab = tab;
        if (mOnTabClickListener != null)
            mOnTabClickListener.onTabClick(mCurrentTab);
    }

    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
        mOnTabClickListener = onTabClickListener;
    }
}
