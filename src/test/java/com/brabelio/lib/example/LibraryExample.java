/*
 * Runs each loader to completion in turn by idling Robolectric's main looper until one of its
 * callbacks sets the shared done flag. The order is login, then categories, then a practice save.
 * The save is synchronous and needs no waiting. Results and failures only go to standard output.
 * Nothing is asserted, so a failed login or category load still lets the run go on.
 */
package com.brabelio.lib.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brabelio.lib.api.CategoryListLoader;
import com.brabelio.lib.api.LoginLoader;
import com.brabelio.lib.bean.Category;
import com.brabelio.lib.bean.CategoryList;
import com.brabelio.lib.bean.Practice;
import com.brabelio.lib.bean.UserInfo;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.dao.PracticeDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The host app's part, under Robolectric: logs in, hands the user to AppContext, loads the
 * categories and saves one practice answer. Run it with the README's example command.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryExample {
	/**
	 * Set by every onError and result callback, then read and cleared by runUntilDone; both loader
	 * steps share it.
	 */
	private boolean done;

	/**
	 * Idles the main looper so pending tasks run, sleeping 10 ms between rounds. It stops after
	 * 2000 rounds, about 20 seconds of sleep, without failing. It then clears done so the next
	 * step waits afresh.
	 */
	private void runUntilDone() throws InterruptedException {
		for (int i = 0; !done && i < 2000; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		done = false;
	}

	@Test
	public void run() throws Exception {
		final AppContext app = (AppContext) RuntimeEnvironment.getApplication();

		LoginLoader login = new LoginLoader(app, "alice", "alice-pass");
		login.setListener(new LoginLoader.LoginListener() {
			public void onLoading(String message) {
				System.out.println("login: " + message);
			}

			public void onError(String message) {
				System.out.println("login failed: " + message);
				done = true;
			}

			public void onLoginResult(UserInfo user) {
				// The user is stored on the application before done is set, so the category step
				// runs with AppContext already holding it.
				app.setLoginUser(user);
				System.out.println("logged in: " + user.getUsername() + " (id " + user.getId() + ")");
				done = true;
			}
		});
		login.submit();
		runUntilDone();

		CategoryListLoader categories = new CategoryListLoader(app);
		categories.setListener(new CategoryListLoader.CategoryListCallback() {
			public void onLoading(String message) {
				System.out.println("categories: " + message);
			}

			public void onError(String message) {
				System.out.println("categories failed: " + message);
				done = true;
			}

			public void onCategoryListLoaded(CategoryList list) {
				for (Category category : list.getList())
					System.out.println("category " + category.getId() + ": " + category.getName());
				done = true;
			}
		});
		categories.submit();
		runUntilDone();

		// Writes answer B to question 101 in sequence mode and reads it back by the same question
		// and mode.
		PracticeDao.save(new Practice(101, Practice.SEQUENCE_MOD, "B", Practice.RIGHT));
		Practice saved = PracticeDao.findByQuestionAndType(101, Practice.SEQUENCE_MOD);
		System.out.println("saved answer to question " + saved.getQuestion_id() + ": " + saved.getMy_answer()
				+ (saved.getRight() == Practice.RIGHT ? " (right)" : " (wrong)"));
	}
}
