/*
 * Sends a JSON body by POST on a background thread and passes the trimmed response text to
 * callbackactivity.webvalasz on the UI thread. Any failure, including a timeout or a non-2xx
 * reply, produces "".
 */
package hu.ixsavan.fruitvevo;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class web extends AsyncTask<String, Integer, String>
{
	callbackactivity activity;

	public web(callbackactivity a)
	{
		activity = a;
	}

	//urls[0]: a cím, urls[1]: a küldendő JSON; sikertelen kérésnél "", így a hívó újrapróbálja
	@Override
	protected String doInBackground(String... urls)
	{
		try
		{
			HttpURLConnection kapcsolat = (HttpURLConnection) new URL(urls[0]).openConnection();
			// The 10 s limits make a silent server end the task with "" instead of hanging it.
			kapcsolat.setConnectTimeout(10000);
			kapcsolat.setReadTimeout(10000);
			kapcsolat.setRequestMethod("POST");
			kapcsolat.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			kapcsolat.setDoOutput(true);

			OutputStream ki = kapcsolat.getOutputStream();
			ki.write(urls[1].getBytes("UTF-8"));
			ki.close();

			BufferedReader be = new BufferedReader(new InputStreamReader(kapcsolat.getInputStream(), "UTF-8"));
			StringBuilder valasz = new StringBuilder();
			String sor;
			while((sor = be.readLine()) != null)
				valasz.append(sor).append('\n');
			be.close();

			return valasz.toString().trim();
		}
		catch(Exception ex)
		{
			return "";
		}
	}

	@Override
	protected void onPostExecute(String valasz)
	{
		// AsyncTask runs this on the main thread, so webvalasz can update views directly.
		activity.webvalasz(valasz);
	}
}
