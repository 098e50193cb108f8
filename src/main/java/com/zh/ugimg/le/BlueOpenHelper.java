/*
 * Defines the local SQLite schema as column-name constants and builds five tables from them: two
 * wide measurement tables with nearly the same columns, a parameter table, a device binding table
 * and a user table. onCreate builds the latest layout in one pass for a new database, while
 * onUpgrade brings an existing one forward by falling through version steps that add the same
 * columns. Each column except the integer primary key is declared varchar, so values are kept as
 * text and callers convert numbers themselves. A new column has to go both into onCreate and into
 * a new upgrade step.
 */
package com.zh.ugimg.le;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

//本机数据库: 蓝牙发送数据、本机数据、参数、设备绑定与用户列表
public class BlueOpenHelper extends SQLiteOpenHelper {
  /**
   * The constructor takes the database name as a parameter, so this file name applies only where
   * callers pass it in.
   */
  public static final String DB_NAME = "zh_igdata"; // 資料庫名稱
  public static final String TABLE_NAME = "blesenddata"; // 資料表名稱
  
  public static final String TABLE_DATA = "userdata"; // 本机数据数据表
  public static final String TABLE_PARA = "userpara"; // 本机参数表
  public static final String TABLE_BIND = "devbind"; // 设備绑定列表
  public static final String TABLE_USER = "userlist"; // 患者列表
  public static final String TABLE_PRINT= "prtreport"; // 打印数据列表
  /**
   * A product tag value, not a column name; none of the tables below uses it.
   */
  public static final String ProductType= "UG001SCN3K";//TAG == "UG001SCN3K"------3K设备
  
  /**
   * Named _id because Android cursor adapters look up that column; as an integer primary key it is
   * SQLite's rowid alias, so an insert that leaves it null gets the next id.
   */
  public static final String ID = "_id"; // 資料表欄位 self ID
  public static final String DeviceID = "deviceid"; // 資料表欄位 設備識別ＩＤ
  public static final String DeviceName = "devicename"; // 資料表欄位 設備名稱
  public static final String DataTypeID = "datatypeid"; // 資料表欄位 數據類型
  public static final String DataUgvalue = "dataUgvalue"; // 資料表欄位 基线值
  public static final String DataRefbgvall = "dataRefbgvall"; // 資料表欄位 正常值-----积分值标志->阴阳性标志
  public static final String DataRefbgvalh = "dataRefbgvalh"; // 資料表欄位 正常值-----血压-->高压，肌酐-->男性
  public static final String Databgvalue = "databgvalue"; //  資料表欄位 血糖值，血压-->低压，肌酐-->女性
  public static final String Databgvall = "databgvall"; // 資料表欄位 血紅蛋白-->fish血红蛋白
  public static final String Databgvalh = "databgvalh"; //  資料表欄位低壓   
  public static final String Dataphoval2 = "dataphoval2"; //  資料表欄位 毛細血管吸附   
  public static final String Dataphoval3 = "dataphoval3"; //  資料表欄位 静脉吸附   
  public static final String Dataphoval = "dataphoval"; // 資料表欄位 感光值
  public static final String Units = "units"; // 資料表欄位 校正標志值
  public static final String TimeStamp = "timestamp"; // 資料表欄位 感測時間
  public static final String TimeType = "timeType"; // 資料表欄位 時間類型
  public static final String DataSource = "dataSource"; // 資料表欄位 數據來源
  public static final String PrtData = "prtdata"; // 資料表欄位 打印數據
  public static final String PrtState = "prtstate"; // 資料表欄位 發送標志
  public static final String PrtOperate = "prtoperate"; // 資料表欄位 發送操作
  public static final String PrtTime = "prttime"; // 資料表欄位 發送時間
  /**
   * Stored as text like every column, so a count of 0, 1, 2 comes back as a string and has to be
   * parsed before one is added.
   */
  public static final String SendCount = "sendcount"; // 資料表欄位 发送计数,平常等于0，发送一次就+1
  public static final String SendState = "sendState"; // 資料表欄位 发送状态
  public static final String DataValue = "datavalue"; // 資料表欄位 正常值
  public static final String UserAge = "userage"; // 資料表欄位 年齡
  public static final String UserSex = "usersex"; // 資料表欄位 性別
  public static final String PatientAge = "patientage"; // 資料表欄位 病患年齡
  public static final String PatientSex = "patientsex"; // 資料表欄位 病患性別性別
  public static final String PatientName = "patientname"; // 資料表欄位 病患姓名
  public static final String PhysicianName = "physicianname"; // 資料表欄位 醫師姓名
  public static final String TesterName = "testername"; // 資料表欄位 测试者姓名
  public static final String ReportNo = "reportno"; // 資料表欄位 报告单号
  public static final String DateDrawn = "datedrawn"; // 資料表欄位 抽血日期
  public static final String PhoneNumber = "phonenumber"; // 資料表欄位 手机号码
  
  public static final String ProFenxi = "profenxi"; // 資料表欄位 蛋白分析结果
  public static final String ProColor = "procolor"; // 資料表欄位 蛋白混浊颜色
  public static final String Prodata = "prodata"; // 資料表欄位 蛋白血紅蛋白含量
  public static final String CreFenxi = "crefenxi"; // 資料表欄位 肌酐分析结果
  public static final String CreColor = "crecolor"; // 資料表欄位 肌酐混浊颜色
  public static final String Credata = "credata"; // 資料表欄位 肌酐血紅蛋白含量
  public static final String CoBase = "cobase"; // 資料表欄位 校准颜色
  public static final String Cardtype = "cardtype"; // 資料表欄位 卡类型
  
  public static final String DataPGver = "datapgver";// 資料表欄位 判断数据来源 1 = 3k专用数据 
  public static final String DataProvalue = "dataprovalue";// 資料表欄位 蛋白感光值
  public static final String DataCrevalue = "datacrevalue";// 資料表欄位 肌酐感光值
  
  public static final String DataSTYZval = "datastyzval";// 資料表欄位 抗氧化能力测试值
  public static final String DataFengxdj = "datafengxdj";// 資料表欄位 风险等级
  public static final String DataJianyi = "datajianyi";// 資料表欄位 建议
  public static final String DataSSSFenx = "datasssfenx";// 資料表欄位 除尿酸外分析
  public static final String DataTNBjieduan = "datatnbjieduan";// 資料表欄位 糖尿病阶段
  
  /**
   * remark appears in every table, and remark1 to remark3 appear in the two measurement tables and
   * the parameter table, as spare text slots.
   */
  public static final String ShStamp = "shstamp";// 資料表欄位 上传云端的时戳
  public static final String ReMark = "remark";// 資料表欄位 附加值备份
  public static final String ReMark1 = "remark1";// 資料表欄位 附加值备份
  public static final String ReMark2 = "remark2";// 資料表欄位 附加值备份
  public static final String ReMark3 = "remark3";// 資料表欄位 附加值备份
 
  //參數表
  public static final String ParaName = "paraname"; // 資料表欄位 參數名稱
  public static final String ParaValue = "paravalue"; // 資料表欄位 參數數值
  
  //使用者資料表
  public static final String ProxyName = "proxyname"; // 資料表欄位 住處
  public static final String Address = "address"; // 資料表欄位 地址
  
  public static final String CreTime = "cretime"; // 資料表欄位 資料建立時間

  /**
   * SQLiteOpenHelper calls onCreate or onUpgrade lazily, on the first getReadableDatabase or
   * getWritableDatabase, by comparing this version with the one stored in the file.
   */
  public BlueOpenHelper(Context context, String name, CursorFactory factory,
      int version) {
    super(context, name, factory,version);
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
	  // Unlike TABLE_DATA, this table has no SendState, PatientName or CreTime column, so rows
	  // cannot be copied between the two with one column list. "if not exists" makes a repeated
	  // call leave an existing table untouched.
	  db.execSQL("create table if not exists " + TABLE_NAME + " (" + ID + " integer primary key," + DeviceID + " varchar," + DataTypeID + " varchar," + DataUgvalue + " varchar," + DataRefbgvall + " varchar," + DataRefbgvalh + " varchar," + Databgvalue + " varchar," + Databgvall + " varchar," + Databgvalh + " varchar," + Dataphoval + " varchar," + Units + " varchar," + TimeStamp + " varchar," + TimeType + " varchar," + DataSource + " varchar," + SendCount + " varchar," + ReMark + " varchar," + ReMark1 + " varchar," + ReMark2 + " varchar," + ReMark3 + " varchar," + DataSTYZval + " varchar," + DataPGver + " varchar," + TesterName + " varchar," + DataFengxdj + " varchar," + DataJianyi + " varchar," + DataTNBjieduan + " varchar," + DataSSSFenx + " varchar," + ProColor + " varchar," + Prodata + " varchar," + ProFenxi + " varchar," + CreColor + " varchar," + Credata + " varchar," + CreFenxi + " varchar," + CoBase + " varchar," + Cardtype + " varchar" + ")"); //蓝牙发送数据表
	  // Has the same measurement columns as TABLE_NAME plus SendState, PatientName and CreTime.
	  // Every column after DataSource sits at a different position, so code must address columns
	  // by name, not by index.
	  db.execSQL("create table if not exists " + TABLE_DATA + " (" + ID + " integer primary key," + DeviceID + " varchar," + DataTypeID + " varchar," + DataUgvalue + " varchar," + DataRefbgvall + " varchar," + DataRefbgvalh + " varchar," + Databgvalue + " varchar," + Databgvall + " varchar," + Databgvalh + " varchar," + Dataphoval + " varchar," + Units + " varchar," + TimeStamp + " varchar," + TimeType + " varchar," + DataSource + " varchar," + SendState + " varchar,"+ SendCount + " varchar," + PatientName + " varchar," + CreTime + " varchar,"+ ReMark + " varchar," + ReMark1 + " varchar," + ReMark2 + " varchar," + ReMark3 + " varchar," + DataSTYZval + " varchar," + DataPGver + " varchar," + TesterName + " varchar," + DataFengxdj + " varchar," + DataJianyi + " varchar," + DataTNBjieduan + " varchar," + DataSSSFenx + " varchar," + ProColor + " varchar," + Prodata + " varchar," + ProFenxi + " varchar," + CreColor + " varchar," + Credata + " varchar," + CreFenxi + " varchar," + CoBase + " varchar," + Cardtype + " varchar" + ")"); //本机数据表
	  // Holds name/value pairs, and with no unique constraint on paraname nothing stops the same
	  // name from being stored in two rows.
	  db.execSQL("create table if not exists " + TABLE_PARA + " (" + ID + " integer primary key," + ParaName + " varchar," + ParaValue + " varchar," + ReMark + " varchar," + ReMark1 + " varchar," + ReMark2 + " varchar," + ReMark3 + " varchar" + ")"); //参数表
	  db.execSQL("create table if not exists " + TABLE_BIND + " (" + ID + " integer primary key," + DeviceID + " varchar," + ReMark + " varchar" + ")"); //设备绑定表
	  // This definition is repeated word for word in the version 2 upgrade step; keeping both
	  // identical keeps upgraded and fresh databases alike.
	  db.execSQL("create table if not exists " + TABLE_USER + " (" + ID + " integer primary key," + ProxyName + " varchar," + TesterName + " varchar,"+ PhoneNumber + " varchar,"+ UserAge + " varchar,"+ UserSex + " varchar,"+ Address + " varchar,"+ TimeStamp + " varchar,"+ ReMark + " varchar"+ ")"); //用户列表
  }
  
  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	  // 按旧版本依次补齐新增的表和字段
	  switch(oldVersion){
	  case 1:
		  // SQLite raises an error when ADD COLUMN names a column that already exists, so each
		  // step assumes the database is at exactly that version. A failure throws out of
		  // onUpgrade, and the helper's transaction rolls the whole upgrade back.
		  db.execSQL("alter table "+TABLE_DATA+" add column "  + DataSTYZval + " varchar");
		  db.execSQL("alter table "+TABLE_DATA+" add column "  + DataPGver + " varchar");
		  
		  db.execSQL("alter table "+TABLE_NAME+" add column "  + DataSTYZval + " varchar");
		  db.execSQL("alter table "+TABLE_NAME+" add column "  + DataPGver + " varchar");
	  case 2:
			
		  // "if not exists" lets this step pass when the user table is already there.
		  db.execSQL("create table if not exists " + TABLE_USER + " (" + ID + " integer primary key," + ProxyName + " varchar," + TesterName + " varchar,"+ PhoneNumber + " varchar,"+ UserAge + " varchar,"+ UserSex + " varchar,"+ Address + " varchar,"+ TimeStamp + " varchar,"+ ReMark + " varchar"+ ")"); //用户列表
		  db.execSQL("alter table "+TABLE_NAME+" add column "  + TesterName + " varchar");
		  db.execSQL("alter table "+TABLE_DATA+" add column "  + TesterName + " varchar");
	  case 3:
		  db.execSQL("alter table "+TABLE_NAME+" add column "  + DataFengxdj + " varchar");
		  db.execSQL("alter table "+TABLE_NAME+" add column "  + DataJianyi + " varchar");
		  db.execSQL("alter table "+TABLE_NAME+" add column "  + DataTNBjieduan + " varchar");
		  db.execSQL("alter table "+TABLE_NAME+" add column "  + DataSSSFenx + " varchar");
		  
		  db.execSQL("alter table "+TABLE_DATA+" add column "  + DataFengxdj + " varchar");
		  db.execSQL("alter table "+TABLE_DATA+" add column "  + DataJianyi + " varchar");
		  db.execSQL("alter table "+TABLE_DATA+" add column "  + DataTNBjieduan + " varchar");
		  db.execSQL("alter table "+TABLE_DATA+" add column "  + DataSSSFenx + " varchar");
	  case 4:
		  // The protein, creatinine, color base and card type columns arrive in this last step,
		  // matching the tail of both measurement definitions in onCreate.
		  db.execSQL("alter table "+TABLE_NAME+" add column "  + ProColor + " varchar");
		  db.execSQL("alter table "+TABLE_NAME+" add column "  + Prodata + " varchar");
		  db.execSQL("alter table "+TABLE_NAME+" add column "  + ProFenxi + " varchar");
		  db.execSQL("alter table "+TABLE_NAME+" add column "  + CreColor + " varchar");
		  db.execSQL("alter table "+TABLE_NAME+" add column "  + Credata + " varchar");
		  db.execSQL("alter table "+TABLE_NAME+" add column "  + CreFenxi + " varchar");
		  db.execSQL("alter table "+TABLE_NAME+" add column "  + CoBase + " varchar");
		  db.execSQL("alter table "+TABLE_NAME+" add column "  + Cardtype + " varchar");
		  
		  db.execSQL("alter table "+TABLE_DATA+" add column "  + ProColor + " varchar");
		  db.execSQL("alter table "+TABLE_DATA+" add column "  + Prodata + " varchar");
		  db.execSQL("alter table "+TABLE_DATA+" add column "  + ProFenxi + " varchar");
		  db.execSQL("alter table "+TABLE_DATA+" add column "  + CreColor + " varchar");
		  db.execSQL("alter table "+TABLE_DATA+" add column "  + Credata + " varchar");
		  db.execSQL("alter table "+TABLE_DATA+" add column "  + CreFenxi + " varchar");
		  db.execSQL("alter table "+TABLE_DATA+" add column "  + CoBase + " varchar");
		  db.execSQL("alter table "+TABLE_DATA+" add column "  + Cardtype + " varchar");
		  break;
	  default:
		  break;
	  }
  }

}
