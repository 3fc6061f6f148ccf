/*
 * A horizontal bar built in code: a home button that starts hidden, a title that takes the spare
 * width, and a row of action buttons. Each button stores its Action as its tag and uses the bar as
 * its click listener, so onClick reads the tag to decide what to run.
 */
package co.welrabex.rcdeapp.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Title bar drawn by the app itself: the home action at the left, the title, then the actions,
 * each a button with its drawable that runs the action when tapped.
 */
public class ActionBar extends LinearLayout implements View.OnClickListener {
    private final ImageButton home;
    private final TextView title;
    private final LinearLayout actions;

    public ActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        home = new ImageButton(context);
        // GONE takes no space, so the title starts at the left edge until setHomeAction shows the
        // button.
        home.setVisibility(GONE);
        home.setOnClickListener(this);
        addView(home);
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        // The text size is in scaled pixels and the padding in raw pixels.
        title.setTextSize(18);
        title.setPadding(12, 0, 0, 0);
        // Width 0 with weight 1 makes the title fill whatever the home button and actions leave
        // over, which pushes the actions to the right edge.
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        actions = new LinearLayout(context);
        addView(actions);
    }

    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    /**
     * The listener was already set in the constructor. Calling this again replaces the icon and
     * action of the same button.
     */
    public void setHomeAction(Action action) {
        home.setImageResource(action.getDrawable());
        home.setTag(action);
        home.setVisibility(VISIBLE);
    }

    /**
     * Buttons are appended in call order, so the first action added sits leftmost.
     */
    public void addAction(Action action) {
        ImageButton button = new ImageButton(getContext());
        button.setImageResource(action.getDrawable());
        button.setTag(action);
        button.setOnClickListener(this);
        actions.addView(button);
    }

    /**
     * Removes only the action buttons; the home action and the title stay.
     */
    public void removeAllActions() {
        actions.removeAllViews();
    }

    /**
     * Every view wired to this listener carries an Action tag, and the tapped view is passed on to
     * that action.
     */
    @Override
    public void onClick(View view) {
        ((Action) view.getTag()).performAction(view);
    }

    public interface Action {
        public int getDrawable();
        public void performAction(View view);
    }

    /**
     * Keeps the drawable resource id, so subclasses need only implement performAction.
     */
    public static abstract class AbstractAction implements Action {
        private final int drawable;

        public AbstractAction(int drawable) {
            this.drawable = drawable;
        }

        @Override
        public int getDrawable() {
            return drawable;
        }
    }
}
