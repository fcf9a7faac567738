/*
 * Checks the SQLite record helper and the shared preference wrapper against Robolectric's
 * application context: records are added, found, renamed and deleted, and each typed preference is
 * read before and after being saved.
 */
package com.welralia.battryalaram.welralia_utils;

import static com.welralia.battryalaram.welralia_TestApp.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class welralia_StoreTest {

	@Test
	public void recordStoreAddsFindsUpdatesAndDeletes() {
		welralia_DatabaseHelper db = new welralia_DatabaseHelper(app());
		long first = db.addRecord("robin", "secret");
		db.addRecord("ann", "pw");

		assertTrue(first > 0);
		assertTrue(db.hasRecord("robin"));
		assertFalse(db.hasRecord("nobody"));
		// Rows come back as "name password" lines, each ending in a newline, in insertion order.
		assertEquals("robin secret\nann pw\n", db.getAllData());
		assertEquals("robin secret\n", db.getData("robin"));
		// Returns the matching row's id as text, or an empty string when the password does not
		// match.
		assertEquals(String.valueOf(first), db.getData2("robin", "secret"));
		assertEquals("", db.getData2("robin", "wrong"));

		// Renames the record while keeping its password.
		db.updateRecord("robin", "bird");
		assertFalse(db.hasRecord("robin"));
		assertEquals("bird secret\n", db.getData("bird"));

		db.deleteRecord("bird");
		assertEquals("ann pw\n", db.getAllData());
	}

	@Test
	public void genericPreferencesRoundTripAndDefaultWhenUnset() {
		welralia_SharedPreference sp = new welralia_SharedPreference(app());
		// Unset values fall back to fixed defaults.
		assertFalse(sp.readBoolean());
		assertEquals("ROBIN", sp.readString());
		assertEquals(0, sp.readInt());
		assertEquals(0L, sp.readLong());
		assertEquals(1f, sp.readFloat(), 0f);

		sp.saveBoolean(true);
		sp.saveString("tone");
		sp.saveInt(7);
		// 2^40 lies beyond int range, so this checks the whole long is kept.
		sp.saveLong(1L << 40);
		// The long 3 is widened to a float, so 3f is read back.
		sp.saveFloat(3L);

		assertTrue(sp.readBoolean());
		assertEquals("tone", sp.readString());
		assertEquals(7, sp.readInt());
		assertEquals(1L << 40, sp.readLong());
		assertEquals(3f, sp.readFloat(), 0f);
	}
}
