/*
 * Process-wide static values shared by the activities and network tasks.
 */
package hu.ixsavan.fruitvevo;

public final class settings
{
	//a szerver ip-je, amihez a program kapcsolódik
	public static String serverip = "";
	//1, ha a callback setMode műveletet jelzett
	public static int nemkellcontinue = 0;
}
