/*
 * Shows one stored measurement record on a detail screen. onCreate binds the views, takes the
 * record id from the launching intent, then gets a user name from the userpara table through
 * getLogname. getonedataList then queries the userdata table for the row that matches that id,
 * data type "301" and user name, formats its fields and fills the text views. The row's dataSource
 * decides which section layouts stay visible. The fields mWhfname, mWTimeType and mWPerType carry
 * the row's units, time type and source from that query to setckz and to the jiedu click handler,
 * which opens DatahelpActivity.
 */
package com.zh.ugimg.le;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;

/**
 * Each instance shows a single record, loaded once in onCreate; onResume does not reload it.
 */
public class FdetailActivity  extends Activity {
    /**
     * Trimmed value from getLogname; it is the third query argument, matched against the ReMark
     * column, so rows stored under another name are not found.
     */
    private String mUserName = "";

    private LinearLayout mlayglu;
    private LinearLayout mlaybg;
    private LinearLayout mlaystyz;
    private LinearLayout mlayssfx;
    private LinearLayout mlaytip;
    private LinearLayout mlayfxdj;
    private LinearLayout mlayjieduan;
    private LinearLayout mlayjianyi;
    private LinearLayout mlaysgn;
    private LinearLayout mlayjiedu;

    private LinearLayout mlayhp;
    private Button btnReturn;
    private TextView textv_Name;
    private TextView textview_time;
    private TextView textvdate;
    private TextView textvpgxt;
    private TextView textvntdata;
    private TextView textvstydata;
    private TextView textvtips;
    private TextView textvfxdj;
    private TextView textvjieduan;
    private TextView textvssfxdata;
    private TextView textvjianyi;
    private TextView textvntckz;
    private TextView textvxtckz;
    private TextView textvstyckz;

    private TextView textvsgndata;
    private TextView textvjiedu;
    private TextView textvtemp;
    /**
     * Filter value for the DataTypeID column; onCreate sets it to "301" again just before the
     * query runs.
     */
    String mDataType = "301";
    /**
     * Record id from the intent, passed as the _id query argument; it is never null after
     * onCreate.
     */
    String mDataName = "";
    /**
     * Units text of the loaded row, emptied when it is "mmol/L". A non-empty value shows the jiedu
     * section and is the key that viewdatahelp passes on.
     */
    String mWhfname = "";
    /**
     * The row's timeType column (trimmed); setckz reads it to pick the fasting or non-fasting
     * reference range.
     */
    String mWTimeType = "";
    /**
     * The row's dataSource column. "5" selects the glu/bg/styz layout and the getJianyi advice;
     * any other value selects the sgn layout.
     */
    String mWPerType = "";


    /**
     * Turns the row's datajianyi text into the advice shown in textvjianyi; it is created before
     * getonedataList runs.
     */
    Funsuggest mfunsug;

    public  static final String EXTRAS_DATA_TYPE = "";

    BlueOpenHelper blueHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.fdetailview);
        // getStringExtra returns null when the intent lacks this extra; the null check further
        // down turns that into an empty id, which matches no row.
        mDataName = getIntent().getStringExtra(EXTRAS_DATA_TYPE);
        // All reads in this class go through this helper, with database name "zh_igdata" and
        // schema version 5; each query opens the database and closes it itself.
        blueHelper = new BlueOpenHelper(this, "zh_igdata", null, 5);
        btnReturn = (Button) findViewById(R.id.buttonback);
        textv_Name = (TextView) findViewById(R.id.textVName);
        mlayglu = (LinearLayout)this.findViewById(R.id.layglu);
        mlaybg  = (LinearLayout)this.findViewById(R.id.laybg);
        mlaystyz = (LinearLayout)this.findViewById(R.id.laystyz);
        mlayssfx = (LinearLayout)this.findViewById(R.id.layssfx);
        mlaytip = (LinearLayout)this.findViewById(R.id.laytip);
        mlayfxdj = (LinearLayout)this.findViewById(R.id.layfxdj);
        mlayjianyi = (LinearLayout)this.findViewById(R.id.layjianyi);
        mlayjieduan = (LinearLayout)this.findViewById(R.id.layjdyp);
        mlayhp   = (LinearLayout)this.findViewById(R.id.layhp);
        mlaysgn = (LinearLayout)this.findViewById(R.id.laysgn);
        mlayjiedu = (LinearLayout)this.findViewById(R.id.layjiedu);

        textview_time = (TextView) findViewById(R.id.textViewtimes);
        textvdate = (TextView) findViewById(R.id.textVtime);
        textvpgxt = (TextView) findViewById(R.id.textViewxt);
        textvntdata = (TextView) findViewById(R.id.textViewnt);
        textvstydata = (TextView) findViewById(R.id.textViewstydata);
        textvtips = (TextView) findViewById(R.id.textViewtips);
        textvfxdj = (TextView) findViewById(R.id.textViewdatafxdj);
        textvjieduan = (TextView) findViewById(R.id.textViewdatajdyp);

        textvssfxdata = (TextView) findViewById(R.id.textViewssfx);
        textvjianyi = (TextView) findViewById(R.id.textViewjianyi);

        textvntckz = (TextView) findViewById(R.id.textViewntckz);
        textvxtckz = (TextView) findViewById(R.id.textViewxtckz);
        textvstyckz = (TextView) findViewById(R.id.textViewstyckz);

        textvjiedu = (TextView) findViewById(R.id.textViewjiedu);
        textvtemp = (TextView) findViewById(R.id.textView8);

        textvsgndata = (TextView) findViewById(R.id.textViewsgndata);
        // Every section starts visible. getonedataList hides the ones that do not apply only after
        // it has read a row, so with no matching row they all stay visible and empty.
        mlayglu.setVisibility(LinearLayout.VISIBLE);
        mlaybg.setVisibility(LinearLayout.VISIBLE);
        mlaystyz.setVisibility(LinearLayout.VISIBLE);
        mlayssfx.setVisibility(LinearLayout.VISIBLE);
        mlaytip.setVisibility(LinearLayout.VISIBLE);
        mlayfxdj.setVisibility(LinearLayout.VISIBLE);
        mlayjianyi.setVisibility(LinearLayout.VISIBLE);

        mlayhp.setVisibility(LinearLayout.VISIBLE);

        textvtemp.setVisibility(TextView.GONE);
        Calendar mycalendar = Calendar.getInstance();
        int year = mycalendar.get(Calendar.YEAR);
        int month = mycalendar.get(Calendar.MONTH) ;
        
        btnReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();

            }
        });

        // Tapping the jiedu text opens help keyed by the loaded row's units; before a row loads,
        // mWhfname is empty and nothing opens.
        textvjiedu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                viewdatahelp(mWhfname);
            }
        });

        // The order matters: mDataType, mDataName, mfunsug and mUserName must all be set before
        // getonedataList, which uses each of them.
        mDataType = "301";
        if (mDataName == null) mDataName = "";
        mDataName = mDataName.trim();
        mfunsug = new Funsuggest();
        mUserName = getLogname(blueHelper);
        mUserName = mUserName.trim();
        mWhfname = "";
        mWTimeType = "";
        mWPerType = "";

        // Cleared first so the sgn text stays blank if no row loads.
        textvsgndata.setText("");
        getonedataList(blueHelper);



    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Reads at most one row and writes its values into the views and the mW* fields, then sets
     * which sections are visible. A null helper does nothing.
     */
    public void getonedataList(BlueOpenHelper helper) {
        if (helper != null) {
            SQLiteDatabase db = helper.getWritableDatabase();
            String strDataType = mDataType.trim();
            Calendar mycalendar = Calendar.getInstance();
            int year = mycalendar.get(Calendar.YEAR);
            int month = mycalendar.get(Calendar.MONTH) ;
            // The three positional arguments bind in order to _id, DataTypeID and ReMark. SQLite
            // column names ignore case, so the selection's spelling still matches the lower-case
            // projection columns.
            Cursor c = db.query("userdata", new String[] { "_id", "deviceid", "datatypeid", "dataUgvalue", "dataRefbgvall",
                            "dataRefbgvalh", "databgvalue", "units", "timestamp", "timeType", "dataSource", "sendState", "sendcount", "remark", "remark1", "remark2", "remark3",
                            "datastyzval", "testername","datafengxdj", "datajianyi", "datatnbjieduan", "datasssfenx"}, //查询字段
                    " _id = ? and DataTypeID = ? and ReMark = ? ",  //查询条件
                    new String[] {mDataName, strDataType, mUserName}, //查询条件值数组
                    null, //GroupBy语句
                    null,   //Having语句
                    null);  //Orderby语句

            if (c.getCount() == 0) {
                c.close();
                db.close();
            }
            int rows_num = c.getCount();
            int idIndex = c.getColumnIndex("_id");
            int deviceIDIndex = c.getColumnIndex("deviceid");
            int dataTypeIDIndex = c.getColumnIndex("datatypeid");
            int dataRefbgvallIndex = c.getColumnIndex("dataRefbgvall");
            int databgvalueIndex  = c.getColumnIndex("databgvalue");
            int dataRefbgvalhIndex  = c.getColumnIndex("dataRefbgvalh");
            int unitsIndex  = c.getColumnIndex("units");
            int timeStampIndex = c.getColumnIndex("timestamp");
            int sendCountIndex = c.getColumnIndex("sendcount");
            int reMark1Index = c.getColumnIndex("remark1");
            int reMark2Index = c.getColumnIndex("remark2");
            int reMark3Index = c.getColumnIndex("remark3");
            int timeTypeIndex = c.getColumnIndex("timeType");

            int dataSourceIndex = c.getColumnIndex("dataSource");
            int sendStateIndex = c.getColumnIndex("sendState");
            int dataSTYZvalIndex = c.getColumnIndex("datastyzval");

            int dataUgvalueIndex  = c.getColumnIndex("dataUgvalue");
            int testerNameIndex  = c.getColumnIndex("testername");

            int dataFengxdjIndex  = c.getColumnIndex("datafengxdj");
            int dataJianyiIndex  = c.getColumnIndex("datajianyi");
            int dataTNBjieduanIndex  = c.getColumnIndex("datatnbjieduan");
            int dataSSSFenxIndex  = c.getColumnIndex("datasssfenx");

            // Any exception while reading or formatting, such as a null column being trimmed or a
            // bad number being parsed, is swallowed. The views keep whatever was set before the
            // failure, and the cursor and database are still closed afterwards.
            try {
                // Only the first row of the result is used.
                c.moveToFirst();
                if (!c.isAfterLast()) {
                    int tmpId = c.getInt(idIndex);
                    String deviceID = c.getString(deviceIDIndex);
                    String dataTypeID = c.getString(dataTypeIDIndex);
                    String dataRefbgvall = c.getString(dataRefbgvallIndex);
                    String databgvalue = c.getString(databgvalueIndex);
                    String dataRefbgvalh = c.getString(dataRefbgvalhIndex);
                    String units = c.getString(unitsIndex);

                    String timeStamp = c.getString(timeStampIndex);
                    String sendCount = c.getString(sendCountIndex);

                    String reMark1 = c.getString(reMark1Index);
                    String reMark2 = c.getString(reMark2Index);
                    String reMark3 = c.getString(reMark3Index);
                    String dataval = c.getString(dataUgvalueIndex);
                    String timetype1 = c.getString(timeTypeIndex);
                    String stDataSourcer = c.getString(dataSourceIndex);
                    String sendstate1 = c.getString(sendStateIndex);

                    String datastyz = c.getString(dataSTYZvalIndex);
                    String testername = c.getString(testerNameIndex);

                    String datafengxdj = c.getString(dataFengxdjIndex);
                    String datajianyi = c.getString(dataJianyiIndex);
                    String datatnbjieduan = c.getString(dataTNBjieduanIndex);
                    String datasssfenx = c.getString(dataSSSFenxIndex);

                    // Null text columns become empty strings so the later trim and length checks
                    // work on them; datastyz "0" is also treated as empty, which hides the styz
                    // section for source "5".
                    String strID = Integer.toString(tmpId);
                    if (reMark1 == null) reMark1 = "";
                    if (reMark2 == null) reMark2 = "";
                    if (datastyz == null) {
                        datastyz = "";
                    } else {
                        if (datastyz.equals("0")) {
                            datastyz = "";
                        }
                    }
                    if (stDataSourcer == null) stDataSourcer = "";
                    if (testername == null) testername = "";

                    if (datafengxdj == null) datafengxdj = "";
                    if (datajianyi == null) datajianyi = "";
                    if (datatnbjieduan == null) datatnbjieduan = "";
                    if (datasssfenx == null) datasssfenx = "";

                    
                    // These three columns, like units, have no null guard. A null value throws
                    // NullPointerException here, which the outer catch absorbs, so the screen is
                    // not filled.
                    dataRefbgvall = dataRefbgvall.trim();
                    databgvalue = databgvalue.trim();
                    timetype1 = timetype1.trim();

                    testername = testername.trim();
                    datafengxdj = datafengxdj.trim();
                    datajianyi = datajianyi.trim();
                    datatnbjieduan = datatnbjieduan.trim();
                    datasssfenx = datasssfenx.trim();

                    String showtmp = "";
                    int li;
                    // Advice is built only when datajianyi has more than 2 characters; otherwise
                    // showtmp stays empty. Source "5" uses getJianyi and every other source uses
                    // getSGNJianyi.
                    if (stDataSourcer.equals("5"))  {
                        if (datajianyi.length() > 2)
         	               showtmp = mfunsug.getJianyi(datajianyi);
		            }
                    else 
                    {
                        if (datajianyi.length() > 2)
         	               showtmp = mfunsug.getSGNJianyi(datajianyi);
                    }
                    String strntfx = "";
                    reMark1 = reMark1.trim();
	                // remark1 with exactly two comma-separated parts keeps the first part, so
	                // "6.1,7.0" becomes "6.1". Any other split size joins the parts with the
	                // commas removed: "a,b,c" becomes "abc", and "a," becomes "a" because split
	                // drops the trailing empty part. Text without a comma leaves strntfx empty.
	                if (reMark1.contains(",")) {
                        String[] mfx =   reMark1.split(",");
                        li = mfx.length;
                        if (li == 2) {
                            strntfx = mfx[0];
                            String tmpallntdata;
                            tmpallntdata = mfx[1];
                        } else {
                            strntfx = reMark1.replace(",", "");
                        }
	                }
                    String strTView = "";
                    // Maps timeType to a label: "1" gives 空腹, "2" and "4" both give 餐前, "3" gives
                    // 睡前, "5" gives 非空腹, and any other value gives an empty label.
                    if (timetype1.equals("1")) {
                        strTView = "空腹";
                    } else {
                        if (timetype1.equals("2")) {
                            strTView = "餐前";

                        } else {
                            if (timetype1.equals("3")) {
                                strTView = "睡前";
                            } else
                            if (timetype1.equals("4")) {
                                strTView = "餐前";
                            } else
                            if (timetype1.equals("5")) {
                                strTView = "非空腹";
                            }
                        }
                    }
                    convdata(dataRefbgvall);
                    // Replaces out-of-range readings with markers according to the row's own
                    // datatypeid; for type "301" a value of 0 or less becomes "-", which later
                    // hides the bg section.
                    dataRefbgvall = convertValue_ch(dataRefbgvall, dataTypeID);
                    String tmfrqs = "";

                    // Only a 14-character stamp in the form YYYYMMDDhhmmss is shown, reformatted
                    // as "YYYY-MM-DD hh:mm:ss". Any other length leaves the date text empty, and
                    // non-digits in the parsed parts throw NumberFormatException, which the outer
                    // catch absorbs.
                    if (timeStamp != null) {
                        li = timeStamp.length();
                        if (li == 14) {
                            tmfrqs = timeStamp.substring(6, 8);
                            if (tmfrqs.charAt(0) == '0') {
                                tmfrqs = tmfrqs.substring(1);
                            }
                            li = Integer.parseInt(timeStamp.substring(0, 4));
                            li = Integer.parseInt(timeStamp.substring(4, 6));
                            li = Integer.parseInt(tmfrqs);
                            tmfrqs = timeStamp.substring(8, 10);
                            String tmprqs = tmfrqs;
                            li = Integer.parseInt(tmprqs);
                            tmfrqs = timeStamp.substring(10, 12);
                            tmprqs = tmprqs + ":" + tmfrqs;
                            li = Integer.parseInt(tmfrqs);

                            tmprqs = tmprqs + " " + strTView;
                            tmfrqs = timeStamp.substring(0, 4) +
                                    "-" + timeStamp.substring(4, 6) +
                                    "-" + timeStamp.substring(6, 8) +
                                    " " + timeStamp.substring(8, 10) +
                                    ":" + timeStamp.substring(10, 12) +
                                    ":" + timeStamp.substring(12, 14);
                        }

                    }

                    if (strID != null) {
                        li = strID.length();
                        if (li > 0) {

                            li = Integer.parseInt(strID);
                            // Units "mmol/L" are cleared so that mWhfname is empty and the jiedu
                            // section is hidden for them.
                            if (units.equals("mmol/L")) {
                                units = "";
                            }
                            // These fields must be assigned before setckz below, because it reads
                            // mWPerType and mWTimeType.
                            mWhfname = units;
                            mWTimeType = timetype1;
                            mWPerType = stDataSourcer;
                            textv_Name.setText(testername);
                            textview_time.setText(strTView);
                            textvdate.setText(tmfrqs);
                            textvpgxt.setText(dataRefbgvall);
                            textvntdata.setText(strntfx);
                            textvstydata.setText(datastyz);
                            textvtips.setText(reMark2);
                            textvfxdj.setText(datafengxdj);
                            textvjieduan.setText(datatnbjieduan);
                            textvssfxdata.setText(datasssfenx);
                            textvjianyi.setText(showtmp);
                            // The sgn section shows the same remark2 text as the tips section;
                            // which of the two is visible depends on the source.
                            textvsgndata.setText(reMark2);



                            // Fills the reference-range texts for the source and time type just
                            // stored.
                            setckz();

                        // Source "5": bg is hidden when the clamped value is "-"; styz is hidden
                        // when it is "-" or empty; tip, fxdj and jianyi are each hidden when their
                        // text is shorter than 2 characters; jieduan and ssfx are always hidden.
                        if (mWPerType.equals("5")) {
                            mlaysgn.setVisibility(LinearLayout.GONE);
                            mlayglu.setVisibility(LinearLayout.VISIBLE);
                            if (dataRefbgvall.equals("-")) {
                                mlaybg.setVisibility(LinearLayout.GONE);
                            } else {
                                mlaybg.setVisibility(LinearLayout.VISIBLE);
                            }

                            if ((datastyz.equals("-")) || (datastyz.length() == 0)) {
                                mlaystyz.setVisibility(LinearLayout.GONE);
                            } else {
                                mlaystyz.setVisibility(LinearLayout.VISIBLE);
                            }

                            mlayjieduan.setVisibility(LinearLayout.GONE);
                            mlayssfx.setVisibility(LinearLayout.GONE);
                            if (reMark2.length() < 2) {
                                mlaytip.setVisibility(LinearLayout.GONE);
                            } else {
                                mlaytip.setVisibility(LinearLayout.VISIBLE);
                            }
                            if (datafengxdj.length() < 2) {
                                mlayfxdj.setVisibility(LinearLayout.GONE);
                            } else {
                                mlayfxdj.setVisibility(LinearLayout.VISIBLE);
                            }
                            if (datajianyi.length() < 2) {
                                mlayjianyi.setVisibility(LinearLayout.GONE);
                            } else {
                                mlayjianyi.setVisibility(LinearLayout.VISIBLE);
                            }
                        } else {
                            // Any other source keeps only the sgn section visible, plus jianyi
                            // when the advice text has at least 2 characters.
                            mlayglu.setVisibility(LinearLayout.GONE);
                            mlaybg.setVisibility(LinearLayout.GONE);
                            mlaystyz.setVisibility(LinearLayout.GONE);
                            mlaysgn.setVisibility(LinearLayout.VISIBLE);

                            
                            mlaytip.setVisibility(LinearLayout.GONE);

                            mlayjieduan.setVisibility(LinearLayout.GONE);
                            mlayssfx.setVisibility(LinearLayout.GONE);
                            mlayfxdj.setVisibility(LinearLayout.GONE);

                            if (datajianyi.length() < 2) {
                                mlayjianyi.setVisibility(LinearLayout.GONE);
                            } else {
                                mlayjianyi.setVisibility(LinearLayout.VISIBLE);
                            }
                        }

                        mlayhp.setVisibility(LinearLayout.VISIBLE);
                        // Both branches apply the same rule: the jiedu section shows only when
                        // mWhfname holds units other than "mmol/L".
                        if (mWPerType.equals("5")) {
                                if (mWhfname.length() > 0)
                                    mlayjiedu.setVisibility(LinearLayout.VISIBLE);
                                else
                                    mlayjiedu.setVisibility(LinearLayout.GONE);
                        } else {
                                if (mWhfname.length() > 0)
                                    mlayjiedu.setVisibility(LinearLayout.VISIBLE);
                                else
                                    mlayjiedu.setVisibility(LinearLayout.GONE);
                        }


                        }
                    }
                }


            } catch (Exception e) {
            }

            // Reached after normal completion and after a swallowed exception alike.
            c.close();
            db.close();
        }
    }

    /**
     * Returns "" when the helper is null or no userpara row named "isalun" exists. Otherwise it
     * reads the first such row by _id and takes paravalue only when the trimmed remark equals "1".
     * The result, which may be "", is passed through EndeCode.decode. The query uses the
     * blueHelper field, not the helper argument.
     */
    public String getLogname(BlueOpenHelper helper) {
        String pname,tmpstr1;

        String resStr = "";
        if (helper != null) {
            pname = "isalun";
            SQLiteDatabase db = blueHelper.getWritableDatabase();
            Cursor c = db.query("userpara", new String[] { "_id", "paraname", "paravalue", "remark" }, " ParaName = ? ", //查询条件
                    new String[] {pname},   //查询条件值数组
                    null, //GroupBy语句
                    null,   //Having语句
                    "_id");   //Orderby语句
            if (c.getCount() == 0) {
                c.close();
                db.close();
            } else {
                int rows_num = c.getCount();
                int idIndex = c.getColumnIndex("_id");
                int ParaValueIndex = c.getColumnIndex("paravalue");
                int reMarkIndex = c.getColumnIndex("remark");
                c.moveToFirst();
                int tmpId = c.getInt(idIndex);
                String strParaValue = c.getString(ParaValueIndex);
                String strReMark = c.getString(reMarkIndex);
                // A null remark throws NullPointerException here; nothing in this method catches
                // it.
                strReMark = strReMark.trim();
                if (strReMark.equals("1")) {
                  resStr = strParaValue;  
                }
                c.close();
                db.close();

                tmpstr1  =  EndeCode.decode(resStr);
                resStr = tmpstr1;
            }

        }
        return resStr;

    }

    /**
     * Parses the text as a double and returns 0.00 if parsing fails.
     */
    private double convdata(String valText) {
        double d_val = 0.00;
        try {
            d_val = Double.parseDouble(valText);
        } catch (Exception e) {
        }
        return d_val;
    }

    /**
     * Clamps a reading to display markers by type. For "3" the text is parsed as an integer: 89
     * gives "Lo", 1200 gives "Hi", 500 stays "500". For "301": 0 gives "-", 0.9 gives "1.1", 35
     * gives "33.3", 6.2 stays "6.2". Non-numeric text, or a null type, makes the parse or compare
     * throw, and the method returns the input unchanged.
     */
    public String convertValue_ch(String valText, String valType) {
        String tmpResult = valText;
        Double d_val = 0.00;
        Integer i_val = 0;
        try {
            // Type "3" is parsed as an integer, so a decimal such as "95.5" throws and comes back
            // unchanged.
            if (valType.equals("3")) {
                i_val = Integer.parseInt(valText);
                if (i_val <= 89) {
                    tmpResult = "Lo";
                } else {
                    if (i_val >= 1200)
                        tmpResult = "Hi";
                    else
                        tmpResult = valText;
                }
            } else {
                d_val = Double.parseDouble(valText);
                if (valType.equals("301")) {
                    if (d_val <= 0.00) {
                        tmpResult = "-";
                    } else {
                        if (d_val <= 1.10) {
                            tmpResult = "1.1";
                        } else {
                            if (d_val >= 33.3)
                                tmpResult = "33.3";
                            else
                                tmpResult = valText;
                        }
                    }
                } else if (valType.equals("4")) {
                    if (d_val <= 2.5) {
                        tmpResult = "Lo";
                    } else {
                        if (d_val >= 10.0)
                            tmpResult = "Hi";
                        else
                            tmpResult = valText;
                    }
                } else if (valType.equals("7")) {
                    if (d_val <= 0.5) {
                        tmpResult = "Lo";
                    } else {
                        if (d_val >= 12.0)
                            tmpResult = "Hi";
                        else
                            tmpResult = valText;
                    }
                } else if (valType.equals("11")) {
                    // Type "11" uses strict bounds, so exactly 5.00 and exactly 27.00 are kept as
                    // given.
                    if (d_val < 5.00) {
                        tmpResult = "Lo";
                    } else {
                        if (d_val > 27.00)
                            tmpResult = "Hi";
                        else
                            tmpResult = valText;
                    }
                } else if (valType.equals("5")) {
                    // Types "5" and "8" only have an upper marker; type "6" and any unlisted type
                    // return the text unchanged.
                    if (d_val >= 6.5) {
                        tmpResult = "Hi";
                    } else {
                        tmpResult = valText;
                    }
                } else if (valType.equals("6")) {
                    tmpResult = valText;
                } else if (valType.equals("8")) {
                    if (d_val >= 12.0) {
                        tmpResult = "Hi";
                    } else {
                        tmpResult = valText;
                    }
                } else {
                    tmpResult = valText;
                }
            }
        } catch (Exception e) {
        }
        return tmpResult;
    }
    /**
     * Opens DatahelpActivity with the text under "EXTRAS_QDATA" only when it has at least 2
     * characters; shorter text does nothing.
     */
    public void viewdatahelp(String valtext) {
        if (valtext.length() >= 2) {
            Intent intent = new Intent(this, DatahelpActivity.class);
            intent.putExtra("EXTRAS_QDATA", valtext);
            startActivity(intent);
        }

    }
    /**
     * Shows the number as a short toast.
     */
    private void testi(int li) {
        Toast.makeText(this, Long.toString(li), Toast.LENGTH_SHORT).show();
        return;
    }
    private void testmsg(String valstr) {
        Toast.makeText(this, valstr, Toast.LENGTH_SHORT).show();
        return;

    }
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
    /**
     * Sets the reference-range texts. The nt and styz texts are the same in every case; only the
     * xt range changes. Source "5" gives "4.0-6.7" when time type is "1" and "4.0-7.8" otherwise.
     * Other sources give "4.6 - 7.9" and "4.6 - 10.0".
     */
    private void setckz() {
        textvntckz.setText("正常");
        if (mWPerType.equals("5")) {
            if (mWTimeType.equals("1")) {
                textvxtckz.setText("4.0-6.7");
                textvstyckz.setText("8.9-9.9");
            } else {
                textvxtckz.setText("4.0-7.8");
                textvstyckz.setText("8.9-9.9");
            }
        } else {
            if (mWTimeType.equals("1")) {
                textvxtckz.setText("4.6 - 7.9");
                textvstyckz.setText("8.9-9.9");
            } else {
                textvxtckz.setText("4.6 - 10.0");
                textvstyckz.setText("8.9-9.9");
            }
        }

    }
 }
