/*
 * Drives ActivityMain and ActivityDetails under Robolectric against the real seeded database,
 * checking screen switching, search in both directions, saving a new pair and starring. The
 * helpers wrap these steps: launch builds the main activity, pick taps a drawer item and runs the
 * main looper so the fragment transaction takes effect, search types into the keyword box, listed
 * reads the words off the result list, and tapFirst opens the first result and returns the intent
 * it started. Async tasks run inline, so lists are filled before assertions read them.
 */
package com.tortatec.dicenpt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;

import com.tortatec.dicenpt.data.DBmanager;
import com.tortatec.dicenpt.data.GlobalVariable;
import com.tortatec.dicenpt.model.Word;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActivityMainTest {
	private GlobalVariable global;
	private DBmanager db;
	private ActivityController<ActivityMain> controller;
	private ActivityMain main;

	@Before
	public void setUp() {
		global = (GlobalVariable) RuntimeEnvironment.getApplication();
		db = new DBmanager(global);
		// Makes every AsyncTask run at once on the calling thread, so database loads finish inside
		// the click or text change that starts them.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	private void launch() {
		controller = Robolectric.buildActivity(ActivityMain.class).setup();
		main = controller.get();
	}

	private void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Object fragment() {
		return main.getFragmentManager().findFragmentById(R.id.content_frame);
	}

	private View find(int id) {
		return main.findViewById(id);
	}

	private void pick(int item) {
		((ListView) find(R.id.left_drawer)).performItemClick(null, item, item);
		idle();
	}

	private void search(String keyword) {
		((EditText) find(R.id.editText1)).setText(keyword);
	}

	private List<String> listed() {
		Adapter adapter = ((ListView) find(R.id.listView1)).getAdapter();
		List<String> words = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++)
			words.add(((Word) adapter.getItem(i)).getWord());
		return words;
	}

	private Intent tapFirst() {
		((ListView) find(R.id.listView1)).performItemClick(null, 0, 0);
		// The details screen is not actually started here, only its intent is recorded;
		// toggleFavorite builds that activity separately.
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(ActivityDetails.class.getName(), intent.getComponent()
				.getClassName());
		return intent;
	}

	private void toggleFavorite(Intent intent) {
		Robolectric.buildActivity(ActivityDetails.class, intent).setup().get()
				.findViewById(R.id.button_fav).performClick();
	}

	@Test
	public void opensOnTranslateInStoredColourAndDrawerSwitchesScreens() {
		global.setIntPref("i_key_color", Color.RED);
		launch();
		// Reaches the platform action bar container by its system id and reads its internal
		// mBackground field, so this check depends on that framework field name.
		View bar = main.getWindow().getDecorView().findViewById(
				main.getResources().getIdentifier("action_bar_container", "id",
						"android"));
		assertEquals(Color.RED, ((ColorDrawable) ReflectionHelpers.getField(bar,
				"mBackground")).getColor());
		assertTrue(fragment() instanceof FragmentTranslate);

		shadowOf(main).clickMenuItem(android.R.id.home);
		assertEquals(View.VISIBLE, find(R.id.left_drawer).getVisibility());
		pick(1);
		assertTrue(fragment() instanceof FragmentFavorites);
		assertEquals(View.GONE, find(R.id.left_drawer).getVisibility());
		pick(2);
		assertTrue(fragment() instanceof FragmentAddNew);
		pick(0);
		assertTrue(fragment() instanceof FragmentTranslate);
	}

	@Test
	public void searchesBothDirectionsResetsAndOpensDetails() {
		launch();
		search("b");
		// The expected lists depend on the seeded words.txt. After btnentr the same "ca" lists
		// "casa" from the Portuguese-to-English side, and button1 empties the list.
		assertEquals(Arrays.asList("book", "bread"), listed());
		search("ab");
		assertEquals(Arrays.asList("table"), listed());
		search("ca");
		assertEquals(Arrays.asList("cat"), listed());
		find(R.id.btnentr).performClick();
		assertEquals(Arrays.asList("casa"), listed());
		find(R.id.button1).performClick();
		assertEquals(0, listed().size());

		search("sol");
		// The direction chosen with btnentr is still in force, so "sol" is looked up as Portuguese
		// and its result is "sun".
		assertEquals("sun",
				((Word) tapFirst().getSerializableExtra("object_word"))
						.getResult());
	}

	@Test
	public void savesOnlyFilledPairsToTheChosenTable() {
		launch();
		pick(2);
		// A positive height shows that the save button got room in the laid-out screen.
		assertTrue(find(R.id.button_save).getHeight() > 0);
		find(R.id.btnentr).performClick();
		((EditText) find(R.id.editText_word)).setText("lua");
		find(R.id.button_save).performClick();
		// With only the word filled, the save is refused with the add_msgno toast and nothing is
		// written.
		assertEquals(main.getString(R.string.add_msgno),
				ShadowToast.getTextOfLatestToast());
		assertEquals(0, db.getAllRow("lua", db.getTABLE1_NAME(), true).size());

		((EditText) find(R.id.editText_result)).setText("moon");
		find(R.id.button_save).performClick();
		assertEquals(main.getString(R.string.add_msgok),
				ShadowToast.getTextOfLatestToast());
		// After a successful save the drawer is shown again.
		assertEquals(View.VISIBLE, find(R.id.left_drawer).getVisibility());
		Word saved = db.getAllRow("lua", db.getTABLE1_NAME(), true).get(0);
		assertEquals("moon", saved.getResult());
		assertEquals("-", saved.getFavorites());
		// The stamp has date, hours and minutes, as format 2 of generateCurrentDate gives. The
		// pair lands only in pt_en, the direction chosen with btnentr.
		assertTrue(saved.getEdited().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
		assertEquals(0, db.getAllRow("lua", db.getTABLE2_NAME(), true).size());

		pick(0);
		search("lu");
		assertEquals(Arrays.asList("lua"), listed());
	}

	@Test
	public void starredWordIsListedInFavoritesUntilUnstarred() {
		launch();
		find(R.id.btnentr).performClick();
		search("sol");
		toggleFavorite(tapFirst());

		pick(1);
		idle();
		assertEquals(Arrays.asList("sol"), listed());
		assertTrue(find(R.id.listView1).getHeight() > 0);
		// The favorites screen stores the number of starred words under "i_key_fav_count": 1 after
		// one star here and 0 after unstarring below.
		assertEquals(1, global.getIntPref("i_key_fav_count", -1));

		Intent intent = tapFirst();
		assertEquals("sol",
				((Word) intent.getSerializableExtra("object_word")).getWord());
		toggleFavorite(intent);
		// Pausing and resuming makes the favorites screen reload, so the unstarred word drops out
		// of the list.
		controller.pause().resume();
		idle();
		assertEquals(0, listed().size());
		assertEquals(0, global.getIntPref("i_key_fav_count", -1));
	}

	@Test
	public void starringMarksTheTableOfTheChosenDirection() {
		launch();
		search("sun");
		toggleFavorite(tapFirst());
		find(R.id.btnentr).performClick();
		search("sol");
		toggleFavorite(tapFirst());
		// unstarred and starred again from Favorites in the other direction
		find(R.id.btntren).performClick();
		pick(1);
		View fav = Robolectric.buildActivity(ActivityDetails.class, tapFirst())
				.setup().get().findViewById(R.id.button_fav);
		// The table was fixed from the starred value "pt_en" when this screen opened. So the first
		// click writes "-", and the second writes "pt_en" to the same row, even though btntren
		// chose en_pt.
		fav.performClick();
		fav.performClick();

		// getFavoritesRow reads pt_en first, so "sol" comes before "sun".
		List<Word> favorites = db.getFavoritesRow();
		assertEquals("sol", favorites.get(0).getWord());
		assertEquals(db.getTABLE1_NAME(), favorites.get(0).getFavorites());
		assertEquals("sun", favorites.get(1).getWord());
		assertEquals(db.getTABLE2_NAME(), favorites.get(1).getFavorites());
	}

}
