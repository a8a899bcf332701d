/*
 * Checks the exit dialog that the engine raises from its render thread. On Yes, the engine must be
 * told, its window torn down and the engine destroyed before the activity finishes. No and cancel
 * must each report a refusal and let frames keep rendering. Each test starts from GameTestBase's
 * running game and compares the engine calls recorded after a chosen point.
 */
package com.drarono.moonchaser;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.EngineShadow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ExitDialogTest extends GameTestBase {

	/** The engine asks from its own thread, as it does while rendering. */
	private AlertDialog engineAsksToExit() throws InterruptedException {
		// fromEngine joins the thread and then idles the main looper, so the dialog posted through
		// the handler is already showing when it is looked up.
		fromEngine(JNIInterface::showExitDialog);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	@Test
	public void yesEndsTheEngineAndTheActivity() throws InterruptedException {
		AlertDialog dialog = engineAsksToExit();
		assertEquals("Exit ?", shadowOf(dialog).getTitle().toString());
		assertEquals("Do you want to quit the game?", shadowOf(dialog).getMessage().toString());
		assertEquals("No", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

		int from = EngineShadow.calls.size();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper lets the work that follows the stopped render thread run, so the
		// activity is finishing by the time it is checked.
		shadowOf(Looper.getMainLooper()).idle();
		List<String> calls = callsSince(from);
		// Frames may still render between the exit steps, so renderOneFrame entries are filtered
		// out before the order confirmExit, termWindow, destroy is compared.
		assertEquals(Arrays.asList("confirmExit true", "termWindow", "destroy"),
				calls.subList(calls.indexOf("confirmExit true"), calls.size()).stream().filter(c -> !c.equals("renderOneFrame")).collect(Collectors.toList()));
		assertEquals("destroy", calls.get(calls.size() - 1));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void noAndCancelLetPlayGoOn() throws InterruptedException {
		int from = EngineShadow.calls.size();
		engineAsksToExit().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Cancel goes through ExitCancelListener, not a button, but must report confirmExit false
		// just as No does, giving two such calls in all.
		engineAsksToExit().cancel();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, callsSince(from).stream().filter("confirmExit false"::equals).count());
		int answered = EngineShadow.calls.size();
		// A frame rendered after both answers shows that the render thread kept running.
		awaitCall(answered, "renderOneFrame");
		assertFalse(callsSince(from).contains("destroy"));
		assertFalse(activity.isFinishing());
	}
}
