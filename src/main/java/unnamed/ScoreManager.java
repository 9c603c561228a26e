/*
 * Keeps the high-score table in record 1 of an RMS store. getScores decodes that record into
 * CodeEntry objects; addScore decodes it, inserts one entry, trims to five places and writes the
 * whole record back; isNewHighScore compares against the decoded list. Every failure is printed
 * and swallowed, so a failed read yields an empty or shorter list.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.rms.RecordStore;

/**
 * The high-score table, best score first, at most five places. It is kept as one record of an RMS
 * RecordStore (a count, then a name and a score for each place), so it survives a restart. Callers
 * bracket every other call with open and close.
 */
public final class ScoreManager
{
	private static final String STORE_NAME = "highscores";
	private static final int PLACES = 5;
	/**
	 * The first record added to a new RecordStore gets ID 1, so the one record open creates is
	 * this one.
	 */
	private static final int TABLE_RECORD = 1;
	private RecordStore store;

	/**
	 * Creates the store with an empty table when it does not exist yet.
	 */
	public final void open()
	{
		try
		{
			store = RecordStore.openRecordStore(STORE_NAME, true);
			if(store.getNumRecords() == 0)
			{
				// Four zero bytes read back through readInt as a count of 0, so a new store holds
				// an empty table.
				store.addRecord(new byte[4], 0, 4);
			}
		}
		catch(Exception e)
		{
			System.out.println(e.toString());
		}
	}

	public final void close()
	{
		try
		{
			store.closeRecordStore();
		}
		catch(Exception e)
		{
			System.out.println(e.toString());
		}
		store = null;
	}

	/**
	 * Each entry carries the name and the score.
	 */
	public final Vector getScores()
	{
		Vector scores = new Vector();
		try
		{
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(TABLE_RECORD)));
			int count = in.readInt();
			for(int i = 0; i < count; i++)
			{
				// The name is read before the score because addScore writes each place as
				// writeUTF, then writeInt.
				String name = in.readUTF();
				scores.addElement(new CodeEntry(null, 0, 0, in.readInt(), 0, 0, name));
			}
		}
		catch(Exception e)
		{
			System.out.println(e.toString());
		}
		return scores;
	}

	/**
	 * The player goes below every score at least as high as its own; the sixth place is dropped.
	 * The name loses the blank chars that pad the entry's fixed buffer.
	 */
	public final void addScore(CodeEntry player)
	{
		Vector scores = getScores();
		int place = 0;
		// Using >= puts the newcomer after equal scores: with 60, 50, 30, 20 and 10 stored, a new
		// 50 passes 60 and 50 and lands at index 2.
		while(place < scores.size() && ((CodeEntry)scores.elementAt(place)).getScore() >= player.getScore())
		{
			place++;
		}
		scores.insertElementAt(player, place);
		if(scores.size() > PLACES)
		{
			// An insert into a full table leaves six entries, and this drops the last and lowest
			// one.
			scores.setSize(PLACES);
		}
		try
		{
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			out.writeInt(scores.size());
			for(int i = 0; i < scores.size(); i++)
			{
				out.writeUTF(((CodeEntry)scores.elementAt(i)).getName().trim());
				out.writeInt(((CodeEntry)scores.elementAt(i)).getScore());
			}
			byte[] data = bytes.toByteArray();
			store.setRecord(TABLE_RECORD, data, 0, data.length);
		}
		catch(Exception e)
		{
			System.out.println(e.toString());
		}
	}

	public final boolean isNewHighScore(CodeEntry player)
	{
		Vector scores = getScores();
		// The new score must beat the fifth strictly: with 20 in fifth place, 21 qualifies and 20
		// does not. lastElement is reached only when all five places are filled.
		return scores.size() < PLACES || player.getScore() > ((CodeEntry)scores.lastElement()).getScore();
	}
}
