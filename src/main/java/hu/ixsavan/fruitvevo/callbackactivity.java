/*
 * Handles a view intent whose URI carries a transaction outcome and shows that result on a
 * full-screen page. It then posts the status, message and reference number as JSON to the
 * configured server on port 8081, through web. webvalasz reacts to a reply string: "1" closes the
 * page three seconds later, and anything else sends again through elkuldes. The proba counter is
 * shared by both paths and caps the number of attempts. A URI whose action is setMode only sets
 * settings.nemkellcontinue to 1 and closes the page.
 */
package hu.ixsavan.fruitvevo;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class callbackactivity extends AppCompatActivity
{

	/**
	 * These start empty, and referenceNumber stays empty unless the status is success.
	 */
	public String status = "", message = "", referenceNumber = "";
	TextView uzenet;
	RelativeLayout alaprel;
	int proba = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		try
		{
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

			setContentView(R.layout.activity_callback);

			final View decorView = getWindow().getDecorView();
			// Whenever the fullscreen bit is cleared, the system bars have come back, so the
			// shared full-screen flags are applied again.
			decorView.setOnSystemUiVisibilityChangeListener
					(new View.OnSystemUiVisibilityChangeListener()
					{
						@Override
						public void onSystemUiVisibilityChange(int visibility)
						{
							if((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0)
								decorView.setSystemUiVisibility(FullscreenActivity.TELJESKEPERNYO);
						}
					});

			FullScreencall();

			alaprel = findViewById(R.id.alaprel);
			uzenet = findViewById(R.id.uzenet);

			Intent intent = getIntent();
			if(Intent.ACTION_VIEW.equals(intent.getAction()))
			{
				Uri uri = intent.getData();
				if("setMode".equals(uri.getQueryParameter("action")))
				{
					settings.nemkellcontinue = 1;
					finish();
					return;
				}
				status = uri.getQueryParameter("status");
				message = uri.getQueryParameter("message");
				// The raw user-cancel code is replaced with a readable message before it is sent.
				if("(-4) USER_CANCEL".equals(message))
					message = "Megszakítva a felhasználó által.";

				if(status.equals("fail"))
				{
					alaprel.setBackgroundColor(0xFF8B0000);
					uzenet.setText("Tranzakció sikertelen!");
				}
				else if(status.equals("success"))
				{
					referenceNumber = uri.getQueryParameter("referenceNumber");
					alaprel.setBackgroundColor(0xFF006400);
					uzenet.setText("Tranzakció sikeres!");
				}

				elkuldes();
			}

		}
		catch (Exception ignored)
		{

		}
	}

	/**
	 * Traced: the first call sends at once and sets proba to 1. Each later call waits one second
	 * before sending. The sixth send raises proba to 6 and finishes the page. Any call after that
	 * sleeps and then returns without sending.
	 */
	public void elkuldes()
	{
		try
		{
			//1 mp várakozás az újrapróbálkozás előtt
			if(proba > 0)
				Thread.sleep(1000);

			//a próbálkozások számának korlátja
			if(proba > 5)
				return;

			web w = new web(this);

			String url = "http://" + settings.serverip + ":8081/";

			JSONObject ujjson = new JSONObject();
			ujjson.put("status", status);
			ujjson.put("message", message);
			ujjson.put("referenceNumber", referenceNumber);

			w.execute(url, ujjson.toString());

			proba++;
			if(proba > 5)
				finish();
		}
		catch (Exception ignored)
		{
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		try
		{
			FullScreencall();
		}
		catch (Exception ignored)
		{
		}
	}

	public void FullScreencall()
	{
		// For versions strictly between Honeycomb and KitKat, the decor view gets View.GONE's
		// value as its visibility flags. From KitKat on, the shared TELJESKEPERNYO flag set is
		// used instead.
		if(Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
		{
			View v = getWindow().getDecorView();
			v.setSystemUiVisibility(View.GONE);
		}
		else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
		{
			getWindow().getDecorView().setSystemUiVisibility(FullscreenActivity.TELJESKEPERNYO);
		}
	}

	public void webvalasz(String valasz)
	{
		try
		{
			if(valasz.equals("1"))
			{
				new Timer().schedule
						(new TimerTask()
						{
							@Override
							public void run()
							{
								finish();
							}
						}, 3000);
			}
			else
				elkuldes();
		}
		catch (Exception ignored)
		{
		}


	}


}
