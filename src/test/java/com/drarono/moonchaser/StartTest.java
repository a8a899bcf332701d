/*
 * Checks what a fresh start leaves behind. The engine must be created with the package name first,
 * given the window before a frame renders, and told the 480x800 surface size. The window must be
 * full screen, with the GL view as the first child of the frame layout in the content view. A
 * second test captures standard output to see that logInJava prints the engine's text followed by
 * a line separator.
 */
package com.drarono.moonchaser;

import android.view.ViewGroup;
import android.view.WindowManager;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import standin.EngineShadow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class StartTest extends GameTestBase {

	@Test
	public void startCreatesTheEngineGivesItTheWindowAndRendersFullScreen() {
		assertEquals("create com.drarono.moonchaser", EngineShadow.calls.get(0));
		awaitCall(0, "resize 480x800");
		assertTrue(EngineShadow.calls.contains("initWindow true"));
		// lastIndexOf is used because frames keep rendering; initWindow must come before the
		// latest one.
		assertTrue(EngineShadow.calls.indexOf("initWindow true") < EngineShadow.calls.lastIndexOf("renderOneFrame"));
		assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertSame(view, ((ViewGroup) content.getChildAt(0)).getChildAt(0));
		assertTrue(view.isShown());
	}

	@Test
	public void logInJavaPrintsTheEnginesMessage() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Standard output is swapped for a buffer and put back in finally, so a failing call
		// cannot leave later tests printing into it.
		System.setOut(new PrintStream(printed, true));
		try {
			JNIInterface.logInJava("level 3 loaded");
		} finally {
			System.setOut(out);
		}
		assertEquals("level 3 loaded" + System.lineSeparator(), printed.toString());
	}
}
