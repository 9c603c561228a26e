/*
 * Wraps a MIDP Player together with its VolumeControl. create builds and prefetches the player
 * from a stream. release walks it down through its states and drops it, after which play and stop
 * do nothing. A missing volume control makes setVolume do nothing.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public final class SoundPlayer
{
	private Player player;
	private VolumeControl volumeControl;

	public static SoundPlayer create(InputStream is, String type) throws IOException, MediaException
	{
		SoundPlayer sound = new SoundPlayer();

		Player p = null;
		VolumeControl vc = null;

		p = Manager.createPlayer(is, type);
		try
		{
			p.prefetch();
		}
		catch(MediaException e)
		{
			// Closes the player so it does not hold resources when prefetch fails, then rethrows.
			p.close();
			throw e;
		}
		// getControl returns null when the player has no volume control.
		vc = (VolumeControl)p.getControl("VolumeControl");

		sound.player = p;
		sound.volumeControl = vc;

		return sound;
	}

   public final void release()
   {
	  this.volumeControl = null;
	  try
	  {
		 if(player != null)
		 {
			// The state is read again after each step. A started player is stopped, which leaves
			// it PREFETCHED, then deallocated to REALIZED, and then closed.
			if(player.getState() == Player.STARTED)
			{
			   player.stop();
			}
			if(player.getState() == Player.PREFETCHED)
			{
			   player.deallocate();
			}
			if(player.getState() == Player.REALIZED || player.getState() == Player.UNREALIZED)
			{
			   player.close();
			}
			player = null;
		 }
	  }
	  catch(Exception e)
	  {
		 // When a step throws, the exception is printed and the player field keeps its value.
		 System.out.println(e.toString());
	  }
   }
	public final void play() throws MediaException
	{
		if(player != null) player.start();
	}

	public final void stop() throws MediaException
	{
		if(player != null) player.stop();
	}
	
	// the given count is ignored, the sound always loops forever
	public final void setLooping(int c)
	{
		player.setLoopCount(-1);
	}

	public final Player getPlayer()
	{
		return this.player;
	}

	public final void setVolume(int volume)
	{
		// VolumeControl takes levels from 0 to 100.
		if(volumeControl != null) volumeControl.setLevel(volume);
	}
}
