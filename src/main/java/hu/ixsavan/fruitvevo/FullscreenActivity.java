/*
 * Customer display screen: it reads the POS server's IP from the local settings table, asking for
 * it in a dialog when none is stored, then connects through socketkapcsolat. A background thread
 * reads newline-terminated JSON lines from the socket and hands each one to feldolgozas on the UI
 * thread. Type 1 messages replace the shown order, its total and the tip amounts. A tip tap or a
 * type 5 message sends a JSON line back through socketkuldes, and startfizetes and startstorno
 * open the card terminal app with amounts in cents. Whenever connecting or reading fails, a new
 * attempt is scheduled 5 s later.
 */
package hu.ixsavan.fruitvevo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.Socket;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import hu.ixsavan.fruitvevo.databinding.ActivityFullscreenBinding;

public class FullscreenActivity extends AppCompatActivity
{
	//a borravaló körök százalékai, sorban kor1..kor5
	static final int[] szazalekok = {0, 5, 10, 15, 20};
	//a rendszersávok elrejtése, egy húzás után maguktól visszarejtőznek
	static final int TELJESKEPERNYO = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
			| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
			| View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

	ActivityFullscreenBinding binding;
	/**
	 * feldolgozas clears and refills this list in place, then notifies the adapter that was built
	 * from it.
	 */
	ArrayList<termekgridtype> termeklista = new ArrayList<>();
	rendeleslist adapter;
	TextView[] szazmezok, szazosszegmezok;
	/**
	 * Prints at most four decimals, with no trailing zeros and no grouping; 4300.0 shows as "4300"
	 * and 645.0 as "645".
	 */
	NumberFormat nf = new DecimalFormat("#.####");
	/**
	 * Total of the last type 1 message; every tip amount and cent value is derived from it.
	 */
	double osszeg = 0;

	/**
	 * s and outToServer stay null until the first successful connection, and they keep pointing at
	 * the closed socket after a drop until a reconnect replaces them.
	 */
	Socket s = null;
	DataOutputStream outToServer;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		try
		{
			// Has to run before setContentView below, because a window feature can no longer be
			// requested once content is set.
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

			binding = ActivityFullscreenBinding.inflate(getLayoutInflater());
			setContentView(binding.getRoot());

			final View decorView = getWindow().getDecorView();
			decorView.setOnSystemUiVisibilityChangeListener(visibility ->
			{
				// Whenever a swipe shows the system bars, the full-screen flags are set again.
				if((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0)
					decorView.setSystemUiVisibility(TELJESKEPERNYO);
			});

			adapter = new rendeleslist(this, termeklista);
			binding.listview.setAdapter(adapter);

			szazmezok = new TextView[]{binding.szaz1, binding.szaz2, binding.szaz3, binding.szaz4, binding.szaz5};
			szazosszegmezok = new TextView[]{binding.szazosszeg1, binding.szazosszeg2, binding.szazosszeg3,
					binding.szazosszeg4, binding.szazosszeg5};
			View[] clickerek = {binding.kor1clicker, binding.kor2clicker, binding.kor3clicker,
					binding.kor4clicker, binding.kor5clicker};
			for(int i = 0; i < clickerek.length; i++)
			{
				// Each lambda needs its own final copy of i; kor3clicker therefore calls
				// borravalo(2), which is 10%.
				final int index = i;
				clickerek[i].setOnClickListener(v -> borravalo(index));
			}

			Cursor c = DB.getInstance(this).getReadableDatabase()
					.rawQuery("SELECT value FROM settings WHERE var = ?", new String[]{"serverip"});
			// With no matching row, settings.serverip keeps whatever value it already had.
			if(c.moveToFirst())
				settings.serverip = c.getString(0);
			c.close();

			// With no address, connecting starts only from the dialog's OK button.
			if(settings.serverip == null || settings.serverip.isEmpty())
				ipbekeres();
			else
				kapcsolodas();
		}
		catch(Exception ex)
		{
			// Any setup failure is shown as a toast instead of ending the activity.
			hiba(ex);
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// The flags are reapplied on every return to the foreground, not only at creation.
		getWindow().getDecorView().setSystemUiVisibility(TELJESKEPERNYO);
	}

	//a szerver ip-jét kéri be, amíg üres
	void ipbekeres()
	{
		final EditText ipmezo = new EditText(this);
		new AlertDialog.Builder(this)
				.setTitle("A szerver IP címe")
				.setView(ipmezo)
				.setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						String ip = ipmezo.getText().toString().trim();
						// A blank entry opens a fresh dialog, and because it cannot be cancelled
						// there is no way past it without an address.
						if(ip.isEmpty())
						{
							ipbekeres();
							return;
						}
						// This is an UPDATE, so it stores the address only if a serverip row
						// already exists in settings.
						DB.getInstance(FullscreenActivity.this).getWritableDatabase()
								.execSQL("UPDATE settings SET value = ? WHERE var = ?", new Object[]{ip, "serverip"});
						settings.serverip = ip;
						kapcsolodas();
					}
				})
				.show();
	}

	void kapcsolodas()
	{
		// Every first attempt and every delayed retry passes through here.
		new socketkapcsolat(this).execute();
	}

	void ujrakapcsolodas()
	{
		// Posts to the main looper from whatever thread calls it; because each failure calls it
		// again, attempts repeat every 5 s until one connects.
		new Handler(Looper.getMainLooper()).postDelayed(this::kapcsolodas, 5000);
	}

	public void socketvissza(final Socket socket)
	{
		// A null or unconnected socket counts as a failed attempt.
		if(socket == null || !socket.isConnected())
		{
			ujrakapcsolodas();
			return;
		}
		try
		{
			s = socket;
			outToServer = new DataOutputStream(socket.getOutputStream());
			final BufferedReader be = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
			new Thread(() ->
			{
				try
				{
					String sor;
					// readLine blocks until a whole line arrives; null means the server closed the
					// stream, and a read error also ends the loop.
					while((sor = be.readLine()) != null)
					{
						final String uzenet = sor;
						// Views may only be touched on the UI thread, so each line is posted
						// there; uzenet gives the lambda an effectively final copy.
						runOnUiThread(() -> feldolgozas(uzenet));
					}
				}
				catch(Exception ignored)
				{
				}
				try
				{
					socket.close();
				}
				catch(Exception ignored)
				{
				}
				// After the stream ends, one new connection attempt is always scheduled.
				ujrakapcsolodas();
			}).start();
		}
		catch(Exception ex)
		{
			hiba(ex);
			// A failure while opening the streams is reported and retried the same way.
			ujrakapcsolodas();
		}
	}

	//egy sor a szervertől: 1 = a nyitott rendelés, 5 = egy kártyás fizetés sztornója
	void feldolgozas(String sor)
	{
		try
		{
			// A line that is not JSON, or lacks a field, is reported as a toast; tipus values
			// other than 1 and 5 are ignored.
			JSONObject json = new JSONObject(sor);
			int tipus = json.getInt("tipus");
			if(tipus == 1)
			{
				osszeg = json.getDouble("osszeg");
				termeklista.clear();
				JSONArray tetelek = json.getJSONArray("tetelek");
				for(int i = 0; i < tetelek.length(); i++)
				{
					JSONObject tetel = tetelek.getJSONObject(i);
					termekgridtype termek = new termekgridtype();
					termek.nev = tetel.getString("nev");
					termek.darab = tetel.getDouble("darab");
					termek.termekar = tetel.getDouble("termekar");
					termek.almenu = tetel.getInt("almenu");
					termek.rendelesid = tetel.getLong("rendelesid");
					termeklista.add(termek);
				}
				adapter.notifyDataSetChanged();

				boolean ures = termeklista.isEmpty();
				// An empty order blanks the total and every percentage field; the with-tip total
				// is cleared for every new order.
				binding.osszegmezo.setText(ures ? "" : nf.format(osszeg));
				binding.borosszegmezo.setText("");
				for(int i = 0; i < szazalekok.length; i++)
				{
					szazmezok[i].setText(ures ? "" : szazalekok[i] + "%");
					// For a total of 4300, index 3 shows 4300 * 15 / 100 = 645.
					szazosszegmezok[i].setText(ures ? "" : nf.format(osszeg * szazalekok[i] / 100));
				}
			}
			else if(tipus == 5)
			{
				vevokuldes kuldes = new vevokuldes();
				kuldes.tipus = 5;

				ArrayList<String> adatok = new ArrayList<>();
				// The list holds the amount in cents followed by the server's reference number,
				// the order startstorno reads it in.
				adatok.add(centben(json.getDouble("osszeg")));
				adatok.add(json.getString("referenceNumber"));
				new socketkuldes(this, s, outToServer, 5, adatok).execute(kuldes.getjson().toString() + "\n");
			}
		}
		catch(Exception ex)
		{
			hiba(ex);
		}
	}

	//a vevő a kor(index+1) körre bökött
	void borravalo(int index)
	{
		// With no order on screen, tip taps send nothing.
		if(termeklista.isEmpty())
			return;

		vevokuldes kuldes = new vevokuldes();
		kuldes.tipus = 3;
		kuldes.borravaloszazalek = szazalekok[index];
		// For a total of 4300 and index 1 (5%), the tip is 215, so 4515 is shown.
		kuldes.borravaloosszeg = osszeg * szazalekok[index] / 100;
		binding.borosszegmezo.setText(nf.format(osszeg + kuldes.borravaloosszeg));

		ArrayList<String> adatok = new ArrayList<>();
		// The list holds the total, then the tip, both in cents (430000 and 21500), the order
		// startfizetes reads them in.
		adatok.add(centben(osszeg));
		adatok.add(centben(kuldes.borravaloosszeg));
		new socketkuldes(this, s, outToServer, 3, adatok).execute(kuldes.getjson().toString() + "\n");
	}

	static String centben(double osszeg)
	{
		// 4300 becomes "430000"; rounding drops floating-point remainders left by the percentage
		// arithmetic.
		return String.valueOf(Math.round(osszeg * 100));
	}

	public void startfizetes(ArrayList<String> adatok)
	{
		terminal("action=sale&amount=" + adatok.get(0) + "&tipAmount=" + adatok.get(1));
	}

	public void startstorno(ArrayList<String> adatok)
	{
		terminal("action=cancel&amount=" + adatok.get(0) + "&referenceNumber=" + adatok.get(1));
	}

	//a kártyaterminál alkalmazást indítja, ami a vevokijelzo://result címen válaszol
	void terminal(String parameterek)
	{
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vivapayclient://pay/v1?appId=hu.ixsavan.fruitvevo&"
				+ parameterek + "&callback=vevokijelzo://result"));
		// Lets the terminal app start in its own task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	public void hiba(final Exception ex)
	{
		// Posted to the UI thread so that background threads can report errors too.
		runOnUiThread(() -> Toast.makeText(this, ex.getMessage(), Toast.LENGTH_LONG).show());
	}

	public static int dpToPx(int dp)
	{
		// Uses the system's display density rather than this activity's; at density 2.0, 20 dp
		// gives 40 px.
		return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
	}
}
