/*
 * Opens a TCP connection to the configured server on port 8082 on a background thread, with a
 * ten-second connect timeout. It then hands the socket to the activity's socketvissza on the UI
 * thread, and any failure goes to hiba.
 */
package hu.ixsavan.fruitvevo;

import android.os.AsyncTask;

import java.net.InetSocketAddress;
import java.net.Socket;

public class socketkapcsolat extends AsyncTask<String, Integer, Socket>
{
	FullscreenActivity activity;

	public Socket s = null;

	public socketkapcsolat(FullscreenActivity a)
	{
		activity = a;
	}

	@Override
	protected Socket doInBackground(String... urls)
	{
		try
		{
			InetSocketAddress sockaddr = new InetSocketAddress(settings.serverip, 8082);
			s=new Socket();
			s.connect(sockaddr, 10000); //10 mp időkorlát

			return s;
		}
		catch(Exception ex)
		{
			activity.hiba(ex);
		}

		return null;
	}





	@Override
	protected void onPostExecute(final Socket result)
	{
		try
		{
			activity.socketvissza(s);
		}
		catch(Exception ex)
		{
			activity.hiba(ex);
		}
	}
}
