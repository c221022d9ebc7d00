package hu.ixsavan.fruitvevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import hu.ixsavan.fruitvevo.databinding.ActivityCallbackBinding;
import hu.ixsavan.fruitvevo.databinding.ActivityFullscreenBinding;
import hu.ixsavan.fruitvevo.databinding.RendeleslistRowBinding;

@RunWith(RobolectricTestRunner.class)
public class vevokijelzoTest
{
	/**
	 * Total 4300, so the tips are 215 at 5% and 645 at 15%.
	 */
	static final String RENDELES = "{\"tipus\":1,\"osszeg\":4300,\"tetelek\":["
			+ "{\"nev\":\"Pizza\",\"darab\":1,\"termekar\":3200,\"almenu\":0,\"rendelesid\":7},"
			+ "{\"nev\":\"Kóla\",\"darab\":2,\"termekar\":550,\"almenu\":0,\"rendelesid\":8}]}";

	List<AutoCloseable> lezarandok = new ArrayList<>();

	@Before
	public void elokeszites()
	{
		// With an IP stored, FullscreenActivity connects at start instead of showing the dialog.
		ipbeallitas("127.0.0.1");
	}

	@After
	public void lezaras() throws Exception
	{
		for(AutoCloseable c : lezarandok)
			c.close();
	}

	/**
	 * Clearing the static field forces onCreate to take the value from the row written here; null
	 * makes it read null and open the IP dialog.
	 */
	static void ipbeallitas(String ip)
	{
		DB.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase()
				.execSQL("UPDATE settings SET value = ? WHERE var = ?", new Object[]{ip, "serverip"});
		settings.serverip = "";
	}

	static void varj(BooleanSupplier feltetel) throws InterruptedException
	{
		// A condition that is not met within 10 s fails the test instead of hanging it.
		long hatar = System.currentTimeMillis() + 10000;
		while(!feltetel.getAsBoolean())
		{
			assertTrue("nem teljesült időben", System.currentTimeMillis() < hatar);
			// Runs what other threads have posted to the paused main looper, then gives those
			// threads real time to work.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	ServerSocket posszerver() throws Exception
	{
		// The test waits on 8082 on loopback; the 10 s accept timeout makes a connection that
		// never comes fail instead of hang.
		ServerSocket szerver = new ServerSocket(8082, 5, InetAddress.getByName("127.0.0.1"));
		szerver.setSoTimeout(10000);
		lezarandok.add(szerver);
		return szerver;
	}

	Socket elfogad(ServerSocket szerver) throws Exception
	{
		Socket kliens = szerver.accept();
		// The read timeout bounds every blocking read of the app's lines.
		kliens.setSoTimeout(10000);
		lezarandok.add(kliens);
		return kliens;
	}

	FullscreenActivity kapcsolt(Socket[] kliens) throws Exception
	{
		// The server must listen before the activity starts, or the first attempt fails and the
		// next one comes only after 5 s.
		ServerSocket szerver = posszerver();
		FullscreenActivity activity = Robolectric.buildActivity(FullscreenActivity.class).setup().get();
		kliens[0] = elfogad(szerver);
		// outToServer is set only after the streams are open, so from then on the app both reads
		// and writes.
		varj(() -> activity.outToServer != null);
		return activity;
	}

	static void kuld(Socket kliens, String sor) throws Exception
	{
		OutputStream ki = kliens.getOutputStream();
		// The app reads line by line, so a message only arrives once its '\n' is sent.
		ki.write((sor + "\n").getBytes(StandardCharsets.UTF_8));
		ki.flush();
	}

	static String sor(BufferedReader be) throws Exception
	{
		// Polling ready() instead of blocking in readLine keeps the main looper being idled while
		// the line is awaited.
		varj(() ->
		{
			try
			{
				return be.ready();
			}
			catch(IOException ex)
			{
				return false;
			}
		});
		return be.readLine();
	}

	static Intent inditott()
	{
		// Removes and returns the next recorded activity start, or null when there is none.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	static String szoveg(View v)
	{
		return ((TextView) v).getText().toString();
	}

	@Test
	public void elrendezesek_a_kotesekkel_felfujhatok()
	{
		// The layouts need the app theme, so the inflater is given a themed context.
		LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
		assertNotNull(ActivityFullscreenBinding.inflate(inflater).listview);
		assertNotNull(ActivityCallbackBinding.inflate(inflater).uzenet);
		assertNotNull(RendeleslistRowBinding.inflate(inflater).col3);
	}

	@Test
	public void elso_inditas_bekeri_az_ipt_es_megjegyzi()
	{
		// A null row value means onCreate finds no IP and shows the dialog.
		ipbeallitas(null);
		Robolectric.buildActivity(FullscreenActivity.class).setup();
		AlertDialog elso = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(elso.isShowing());

		// OK on an empty field has to open a new dialog rather than accept the blank.
		elso.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog masodik = ShadowAlertDialog.getLatestAlertDialog();
		assertNotSame(elso, masodik);
		assertTrue(masodik.isShowing());

		((EditText) shadowOf(masodik).getView()).setText("127.0.0.1");
		masodik.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("127.0.0.1", settings.serverip);

		settings.serverip = "";
		// The second start reads the saved row, so no new dialog may appear.
		Robolectric.buildActivity(FullscreenActivity.class).setup();
		assertEquals("127.0.0.1", settings.serverip);
		assertSame(masodik, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void rendelesek_a_kepernyon() throws Exception
	{
		Socket[] kliens = new Socket[1];
		FullscreenActivity activity = kapcsolt(kliens);

		kuld(kliens[0], RENDELES);
		varj(() -> activity.termeklista.size() == 2);
		// szaz3 is index 2 (10%); szazosszeg4 is 4300 * 15 / 100 = 645.
		assertEquals("4300", szoveg(activity.binding.osszegmezo));
		assertEquals("10%", szoveg(activity.binding.szaz3));
		assertEquals("645", szoveg(activity.binding.szazosszeg4));

		// The broken line must produce a toast without breaking the connection, so the next order
		// is still shown.
		kuld(kliens[0], "nem json");
		kuld(kliens[0], "{\"tipus\":1,\"osszeg\":1010,\"tetelek\":["
				+ "{\"nev\":\"Leves\",\"darab\":1,\"termekar\":900,\"almenu\":0,\"rendelesid\":9},"
				+ "{\"nev\":\"Tészta\",\"darab\":1,\"termekar\":110,\"almenu\":1,\"rendelesid\":9}]}");
		varj(() -> activity.termeklista.get(0).nev.equals("Leves"));
		assertNotNull(ShadowToast.getTextOfLatestToast());
		assertEquals("1010", szoveg(activity.binding.osszegmezo));
		// 1010 * 20 / 100 = 202.
		assertEquals("202", szoveg(activity.binding.szazosszeg5));

		// The adapter is expected to put the almenu 1 item at position 0, italic, indented 20 dp
		// and without a price, and the main item below it in bold with quantity and price.
		RendeleslistRowBinding felso = RendeleslistRowBinding.bind(activity.adapter.getView(0, null, activity.binding.listview));
		assertEquals("Tészta", szoveg(felso.col2));
		assertEquals("", szoveg(felso.col3));
		assertEquals(Typeface.ITALIC, felso.col2.getTypeface().getStyle());
		assertEquals(FullscreenActivity.dpToPx(20), felso.col2.getPaddingLeft());
		RendeleslistRowBinding also = RendeleslistRowBinding.bind(activity.adapter.getView(1, null, activity.binding.listview));
		assertEquals("1x", szoveg(also.col1));
		assertEquals("Leves", szoveg(also.col2));
		assertEquals("900", szoveg(also.col3));
		assertEquals(Typeface.BOLD, also.col2.getTypeface().getStyle());

		// An empty order has to blank the total and the percentage fields.
		kuld(kliens[0], "{\"tipus\":1,\"osszeg\":0,\"tetelek\":[]}");
		varj(() -> activity.termeklista.isEmpty());
		assertEquals("", szoveg(activity.binding.osszegmezo));
		assertEquals("", szoveg(activity.binding.szaz2));
	}

	@Test
	public void elutasitott_kapcsolat_hiba_es_ujraproba() throws Exception
	{
		// Nothing listens on 8082 yet, so the first attempt is expected to end in a toast.
		FullscreenActivity activity = Robolectric.buildActivity(FullscreenActivity.class).setup().get();
		varj(() -> ShadowToast.getTextOfLatestToast() != null);
		ServerSocket szerver = posszerver();
		// Advancing the looper clock 5 s fires the retry that ujrakapcsolodas scheduled.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		elfogad(szerver);
		varj(() -> activity.outToServer != null);
	}

	@Test
	public void borravalo_fizetes_es_sztorno() throws Exception
	{
		Socket[] kliens = new Socket[1];
		FullscreenActivity activity = kapcsolt(kliens);
		BufferedReader be = new BufferedReader(new InputStreamReader(kliens[0].getInputStream(), StandardCharsets.UTF_8));

		// Before any order arrives, a tap must neither send anything nor start the terminal.
		activity.binding.kor2clicker.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(inditott());

		kuld(kliens[0], RENDELES);
		varj(() -> activity.termeklista.size() == 2);
		activity.binding.kor2clicker.performClick();
		JSONObject fizetes = new JSONObject(sor(be));
		assertEquals(3, fizetes.getInt("tipus"));
		// 5% of 4300 is 215, which gives the 4515 total shown.
		assertEquals(5, fizetes.getInt("borravaloszazalek"));
		assertEquals(215.0, fizetes.getDouble("borravaloosszeg"), 0);
		assertEquals("4515", szoveg(activity.binding.borosszegmezo));
		Intent[] intent = new Intent[1];
		varj(() -> (intent[0] = inditott()) != null);
		assertEquals(Intent.ACTION_VIEW, intent[0].getAction());
		assertTrue((intent[0].getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		Uri uri = intent[0].getData();
		assertEquals("vivapayclient", uri.getScheme());
		assertEquals("sale", uri.getQueryParameter("action"));
		// Both amounts are in cents: 4300 becomes 430000 and 215 becomes 21500.
		assertEquals("430000", uri.getQueryParameter("amount"));
		assertEquals("21500", uri.getQueryParameter("tipAmount"));
		assertEquals("vevokijelzo://result", uri.getQueryParameter("callback"));

		kuld(kliens[0], "{\"tipus\":5,\"osszeg\":4300,\"referenceNumber\":\"123456\"}");
		// A type 5 message is first echoed back as a type 5 line, and only then does the cancel
		// intent follow.
		assertEquals(5, new JSONObject(sor(be)).getInt("tipus"));
		varj(() -> (intent[0] = inditott()) != null);
		uri = intent[0].getData();
		assertEquals("cancel", uri.getQueryParameter("action"));
		assertEquals("430000", uri.getQueryParameter("amount"));
		assertEquals("123456", uri.getQueryParameter("referenceNumber"));

		//a szerver bontott: a borravaló nem jut el hozzá, így fizetés sem indul
		kliens[0].close();
		// The app's reader thread sees end of stream and closes its socket.
		varj(() -> activity.s.isClosed());
		activity.binding.kor3clicker.performClick();
		// The tap after the drop is expected to report an error as a toast and start no payment.
		varj(() -> ShadowToast.getTextOfLatestToast() != null);
		// Gives any late work from the failed send time to reach the looper before it is checked.
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(inditott());
	}

	//a tesztben 8081-en futó HTTP szerver: a kapott törzseket gyűjti, sorban a valaszok szerint felel
	BlockingQueue<JSONObject> webszerver(String... valaszok) throws Exception
	{
		BlockingQueue<JSONObject> kapott = new ArrayBlockingQueue<>(10);
		// Each request takes the next answer in order, so the test passes as many answers as it
		// expects posts.
		BlockingQueue<String> sor = new ArrayBlockingQueue<>(10, false, List.of(valaszok));
		HttpServer szerver = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 8081), 5);
		szerver.createContext("/", keres ->
		{
			try
			{
				// A body that is not JSON is not recorded but still gets an answer.
				kapott.add(new JSONObject(new String(keres.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
			}
			catch(Exception ignored)
			{
			}
			byte[] valasz = sor.poll().getBytes(StandardCharsets.UTF_8);
			keres.sendResponseHeaders(200, valasz.length);
			keres.getResponseBody().write(valasz);
			keres.close();
		});
		szerver.start();
		lezarandok.add(() -> szerver.stop(0));
		// Points the app's result posts at the loopback server.
		settings.serverip = "127.0.0.1";
		return kapott;
	}

	static callbackactivity eredmeny(String lekerdezes)
	{
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vevokijelzo://result?" + lekerdezes));
		return Robolectric.buildActivity(callbackactivity.class, intent).setup().get();
	}

	@Test
	public void sikeres_fizetes_eredmenye_a_posnak() throws Exception
	{
		// Both answers are "1", so each result is accepted on its first post.
		BlockingQueue<JSONObject> kapott = webszerver("1", "1");
		callbackactivity activity = eredmeny("status=success&message=APPROVED&referenceNumber=987654");
		assertEquals("Tranzakció sikeres!", szoveg(activity.uzenet));
		// Green background for success; proba 1 and a delayed finish show that no retry was
		// needed.
		assertEquals(0xFF006400, ((ColorDrawable) activity.alaprel.getBackground()).getColor());

		JSONObject elkuldott = kapott.poll(10, TimeUnit.SECONDS);
		assertEquals("success", elkuldott.getString("status"));
		assertEquals("APPROVED", elkuldott.getString("message"));
		assertEquals("987654", elkuldott.getString("referenceNumber"));
		varj(() -> activity.proba == 1);
		assertFalse(activity.isFinishing());
		varj(activity::isFinishing);

		// A failure is reported to the server too, not only successes.
		assertEquals("Tranzakció sikertelen!", szoveg(eredmeny("status=fail").uzenet));
		assertEquals("fail", kapott.poll(10, TimeUnit.SECONDS).getString("status"));
	}

	@Test
	public void sikertelen_fizetes_ujrakuldes_amig_nem_rogzitett() throws Exception
	{
		// "0" rejects the first post, so the activity must post again: proba reaches 2, and after
		// the "1" it finishes.
		BlockingQueue<JSONObject> kapott = webszerver("0", "1");
		callbackactivity activity = eredmeny("status=fail&message=" + Uri.encode("(-4) USER_CANCEL"));
		assertEquals("Tranzakció sikertelen!", szoveg(activity.uzenet));
		assertEquals(0xFF8B0000, ((ColorDrawable) activity.alaprel.getBackground()).getColor());

		// The terminal's "(-4) USER_CANCEL" is expected to reach the server as a Hungarian
		// message.
		assertEquals("Megszakítva a felhasználó által.", kapott.poll(10, TimeUnit.SECONDS).getString("message"));
		varj(() -> activity.proba == 2);
		assertEquals("fail", kapott.poll(10, TimeUnit.SECONDS).getString("status"));
		varj(activity::isFinishing);
	}

	@Test
	public void setmode_jelzes()
	{
		// setMode must finish at once and set nemkellcontinue to 1, without any post.
		settings.nemkellcontinue = 0;
		assertTrue(eredmeny("action=setMode").isFinishing());
		assertEquals(1, settings.nemkellcontinue);
	}
}
