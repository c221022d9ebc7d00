/*
 * Writes one string, encoded as UTF-8, to an already open server stream on a background thread.
 * doInBackground returns 1 on success and 0 on failure. After a successful send, tipus 3 continues
 * with startfizetes and tipus 5 with startstorno, each given adatok. Any other tipus stops after
 * the write.
 */
package hu.ixsavan.fruitvevo;

import android.os.AsyncTask;

import java.io.DataOutputStream;
import java.net.Socket;
import java.util.ArrayList;

public class socketkuldes extends AsyncTask<String, Integer, Integer>
{
	FullscreenActivity activity;

	Socket s = null;
	DataOutputStream outToServer;
	int tipus = 0;
	ArrayList<String> adatok;

	public socketkuldes(FullscreenActivity activity,
						Socket s,
						DataOutputStream outToServer,
						final int tipus,
						ArrayList<String> adatok)
	{
		this.tipus = tipus;
		this.activity = activity;
		this.s = s;
		this.outToServer = outToServer;
		this.adatok = adatok;
	}

	@Override
	protected Integer doInBackground(String... urls)
	{
		try
		{
			byte[] buf = urls[0].getBytes("UTF-8");
			outToServer.write(buf);
			outToServer.flush();

			return 1;
		}
		catch(Exception ex)
		{
			activity.hiba(ex);
		}

		return 0;
	}

	@Override
	protected void onPostExecute(Integer i)
	{
		try
		{
			if(i == 1 && tipus == 3)
				activity.startfizetes(adatok);

			if(i == 1 && tipus == 5)
				activity.startstorno(adatok);
		}
		catch(Exception ex)
		{
			activity.hiba(ex);
		}
	}
}
