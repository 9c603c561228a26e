/*
 * start boots the headless emulator on a 320 by 240 screen with MIDletGame and keeps the
 * displayable it shows as canvas, so it must run before any other call. Key presses go straight to
 * the display, and sync then queues an empty task behind them. read, set, screen and waitFor all
 * go through callSerially and a latch, so each returns only after the event thread has handled
 * everything queued before it.
 */
package GamePlay;

import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javax.microedition.lcdui.Display;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the MIDlet in MicroEmulator's headless host and drives it as a player would: keys are
 * queued with the paints on the emulator's event thread, and state is read on that thread too.
 */
public final class Phone
{
	/**
	 * Set by start and shared by every test in the JVM.
	 */
	public static GameCanvas canvas;

	public interface Check
	{
		boolean holds() throws Exception;
	}

	public interface Read<T>
	{
		T get() throws Exception;
	}

	public static void start()
	{
		Headless.main(new String[] {"--appclassloader", "system", "--resizableDevice", "320", "240", "GamePlay.MIDletGame"});
		canvas = (GameCanvas)read(new Read<Object>()
		{
			public Object get()
			{
				// Runs on the event thread, after the MIDlet has set its first screen.
				return Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
			}
		});
	}

	public static void press(int key)
	{
		MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(key);
		// Without sync, the press could still be queued when the next line inspects the game.
		sync();
	}

	public static void release(int key)
	{
		MIDletBridge.getMIDletAccess().getDisplayAccess().keyReleased(key);
		sync();
	}

	/** Presses and releases each key in turn. */
	public static void keys(int... keys)
	{
		for(int key : keys)
		{
			press(key);
			release(key);
		}
	}

	/** Runs the read on the event thread, after every key and paint queued before it. */
	public static <T> T read(final Read<T> read)
	{
		// Holds either the result or, when the read fails, the Throwable.
		final AtomicReference<Object> result = new AtomicReference<Object>();
		final CountDownLatch done = new CountDownLatch(1);
		Display.getDisplay(MIDletBridge.getCurrentMIDlet()).callSerially(new Runnable()
		{
			public void run()
			{
				try
				{
					result.set(read.get());
				}
				catch(Throwable e)
				{
					// Catching Throwable includes assertion errors, so a failure inside a read
					// reaches the test thread instead of dying on the event thread.
					result.set(e);
				}
				done.countDown();
			}
		});
		try
		{
			// Bounded at ten seconds, so a blocked event thread fails the test instead of hanging
			// it.
			assertTrue("the event thread did not answer", done.await(10, TimeUnit.SECONDS));
		}
		catch(InterruptedException e)
		{
			throw new RuntimeException(e);
		}
		if(result.get() instanceof Throwable)
		{
			// Wrapped, so a failed assertion inside a read shows up as the cause.
			throw new RuntimeException((Throwable)result.get());
		}
		@SuppressWarnings("unchecked")
		T value = (T)result.get();
		return value;
	}

	/** Runs the change on the event thread, between two paints. */
	public static void set(final Runnable change)
	{
		read(new Read<Object>()
		{
			public Object get()
			{
				change.run();
				return null;
			}
		});
	}

	public static void sync()
	{
		set(new Runnable()
		{
			public void run()
			{
			}
		});
	}

	public static Object screen()
	{
		return read(new Read<Object>()
		{
			public Object get()
			{
				return canvas.getScreen();
			}
		});
	}

	/** Reads a field of the game's that it keeps to itself; owner is a class for a static field. */
	public static Object get(Object owner, String name)
	{
		try
		{
			// A Class owner means a static field, which is read with a null receiver.
			Class<?> type = owner instanceof Class ? (Class<?>)owner : owner.getClass();
			// getDeclaredField finds only fields declared on that exact class, not inherited ones.
			java.lang.reflect.Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			return field.get(owner instanceof Class ? null : owner);
		}
		catch(Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	public static int getInt(Object owner, String name)
	{
		// The field must hold an int, which Field.get boxes as an Integer.
		return ((Integer)get(owner, name)).intValue();
	}

	/** From the menu: moves down to the item and selects it. */
	public static void openMenuItem(int item)
	{
		assertTrue(screen() instanceof unnamed.MenuScreen);
		// Only moves down, relying on the menu wrapping when the item is above the selection.
		while(getInt(unnamed.MenuScreen.class, "selected") != item)
		{
			keys(-2);
		}
		keys(-5);
	}

	/** Waits, checking on the event thread, until the check holds. */
	public static void waitFor(String what, final Check check, long millis)
	{
		long end = System.currentTimeMillis() + millis;
		// The check runs at least once even when millis is 0, and again every 20 ms until it holds
		// or the deadline passes.
		while(!read(new Read<Boolean>()
		{
			public Boolean get() throws Exception
			{
				return check.holds();
			}
		}))
		{
			assertTrue("timed out waiting until " + what, System.currentTimeMillis() < end);
			try
			{
				Thread.sleep(20);
			}
			catch(InterruptedException e)
			{
				throw new RuntimeException(e);
			}
		}
	}
}
