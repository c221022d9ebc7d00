/*
 * Plain data holder for one order line shown by rendeleslist.
 */
package hu.ixsavan.fruitvevo;

public class termekgridtype
{
	public String nev;
	public double darab;
	public double termekar;
	public int almenu;
	public long rendelesid;

	public String getmodosstring()
	{
		return "";
	}
}
