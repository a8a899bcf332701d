/*
 * Stores one value of each preference type through JNIInterface and reads it back. It then checks
 * that a key stored under another namespace, or never stored, returns the caller's default.
 */
package com.drarono.moonchaser;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PreferencesTest extends GameTestBase {

	@Test
	public void valuesAreKeptPerNamespaceAndAMissingKeyGivesTheDefault() {
		JNIInterface.putFloatPreference("settings", "volume", 0.75f);
		JNIInterface.putBooleanPreference("settings", "vibrate", true);
		JNIInterface.putIntPreference("progress", "level", 12);
		// 9876543210 is beyond the int range, so this checks that the long is kept whole.
		JNIInterface.putLongPreference("progress", "best", 9876543210L);
		assertEquals(0.75f, JNIInterface.getFloatPreference("settings", "volume", 1f), 0);
		assertTrue(JNIInterface.getBooleanPreference("settings", "vibrate", false));
		assertEquals(12, JNIInterface.getIntPreference("progress", "level", 1));
		assertEquals(9876543210L, JNIInterface.getLongPreference("progress", "best", 0L));

		// level was stored under progress, so asking under settings must give the default 1.
		assertEquals(1, JNIInterface.getIntPreference("settings", "level", 1));
		assertFalse(JNIInterface.getBooleanPreference("progress", "vibrate", false));
		assertEquals(-1L, JNIInterface.getLongPreference("progress", "worst", -1L));
		assertEquals(0.5f, JNIInterface.getFloatPreference("other", "volume", 0.5f), 0);
	}
}
