/*
 * Packs tipus, borravaloosszeg and borravaloszazalek into a JSON object under matching keys, and
 * getjson returns null if building it fails.
 */
package hu.ixsavan.fruitvevo;

import org.json.JSONObject;

public class vevokuldes
{
	public int tipus=0;
	public double borravaloosszeg = 0.0;
	public int borravaloszazalek = 0;

	public JSONObject getjson()
	{
		try
		{
			JSONObject elkuld = new JSONObject();
			elkuld.put("tipus", tipus);
			elkuld.put("borravaloosszeg", borravaloosszeg);
			elkuld.put("borravaloszazalek", borravaloszazalek);

			return elkuld;
		}
		catch(Exception ex)
		{
			return null;
		}
	}
}
