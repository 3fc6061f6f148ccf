/*
 * Abstract Activity base whose subclasses must provide toHome.
 */
package co.welrabex.rcdeapp.view;

import android.app.Activity;

public abstract class ActivityTab extends Activity {
    public abstract void toHome();
}
