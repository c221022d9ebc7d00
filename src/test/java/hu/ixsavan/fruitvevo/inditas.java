/*
 * The activities are driven by hand for a given number of seconds: the screen is polled every 100
 * ms, and each terminal launch is answered only once.
 */
package hu.ixsavan.fruitvevo;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import hu.ixsavan.fruitvevo.databinding.RendeleslistRowBinding;

/**
 * Launcher, not a test: runs the app here under Robolectric, its Android host, with
 * `mvn -q test -Dtest=inditas` (-Dserverip, -Dmasodperc, -Dkor=1..5, -Dterminal=success).
 * It answers the app's IP dialog, prints the screen's texts whenever they change, taps a tip
 * circle once an order is shown, and stands in for the card terminal app: each vivapayclient://
 * intent is printed and answered through callbackactivity (USER_CANCEL, or success).
 */
@RunWith(RobolectricTestRunner.class)
public class inditas
{
	@Test
	public void futtatas() throws Exception
	{
		// 0, the default, means no tip circle is ever tapped.
		int kor = Integer.getInteger("kor", 0);
		boolean sikeres = "success".equals(System.getProperty("terminal"));
		long vege = System.currentTimeMillis() + 1000L * Integer.getInteger("masodperc", 60);

		FullscreenActivity activity = Robolectric.buildActivity(FullscreenActivity.class).setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// No dialog appears when an IP is already stored in the settings table.
		if(dialog != null)
		{
			((EditText) shadowOf(dialog).getView()).setText(System.getProperty("serverip", "127.0.0.1"));
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		}

		String elozo = "";
		int referencia = 100000;
		while(System.currentTimeMillis() < vege)
		{
			// Robolectric's main looper is paused, so its clock has to be advanced: this runs due
			// tasks such as the 5 s reconnects and the lines posted by the reader thread, while
			// the sleep gives the real network thread time.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(100);

			String kepernyo = kepernyo(activity);
			// A snapshot is printed only when it differs from the last one.
			if(!kepernyo.equals(elozo))
				System.out.println(elozo = kepernyo);

			if(kor > 0 && !activity.termeklista.isEmpty())
			{
				System.out.println("Bökés: kor" + kor);
				activity.findViewById(activity.getResources().getIdentifier("kor" + kor + "clicker", "id",
						activity.getPackageName())).performClick();
				// Setting kor back to 0 makes the tap happen only once.
				kor = 0;
			}

			// Each call removes the recorded intent, so every terminal launch is answered at most
			// once.
			Intent intent = shadowOf(activity.getApplication()).getNextStartedActivity();
			if(intent != null && "vivapayclient".equals(intent.getScheme()))
			{
				System.out.println("Kártyaterminál: " + intent.getData());
				// On success, reference numbers count up from 100001; otherwise every payment
				// comes back as a user cancel.
				String valasz = sikeres ? "status=success&message=APPROVED&referenceNumber=" + (++referencia)
						: "status=fail&message=" + Uri.encode("(-4) USER_CANCEL");
				// Starting callbackactivity with the result URI plays the terminal app's callback.
				callbackactivity eredmeny = Robolectric.buildActivity(callbackactivity.class,
						new Intent(Intent.ACTION_VIEW, Uri.parse("vevokijelzo://result?" + valasz))).setup().get();
				System.out.println("Eredmény: " + eredmeny.uzenet.getText());
			}
		}
	}

	static String kepernyo(FullscreenActivity activity)
	{
		StringBuilder sb = new StringBuilder("--- képernyő ---\n");
		for(int i = 0; i < activity.adapter.getCount(); i++)
		{
			// A null convertView makes the adapter build a new row for each position, so rows are
			// read exactly as the adapter renders them.
			RendeleslistRowBinding sor = RendeleslistRowBinding.bind(activity.adapter.getView(i, null, activity.binding.listview));
			sb.append(sor.col1.getText()).append(' ').append(sor.col2.getText()).append(' ').append(sor.col3.getText()).append('\n');
		}
		sb.append("Összeg: ").append(activity.binding.osszegmezo.getText()).append("\nBorravalók:");
		for(int i = 0; i < activity.szazosszegmezok.length; i++)
			sb.append(' ').append(activity.szazmezok[i].getText()).append('=').append(activity.szazosszegmezok[i].getText());
		sb.append("\nBorravalóval: ").append(activity.binding.borosszegmezo.getText());
		// Appends the latest toast's text, which is null when none has been shown.
		return sb.append("\nÜzenet: ").append(ShadowToast.getTextOfLatestToast()).toString();
	}
}
