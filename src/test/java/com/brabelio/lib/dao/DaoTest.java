/*
 * Exercises the static DAO classes for categories, channels, config values, practice answers and
 * question types, one test each, by writing rows and reading them back. Small helpers build beans
 * field by field. Other helpers reduce query results to ids or "idName" strings, so both content
 * and order can be checked in one assertion. The asserted counts expect each table to hold only
 * the rows its test inserts.
 */
package com.brabelio.lib.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brabelio.lib.bean.Category;
import com.brabelio.lib.bean.ChannelItem;
import com.brabelio.lib.bean.Config;
import com.brabelio.lib.bean.Practice;
import com.brabelio.lib.bean.Qtype;
import com.brabelio.lib.util.DatabaseManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each DAO over the database that AppContext opens when Robolectric starts it. */
@RunWith(RobolectricTestRunner.class)
public class DaoTest {

	/**
	 * Builds a Category from the four fields these tests read; parentId 0 is how the top-level
	 * rows are inserted here.
	 */
	private static Category category(int id, String name, int type, int parentId) {
		Category cate = new Category();
		cate.setId(id);
		cate.setName(name);
		cate.setType(type);
		cate.setParentId(parentId);
		return cate;
	}

	/**
	 * Takes a raw List and casts each element, as the finders' results are also used elsewhere in
	 * this test; a list of another bean type would fail with ClassCastException.
	 */
	private static List<Integer> categoryIds(List list) {
		List<Integer> ids = new ArrayList<>();
		for (Object cate : list)
			ids.add(((Category) cate).getId());
		return ids;
	}

	@Test
	public void categoriesByParentAndType() {
		// Rows go in with explicit ids, and 5 is inserted before 2 and 3, so the assertions below
		// check the DAO's ordering rather than the insertion order.
		CategoryDao.insertAll(Arrays.asList(category(5, "物理", 1, 0), category(2, "力学", 1, 5), category(3, "电学", 1, 5),
				category(7, "历年真题", 2, 0)));
		// Raw SQL writes a NULL parentId, which the int-based helper cannot express; the
		// assertions below expect this row among the top-level categories.
		DatabaseManager.getInstance().getDatabase().execSQL(
				"INSERT INTO app_category (id, name, type, parentId) VALUES (?, ?, ?, NULL)", new Object[] { 4, "化学", 1 });

		// Four rows from insertAll plus the raw-SQL row.
		assertEquals(5, CategoryDao.count());
		assertTrue(CategoryDao.hasChildren(5));
		assertFalse(CategoryDao.hasChildren(2));
		assertEquals("力学", CategoryDao.findById(2).getName());
		// An id that was never inserted gives null rather than an exception.
		assertNull(CategoryDao.findById(9));
		// Parent 0 matches both the NULL-parent row 4 and row 5 with parentId 0, returned in id
		// order even though 5 was inserted first.
		assertEquals(Arrays.asList(4, 5), categoryIds(CategoryDao.findByParentAndType(0, 1)));
		// Row 4, first in the list, reads its NULL parentId back as 0.
		assertEquals(0, ((Category) CategoryDao.findByParentAndType(0, 1).get(0)).getParentId());
		assertEquals(Arrays.asList(2, 3), categoryIds(CategoryDao.findByParentAndType(5, 1)));
		// The type filter keeps 7 apart from the type-1 top-level rows.
		assertEquals(Arrays.asList(7), categoryIds(CategoryDao.findByParentAndType(0, 2)));
	}

	private static ChannelItem channel(int id, String name, int orderId, int selected) {
		ChannelItem channel = new ChannelItem();
		channel.setId(id);
		channel.setName(name);
		channel.setOrderId(orderId);
		channel.setSelected(selected);
		return channel;
	}

	/**
	 * Joins each id straight onto its name and separates entries with a space, e.g. id 12 and name
	 * 技巧 give "12技巧"; trim drops the trailing space.
	 */
	private static String channelNames(List list) {
		StringBuilder names = new StringBuilder();
		for (Object channel : list)
			names.append(((ChannelItem) channel).getId()).append(((ChannelItem) channel).getName()).append(' ');
		return names.toString().trim();
	}

	@Test
	public void channelsKeepTheirOrderAndRestartIdsAfterDeleteAll() {
		// Kept in a variable so the same bean can be passed to updateSelected later.
		ChannelItem review = channel(11, "复习", 1, 1);
		ChannelDao.insertAll(Arrays.asList(channel(10, "错题", 2, 0), review, channel(12, "技巧", 0, 1)));

		// The three rows come back 12, 11, 10, which follows their orderId 0, 1, 2 rather than
		// insertion order.
		assertEquals("12技巧 11复习 10错题", channelNames(ChannelDao.findByParent(0)));
		assertEquals("12技巧 11复习", channelNames(ChannelDao.findSelected()));
		// The flag is passed as the string "0". Clearing it moves 11 into the unselected list,
		// where it comes before 10 by orderId.
		ChannelDao.updateSelected(review, "0");
		assertEquals("11复习 10错题", channelNames(ChannelDao.findUnselected()));

		ChannelDao.deleteAll();
		// The beans carry id 0, orderId 9 and the opposite selected flag on purpose. The
		// assertions show that the chosen save method sets the flag, and that ids restart at 1
		// after deleteAll, so 错题, 复习 and 技巧 become 1, 2 and 3.
		ChannelDao.saveSelected(Arrays.asList(channel(0, "错题", 9, 0), channel(0, "复习", 9, 0)));
		ChannelDao.saveUnselected(Arrays.asList(channel(0, "技巧", 9, 1)));
		assertEquals(3, ChannelDao.count());
		assertEquals("1错题 2复习", channelNames(ChannelDao.findSelected()));
		assertEquals("3技巧", channelNames(ChannelDao.findUnselected()));
	}

	@Test
	public void configValuesByName() {
		Config minutes = new Config();
		minutes.setConfig_name("exam_minutes");
		minutes.setConfig_value("90");
		// The first save of a name inserts a row and returns its new id.
		int id = ConfigDao.save(minutes);
		assertTrue(id > 0);
		assertEquals("90", ConfigDao.getValue("exam_minutes"));

		// saveValue writes 120. The following save of the same name returns the first id, so it
		// overwrites that row instead of adding one, and its 100 wins.
		ConfigDao.saveValue("exam_minutes", "120");
		minutes.setConfig_value("100");
		assertEquals(id, ConfigDao.save(minutes));
		Config notice = new Config();
		notice.setConfig_name("notice");
		notice.setConfig_value("加油");
		ConfigDao.saveAll(Arrays.asList(notice));
		assertEquals("100", ConfigDao.getValue("exam_minutes"));
		assertEquals("加油", ConfigDao.getValue("notice"));
		// A name with no row falls back to the given default.
		assertEquals("60", ConfigDao.getValueOrDefault("pass_score", "60"));

		// Only the named row goes; exam_minutes is untouched.
		ConfigDao.deleteByName("notice");
		assertEquals("无", ConfigDao.getValueOrDefault("notice", "无"));
		assertEquals("100", ConfigDao.getValue("exam_minutes"));
	}

	@Test
	public void practiceKeepsOneRowPerQuestionAndMode() {
		// The first two saves share question 8 and SEQUENCE_MOD; the third uses another mode for
		// the same question.
		PracticeDao.save(new Practice(8, Practice.SEQUENCE_MOD, "A", Practice.WRONG));
		PracticeDao.save(new Practice(8, Practice.SEQUENCE_MOD, "C", Practice.RIGHT));
		PracticeDao.save(new Practice(8, Practice.WRONG_MOD, "A", Practice.WRONG));

		// The second save replaced the first: one row, holding answer C marked RIGHT.
		assertEquals(1, PracticeDao.countByQuestionAndType(8, Practice.SEQUENCE_MOD));
		Practice saved = PracticeDao.findByQuestionAndType(8, Practice.SEQUENCE_MOD);
		assertEquals("C", saved.getMy_answer());
		assertEquals(Practice.RIGHT, saved.getRight());
		// Deleting by mode leaves the WRONG_MOD row of the same question.
		PracticeDao.deleteByType(Practice.SEQUENCE_MOD);
		assertNull(PracticeDao.findByQuestionAndType(8, Practice.SEQUENCE_MOD));
		assertEquals(1, PracticeDao.countByQuestionAndType(8, Practice.WRONG_MOD));
	}

	private static Qtype qtype(String name, String desc, int count) {
		Qtype qtype = new Qtype();
		qtype.setName(name);
		qtype.setDesc(desc);
		qtype.setCount(count);
		return qtype;
	}

	@Test
	public void questionTypes() {
		// Kept so its id can be read after insertAll; the lookup by judge.getId() expects
		// insertAll to write the generated id back into the bean.
		Qtype judge = qtype("判断题", "c", 0);
		QtypeDao.insertAll(Arrays.asList(qtype("多选题", "b", 25), judge, qtype("单选题", "a", 80)));

		assertEquals(3, QtypeDao.count());
		assertEquals("判断题", QtypeDao.findById(judge.getId()).getName());
		// The row with count 0 (判断题) is left out. The two remaining rows come back as 单选题 (80)
		// then 多选题 (25), not in insertion order.
		List nonEmpty = QtypeDao.findNonEmpty();
		assertEquals(2, nonEmpty.size());
		assertEquals("单选题", ((Qtype) nonEmpty.get(0)).getName());
		assertEquals(25, ((Qtype) nonEmpty.get(1)).getCount());
	}
}
