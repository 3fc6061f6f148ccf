/*
 * A TextView that always reports itself as focused and passes on only focus gains. TextView
 * features that run only while the view is focused, such as marquee scrolling of single-line text,
 * keep running when real focus moves elsewhere.
 */
package co.welrabex.rcdeapp.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

public class ScrollingTextView extends TextView {
	public ScrollingTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ScrollingTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScrollingTextView(Context context) {
		super(context);
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
	   if(focused)
		   super.onFocusChanged(focused, direction, previouslyFocusedRect);
	}

	@Override
	public void onWindowFocusChanged(boolean focused) {
	   // Loss of window focus is filtered in the same way.
	   if(focused)
		   super.onWindowFocusChanged(focused);
	}

	@Override
	public boolean isFocused() {
	   return true;
	}
}
