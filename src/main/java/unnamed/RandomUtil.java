package unnamed;

import java.util.Random;

import GamePlay.GameCanvas;

public class RandomUtil 
{
	public RandomUtil()
	{
	}
	public RandomUtil(GameCanvas canvas) 
	{
	}
	/**
	 * Returns 1 to to, e.g. to 6 gives 1..6; from is unused and to <= 0 throws.
	 */
	public static int nextInRange(Random generator, int from, int to) throws Exception
	{
		if(to <= 0)
			throw new Exception("generate radom error : start number bigger than end one");
		try
		{
			// The clock is mixed with the generator's next value, so two calls in one millisecond
			// still differ.
			long seed = System.currentTimeMillis() ^ generator.nextLong();
			generator.setSeed(seed);
		}
		catch(NullPointerException e)
		{
			System.out.println("generator is null");
			System.out.println(e.getMessage());
		}
		return generator.nextInt(to) + 1;
	}
}
