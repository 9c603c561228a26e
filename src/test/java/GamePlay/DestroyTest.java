/*
 * Starts the MIDlet, runs destroyApp on the event thread, and checks that the first sound's player
 * is released and the game is no longer the current MIDlet.
 */
package GamePlay;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

import unnamed.SoundPlayer;

public class DestroyTest
{
	@Test
	public void destroyAppReleasesTheMusicAndEndsTheMidlet()
	{
		Phone.start();
		Phone.keys(-6);
		// Taken before destroyApp, so the same sound object can be checked afterwards.
		final SoundPlayer music = Phone.canvas.getResourceLoader().getSound(0);
		final MIDletAccess access = MIDletBridge.getMIDletAccess();
		Phone.set(new Runnable()
		{
			public void run()
			{
				try
				{
					access.destroyApp(true);
				}
				catch(Exception e)
				{
					// Runnable.run cannot throw a checked exception, so it is wrapped, and
					// Phone.read rethrows it on the test thread.
					throw new RuntimeException(e);
				}
			}
		});
		assertNull(music.getPlayer());
		assertFalse(MIDletBridge.getCurrentMIDlet() instanceof MIDletGame);
	}
}
