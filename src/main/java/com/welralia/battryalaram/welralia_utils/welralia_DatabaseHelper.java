/*
 * Stores name and password text pairs in one SQLite table and runs parameterized lookups, inserts,
 * renames and deletes on them, matching rows by the name column. Each data method first asks the
 * inner Database open helper for a connection, keeps it in the db field, then runs one statement.
 * The open helper creates the table on first open and drops and recreates it when the schema
 * version rises.
 */
package com.welralia.battryalaram.welralia_utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class welralia_DatabaseHelper {

	Database dbHelper;
	/**
	 * Reassigned by every data method, so it holds whichever connection was fetched last.
	 */
	SQLiteDatabase db;
	welralia_Helper allibabaappscollectionincHelper;
	
	/* Database constructor */
	public welralia_DatabaseHelper(Context context) {
		 // The open helper is built before the log helper, but SQLiteOpenHelper opens the file
		 // only on the first get*Database call, so the log helper its callbacks use is already set
		 // by then.
		 dbHelper = new Database(context);
		 allibabaappscollectionincHelper=new welralia_Helper(context);
	}

	/* Function for checking record existing or not */
	public boolean hasRecord(String recordNameToCheck) {
		db = dbHelper.getReadableDatabase();
		Cursor cursor = null;
		try {
			// A distinct query on the name column, with the name bound as an argument rather than
			// spliced into the SQL.
			cursor = db.query(true, Database.TABLE_NAME,
					new String[] { Database.COLUMN_NAME }, Database.COLUMN_NAME
							+ " =? ", new String[] { recordNameToCheck }, null,
					null, null, null);
			// Any number of matching rows yields true; the finally block still closes the cursor
			// on this early return.
			if (cursor.getCount() > 0) {
				return true;
			}
			if (cursor != null) {
				cursor.close();
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return false;
	}

	/* Function for adding record */
	public long addRecord(String name, String password) {
		db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(Database.COLUMN_NAME, name);
		values.put(Database.COLUMN_PASSWORD, password);
		// Returns the new row id, or -1 if the insert fails; names are not unique, so two calls
		// with one name add two rows.
		return db.insert(Database.TABLE_NAME, null, values);
	}

	/* Function for getting all records from database */
	public String getAllData() {

		db = dbHelper.getWritableDatabase();
		String[] columns = { Database.COLUMN_NAME, Database.COLUMN_PASSWORD };
		Cursor cursor = db
				.query(Database.TABLE_NAME, columns, null, null, null, null,
						null);
		StringBuffer buffer = new StringBuffer();
		while (cursor.moveToNext()) {
			String stringName = cursor.getString(cursor
					.getColumnIndex(Database.COLUMN_NAME));
			String stringPassword = cursor.getString(cursor
					.getColumnIndex(Database.COLUMN_PASSWORD));
			// Each row adds its name, a space, its password and a newline; an empty table gives an
			// empty string.
			buffer.append(stringName + " " + stringPassword + "\n");
		}
		cursor.close();
		return buffer.toString();
	}

	/* Function gets particular record from database */
	public String getData(String recordName) {

		db = dbHelper.getWritableDatabase();
		String[] columns = { Database.COLUMN_NAME, Database.COLUMN_PASSWORD };
		// new String[] {recordName} take name as argument

		Cursor cursor = db.query(Database.TABLE_NAME, columns,
				Database.COLUMN_NAME + " =? ", new String[] { recordName },
				null, null, null);

		StringBuffer buffer = new StringBuffer();

		while (cursor.moveToNext()) {

			String stringPassword = cursor.getString(cursor
					.getColumnIndex(Database.COLUMN_PASSWORD));
			// The name argument is echoed rather than read back, so two rows for bob with
			// passwords a and b give "bob a\nbob b\n".
			buffer.append(recordName + " " + stringPassword + "\n");
		}
		cursor.close();
		return buffer.toString();
	}

	/* Function gets the ids of records matching name and password */
	public String getData2(String recordName, String recordPassword) {

		db = dbHelper.getWritableDatabase();
		String[] columns = { Database.COLUMN_ID };
		// new String[] {recordName, recordPassword} take name and password as arguments

		Cursor cursor = db.query(Database.TABLE_NAME, columns,
				Database.COLUMN_NAME + " =? AND " + Database.COLUMN_PASSWORD
						+ " =?",
				new String[] { recordName, recordPassword }, null, null, null);

		StringBuffer buffer = new StringBuffer();

		while (cursor.moveToNext()) {

			int columnID = cursor.getInt(cursor
					.getColumnIndex(Database.COLUMN_ID));
			// Ids are appended as decimal text with nothing between them, so matches 3 and 12 give
			// "312"; no match gives an empty string.
			buffer.append(columnID);
		}
		cursor.close();
		return buffer.toString();

	}

	/* Functions updates records in database */
	public void updateRecord(String oldName, String newName) {

		db = dbHelper.getWritableDatabase();
		String where[] = { oldName };
		ContentValues values = new ContentValues();
		values.put(Database.COLUMN_NAME, newName);
		// Renames every row with the old name and leaves passwords untouched; the count of changed
		// rows is discarded.
		db.update(Database.TABLE_NAME, values, Database.COLUMN_NAME + " =? ",
				where);
	}

	/* Function deletes record from database */
	public void deleteRecord(String name) {
		db = dbHelper.getWritableDatabase();
		db.delete(Database.TABLE_NAME, Database.COLUMN_NAME + " =? ",
				new String[] { name });

	}

	/* Database helper class */

	class Database extends SQLiteOpenHelper {

		private Context mContext;

		private static final String DATABASE_NAME = "robindb";
		private static final int DATABASE_VERSION = 1;
		private static final String TABLE_NAME = "robintable";
		private static final String COLUMN_NAME = "name";
		private static final String COLUMN_PASSWORD = "password";
		private static final String COLUMN_ID = "_id";
		/**
		 * _id is an autoincrementing key; name and password are plain TEXT with no uniqueness or
		 * not-null rule.
		 */
		private static final String CREATE_TABLE = "CREATE TABLE "
				+ TABLE_NAME + "(" + COLUMN_ID
				+ " INTEGER PRIMARY KEY AUTOINCREMENT," + COLUMN_PASSWORD
				+ " TEXT," + COLUMN_NAME + " TEXT" + " )";

		private static final String DROP_TABLE = "DROP TABLE IF EXISTS "
				+ TABLE_NAME;

		public Database(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
			this.mContext = context;
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			try {
				// Runs when the database is first created; an SQL error goes to the outer log
				// helper instead of being thrown.
				db.execSQL(CREATE_TABLE);
			} catch (SQLException exception) {
				allibabaappscollectionincHelper.log(exception.getMessage()
						.toString());
			}

		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			try {
				// Runs when the stored version is below DATABASE_VERSION, so raising that constant
				// drops every saved row before the table is recreated.
				db.execSQL(DROP_TABLE);
				onCreate(db);
			} catch (SQLException exception) {
				allibabaappscollectionincHelper.log(exception.getMessage()
						.toString());
			}
		}
	}

}
