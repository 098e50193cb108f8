package com.zh.ugimg.le;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Result of a scan: analyses the card's readings, shows them with the advice text and saves the
 * record in userdata, where ListDetailActivity and FdetailActivity read it.
 * <p>
 * CustomCarema sends "PicturePath" and "0". On the preview path "PicturePath" is the selection
 * "pertype,timtype,datatype" (pertype 1 知血糖 glucose card, 2 知肾功 kidney card; timtype 1 空腹,
 * 5 非空腹) and "0" the '&'-joined fields dat1&datatype&csFlg&dat2&dat7&dat4&dat5&dat6&dat3&dat8. On
 * the capture path only "PicturePath" comes, a picture file: it is analysed here with the same
 * Coskvtd call, the card type found tells the test and the time type is 空腹, the time screens'
 * default.
 * <p>
 * The colours are 0xRRGGBB in the low bits: zone 1 (dat1), zone 2 (dat2), zone 3 (dat4), card white
 * (dat5). A zone's index is (R+B of the white - R+B of the zone) / 10, at least 0. Urine glucose =
 * getcopnt(index 1), estimated blood glucose = getcopxtbj. The glucose card is analysed by
 * styzdataanay against the same person's previous result of that card and time type; the kidney
 * card by sgndataanay (protein = index 2, creatinine = index 3) and adjdataanay.
 */
public class ResultActivity extends Activity {

    public static final String EXTRAS_DATA_TYPE = "0";

    static {
        // The library is loaded once, when the class is first used, so it is in place before
        // onCreate reaches Coskvtd.
        System.loadLibrary("coskvtd");
    }

    BlueOpenHelper blueHelper;
    private final GlucoseAnalyzer analyzer = new GlucoseAnalyzer();
    private final Funsuggest funsug = new Funsuggest();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.resultactivity);
        blueHelper = new BlueOpenHelper(this, "zh_igdata", null, 5);
        findViewById(R.id.buttonback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String path = getIntent().getStringExtra("PicturePath");
        String data = getIntent().getStringExtra(EXTRAS_DATA_TYPE);
        String pertype;
        String timtype;
        int[] col;     // zone 1, zone 2, zone 3, card white
        int card;
        if (data != null) {
            // With no selection, sel[0] is "", which makes pertype "" and counts as the kidney
            // card below.
            String[] sel = (path == null ? "" : path).split(",");
            String[] f = data.split("&");
            pertype = sel[0].trim();
            // When the time type is missing it defaults to 1, 空腹.
            timtype = sel.length > 1 ? sel[1].trim() : "1";
            // f must have at least ten fields; f[9] is dat8, the card type. Fields that cannot be
            // read become 0 through toInt.
            col = new int[] {toInt(f[0]), toInt(f[3]), toInt(f[5]), toInt(f[6])};
            card = toInt(f[9]);
        } else {
            Bitmap bmp = null;
            // A null or unreadable path throws here and is caught, which leaves bmp null and leads
            // to the toast below.
            try (FileInputStream in = new FileInputStream(path)) {
                bmp = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                e.printStackTrace();
            }
            int[] a = bmp == null ? null : new Coskvtd().photoL3k(bmp);
            // a[7] is the card type. Anything other than 1 or 2 ends the screen without saving.
            if (a == null || (a[7] != 1 && a[7] != 2)) {
                Toast.makeText(this, "测试卡无法识别", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            // Reordered into the col layout: zone 1, zone 2, zone 3, white.
            col = new int[] {a[3], a[0], a[1], a[4]};
            card = a[7];
            pertype = Integer.toString(card);
            timtype = "1";
        }
        // Only "1" means the glucose card; every other value is treated as the kidney card.
        int pt = pertype.equals("1") ? 1 : 2;
        int tt = toInt(timtype);
        // dataSource 5 marks glucose-card records and 6 kidney-card records. lastResult filters on
        // it, so the two cards never mix.
        String source = pt == 1 ? "5" : "6";
        String tester = getPara("isatester");
        String login = EndeCode.decode(getPara("isalun")).trim();

        // Worked example: white 0xF0F0F0 gives R+B = 480 and zone 0xA0C080 gives 288. The
        // difference 192 gives index 19.2.
        double glu = analyzer.getcopnt(index(col[3], col[0]));
        double bg = analyzer.getcopxtbj(glu, pt, tt);
        double pro = index(col[3], col[1]);
        double cre = index(col[3], col[2]);
        String glufx = analyzer.getglufx(glu, pt);
        String range, tip, risk = "", stage = "", damage = "", sgn = "", code, qindex, advice;
        String[] r;
        if (pt == 1) {
            // With no earlier record this is (0, 0).
            double[] last = lastResult(source, login, tester, timtype);
            r = analyzer.styzdataanay(glu, bg, pt, tt, last[0], last[1]);
            range = r[0];
            tip = r[1];
            risk = r[2];
            code = r[3];
            qindex = r[6];
            advice = funsug.getJianyi(code);
        } else {
            r = analyzer.sgndataanay(glu, bg, pt, tt, pro, cre);
            String[] adj = analyzer.adjdataanay(glu, bg, pt, tt, 0, 0);
            range = adj[0];
            tip = adj[1];
            sgn = r[1];
            stage = adj[2];
            damage = adj[7];
            code = r[3];
            qindex = adj[6];
            advice = funsug.getSGNJianyi(code);
        }

        // The stamp is always 14 digits. Because the width is fixed, sorting it as text is
        // chronological, which lastResult relies on. The substrings below also depend on this
        // width.
        String stamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        ContentValues v = new ContentValues();
        v.put("datatypeid", "301");
        v.put("dataUgvalue", String.valueOf(glu));
        v.put("dataRefbgvall", String.valueOf(bg));
        v.put("dataRefbgvalh", "0");
        v.put("databgvalue", String.valueOf(bg));
        // An empty qindex is stored as "mmol/L".
        v.put("units", qindex.length() > 0 ? qindex : "mmol/L");
        v.put("timestamp", stamp);
        v.put("cretime", stamp);
        v.put("timeType", timtype);
        v.put("dataSource", source);
        v.put("sendState", "0");
        v.put("sendcount", "0");
        v.put("testername", tester);
        v.put("patientname", tester);
        v.put("remark", login);
        v.put("remark1", glufx + "," + glu);
        v.put("remark2", pt == 1 ? tip : sgn);   // FdetailActivity: the conclusion, or the kidney result
        v.put("datastyzval", range);
        v.put("datapgver", "1");
        v.put("datafengxdj", risk);
        v.put("datajianyi", code);
        v.put("datatnbjieduan", stage);
        v.put("datasssfenx", damage);
        v.put("procolor", Integer.toString(col[1]));
        v.put("prodata", String.valueOf(pro));
        v.put("crecolor", Integer.toString(col[2]));
        v.put("credata", String.valueOf(cre));
        v.put("cobase", Integer.toString(col[3]));
        v.put("cardtype", Integer.toString(card));
        SQLiteDatabase db = blueHelper.getWritableDatabase();
        db.insert("userdata", "_id", v);
        db.close();

        ((TextView) findViewById(R.id.textVName)).setText(tester);
        ((TextView) findViewById(R.id.textVtime)).setText(stamp.substring(0, 4) + "-" + stamp.substring(4, 6) + "-"
                + stamp.substring(6, 8) + " " + stamp.substring(8, 10) + ":" + stamp.substring(10, 12) + ":" + stamp.substring(12));
        ((TextView) findViewById(R.id.textViewtimes)).setText((tt == 1 ? "空腹" : "非空腹") + (pt == 1 ? " 知血糖" : " 知肾功"));
        show(R.id.layglu, R.id.textViewnt, glufx + " (" + glu + " mmol/L)");
        // The blood glucose line appears only when bg is positive; otherwise "" hides it.
        show(R.id.laybg, R.id.textViewxt, bg > 0 ? bg + " " + r[5] : "");
        show(R.id.laystyz, R.id.textViewstydata, range);
        show(R.id.laytip, R.id.textViewtips, tip);
        show(R.id.layfxdj, R.id.textViewdatafxdj, risk);
        show(R.id.laysgn, R.id.textViewsgndata, sgn);
        show(R.id.layjdyp, R.id.textViewdatajdyp, stage);
        show(R.id.layssfx, R.id.textViewssfx, damage);
        show(R.id.layjianyi, R.id.textViewjianyi, advice);
    }

    // a section shows only when it has something to say
    private void show(int lay, int text, String s) {
        ((TextView) findViewById(text)).setText(s);
        // s must not be null. Callers pass "" for a section with nothing to show.
        findViewById(lay).setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }

    /** (R+B of the white - R+B of the zone) / 10, at least 0 */
    private static double index(int white, int zone) {
        int d = col2k(white) - col2k(zone);
        // A zone as light as the white, or lighter, gives 0 rather than a negative index.
        return d > 0 ? d / 10.0 : 0;
    }

    private static int col2k(int c) {
        // Only the red (bits 16-23) and blue (bits 0-7) channels count; green and any alpha bits
        // are ignored.
        return ((c >> 16) & 0xFF) + (c & 0xFF);
    }

    private static int toInt(String s) {
        try {
            // Null or non-numeric text gives 0, because the NullPointerException from trim is
            // caught too.
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    private static double toDouble(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** the value of a userpara row, when its remark is "1"; else "" */
    private String getPara(String name) {
        String res = "";
        SQLiteDatabase db = blueHelper.getWritableDatabase();
        Cursor c = db.query("userpara", new String[] {"paravalue", "remark"}, "paraname = ?",
                new String[] {name}, null, null, "_id");
        // String.valueOf turns a null remark into "null", so it fails the "1" check instead of
        // throwing. Only the first row by _id is read.
        if (c.moveToFirst() && "1".equals(String.valueOf(c.getString(1)).trim()) && c.getString(0) != null) {
            res = c.getString(0);
        }
        c.close();
        db.close();
        return res;
    }

    /** urine glucose and blood glucose of the person's latest record of this card and time type */
    private double[] lastResult(String source, String login, String tester, String timtype) {
        double[] res = {0, 0};
        SQLiteDatabase db = blueHelper.getWritableDatabase();
        // Limit 1 with _id as the tie-break picks the newest row, even when two rows share the
        // same second.
        Cursor c = db.query("userdata", new String[] {"dataUgvalue", "dataRefbgvall"},
                "datatypeid = ? and dataSource = ? and remark = ? and testername = ? and timeType = ?",
                new String[] {"301", source, login, tester, timtype}, null, null, "timestamp desc, _id desc", "1");
        if (c.moveToFirst()) {
            res[0] = toDouble(c.getString(0));
            res[1] = toDouble(c.getString(1));
        }
        c.close();
        db.close();
        return res;
    }
}
