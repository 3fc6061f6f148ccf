/*
 * Checks that a tab built from a StateListDrawable splits it into its plain image and its selected
 * image. Two distinct blank bitmaps are used so identity checks can tell them apart.
 */
package co.welrabex.rcdeapp.ui;

import static org.junit.Assert.assertSame;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TabBarTest {

	@Test
	public void aStateListIconGivesItsSelectedBitmapToTheSelectedTab() {
		Resources resources = RuntimeEnvironment.getApplication().getResources();
		BitmapDrawable normal = new BitmapDrawable(resources, Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888));
		BitmapDrawable selected = new BitmapDrawable(resources, Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888));
		StateListDrawable icon = new StateListDrawable();
		icon.addState(new int[] { android.R.attr.state_selected }, selected);
		// The empty state set matches any state, so it is added after the selected entry to act as
		// the default image.
		icon.addState(new int[0], normal);
		TabBar.Tab tab = new TabBar.Tab("Noticias", icon);
		// getIcon must return the default entry and getIconSelected the selected one, as the same
		// drawable objects.
		assertSame(normal, tab.getIcon());
		assertSame(selected, tab.getIconSelected());
	}
}
