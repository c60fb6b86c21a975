/*
 * Calls requestReflashInfo on MapDrvActivity once a minute while resumed stays true. Clearing
 * resumed ends the loop after the current sleep.
 */
package com.talrilix.activity;

class PeriodicRefreshTask implements Runnable {
	final MapDrvActivity activity;

	PeriodicRefreshTask(MapDrvActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run()
	{
		while (activity.resumed)
		{
			activity.requestReflashInfo();
			try
			{
				Thread.sleep(60000L);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}
	}
}
