// Stand-in for the POS server, the program on the LAN that this customer display serves; not the
// real one. Run it with `java stubs/PosServer.java`. Port 8082: each line typed on standard input
// (one JSON message) goes to the connected display, each line that the display sends is printed.
// Port 8081: each POSTed payment result is printed and answered "1" when it is a JSON object with
// a status, else "0".

import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

public class PosServer
{
	static final Pattern EREDMENY = Pattern.compile("\\s*\\{.*\"status\"\\s*:\\s*\".*\\}\\s*", Pattern.DOTALL);
	static volatile OutputStream kijelzo;

	public static void main(String[] args) throws Exception
	{
		HttpServer web = HttpServer.create(new InetSocketAddress(8081), 0);
		web.createContext("/", keres ->
		{
			String torzs = new String(keres.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			String valasz = EREDMENY.matcher(torzs).matches() ? "1" : "0";
			System.out.println("8081 " + keres.getRequestMethod() + ": " + torzs + " -> " + valasz);
			keres.sendResponseHeaders(200, 1);
			keres.getResponseBody().write(valasz.getBytes(StandardCharsets.UTF_8));
			keres.close();
		});
		web.start();

		ServerSocket szerver = new ServerSocket(8082);
		Thread fogado = new Thread(() ->
		{
			while(true)
			{
				try
				{
					Socket s = szerver.accept();
					System.out.println("8082: kijelző csatlakozott: " + s.getRemoteSocketAddress());
					kijelzo = s.getOutputStream();
					BufferedReader be = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
					for(String sor; (sor = be.readLine()) != null; )
						System.out.println("8082 <- " + sor);
					System.out.println("8082: a kijelző bontott");
				}
				catch(Exception ex)
				{
					System.out.println("8082: " + ex.getMessage());
				}
			}
		});
		fogado.setDaemon(true);
		fogado.start();
		System.out.println("POS szerver: 8082 és 8081; írj egy JSON sort a kijelzőnek");

		BufferedReader konzol = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for(String sor; (sor = konzol.readLine()) != null; )
		{
			OutputStream ki = kijelzo;
			if(ki == null)
			{
				System.out.println("nincs csatlakozott kijelző");
				continue;
			}
			ki.write((sor + "\n").getBytes(StandardCharsets.UTF_8));
			ki.flush();
		}
		web.stop(0);
	}
}
