/*
 * Static SQLite access layer: open creates a DatabaseHelper and keeps one writable database in
 * static fields, and every query and update method runs raw SQL strings against that shared
 * handle. On first creation or on a version upgrade, the helper builds the customer, follow-up
 * record, dictionary, parameter, product, product class, order and order line tables, each only if
 * it is missing, and seeds default rows. Query helpers return rows as maps of column name to
 * string, a first-column list, a single string or an existence flag. Callers need open first;
 * close drops the handle so a later open starts fresh.
 */
package com.ralletor.etjxc.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DBTool {
	/**
	 * Passed to SQLiteOpenHelper; raising it makes the next open call onUpgrade, which here only
	 * adds missing tables.
	 */
	private static  int DB_VERSION=1;
	/**
	 * Last context given to open, used to build the helper.
	 */
	private static Context context;
	private static String DB_NAME="etjxc.db";

	/**
	 * helper and database are set together by open and cleared together by close; the query
	 * methods read database without checking it.
	 */
	private static DatabaseHelper helper;
	private static SQLiteDatabase database;

	
	/**
	 * Schema owner: SQLiteOpenHelper calls onCreate when the file has no schema yet and onUpgrade
	 * when DB_VERSION exceeds the stored version.
	 */
	static class DatabaseHelper extends SQLiteOpenHelper{
		public DatabaseHelper(Context context){
			// 1.context,
			// 2.数据库名称,
			// 3.工厂? Cursor CursorFactory
			// 4.数据库的版本号.
			super(context, DB_NAME, null, DB_VERSION);
		}
		/**
		 * Each table is guarded by tableExists, so the method can run repeatedly, and seed inserts
		 * run only in the same call that creates their table; a table already present keeps its
		 * rows untouched.
		 */
		@Override
		public final void onCreate(SQLiteDatabase db){

			if(!tableExists(db,"t_collect")) {
				String createTableCollect = "create table t_collect " +
						"([Id] integer PRIMARY KEY autoincrement, FullName varchar(100),ReMark varchar(200))";
				db.execSQL(createTableCollect);
			}


			// client gets one sample customer whose cType value equals the first cType entry
			// seeded into sys_dict below.
			if(!tableExists(db,"client")) {
				String createTableCollect = "create table client " +
						"([cId] integer PRIMARY KEY autoincrement," +
						"cDate varchar(100)," +
						"cYn varchar(200)," +
						"cCompany varchar(200)," +
						"cArea varchar(200)," +
						"cSquare varchar(200)," +
						"cAddress varchar(200)," +
						"cLinkman varchar(200)," +
						"cZhiwei varchar(200)," +
						"cMobile varchar(200)," +
						"cZip varchar(200)," +
						"cTel varchar(200)," +
						"cFax varchar(200)," +
						"cHomepage varchar(200)," +
						"cEmail varchar(200)," +
						"cTrade varchar(200)," +
						"cStrade varchar(200)," +
						"cType varchar(200)," +
						"cStart varchar(200)," +
						"cSource varchar(200)," +
						"cInfo varchar(200)," +
						"cUser varchar(200)," +
						"cGroup varchar(200)," +
						"cBeizhu varchar(200)," +
						"cLastUpdated varchar(200)," +
						"cOther1 varchar(200)," +
						"cWeixin varchar(200)," +
						"cQQ varchar(200)," +
						"cOther2 varchar(200)," +
						"cOther3 varchar(200)," +
						"cOther4 varchar(200)," +
						"cOther5 varchar(200)," +
						"cOther6 varchar(200)," +
						"cBirthday varchar(200)," +
						"cLunar integer " +
						")";
				db.execSQL(createTableCollect);
				String insCompany="insert into client(cCompany,cMobile,cType)" +
						"values('测试客户1','1377777777','待开发') ";
				db.execSQL(insCompany);
			}

			// record rows refer to a customer through cId; no foreign key constraint is declared.
			if(!tableExists(db,"record")){
				String createRecord="create table record " +
						"([rId] integer PRIMARY KEY autoincrement,[cId] integer,rType varchar(200),rState varchar(200),rLinkman varchar(200),rNextTime datetime,rRemind integer," +
						"rContent text,rUser varchar(200),rTime datetime)";
				db.execSQL(createRecord);
			}
			// Dictionary rows are grouped by dict_type (cType, cStart, cSource, record, zhiwei,
			// order_status, order_type), each seeded with dict_name equal to dict_value, and ids
			// follow insertion order.
			if(!tableExists(db,"sys_dict")){
				String createSys_dict="create table sys_dict " +
						"([id] integer PRIMARY KEY autoincrement,dict_name varchar(200),dict_type varchar(200),dict_value varchar(200),remark varchar(200))";
				db.execSQL(createSys_dict);

				String insCompany="insert into sys_dict(dict_name,dict_value,dict_type)" +
						"values('待开发','待开发','cType') ";
				db.execSQL(insCompany);
				insCompany="insert into sys_dict(dict_name,dict_value,dict_type)" +
						"values('初步接触','初步接触','cType') ";
				db.execSQL(insCompany);
				insCompany="insert into sys_dict(dict_name,dict_value,dict_type)" +
						"values('有意向','有意向','cType') ";
				db.execSQL(insCompany);
				insCompany="insert into sys_dict(dict_name,dict_value,dict_type)" +
						"values('开发中','开发中','cType') ";
				db.execSQL(insCompany);
				insCompany="insert into sys_dict(dict_name,dict_value,dict_type)" +
						"values('已合作','已合作','cType') ";
				db.execSQL(insCompany);
				insCompany="insert into sys_dict(dict_name,dict_value,dict_type)" +
						"values('无意向','无意向','cType') ";
				db.execSQL(insCompany);


				insCompany="insert into sys_dict(dict_name,dict_value,dict_type)" +
						"values('VIP1','VIP1','cStart') ";
				db.execSQL(insCompany);
				insCompany="insert into sys_dict(dict_name,dict_value,dict_type)" +
						"values('VIP2','VIP2','cStart') ";
				db.execSQL(insCompany);
				insCompany="insert into sys_dict(dict_name,dict_value,dict_type)" +
						"values('VIP3','VIP3','cStart') ";
				db.execSQL(insCompany);
				insCompany="insert into sys_dict(dict_name,dict_value,dict_type)" +
						"values('VIP4','VIP4','cStart') ";
				db.execSQL(insCompany);
				insCompany="insert into sys_dict(dict_name,dict_value,dict_type)" +
						"values('VIP5','VIP5','cStart') ";
				db.execSQL(insCompany);

				insCompany="insert into sys_dict(dict_name,dict_value,dict_type)" +
						"values('客户介绍','客户介绍','cSource') ";
				db.execSQL(insCompany);
				insCompany="insert into sys_dict(dict_name,dict_value,dict_type)" +
						"values('搜索引擎','搜索引擎','cSource') ";
				db.execSQL(insCompany);
				insCompany="insert into sys_dict(dict_name,dict_value,dict_type)" +
						"values('其他','其他','cSource') ";
				db.execSQL(insCompany);

				insCompany="insert into sys_dict(dict_name,dict_value,dict_type)" +
						"values('电话','电话','record') ";
				db.execSQL(insCompany);
				insCompany="insert into sys_dict(dict_name,dict_value,dict_type)" +
						"values('微信','微信','record') ";
				db.execSQL(insCompany);
				insCompany="insert into sys_dict(dict_name,dict_value,dict_type)" +
						"values('QQ','QQ','record') ";
				db.execSQL(insCompany);
				insCompany="insert into sys_dict(dict_name,dict_value,dict_type)" +
						"values('上门','上门','record') ";
				db.execSQL(insCompany);
				insCompany="insert into sys_dict(dict_name,dict_value,dict_type)" +
						"values('其他','其他','record') ";
				db.execSQL(insCompany);

				insCompany="insert into sys_dict(dict_name,dict_value,dict_type)" +
						"values('董事长','董事长','zhiwei') ";
				db.execSQL(insCompany);
				insCompany="insert into sys_dict(dict_name,dict_value,dict_type)" +
						"values('总经理','总经理','zhiwei') ";
				db.execSQL(insCompany);
				insCompany="insert into sys_dict(dict_name,dict_value,dict_type)" +
						"values('部门经理','部门经理','zhiwei') ";
				db.execSQL(insCompany);
				insCompany="insert into sys_dict(dict_name,dict_value,dict_type)" +
						"values('其他','其他','zhiwei') ";
				db.execSQL(insCompany);
				//order_status
				insCompany="insert into sys_dict(dict_name,dict_value,dict_type)" +
						"values('未处理','未处理','order_status') ";
				db.execSQL(insCompany);
				insCompany="insert into sys_dict(dict_name,dict_value,dict_type)" +
						"values('处理中','处理中','order_status') ";
				db.execSQL(insCompany);
				insCompany="insert into sys_dict(dict_name,dict_value,dict_type)" +
						"values('已完成','已完成','order_status') ";
				db.execSQL(insCompany);
				insCompany="insert into sys_dict(dict_name,dict_value,dict_type)" +
						"values('已取消','已取消','order_status') ";
				db.execSQL(insCompany);

				//order_type
				insCompany="insert into sys_dict(dict_name,dict_value,dict_type)" +
						"values('买卖','买卖','order_type') ";
				db.execSQL(insCompany);
				insCompany="insert into sys_dict(dict_name,dict_value,dict_type)" +
						"values('租赁','租赁','order_type') ";
				db.execSQL(insCompany);
				insCompany="insert into sys_dict(dict_name,dict_value,dict_type)" +
						"values('工程','工程','order_type') ";
				db.execSQL(insCompany);
				insCompany="insert into sys_dict(dict_name,dict_value,dict_type)" +
						"values('其他','其他','order_type') ";
				db.execSQL(insCompany);
			}

			if(!tableExists(db,"sys_param")){
				String createSys_param="create table sys_param " +
						"([id] integer PRIMARY KEY autoincrement,param_name varchar(200),param_value varchar(200),remark varchar(200))";
				db.execSQL(createSys_param);

				// The single parameter row is given id 1 explicitly rather than by autoincrement,
				// with customer_sort set to '0'.
				String ins="insert into sys_param(id,param_name,param_value)" +
						"values(1,'customer_sort','0') ";
				db.execSQL(ins);
			}

			if(!tableExists(db,"product")) {
				String createproduct = "create table product " +
						"([id] integer PRIMARY KEY autoincrement," +
						"pBigClass varchar(200)," +
						"pSmallClass varchar(200)," +
						"pTitle varchar(200)," +
						"pItemA varchar(200)," +
						"pItemB varchar(200)," +
						"pItemC varchar(200)," +
						"pItemD varchar(200)," +
						"pItemE varchar(200)," +
						"pUprice real," +
						"pCbPrice real," +
						"pCgPrice real," +
						"remark varchar(200) " +
						")";
				db.execSQL(createproduct);
				// The sample product stores its big and small class as the same names seeded into
				// product_class below, as text rather than ids.
				String insCompany="insert into product(pBigClass,pSmallClass,pTitle)" +
						"values('默认大类','默认小类','产品1') ";
				db.execSQL(insCompany);
			}

			if(!tableExists(db,"product_class")) {
				// Classes form a two-level tree: pClassFid holds the parent id as text, with '0'
				// for a top-level class.
				String createproduct = "create table product_class " +
						"([id] integer PRIMARY KEY autoincrement," +
						"pClassFid varchar(200)," +
						"pClassname varchar(200)," +
						"remark varchar(200) " +
						")";
				db.execSQL(createproduct);
				//创建默认大类与小类
				String insCompany="insert into product_class(pClassFid,pClassname)" +
						"values('0','默认大类') ";
				db.execSQL(insCompany);
				// 取刚插入的大类的自增ID
				int idBigClass=-1;
				// last_insert_rowid gives the id of the row just inserted on this connection; on a
				// fresh table that is 1, so the default small class is stored with pClassFid '1'.
				// If the cursor is empty, the id stays -1.
				Cursor idCursor=db.rawQuery("select last_insert_rowid()",null);
				if(idCursor.moveToFirst())
					idBigClass=idCursor.getInt(0);
				idCursor.close();

				insCompany="insert into product_class(pClassFid,pClassname)" +
						"values('"+idBigClass+"','默认小类') ";
				db.execSQL(insCompany);
			}

			// tb_order and tb_order_product both carry cId, and order lines link to their order
			// through oId.
			if(!tableExists(db,"tb_order")){
				String createTbOrder="create table tb_order " +
						"([oId] integer PRIMARY KEY autoincrement," +
						"[cId] integer," +
						"oCode varchar(200)," +
						"oLinkman varchar(200)," +
						"oStartDate datetime," +
						"oEndDate datetime," +
						"oDeposit real," +
						"oMoney real," +
						"oState varchar(200)," +
						"oContent varchar(200)," +
						"oUser varchar(200)," +
						"oTime datetime," +
						"oAuditReasons varchar(200)," +
						"other1 varchar(200),"+
						"other2 varchar(200)," +
						"order_type integer)";
				db.execSQL(createTbOrder);
			}
			if(!tableExists(db,"tb_order_product")){
				String createTbOrderProduct="create table tb_order_product " +
						"([osId] integer PRIMARY KEY autoincrement," +
						"[cId] integer," +
						"[oId] integer," +
						"ProId varchar(200)," +
						"ProTitle varchar(200)," +
						"oProNum real," +
						"oDiscount real," +
						"oMoney real," +
						"oContent varchar(200)," +
						"oUser varchar(200)," +
						"oTime datetime," +
						"oProPrice real,"+
						"oProItemA varchar(200),"+
						"oProItemB varchar(200),"+
						"oProItemC varchar(200),"+
						"oProItemD varchar(200),"+
						"oProItemE varchar(200),"+
						"oCgMoney real," +
						"oProCgPrice real " +
						")";
				db.execSQL(createTbOrderProduct);
			}
		}
		
		/**
		 * An upgrade reruns onCreate, which adds only the tables that are missing; existing tables
		 * keep their columns and rows.
		 */
		@Override
		public final void onUpgrade(SQLiteDatabase db,int oldVersion,int newVersion){
			onCreate(db);
		}
		/**
		 * Case-insensitive lookup in sqlite_master: both sides are lowercased, so "T_Collect"
		 * finds t_collect; the result is true when at least one table row matches.
		 */
		private static boolean tableExists(SQLiteDatabase database, String tableName){

			String sql = "select [sql] from sqlite_master where [type] = 'table' and lower(name) = ?";
			Cursor cursor = database.rawQuery(sql, new String[] { tableName.toLowerCase() });
			boolean result = cursor.moveToNext();
			cursor.close();
			return result;
		}
	}
	/**
	 * Does nothing when no helper exists, so open can call it unconditionally.
	 */
	public static void close() {
		if(helper == null) {
			return;
		}
		helper.close();
		helper = null;
		database = null;
	}

	/**
	 * Reads every row into a map keyed by column name, with each value taken through getString;
	 * returns an empty list when nothing matches, in the order the SQL yields.
	 */
	public static ArrayList queryList(String sSql) {
		ArrayList returnValue = new ArrayList();
		Cursor c = database.rawQuery(sSql, null);  //the args of this method are the condition of sSql.
		while (c.moveToNext()) {
			Map colMap = new HashMap();
			String[] colNames = c.getColumnNames();  //the String[] include the columns' name.
			for (int i = 0; i < colNames.length; i++) {
				// getString turns numeric columns into text, so integer 5 becomes "5"; an SQL NULL
				// puts a null value in the map.
				colMap.put(colNames[i], c.getString(c.getColumnIndex(colNames[i])));
			}
			returnValue.add(colMap);
		}
		c.close();
		return returnValue;
	}
	/**
	 * Like queryList but reads only the first row; an empty result gives an empty map rather than
	 * null, and further rows are ignored.
	 */
	public static Map queryMap(String sSql) {
		Map colMap = new HashMap();
		Cursor c = database.rawQuery(sSql, null);
		if(c.moveToNext()) {
			String[] colNames = c.getColumnNames();
			for(int i = 0 ; i < colNames.length ; i++)
				colMap.put(colNames[i], c.getString(c.getColumnIndex(colNames[i])));
		}
		c.close();
		return colMap;
	}

	/**
	 * Collects column 0 of each row as text; other columns are ignored.
	 */
	public static ArrayList queryFirstColumn(String sSql) {
		ArrayList returnValue = new ArrayList();
		Cursor c = database.rawQuery(sSql, null);
		while(c.moveToNext()) returnValue.add(c.getString(0));
		c.close();
		return returnValue;
	}

	/**
	 * Returns column 0 of the first row, or "" when there is no row; a NULL in that cell returns
	 * null, not "".
	 */
	public static String queryString(String sSql) {
		Cursor c = database.rawQuery(sSql, null);
		String result = c.moveToNext() ? c.getString(0) : "";
		c.close();
		return result;
	}

	/**
	 * True when the query yields at least one row; no column values are read.
	 */
	public static boolean exists(String sSql) {
		Cursor c = database.rawQuery(sSql, null);
		boolean blRecordExists = c.moveToNext();
		c.close();
		return blRecordExists;
	}

	/**
	 * Closes any previous helper first, so repeated calls replace the handle; returns false only
	 * for an SQLException, which it logs, while other exceptions propagate.
	 */
	public static boolean open(Context context) {
		Log.i("LOG","创建数据库");
	 	DBTool.context = context;
		boolean successfulOpen = true;
		try {
			close();
			helper = new DatabaseHelper(DBTool.context);
			// getWritableDatabase triggers onCreate or onUpgrade when needed, so the schema exists
			// once this returns.
			database = helper.getWritableDatabase();
		} catch(SQLException exp) {
			successfulOpen = false;
			Log.i("LOG","打开数据库失败:"+exp.getMessage());
		}
		return successfulOpen;
	}

	/**
	 * execSQL runs a single statement that returns no rows; any exception is logged and reported
	 * only as false.
	 */
	public static boolean execUpdate(String sSql) {
		try {
			database.execSQL(sSql);
			return true;
		}catch(Exception ex){
			Log.i("DBTool","UpdateSql失败:"+ex.getMessage());
			return false;
		}
	}


	/**
	 * Runs an insert and returns the new row's rowid, or -1 when the statement fails or the cursor
	 * is empty.
	 */
	public static int insertAndGetId(String sSql,String TbIncrementName) {
		int idInsert=-1;
		Cursor cursor;
		try {
			database.execSQL(sSql);
			// last_insert_rowid belongs to the connection, not the table; selecting it from the
			// named table yields one row per row in that table, each holding the same id, and the
			// first is read.
			cursor=database.rawQuery("select last_insert_rowid() from "+TbIncrementName,null);
			if (cursor.moveToFirst())
			{
				idInsert = cursor.getInt(0); // 获取这个初始化(store)的自动递增值
			}
			cursor.close();
		}catch(Exception ex){
			Log.i("DBTool","InsertSql失败:"+ex.getMessage()+sSql);
			return -1;
		}

		return idInsert;
	}

}
