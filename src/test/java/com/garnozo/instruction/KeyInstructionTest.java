/*
 * Checks that executing a key instruction sends a broadcast with the physical-button action and
 * the key code in the keycode extra.
 */
package com.garnozo.instruction;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.garnozo.control.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class KeyInstructionTest {

	/** A key instruction reaches the car's key handler as a broadcast carrying the key code. */
	@Test
	public void broadcastsThePhysicalButton() {
		Application app = RuntimeEnvironment.getApplication();
		// Sets the context that the instruction broadcasts through before execute is called.
		AppContext.getInstance().setContext(app);
		KeyInstruction key = new KeyInstruction();
		key.setKeyCode(24);
		key.execute();

		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		// Takes the last broadcast, since others may have been sent earlier in the run.
		Intent intent = sent.get(sent.size() - 1);
		assertEquals("com.dvr.physical.btn", intent.getAction());
		assertEquals(24, intent.getIntExtra("keycode", 0));
	}
}
