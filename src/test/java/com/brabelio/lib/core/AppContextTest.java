/*
 * Checks under Robolectric that the Application the runner creates from the manifest is an
 * AppContext, with package com.brabelio.lib and, as AppInfo reads it, the app name 题库练习.
 */
package com.brabelio.lib.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.brabelio.lib.util.AppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppContextTest {

	@Test
	public void theApplicationIsTheManifestsAppContext() {
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof AppContext);
		assertEquals("com.brabelio.lib", app.getPackageName());
		assertEquals("题库练习", AppInfo.getAppName(app));
	}
}
