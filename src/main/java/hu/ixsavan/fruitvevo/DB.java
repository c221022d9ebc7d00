/*
 * Opens the app's SQLite database through one shared helper instance. When the database is first
 * created, it builds a settings table of var/value text pairs and seeds it with a serverip row
 * whose value is null.
 */
package hu.ixsavan.fruitvevo;

import android.app.AlertDialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DB extends SQLiteOpenHelper
{

	private static DB sInstance;
	public static final String COL_WORD = "WORD";
	public static final String COL_DEFINITION = "DEFINITION";
	private static final String DATABASE_NAME = "IxsaVan";
	private static final String FTS_VIRTUAL_TABLE = "FTS";
	private static final int DATABASE_VERSION = 9;
	private static final String TAG = "DictionaryDatabase";
	private final Context mHelperContext;
	private SQLiteDatabase db;

	/**
	 * The method is synchronized so two threads cannot each build a helper. It keeps the
	 * application context, so the singleton does not hold on to whichever activity called it
	 * first.
	 */
	public static synchronized DB getInstance(Context context)
	{
		if(sInstance==null)
			sInstance = new DB(context.getApplicationContext());
		return sInstance;
	}

	DB(Context context)
	{
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		mHelperContext = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		// A failure while building the schema is not thrown on; it is shown in a dialog built on
		// the stored context.
		try
		{
			this.db = db;

			String sql = "CREATE TABLE settings (var varchar(255), value varchar(255))";
			db.execSQL(sql);

			sql = "INSERT INTO settings (var ,value) values ('serverip', null)";
			db.execSQL(sql);

		}
		catch (Exception ex)
		{
			AlertDialog.Builder dlgAlert = new AlertDialog.Builder(mHelperContext);
			dlgAlert.setMessage(ex.getMessage() + " " + ex.getStackTrace());
			dlgAlert.setPositiveButton("OK", null);
			dlgAlert.setCancelable(true);
			dlgAlert.create().show();

		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
	}
}
