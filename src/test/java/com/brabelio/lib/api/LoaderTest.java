/*
 * Runs every loader end to end against a local HTTP server on ports 80 and 443. Each test submits
 * a loader and idles the main looper until its listener gets the expected call, then checks the
 * results, the error texts and which requests were made. Before each test, a ProxySelector records
 * every URI the loaders open and returns NO_PROXY. Tests can therefore assert that rejected input
 * sends nothing and that cached loads stay off the network. The listener is a recording dynamic
 * proxy, so one helper drives all loader types.
 */
package com.brabelio.lib.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;

import com.brabelio.lib.bean.Article;
import com.brabelio.lib.bean.ArticleList;
import com.brabelio.lib.bean.BaseList;
import com.brabelio.lib.bean.Category;
import com.brabelio.lib.bean.ChannelItem;
import com.brabelio.lib.bean.Config;
import com.brabelio.lib.bean.KeyWord;
import com.brabelio.lib.bean.Order;
import com.brabelio.lib.bean.Qtype;
import com.brabelio.lib.bean.QuestionList;
import com.brabelio.lib.bean.SearchCondition;
import com.brabelio.lib.bean.UserInfo;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.util.DatabaseManager;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Each loader against the stand-in server, which the build starts. Every request is recorded
 * through the JVM's ProxySelector.
 */
@RunWith(RobolectricTestRunner.class)
public class LoaderTest {
	/**
	 * One recorded listener call: the method name and its arguments, where args is null for a
	 * method that takes none.
	 */
	private record Call(String name, Object[] args) {
	}

	private final List<Call> calls = Collections.synchronizedList(new ArrayList<>());
	/**
	 * The selector is called on the loaders' worker threads while the test thread reads this list,
	 * hence the synchronized wrapper.
	 */
	private final List<URI> requests = Collections.synchronizedList(new ArrayList<>());
	/**
	 * Captured per instance so tearDown can restore the JVM-wide selector each test replaces.
	 */
	private final ProxySelector defaultSelector = ProxySelector.getDefault();
	private AppContext app;

	@BeforeClass
	public static void waitForServer() throws InterruptedException {
		// The whole class fails if either port still refuses after 301 tries 100 ms apart, about
		// 30 s per port.
		for (int port : new int[] { 80, 443 }) {
			for (int tries = 0;; tries++) {
				// Connecting and closing at once only proves the port accepts connections.
				try (Socket socket = new Socket("127.0.0.1", port)) {
					break;
				} catch (IOException e) {
					if (tries == 300)
						throw new AssertionError("the stand-in server is not listening on " + port);
					Thread.sleep(100);
				}
			}
		}
	}

	@Before
	public void setUp() {
		// The cast relies on Robolectric creating the library's AppContext, whose onCreate has
		// already opened the database and cache.
		app = (AppContext) RuntimeEnvironment.getApplication();
		route(Proxy.NO_PROXY);
	}

	@After
	public void tearDown() {
		ProxySelector.setDefault(defaultSelector);
	}

	private void route(Proxy proxy) {
		// HttpURLConnection asks the default selector on every connection, so each URL a loader
		// opens, scheme included, is recorded here.
		ProxySelector.setDefault(new ProxySelector() {
			@Override
			public List<Proxy> select(URI uri) {
				requests.add(uri);
				return Collections.singletonList(proxy);
			}

			@Override
			public void connectFailed(URI uri, SocketAddress address, IOException e) {
			}
		});
	}

	/**
	 * Gives the loader a listener that records every call, submits it and runs the main looper until
	 * the listener is told name; answers that call's first argument.
	 */
	private Object load(BaseLoader loader, String name) throws Exception {
		calls.clear();
		for (Method setter : loader.getClass().getMethods()) {
			if (setter.getName().equals("setListener")) {
				Class<?> type = setter.getParameterTypes()[0];
				// Any method named setListener gets a proxy of its parameter type. The proxy
				// records every call and returns null, which only suits void listener methods.
				setter.invoke(loader, java.lang.reflect.Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
						(proxy, method, args) -> {
							calls.add(new Call(method.getName(), args));
							return null;
						}));
			}
		}
		// The worker's messages reach the listener only when the main looper is idled below.
		loader.submit();
		// Polls up to 2000 times with 10 ms sleeps, roughly 20 s, before giving up.
		for (int i = 0; i < 2000; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			// Holding the list's lock while iterating keeps calls added during the loop from
			// breaking it.
			synchronized (calls) {
				for (Call call : calls) {
					// Calls are checked in order, so an onError before the wanted call fails the
					// test. When onError is the wanted call, the name check returns it first.
					if (call.name.equals(name))
						return call.args == null ? null : call.args[0];
					if (call.name.equals("onError"))
						fail("error instead of " + name + ": " + call.args[0]);
				}
			}
			Thread.sleep(10);
		}
		throw new AssertionError("the listener was not told " + name + ": " + calls.size() + " calls");
	}

	private List<Call> calls(String name) {
		List<Call> found = new ArrayList<>();
		for (Call call : calls)
			if (call.name.equals(name))
				found.add(call);
		return found;
	}

	private void logIn() throws Exception {
		// Logs in as user 1001 and clears the recorded requests, so later assertions count only
		// the test's own.
		app.setLoginUser((UserInfo) load(new IdLoginLoader(app, 1001, "alice-pass"), "onIdLoginResult"));
		requests.clear();
	}

	/**
	 * Map items are read by key and beans through "get" + name. Bean fields are therefore named
	 * capitalised (Title) and map fields by their raw JSON key (content).
	 */
	private static List<Object> field(BaseList list, String name) throws Exception {
		List<Object> values = new ArrayList<>();
		for (Object item : list.getList()) {
			if (item instanceof Map)
				values.add(((Map) item).get(name));
			else
				values.add(item.getClass().getMethod("get" + name).invoke(item));
		}
		return values;
	}

	@Test
	public void loginAnswersTheUserWhosePasswordMatches() throws Exception {
		// Checks the user id, the first progress text, and the server's error text for a wrong
		// password.
		assertEquals(1001, ((UserInfo) load(new LoginLoader(app, "alice", "alice-pass"), "onLoginResult")).getId());
		assertEquals("正在登陆...", calls("onLoading").get(0).args[0]);
		assertEquals("用户名或密码错误", load(new LoginLoader(app, "alice", "bob-pass"), "onError"));
	}

	@Test
	public void loginChecksItsFieldsBeforeAnyRequest() throws Exception {
		assertEquals("用户ID非法", load(new LoginLoader(app, " ", "alice-pass"), "onError"));
		assertEquals("密码未填写", load(new LoginLoader(app, "alice", ""), "onError"));
		assertEquals("用户ID非法", load(new IdLoginLoader(app, 0, "alice-pass"), "onError"));
		// Each rejected loader failed before any connection, so no URI was recorded.
		assertEquals(Collections.emptyList(), requests);
	}

	@Test
	public void idLoginOnlyWhileLoggedOut() throws Exception {
		UserInfo user = (UserInfo) load(new IdLoginLoader(app, 1002, "bob-pass"), "onIdLoginResult");
		assertEquals("bob", user.getUsername());
		// The id login goes over https.
		assertEquals("https", requests.get(0).getScheme());
		app.setLoginUser(user);
		requests.clear();
		// A second id login while a user is set is refused locally, with no request.
		assertEquals("用户已经登陆吧?", load(new IdLoginLoader(app, 1002, "bob-pass"), "onError"));
		assertEquals(Collections.emptyList(), requests);
	}

	@Test
	public void profileAndOrderNeedALogin() throws Exception {
		// With no login user set, both loaders fail before any request.
		assertEquals("用户没有登陆吧?", load(new UserInfoLoader(app, 1001), "onError"));
		assertEquals("未登陆,非法操作!", load(new OrderTask(app, "vip-year"), "onError"));
		assertEquals(Collections.emptyList(), requests);
	}

	@Test
	public void profileOfTheGivenId() throws Exception {
		logIn();
		assertEquals("bob", ((UserInfo) load(new UserInfoLoader(app, 1002), "onUserInfoLoaded")).getUsername());
		assertEquals("用户不存在", load(new UserInfoLoader(app, 9), "onError"));
	}

	@Test
	public void orderForAKnownProduct() throws Exception {
		logIn();
		Order order = (Order) load(new OrderTask(app, "vip-year"), "onOrder");
		assertEquals("198.00", order.getPrice());
		// The order number starts with the buyer's id and a dash; the unknown product vip-day is
		// rejected by the server.
		assertTrue(order.getOrder_no().startsWith("1001-"));
		assertEquals("商品不存在", load(new OrderTask(app, "vip-day"), "onError"));
	}

	@Test
	public void feedbackNeedsContact() throws Exception {
		// The server's result code counts up, so the test compares the second against the first
		// plus one rather than against a fixed number.
		int first = (Integer) load(new FeedbackTask(app, "多出些真题", "alice@mail.example"), "onResult");
		assertEquals(first + 1, load(new FeedbackTask(app, "解析再详细些", "13800000000"), "onResult"));
		requests.clear();
		// Empty content or blank contact is refused before any request.
		assertEquals("请填写建议详情!", load(new FeedbackTask(app, "", "13800000000"), "onError"));
		assertEquals("请填写您的联系方式,以便我们联系您.", load(new FeedbackTask(app, "多出些真题", " "), "onError"));
		assertEquals(Collections.emptyList(), requests);
	}

	@Test
	public void errorReportNeedsATypeAndAKnownQuestion() throws Exception {
		// A known question gets a positive code, question 99 gets the server's error, and an empty
		// error type is refused locally.
		assertTrue((Integer) load(new ErrorReporter(app, 2, "答案错误", "应为C"), "onResult") > 0);
		assertEquals("题目不存在", load(new ErrorReporter(app, 99, "答案错误", ""), "onError"));
		requests.clear();
		assertEquals("请选择错误类型!", load(new ErrorReporter(app, 2, "", "应为C"), "onError"));
		assertEquals(Collections.emptyList(), requests);
	}

	@Test
	public void shareReachesTheServerAfterThePlatform() throws Exception {
		// The share report without a login gives code 0 and with one gives 1. The progress text
		// names Email as the platform reached in this environment.
		assertEquals(0, load(new ShareLoader(app, "每天一练"), "onShareResult"));
		assertEquals("正在分享到Email...", calls("onLoading").get(0).args[0]);
		logIn();
		assertEquals(1, load(new ShareLoader(app), "onShareResult"));
	}

	@Test
	public void articleListByCategoryKeywordAndTag() throws Exception {
		// Keyword 力学 in category 1 matches two titles and 电学 matches one; category 0 with tag 复习
		// and no keyword matches ids 1 and 4.
		ArticleList list = (ArticleList) load(
				new ArticleListLoader(app, new SearchCondition(1, "", new KeyWord("力学")), 1), "onArticleListLoaded");
		assertEquals(Arrays.asList("力学复习要点", "力学常见错题"), field(list, "Title"));
		list = (ArticleList) load(new ArticleListLoader(app, new SearchCondition(1, "", new KeyWord("电学")), 1), "onArticleListLoaded");
		assertEquals(Arrays.asList("电学考试技巧"), field(list, "Title"));
		list = (ArticleList) load(new ArticleListLoader(app, new SearchCondition(0, "复习", null), 1), "onArticleListLoaded");
		assertEquals(Arrays.asList(1, 4), field(list, "Id"));
	}

	@Test
	public void articleById() throws Exception {
		// Article 3's content is checked, and id 9 gives the server's error text.
		assertEquals("受力分析要完整。", ((Article) load(new ArticleTask(app, "3"), "onArticle")).getContent());
		assertEquals("文章不存在", load(new ArticleTask(app, "9"), "onError"));
	}

	@Test
	public void categories() throws Exception {
		BaseList list = (BaseList) load(new CategoryListLoader(app), "onCategoryListLoaded");
		// Categories come back in server order, with the third, 力学, under parentId 1.
		assertEquals(Arrays.asList("物理", "化学", "力学"), field(list, "Name"));
		assertEquals(1, ((Category) list.getList().get(2)).getParentId());
	}

	@Test
	public void aCachedListIsServedUntilForceRefresh() throws Exception {
		load(new CategoryListLoader(app), "onCategoryListLoaded");
		requests.clear();
		// The second load of the same list comes from the cache with no request, and forceRefresh
		// then makes exactly one.
		BaseList cached = (BaseList) load(new CategoryListLoader(app), "onCategoryListLoaded");
		assertEquals(3, cached.getList().size());
		assertEquals(Collections.emptyList(), requests);
		CategoryListLoader loader = new CategoryListLoader(app);
		loader.forceRefresh = true;
		load(loader, "onCategoryListLoaded");
		assertEquals(1, requests.size());
	}

	@Test
	public void questionTypesAfterCategories() throws Exception {
		load(new CategoryListLoader(app), "onCategoryListLoaded");
		// The category list is loaded first, and the counts are read through getCount on typed
		// Qtype beans.
		BaseList list = (BaseList) load(new QtypeLoader(app), "onQtypeListLoaded");
		assertEquals(Arrays.asList(80, 25, 0), field(list, "Count"));
		assertTrue(list.getList().get(0) instanceof Qtype);
	}

	@Test
	public void channels() throws Exception {
		// Channels arrive as typed beans; the call with first argument 1 lists only 力学.
		BaseList list = (BaseList) load(new ChannelListLoader(app, 0, 1, 1), "onChannelListLoaded");
		assertEquals(Arrays.asList(1, 1, 0), field(list, "Selected"));
		assertTrue(list.getList().get(0) instanceof ChannelItem);
		assertEquals(Arrays.asList("力学"), field((BaseList) load(new ChannelListLoader(app, 1, 1, 1), "onChannelListLoaded"), "Name"));
	}

	@Test
	public void commentsOfACourse() throws Exception {
		// Comment items are maps keyed by their JSON names; course 7 has a total of 2.
		BaseList list = (BaseList) load(new CommentListLoader(app, 7, 1), "onCommentListLoaded");
		assertEquals(Arrays.asList("讲得清楚", "题目很多"), field(list, "content"));
		assertEquals(2, list.getTotal());
	}

	@Test
	public void config() throws Exception {
		BaseList list = (BaseList) load(new ConfigLoader(app), "onConfigLoaded");
		// Config items are typed beans, and the first value is the string "90".
		assertEquals("90", ((Config) list.getList().get(0)).getConfig_value());
	}

	@Test
	public void appsAndTheirCategories() throws Exception {
		// App and app-category items are maps, so the key is the lowercase JSON name.
		assertEquals(Arrays.asList("单词练习", "驾考练习"), field((BaseList) load(new SoftListLoader(app), "onSoftListLoaded"), "name"));
		assertEquals(Arrays.asList("学习", "考试"),
				field((BaseList) load(new SoftCategoryLoader(app), "onSoftCategoryLoaded"), "name"));
	}

	private String storedQuestion(int id) {
		// Returns the JSON that ListPreloader stored for a question id, or null when no row
		// exists.
		Cursor cursor = DatabaseManager.getInstance().getDatabase().rawQuery("select content from app_question where id=?",
				new String[] { String.valueOf(id) });
		String content = cursor.moveToFirst() ? cursor.getString(0) : null;
		cursor.close();
		return content;
	}

	@Test
	public void questionsLoadPageByPageIntoTheDatabase() throws Exception {
		// Category 2's 105 questions arrive in two onProgress pages. args[1] is the running count
		// (100, then 105) and args[2] the total, 105.
		load(new QuestionListLoader(app, 2), "onComplete");
		List<Call> pages = calls("onProgress");
		assertEquals(2, pages.size());
		assertEquals(Arrays.asList(100, 105), Arrays.asList(pages.get(0).args[1], pages.get(1).args[1]));
		assertEquals(105, pages.get(1).args[2]);
		// The stored JSON is compact, with keys in the order the server sent them; question 205 is
		// the 105th.
		assertEquals("{\"id\":205,\"catId\":2,\"content\":\"第105题\"}", storedQuestion(205));
		requests.clear();
		// The repeat load makes no request and hands back all 105 questions in a single page.
		load(new QuestionListLoader(app, 2), "onComplete");
		assertEquals(Collections.emptyList(), requests);
		assertEquals(105, ((QuestionList) calls("onProgress").get(0).args[0]).getList().size());
	}

	@Test
	public void answersOfEachCategoryReplaceTheirQuestions() throws Exception {
		load(new QuestionListLoader(app, 1), "onComplete");
		// Category 1's answers are B, C and D. Because the row is written with INSERT OR REPLACE,
		// question 2's stored row now includes its analysis.
		QuestionList answers = (QuestionList) load(new AnswerListTask(app, 1), "onAnswerList");
		assertEquals(Arrays.asList("B", "C", "D"), field(answers, "answer"));
		assertTrue(storedQuestion(2).contains("\"analysis\":\"解析2\""));
		answers = (QuestionList) load(new AnswerListTask(app, 2), "onAnswerList");
		// Category 2's answers cover all 105 of its questions.
		assertEquals(105, answers.getList().size());
	}

	@Test
	public void anUnreachableServerGivesTheNetworkErrorText() throws Exception {
		// A proxy on port 1 makes every connection fail, so ConfigLoader reports the network error
		// text.
		route(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 1)));
		assertEquals("网络访问失败,请稍候再试.", load(new ConfigLoader(app), "onError"));
	}
}
