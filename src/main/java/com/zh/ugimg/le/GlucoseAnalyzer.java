/*
 * Converts numeric readings into Chinese grade labels, conclusion sentences and code strings. The
 * parse helpers turn integer strings in hundredths into doubles. getcopnt and getcopxtbj pass a
 * value through power or exponential curves and round it to one decimal. getstyztip, getglufx,
 * getbgfx and getstyfx map values onto threshold bands. The three array-returning methods,
 * styzdataanay, sgndataanay and adjdataanay, walk nested threshold grids and fill fixed result
 * slots, calling getglufx and getbgfx for two of them, and adjdataanay also calls getstyfx to
 * grade a range it computes. The class has no fields, so each result depends only on the arguments
 * and the calls need no particular order.
 */
package com.zh.ugimg.le;

import java.util.Locale;

public class GlucoseAnalyzer {

	public GlucoseAnalyzer() {
	}
	
	//整数字符串除以100，解析失败返回0
	public double parseRatio(String valstr){
		double res = 0.0;
		// The divisor is a double so the division is done in floating point; with an int divisor,
		// 250 / 100 would truncate to 2.
		double tmpr1 = 100d;
		
		try {
			res = Integer.parseInt(valstr) / tmpr1;			
		} catch (Exception e) {
		}
		
		return res;
	}
	
	//整数字符串除以100，保留一位小数，解析失败返回0
	public double parseRatioRounded(String valstr){
		double res = 0.0;
		double tmpr1 = 100d;
		
		try {
			res = Integer.parseInt(valstr) / tmpr1;
			// Rounding goes through the text, written with '.' whatever the default locale.
			res = Double.parseDouble(String.format(Locale.US, "%.1f", res));
		} catch (Exception e) {
			// If the format-and-parse step were the one that threw, res would already hold the
			// unrounded quotient; this reset makes every failure return 0.0.
			res = 0.0;
		}
		return res;
	}
	
	//整数字符串除以100，保留一位小数，解析失败返回0
	public double parseRatioRoundedChecked(String valstr){
		double res = 0.0;
		double tmpr1 = 100d;
		
		try {
			res = Integer.parseInt(valstr) / tmpr1;
			res = Double.parseDouble(String.format(Locale.US, "%.1f", res));
		} catch (Exception e) {
			res = 0.0;
		}
		return res;
	}	
	
	//幂函数换算，结果限制在0-65之间，保留一位小数
	public double getcopnt(double valdata){
		double resdatas = 0.064 * Math.pow(valdata, 1.987);
		if(resdatas < 0.0) {
			resdatas = 0.0;
		}
		// The bounds are applied before rounding, so a capped result comes back as exactly 65.0.
		if(resdatas > 65.0) {
			resdatas = 65.0;
		}
		// The format-and-parse round trip writes '.' whatever the default locale.
		return Double.parseDouble(String.format(Locale.US, "%.1f", resdatas));
	}
	
	/**
	 * Rounds the result to one decimal. pertype picks the curve shape and valtimetype picks the
	 * coefficient: valtimetype 1 uses 6.5 for the power curve and 12.5 for the exponential, and
	 * any other value uses 7.5 and 15.6. With pertype 1 the power curve covers every valdata.
	 * Otherwise, valdata below 0.9 gives 0.0, valdata from 0.9 up to but not including 30.1 uses
	 * the power curve, and valdata of 30.1 or more uses a decaying exponential.
	 */
	public double getcopxtbj(double valdata, int pertype, int valtimetype){
		double resdatas = 0.0;
		if(pertype == 1 ) {
			if(valtimetype == 1) {
				// Example: for valdata 10, 10^0.228 is about 1.690, so 6.5 × 1.690 is about 10.99,
				// returned as 11.0; the 7.5 line below would give about 12.68, returned as 12.7.
				resdatas = 6.5 * Math.pow(valdata, 0.228);
			}
			else {
				resdatas = 7.5 * Math.pow(valdata, 0.228);
			}
		}
		else {			
			if(valtimetype == 1) {
				// Values under 0.9 become zero here. In the pertype 1 branch, a small valdata
				// still gives a positive value: 0.5^0.228 is about 0.854, and times 6.5 that is
				// about 5.55, returned as 5.5.
				if(valdata < 0.9) {
					resdatas = 0.0;
				}else if (valdata < 30.1){
					resdatas = 6.5 * Math.pow(valdata, 0.228);
				}
				else {
					// From 30.1 on, the result falls as valdata grows. For valdata 40, 12.5 ×
					// e^-0.6 is about 12.5 × 0.549, or 6.86, returned as 6.9. The two curves do
					// not meet, so the value drops from about 14.1 just below 30.1 to about 8.0 at
					// 30.1.
					resdatas = 12.5 * Math.exp(-0.015 * valdata);
				}
			}
			else {
				if(valdata < 0.9) {
					resdatas = 0.0;
				}else if (valdata < 30.1){
					resdatas = 7.5 * Math.pow(valdata, 0.228);
				}
				else {
					// This is the same cutover as the valtimetype 1 branch but with the larger
					// coefficient: valdata 40 gives 15.6 × 0.549, about 8.56, returned as 8.6.
					resdatas = 15.6 * Math.exp(-0.015 * valdata);
				}
			}			
		}		
		
		// Rounds to one decimal by formatting and reparsing, with '.' as the decimal separator.
		return Double.parseDouble(String.format(Locale.US, "%.1f", resdatas));
	}
	
	//获取状态提示值
	public String getstyztip(double valdata, int valtype){
		String resdatas = "";
		// Example: 14.5 gives "偏高" when valtype is 1 but "较高" otherwise. The value 9.9 itself is
		// "正常" in both cases, because each bound uses <=.
		if(valtype == 1) {
			if( valdata <= 7.7) {
				resdatas = "过低";
			}
			else if(valdata <= 8.8 ) {
				resdatas = "偏低";
			}
			else if(valdata <= 9.9 ) {
				resdatas = "正常";
			}else {
				resdatas = "偏高";
			}
		}
		else {
			if( valdata <= 7.4) {
				resdatas = "过低";
			}
			else if(valdata <= 8.8 ) {
				resdatas = "偏低";
			}
			else if(valdata <= 9.9 ) {
				resdatas = "正常";
			}else if(valdata <= 13.9 ) {
				resdatas = "偏高";
			}else if(valdata <= 16.0 ) {
				resdatas = "较高";
			}else {
				resdatas = "超高";
			}
		}	
		return resdatas;
	}
	
	/**
	 * Labels valdata with exclusive upper bounds, unlike getstyztip's inclusive ones. valpertype 1
	 * grades amounts: below 0.9 is "正常", then come "少量" (small), "中量" (moderate) and, from 14.1,
	 * "大量" (large). Any other valpertype grades levels: "正常", then "偏高" from 0.9, "高" from 5.6 and
	 * "超高" from 30.1. Example: 5.6 falls in "中量" for valpertype 1 and in "高" otherwise.
	 */
	public String getglufx(double valdata, int valpertype){
		String resdatas = "";
		
		if(valpertype == 1) {
			if(valdata < 0.9) {
				resdatas = "正常";
			}
			else if(valdata < 5.6) {
				resdatas = "少量";
			}
			else if(valdata < 14.1) {
				resdatas = "中量";
			}
			else {
				resdatas = "大量";
			}
		}
		else {
			// For valpertype values other than 1, the top band starts at 30.1 instead of 14.1;
			// getcopxtbj uses the same 30.1 cut for its exponential curve.
			if(valdata < 0.9) {
				resdatas = "正常";
			}
			else if(valdata < 5.6) {
				resdatas = "偏高";
			}
			else if(valdata < 30.1) {
				resdatas = "高";
			}
			else {
				resdatas = "超高";
			}
		}
		
		return resdatas;
	}
	
	/**
	 * Labels valdata using exclusive upper bounds chosen by valpertype and valtimetype together.
	 * For valpertype 1 nothing is graded low: everything under 6.3 (valtimetype 1) or under 7.9
	 * (any other valtimetype) is "正常", and higher values step through "偏高" and "高" to "超高".
	 * Example: 9.0 gives "偏高" in three of the four combinations, and "正常" only when valpertype and
	 * valtimetype are both other than 1.
	 */
	public String getbgfx(double valdata, int valpertype, int valtimetype){
		String resdatas = "";
		if(valpertype == 1) {
			if(valtimetype == 1) {
				if(valdata < 4.0) {
					resdatas = "正常";
				}
				else if(valdata < 6.3) {
					resdatas = "正常";
				}
				else if(valdata < 9.6) {
					resdatas = "偏高";
				}
				else if(valdata < 11.9) {
					resdatas = "高";
				}
				else {
					resdatas = "超高";
				}
			}
			else {
				if(valdata < 4.0) {
					resdatas = "正常";
				}
				else if(valdata < 7.9) {
					resdatas = "正常";
				}
				else if(valdata < 11.2) {
					resdatas = "偏高";
				}
				else if(valdata < 13.8) {
					resdatas = "高";
				}
				else {
					resdatas = "超高";
				}
			}
		}
		else {
			// For any valpertype other than 1 with valtimetype 1, values under 4.6 are "偏低", 4.6
			// up to 8.0 is "正常", 8.0 up to 10.1 is "偏高", and 10.1 or more is "高", which is the
			// highest label here.
			if(valtimetype == 1) {
				if(valdata < 4.6) {
					resdatas = "偏低";
				}
				else if(valdata < 8.0) {
					resdatas = "正常";
				}
				else if(valdata < 10.1) {
					resdatas = "偏高";
				}
				else {
					resdatas = "高";
				}
			}
			else {
				// With valtimetype other than 1, every value from 4.6 up to 10.1 is "正常", so only
				// three labels can come out of this branch, and the top one is "偏高".
				if(valdata < 4.6) {
					resdatas = "偏低";
				}
				else if(valdata < 8.0) {
					resdatas = "正常";
				}
				else if(valdata < 10.1) {
					resdatas = "正常";
				}
				else {					
					resdatas = "偏高";
				}
			}
		}
		
		return resdatas;
	}
	
	//按区间较小值和较大值判断偏低、偏高或正常
	public String getstyfx(double vald1, double vald2) {		
		String resdatas = "";
		double vd1 = vald1;
		double vd2 = vald2;
		if(vald1 > vald2) {  //大值小值互换
			vd1 = vald2; vd2 = vald1;
		}
		
		
		if(vd1 < 8.9) {
			resdatas = "偏低";
		}
		else {
			if(vd2 > 9.9) {
				resdatas = "偏高";
			}
			else {
				resdatas = "正常";
			}
		}			
		
		return resdatas;
	}

	/**
	 * Builds a seven-slot result. [0] is range text, [1] a conclusion sentence and [2] a
	 * risk-grade sentence. [3] and [6] are code strings. [4] is the getglufx label of gludata and
	 * [5] the getbgfx label of actdata. valpertype 1 walks a grid of the current gludata against
	 * vallastglu. Any other valpertype leaves the sentences empty and grades only gludata, to set
	 * [0] and [6].
	 */
	public String[] styzdataanay(double gludata, double actdata, int valpertype, int valtimetype, double vallastglu, double vallastbg) {
		// Every slot is pre-filled with an empty string, so no slot is ever null, even on paths
		// that assign nothing.
		String[] darr = {"","","","","","",""};
		
		
		String strSTYZ = "";
	    String strGluFX = "";
	    String strBGFX = "";
	    String strJielun = "";
	    String strFengxianDengji = "";
	    String strJianyi = "";
	    String strQIndex = "";
		
		// A non-positive actdata skips all grading, including getglufx and getbgfx, so the caller
		// gets seven empty strings.
		if(actdata > 0) {
			if(valpertype == 1) {
				strGluFX = getglufx(gludata, valpertype);
			    strBGFX = getbgfx(actdata, valpertype, valtimetype);
			    // valtimetype 1 and any other valtimetype run the same grid shape; they differ in
			    // the prefix of the advice code in [3], in some [6] codes and in some conclusion
			    // wording. Throughout the valpertype 1 branch, [0] is always "8.9-9.9".
			    if(valtimetype == 1) {
			    	// Rows are the gludata bands and columns the vallastglu bands, both cut at
			    	// 0.8, 5.5 and 14.0, all inclusive. Example with valtimetype 1: gludata 3.0,
			    	// vallastglu 7.0 and actdata 7.0 land in row <= 5.5 and column <= 14.0.
			    	// getbgfx(7.0, 1, 1) is "偏高", so [1] reads "血糖重吸收少量，血糖代谢率偏高，肾糖阈正常。", [3] is
			    	// "jkkf056009" and [4] is "少量".
			    	if( gludata <= 0.8) {
			    		// When both readings are at or below 0.8, the conclusion is fixed text
			    		// that does not include the getbgfx label; in every other cell of this
			    		// grid the label is spliced into the sentence.
			    		if(vallastglu <= 0.8) {
			    			strSTYZ = "8.9-9.9";
				            strJielun = "血糖重吸收正常，血糖代谢率正常。肾糖阈正常。";
				            strFengxianDengji = "目前无糖尿病风险。";
				            strJianyi = "jkkf000000";
				            strQIndex = "h091369";
			    		}
			    		else {
			    			// A low current reading after a higher previous one gives a conclusion
			    			// that calls the earlier result a transient rise. The risk sentence
			    			// then depends on vallastglu: no risk up to 5.5, a moderate grade up
			    			// to 14.0.
			    			if( vallastglu <= 5.5) {
			    				strSTYZ = "8.9-9.9";
					            strJielun = "前一天的扫描结果为饮食等一过性因素影响出现假性血糖重吸收升高。经复查结果为血糖重吸收正常，血糖代谢率" + strBGFX + "。肾糖阈正常。";
					            strFengxianDengji = "目前无糖尿病风险。";
					            strJianyi = "jkkf009008";
					            strQIndex = "h232729";
			    			}
			    			else {
			    				if( vallastglu <= 14.0) {
			    					strSTYZ = "8.9-9.9";
						            strJielun = "前一天的扫描结果为饮食等一过性因素影响出现假性血糖重吸收升高。经复查结果为血糖重吸收正常，血糖代谢率" + strBGFX + "，肾糖阈正常。";
						            strFengxianDengji = "糖尿病前期风险等级：中等";
						            strJianyi = "jkkf056008";
						            strQIndex = "h132363";
			    				}
			    				else {
			    					strSTYZ = "8.9-9.9";
						            strJielun = "血糖重吸收正常，血糖代谢率" + strBGFX + "，肾糖阈正常。";
						            strFengxianDengji = "早期糖尿病风险等级：中等";
						            strJianyi = "jkkf141008";
						            strQIndex = "h355860";
			    				}
			    			}
			    		}
			    	}
			    	else if( gludata <= 5.5) {
			    		// A raised current reading after a previous one at or below 0.8 gives a
			    		// conclusion that asks for a retest the next day. [2] and [3] stay empty
			    		// here, but [6] still gets a code.
			    		if( vallastglu <= 0.8) {
			    			strSTYZ = "8.9-9.9";
				            strJielun = "为排除饮食等一过性因素影响，请第二天同一时间同等条件下复测。";
				            strFengxianDengji = "";
				            strJianyi = "";
				            strQIndex = "h232729";
			    		}
			    		else if(vallastglu <= 5.5){
			    			strSTYZ = "8.9-9.9";
				            strJielun = "血糖重吸收少量，血糖代谢率" + strBGFX + "，肾糖阈正常。";
				            strFengxianDengji = "糖尿病前期风险等级：低";
				            strJianyi = "jkkf009009";
				            strQIndex = "h232830";
			    		}
			    		else if(vallastglu <= 14.0){
			    			strSTYZ = "8.9-9.9";
				            strJielun = "血糖重吸收少量，血糖代谢率" + strBGFX + "，肾糖阈正常。";
				            strFengxianDengji = "早期糖尿病风险等级：中等";
				            strJianyi = "jkkf056009";
				            strQIndex = "h132350";
			    		}
			    		else {
			    			strSTYZ = "8.9-9.9";
				            strJielun = "血糖重吸收少量，血糖代谢率" + strBGFX + "，肾糖阈正常。";
				            strFengxianDengji = "早期糖尿病前期风险等级：高";
				            strJianyi = "jkkf141009";
				            strQIndex = "h355860";
			    		}
			    	}
			    	else if(gludata <= 14.0){
			    		if( vallastglu <= 0.8) {
			    			strSTYZ = "8.9-9.9";
				            strJielun = "为排除饮食等一过性因素影响，请第二天同一时间同等条件下复测。";
				            strFengxianDengji = "";
				            strJianyi = "";
				            strQIndex = "h132363";
			    		}
			    		else if(vallastglu <= 5.5){
			    			strSTYZ = "8.9-9.9";
				            strJielun = "血糖重吸收中量，血糖代谢率" + strBGFX + "，肾糖阈正常。";
				            strFengxianDengji = "糖尿病前期风险等级：中等";
				            strJianyi = "jkkf009056";
				            strQIndex = "h235253";
			    		}
			    		else if(vallastglu <= 14.0){
			    			strSTYZ = "8.9-9.9";
				            strJielun = "血糖重吸收中量，血糖代谢率" + strBGFX + "，肾糖阈正常。";
				            strFengxianDengji = "早期糖尿病前期风险等级：高";
				            strJianyi = "jkkf056056";
				            strQIndex = "h132335";
			    		}
			    		else {
			    			strSTYZ = "8.9-9.9";
				            strJielun = "血糖重吸收中量，血糖代谢率" + strBGFX + "，肾糖阈正常。";
				            strFengxianDengji = "早期糖尿病前期风险等级：超高";
				            strJianyi = "jkkf141056";
				            strQIndex = "h355860";
			    		}
			    	}
			    	else {
			    		// Above 14.0, no retest is asked for even when the previous reading was
			    		// low; the highest risk wording is given at once.
			    		if( vallastglu <= 0.8) {
			    			strSTYZ = "8.9-9.9";
				            strJielun = "血糖重吸收大量，血糖代谢率" + strBGFX + "，肾糖阈正常。";
				            strFengxianDengji = "早期糖尿病前期风险等级：超高";
				            strJianyi = "jkkf141000";
				            strQIndex = "h355860";
			    		}
			    		else if(vallastglu <= 5.5){
			    			strSTYZ = "8.9-9.9";
				            strJielun = "血糖重吸收大量，血糖代谢率" + strBGFX + "，肾糖阈正常。";
				            strFengxianDengji = "糖尿病前期风险等级：高";
				            strJianyi = "jkkf009141";
				            strQIndex = "h237374";
			    		}
			    		else if(vallastglu <= 14.0){
			    			strSTYZ = "8.9-9.9";
				            strJielun = "血糖重吸收大量，血糖代谢率" + strBGFX + "，肾糖阈正常。";
				            strFengxianDengji = "早期糖尿病前期风险等级：超高";
				            strJianyi = "jkkf056141";
				            strQIndex = "h132356";
			    		}
			    		else {
			    			strSTYZ = "8.9-9.9";
				            strJielun = "血糖重吸收大量，血糖代谢率" + strBGFX + "，肾糖阈正常。";
				            strFengxianDengji = "早期糖尿病前期风险等级：超高";
				            strJianyi = "jkkf141141";
				            strQIndex = "h355860";
			    		}
			    	}
			    }
			    else {
			    	// The same grid runs for any valtimetype other than 1, with advice codes of a
			    	// different prefix. In the retest cells the message is longer and also
			    	// suggests testing a fasting sample.
			    	if( gludata <= 0.8) {
			    		if(vallastglu <= 0.8) {
			    			strSTYZ = "8.9-9.9";
				            strJielun = "血糖重吸收正常，血糖代谢率正常，肾糖阈正常。";
				            strFengxianDengji = "目前无糖尿病风险。";
				            strJianyi = "jkch000000";
				            strQIndex = "h091369";
			    		}
			    		else {
			    			if( vallastglu <= 5.5) {
			    				strSTYZ = "8.9-9.9";
					            strJielun = "前一天的扫描结果为饮食等一过性因素影响出现假性血糖重吸收升高。经复查结果为血糖重吸收正常，血糖代谢率" + strBGFX + "，肾糖阈正常。";
					            strFengxianDengji = "目前无糖尿病风险。";
					            strJianyi = "jkch009008";
					            strQIndex = "h232729";
			    			}
			    			else {
			    				if( vallastglu <= 14.0) {
			    					strSTYZ = "8.9-9.9";
						            strJielun = "前一天的扫描结果为饮食等一过性因素影响出现假性血糖重吸收升高。经复查结果为血糖重吸收正常，血糖代谢率" + strBGFX + "，肾糖阈正常。";
						            strFengxianDengji = "糖尿病前期风险等级：中等";
						            strJianyi = "jkch056008";
						            strQIndex = "h132370";
			    				}
			    				else {
			    					strSTYZ = "8.9-9.9";
			    					strJielun = "血糖重吸收正常，血糖代谢率" + strBGFX + "，肾糖阈正常。";
			    					strFengxianDengji = "早期糖尿病风险等级：中等";
			    					strJianyi = "jkch141008";
						            strQIndex = "h355860";
			    				}
			    			}
			    		}
			    	}
			    	else if( gludata <= 5.5) {
			    		if( vallastglu <= 0.8) {
			    			strSTYZ = "8.9-9.9";
				            strJielun = "随机尿受当日饮食种类及喝水量等因素影响较大，为排除饮食等一过性因素影响，请第二天同一时间同等条件下复测或采用空腹尿样进行检测。";
				            strFengxianDengji = "";
				            strJianyi = "";
				            strQIndex = "h232729";
			    		}
			    		else if(vallastglu <= 5.5){
			    			strSTYZ = "8.9-9.9";
				            strJielun = "血糖重吸收少量，血糖代谢率" + strBGFX + "，肾糖阈正常。";
				            strFengxianDengji = "糖尿病前期风险等级：低";
				            strJianyi = "jkch009009";
				            strQIndex = "h232830";
			    		}
			    		else if(vallastglu <= 14.0){
			    			strSTYZ = "8.9-9.9";
				            strJielun = "血糖重吸收少量，血糖代谢率" + strBGFX + "，肾糖阈正常。";
				            strFengxianDengji = "早期糖尿病风险等级：中等";
				            strJianyi = "jkch056009";
				            strQIndex = "h606970";
			    		}
			    		else {
			    			strSTYZ = "8.9-9.9";
				            strJielun = "血糖重吸收少量，血糖代谢率" + strBGFX + "，肾糖阈正常。";
				            strFengxianDengji = "早期糖尿病前期风险等级：高";
				            strJianyi = "jkch141009";
				            strQIndex = "h355860";
			    		}
			    	}
			    	else if(gludata <= 14.0){
			    		if( vallastglu <= 0.8) {
			    			strSTYZ = "8.9-9.9";
				            strJielun = "随机尿受当日饮食种类及喝水量等因素影响较大，为排除饮食等一过性因素影响，请第二天同一时间同等条件下复测或采用空腹尿样进行检测。";
				            strFengxianDengji = "";
				            strJianyi = "";
				            strQIndex = "h132370";
			    		}
			    		else if(vallastglu <= 5.5){
			    			strSTYZ = "8.9-9.9";
				            strJielun = "血糖重吸收中量，血糖代谢率" + strBGFX + "，肾糖阈正常。";
				            strFengxianDengji = "糖尿病前期风险等级：中等";
				            strJianyi = "jkch009056";
				            strQIndex = "h236773";
			    		}
			    		else if(vallastglu <= 14.0){
			    			strSTYZ = "8.9-9.9";
				            strJielun = "血糖重吸收中量，血糖代谢率" + strBGFX + "，肾糖阈正常。";
				            strFengxianDengji = "早期糖尿病前期风险等级：高";
				            strJianyi = "jkch056056";
				            strQIndex = "h355860";
			    		}
			    		else {
			    			strSTYZ = "8.9-9.9";
				            strJielun = "血糖重吸收中量，血糖代谢率" + strBGFX + "，肾糖阈正常。";
				            strFengxianDengji = "早期糖尿病前期风险等级：超高";
				            strJianyi = "jkch141056";
				            strQIndex = "h355860";
			    		}
			    	}
			    	else {
			    		if( vallastglu <= 0.8) {
			    			strSTYZ = "8.9-9.9";
				            strJielun = "血糖重吸收大量，血糖代谢率" + strBGFX + "，肾糖阈正常。";
				            strFengxianDengji = "早期糖尿病前期风险等级：超高";
				            strJianyi = "jkch141000";
				            strQIndex = "h355860";
			    		}
			    		else if(vallastglu <= 5.5){
			    			strSTYZ = "8.9-9.9";
				            strJielun = "血糖重吸收大量，血糖代谢率" + strBGFX + "，肾糖阈正常。";
				            strFengxianDengji = "糖尿病前期风险等级：高";
				            strJianyi = "jkch009141";
				            strQIndex = "h236773";
			    		}
			    		else if(vallastglu <= 14.0){
			    			strSTYZ = "8.9-9.9";
				            strJielun = "血糖重吸收大量，血糖代谢率" + strBGFX + "，肾糖阈正常。";
				            strFengxianDengji = "早期糖尿病前期风险等级：超高";
				            strJianyi = "jkch056141";
				            strQIndex = "h355860";
			    		}
			    		else {
			    			strSTYZ = "8.9-9.9";
				            strJielun = "血糖重吸收大量，血糖代谢率" + strBGFX + "，肾糖阈正常。";
				            strFengxianDengji = "早期糖尿病前期风险等级：超高";
				            strJianyi = "jkch141141";
				            strQIndex = "h355860";
			    		}
			    	}
			    }
			}
			else {
				// For any valpertype other than 1, [1] to [3] stay empty and only [0] and [6]
				// depend on gludata. The two valtimetype branches below use the same cuts and the
				// same values.
				strGluFX = getglufx(gludata, valpertype);
			    strBGFX = getbgfx(actdata, valpertype, valtimetype);
			    strJielun = "";
			    strFengxianDengji = "";
			    strJianyi = "";			    
			    if(valtimetype == 1) {
			    	// A gludata at or below 0.8 leaves [0] empty; from there up to 30.0, [0] is
			    	// the fixed text "8.9-9.9".
			    	if( gludata <= 0.8) {			    			
			    		strSTYZ = "";
			    		strQIndex = "h295374";
			    	}
			    	else if( gludata <= 5.5) {			    			    			
			    		strSTYZ = "8.9-9.9";
			    		strQIndex = "h525674";
			    	}
			    	else if(gludata <= 30.0){			    			    			
			    		strSTYZ = "8.9-9.9";
			    		strQIndex = "h525674";
			    	}
			    	else {
			    		// Above 30.0, the range comes from actdata instead. For example, actdata
			    		// 10 gives 8.0 and 9.0, written with one decimal each as "8.0-9.0".
			    		double tmpval2 = actdata * 0.8d;
			    		double tmpval3 = actdata * 0.9d;
			    		strSTYZ = String.format("%.1f-%.1f", tmpval2, tmpval3);
			    		strQIndex = "h243132";		    		
			    	}
			    }
			    else {			    
			    	if( gludata <= 0.8) {			    			
			    		strSTYZ = "";
			    		strQIndex = "h295374";
			    	}
			    	else if( gludata <= 5.5) {			    			    			
			    		strSTYZ = "8.9-9.9";
			    		strQIndex = "h525674";
			    	}
			    	else if(gludata <= 30.0){			    			    			
			    		strSTYZ = "8.9-9.9";
			    		strQIndex = "h525674";
			    	}
			    	else {
			    		double tmpval2 = actdata * 0.8d;
			    		double tmpval3 = actdata * 0.9d;
			    		strSTYZ = String.format("%.1f-%.1f", tmpval2, tmpval3);
			    		strQIndex = "h243132";		    		
			    	}
			    }
			}
		}
		
		
		// These assignments set the result layout. sgndataanay returns the same order. adjdataanay
		// puts a different sentence in [2] and adds an eighth slot.
		darr[0] = strSTYZ;
        darr[1] = strJielun;
        darr[2] = strFengxianDengji;
        darr[3] = strJianyi;
        darr[4] = strGluFX;
        darr[5] = strBGFX;
        darr[6] = strQIndex;		
	    
	    return darr;		
	}
	
	/**
	 * Returns the same seven-slot layout as styzdataanay, but fills only [1], [3], [4] and [5],
	 * and only when valpertype is not 1; with valpertype 1 all seven slots come back empty.
	 * actdata is used only for the getbgfx label in [5]. [1] is an impairment grade taken from a
	 * grid over gludata, valprodata and valcredata, and [3] is that cell's code.
	 */
	public String[] sgndataanay(double gludata, double actdata, int valpertype, int valtimetype, double valprodata, double valcredata) {
		String[] darr = {"","","","","","",""};
		
		String strGluFX = "";
	    String strBGFX = "";
	    
	    String strSTYZ = "";
	    String strJielun = "";
	    String strFengxianDengji = "";
	    String strJianyi = "";
	    String strQIndex = "";
		
		// There is no actdata guard here, unlike the other two analysis methods, so a zero or
		// negative actdata still gets graded by getbgfx.
		if(valpertype != 1) {
	    	// These two labels fill [4] and [5] whatever cell the grid picks.
	    	strGluFX = getglufx(gludata, valpertype);
		    strBGFX = getbgfx(actdata, valpertype, valtimetype);
		    // [0], [2] and [6] are never set to anything but empty strings in this method.
		    strFengxianDengji = "";
		    strQIndex = "";
		    if(valtimetype == 1) {
		    	// The grid cuts are all inclusive: gludata at 0.8, 5.5 and 20.0, valprodata at
		    	// 4.3, 5.6 and 9.5, and valcredata at 3.2, 3.7 and 5.0, giving 64 cells for each
		    	// valtimetype. Example: gludata 3.0, valprodata 5.0 and valcredata 4.0 give "轻度受损"
		    	// (mild impairment) with code "sgkf093561".
		    	if( gludata <= 0.8) {
		   		    	if( valprodata <= 4.3) {
		   		    		if( valcredata <= 3.2) {
		   		    			strJielun = "轻度受损";
		   		    			strJianyi = "sgkf000000";
		   		    		}
		   		    		else if( valcredata <= 3.7) {
		   		    			strJielun = "轻度受损";
		   		    			strJianyi = "sgkf000041";
		   		    		}
		   		    		else if( valcredata <= 5.0) {
		   		    			strJielun = "轻度受损";
		   		    			strJianyi = "sgkf000061";
		   		    		}
		   		    		else {
		   		    			// This is the only cell in the grid that yields "正常": gludata and
		   		    			// valprodata both in their lowest bands, with valcredata above
		   		    			// 5.0.
		   		    			strJielun = "正常";
		   		    			strJianyi = "sgkf000081";
		   		    		}
		   		    	}
		   		    	else if( valprodata <= 5.6){
		   		    		if( valcredata <= 3.2) {
		   		    			strJielun = "中度受损";
		   		    			strJianyi = "sgkf003500";
		   		    		}
		   		    		else if( valcredata <= 3.7) {
		   		    			strJielun = "轻度受损";
		   		    			strJianyi = "sgkf003541";
		   		    		}
		   		    		else if( valcredata <= 5.0) {
		   		    			strJielun = "轻度受损";
		   		    			strJianyi = "sgkf003561";
		   		    		}
		   		    		else {
		   		    			strJielun = "轻度受损";
		   		    			strJianyi = "sgkf003581";
		   		    		}
		   		    	}
		   		    	else if( valprodata <= 9.5){
		   		    		if( valcredata <= 3.2) {
		   		    			strJielun = "中度受损";
		   		    			strJianyi = "sgkf004400";
		   		    		}
		   		    		else if( valcredata <= 3.7) {
		   		    			strJielun = "中度受损";
		   		    			strJianyi = "sgkf004441";
		   		    		}
		   		    		else if( valcredata <= 5.0) {
		   		    			strJielun = "中度受损";
		   		    			strJianyi = "sgkf004461";
		   		    		}
		   		    		else {
		   		    			strJielun = "中度受损";
		   		    			strJianyi = "sgkf004481";
		   		    		}
		   		    	}
		   		    	else{
		   		    		if( valcredata <= 3.2) {
		   		    			strJielun = "重度受损";
		   		    			strJianyi = "sgkf007200";
		   		    		}
		   		    		else if( valcredata <= 3.7) {
		   		    			strJielun = "重度受损";
		   		    			strJianyi = "sgkf007241";
		   		    		}
		   		    		else if( valcredata <= 5.0) {
		   		    			strJielun = "重度受损";
		   		    			strJianyi = "sgkf007261";
		   		    		}
		   		    		else {
		   		    			strJielun = "重度受损";
		   		    			strJianyi = "sgkf007281";
		   		    		}
		   		    	}
		   		    	
		   		    }
		   		    else if( gludata <= 5.5) {
		   		    	if( valprodata <= 4.3) {
		   		    		if( valcredata <= 3.2) {
		   		    			strJielun = "轻度受损";
		   		    			strJianyi = "sgkf090000";
		   		    		}
		   		    		else if( valcredata <= 3.7) {
		   		    			strJielun = "轻度受损";
		   		    			strJianyi = "sgkf090041";
		   		    		}
		   		    		else if( valcredata <= 5.0) {
		   		    			strJielun = "轻度受损";
		   		    			strJianyi = "sgkf090061";
		   		    		}
		   		    		else {
		   		    			strJielun = "轻度受损";
		   		    			strJianyi = "sgkf090081";
		   		    		}
		   		    	}
		   		    	else if( valprodata <= 5.6){
		   		    		if( valcredata <= 3.2) {
		   		    			strJielun = "中度受损";
		   		    			strJianyi = "sgkf093500";
		   		    		}
		   		    		else if( valcredata <= 3.7) {
		   		    			strJielun = "轻度受损";
		   		    			strJianyi = "sgkf093541";
		   		    		}
		   		    		else if( valcredata <= 5.0) {
		   		    			strJielun = "轻度受损";
		   		    			strJianyi = "sgkf093561";
		   		    		}
		   		    		else {
		   		    			strJielun = "轻度受损";
		   		    			strJianyi = "sgkf093581";
		   		    		}
		   		    	}
		   		    	else if( valprodata <= 9.5){
		   		    		if( valcredata <= 3.2) {
		   		    			strJielun = "中度受损";
		   		    			strJianyi = "sgkf094400";
		   		    		}
		   		    		else if( valcredata <= 3.7) {
		   		    			strJielun = "中度受损";
		   		    			strJianyi = "sgkf094441";
		   		    		}
		   		    		else if( valcredata <= 5.0) {
		   		    			strJielun = "中度受损";
		   		    			strJianyi = "sgkf094461";
		   		    		}
		   		    		else {
		   		    			strJielun = "中度受损";
		   		    			strJianyi = "sgkf094481";
		   		    		}
		   		    	}
		   		    	else{
		   		    		if( valcredata <= 3.2) {
		   		    			strJielun = "重度受损";
		   		    			strJianyi = "sgkf097200";
		   		    		}
		   		    		else if( valcredata <= 3.7) {
		   		    			strJielun = "重度受损";
		   		    			strJianyi = "sgkf097241";
		   		    		}
		   		    		else if( valcredata <= 5.0) {
		   		    			strJielun = "重度受损";
		   		    			strJianyi = "sgkf097261";
		   		    		}
		   		    		else {
		   		    			strJielun = "重度受损";
		   		    			strJianyi = "sgkf097281";
		   		    		}
		   		    	}
		   		    	
		   		    }
		   		    else if( gludata <= 20.0) {
		   		    	// Within this gludata band, a higher valcredata band never gives a worse
		   		    	// grade than a lower one. For example, valprodata 9.5 with valcredata 3.2
		   		    	// gives "重度受损", but valcredata 3.3 gives "中度受损".
		   		    	if( valprodata <= 4.3) {
		   		    		if( valcredata <= 3.2) {
		   		    			strJielun = "中度受损";
		   		    			strJianyi = "sgkf560000";
		   		    		}
		   		    		else if( valcredata <= 3.7) {
		   		    			strJielun = "轻度受损";
		   		    			strJianyi = "sgkf560041";
		   		    		}
		   		    		else if( valcredata <= 5.0) {
		   		    			strJielun = "轻度受损";
		   		    			strJianyi = "sgkf560061";
		   		    		}
		   		    		else {
		   		    			strJielun = "轻度受损";
		   		    			strJianyi = "sgkf560081";
		   		    		}
		   		    	}
		   		    	else if( valprodata <= 5.6){
		   		    		if( valcredata <= 3.2) {
		   		    			strJielun = "中度受损";
		   		    			strJianyi = "sgkf563500";
		   		    		}
		   		    		else if( valcredata <= 3.7) {
		   		    			strJielun = "中度受损";
		   		    			strJianyi = "sgkf563541";
		   		    		}
		   		    		else if( valcredata <= 5.0) {
		   		    			strJielun = "中度受损";
		   		    			strJianyi = "sgkf563561";
		   		    		}
		   		    		else {
		   		    			strJielun = "轻度受损";
		   		    			strJianyi = "sgkf563581";
		   		    		}
		   		    	}
		   		    	else if( valprodata <= 9.5){
		   		    		if( valcredata <= 3.2) {
		   		    			strJielun = "重度受损";
		   		    			strJianyi = "sgkf564400";
		   		    		}
		   		    		else if( valcredata <= 3.7) {
		   		    			strJielun = "中度受损";
		   		    			strJianyi = "sgkf564441";
		   		    		}
		   		    		else if( valcredata <= 5.0) {
		   		    			strJielun = "中度受损";
		   		    			strJianyi = "sgkf564461";
		   		    		}
		   		    		else {
		   		    			strJielun = "中度受损";
		   		    			strJianyi = "sgkf564481";
		   		    		}
		   		    	}
		   		    	else{
		   		    		if( valcredata <= 3.2) {
		   		    			strJielun = "重度受损";
		   		    			strJianyi = "sgkf567200";
		   		    		}
		   		    		else if( valcredata <= 3.7) {
		   		    			strJielun = "重度受损";
		   		    			strJianyi = "sgkf567241";
		   		    		}
		   		    		else if( valcredata <= 5.0) {
		   		    			strJielun = "重度受损";
		   		    			strJianyi = "sgkf567261";
		   		    		}
		   		    		else {
		   		    			strJielun = "重度受损";
		   		    			strJianyi = "sgkf567281";
		   		    		}
		   		    	}
		   		    }
		   		    else {
		   		    	// Above 20.0, several cells are one grade worse than in the band up to
		   		    	// 20.0. For example, valprodata 5.0 with valcredata 3.0 gives "重度受损" here
		   		    	// but "中度受损" there.
		   		    	if( valprodata <= 4.3) {
		   		    		if( valcredata <= 3.2) {
		   		    			strJielun = "中度受损";
		   		    			strJianyi = "sgkf200000";
		   		    		}
		   		    		else if( valcredata <= 3.7) {
		   		    			strJielun = "中度受损";
		   		    			strJianyi = "sgkf200041";
		   		    		}
		   		    		else if( valcredata <= 5.0) {
		   		    			strJielun = "中度受损";
		   		    			strJianyi = "sgkf200061";
		   		    		}
		   		    		else {
		   		    			strJielun = "轻度受损";
		   		    			strJianyi = "sgkf200081";
		   		    		}
		   		    	}
		   		    	else if( valprodata <= 5.6){
		   		    		if( valcredata <= 3.2) {
		   		    			strJielun = "重度受损";
		   		    			strJianyi = "sgkf203500";
		   		    		}
		   		    		else if( valcredata <= 3.7) {
		   		    			strJielun = "中度受损";
		   		    			strJianyi = "sgkf203541";
		   		    		}
		   		    		else if( valcredata <= 5.0) {
		   		    			strJielun = "中度受损";
		   		    			strJianyi = "sgkf203561";
		   		    		}
		   		    		else {
		   		    			strJielun = "中度受损";
		   		    			strJianyi = "sgkf203581";
		   		    		}
		   		    	}
		   		    	else if( valprodata <= 9.5){
		   		    		if( valcredata <= 3.2) {
		   		    			strJielun = "重度受损";
		   		    			strJianyi = "sgkf204400";
		   		    		}
		   		    		else if( valcredata <= 3.7) {
		   		    			strJielun = "重度受损";
		   		    			strJianyi = "sgkf204441";
		   		    		}
		   		    		else if( valcredata <= 5.0) {
		   		    			strJielun = "中度受损";
		   		    			strJianyi = "sgkf204461";
		   		    		}
		   		    		else {
		   		    			strJielun = "中度受损";
		   		    			strJianyi = "sgkf204481";
		   		    		}
		   		    	}
		   		    	else{
		   		    		if( valcredata <= 3.2) {
		   		    			strJielun = "重度受损";
		   		    			strJianyi = "sgkf207200";
		   		    		}
		   		    		else if( valcredata <= 3.7) {
		   		    			strJielun = "重度受损";
		   		    			strJianyi = "sgkf207241";
		   		    		}
		   		    		else if( valcredata <= 5.0) {
		   		    			strJielun = "重度受损";
		   		    			strJianyi = "sgkf207261";
		   		    		}
		   		    		else {
		   		    			strJielun = "重度受损";
		   		    			strJianyi = "sgkf207281";
		   		    		}
		   		    	}
		   		    }
		    }
		    else {
		    	// Any valtimetype other than 1 repeats the same 64 grades; only the advice code
		    	// prefix changes, from "sgkf" to "sgch".
		    	if( gludata <= 0.8) {
		   		    	if( valprodata <= 4.3) {
		   		    		if( valcredata <= 3.2) {
		   		    			strJielun = "轻度受损";
		   		    			strJianyi = "sgch000000";
		   		    		}
		   		    		else if( valcredata <= 3.7) {
		   		    			strJielun = "轻度受损";
		   		    			strJianyi = "sgch000041";
		   		    		}
		   		    		else if( valcredata <= 5.0) {
		   		    			strJielun = "轻度受损";
		   		    			strJianyi = "sgch000061";
		   		    		}
		   		    		else {
		   		    			strJielun = "正常";
		   		    			strJianyi = "sgch000081";
		   		    		}
		   		    	}
		   		    	else if( valprodata <= 5.6){
		   		    		if( valcredata <= 3.2) {
		   		    			strJielun = "中度受损";
		   		    			strJianyi = "sgch003500";
		   		    		}
		   		    		else if( valcredata <= 3.7) {
		   		    			strJielun = "轻度受损";
		   		    			strJianyi = "sgch003541";
		   		    		}
		   		    		else if( valcredata <= 5.0) {
		   		    			strJielun = "轻度受损";
		   		    			strJianyi = "sgch003561";
		   		    		}
		   		    		else {
		   		    			strJielun = "轻度受损";
		   		    			strJianyi = "sgch003581";
		   		    		}
		   		    	}
		   		    	else if( valprodata <= 9.5){
		   		    		if( valcredata <= 3.2) {
		   		    			strJielun = "中度受损";
		   		    			strJianyi = "sgch004400";
		   		    		}
		   		    		else if( valcredata <= 3.7) {
		   		    			strJielun = "中度受损";
		   		    			strJianyi = "sgch004441";
		   		    		}
		   		    		else if( valcredata <= 5.0) {
		   		    			strJielun = "中度受损";
		   		    			strJianyi = "sgch004461";
		   		    		}
		   		    		else {
		   		    			strJielun = "中度受损";
		   		    			strJianyi = "sgch004481";
		   		    		}
		   		    	}
		   		    	else{
		   		    		if( valcredata <= 3.2) {
		   		    			strJielun = "重度受损";
		   		    			strJianyi = "sgch007200";
		   		    		}
		   		    		else if( valcredata <= 3.7) {
		   		    			strJielun = "重度受损";
		   		    			strJianyi = "sgch007241";
		   		    		}
		   		    		else if( valcredata <= 5.0) {
		   		    			strJielun = "重度受损";
		   		    			strJianyi = "sgch007261";
		   		    		}
		   		    		else {
		   		    			strJielun = "重度受损";
		   		    			strJianyi = "sgch007281";
		   		    		}
		   		    	}
		   		    	
		   		    }
		   		    else if( gludata <= 5.5) {
		   		    	if( valprodata <= 4.3) {
		   		    		if( valcredata <= 3.2) {
		   		    			strJielun = "轻度受损";
		   		    			strJianyi = "sgch090000";
		   		    		}
		   		    		else if( valcredata <= 3.7) {
		   		    			strJielun = "轻度受损";
		   		    			strJianyi = "sgch090041";
		   		    		}
		   		    		else if( valcredata <= 5.0) {
		   		    			strJielun = "轻度受损";
		   		    			strJianyi = "sgch090061";
		   		    		}
		   		    		else {
		   		    			strJielun = "轻度受损";
		   		    			strJianyi = "sgch090081";
		   		    		}
		   		    	}
		   		    	else if( valprodata <= 5.6){
		   		    		if( valcredata <= 3.2) {
		   		    			strJielun = "中度受损";
		   		    			strJianyi = "sgch093500";
		   		    		}
		   		    		else if( valcredata <= 3.7) {
		   		    			strJielun = "轻度受损";
		   		    			strJianyi = "sgch093541";
		   		    		}
		   		    		else if( valcredata <= 5.0) {
		   		    			strJielun = "轻度受损";
		   		    			strJianyi = "sgch093561";
		   		    		}
		   		    		else {
		   		    			strJielun = "轻度受损";
		   		    			strJianyi = "sgch093581";
		   		    		}
		   		    	}
		   		    	else if( valprodata <= 9.5){
		   		    		if( valcredata <= 3.2) {
		   		    			strJielun = "中度受损";
		   		    			strJianyi = "sgch094400";
		   		    		}
		   		    		else if( valcredata <= 3.7) {
		   		    			strJielun = "中度受损";
		   		    			strJianyi = "sgch094441";
		   		    		}
		   		    		else if( valcredata <= 5.0) {
		   		    			strJielun = "中度受损";
		   		    			strJianyi = "sgch094461";
		   		    		}
		   		    		else {
		   		    			strJielun = "中度受损";
		   		    			strJianyi = "sgch094481";
		   		    		}
		   		    	}
		   		    	else{
		   		    		if( valcredata <= 3.2) {
		   		    			strJielun = "重度受损";
		   		    			strJianyi = "sgch097200";
		   		    		}
		   		    		else if( valcredata <= 3.7) {
		   		    			strJielun = "重度受损";
		   		    			strJianyi = "sgch097241";
		   		    		}
		   		    		else if( valcredata <= 5.0) {
		   		    			strJielun = "重度受损";
		   		    			strJianyi = "sgch097261";
		   		    		}
		   		    		else {
		   		    			strJielun = "重度受损";
		   		    			strJianyi = "sgch097281";
		   		    		}
		   		    	}
		   		    	
		   		    }
		   		    else if( gludata <= 20.0) {
		   		    	if( valprodata <= 4.3) {
		   		    		if( valcredata <= 3.2) {
		   		    			strJielun = "中度受损";
		   		    			strJianyi = "sgch560000";
		   		    		}
		   		    		else if( valcredata <= 3.7) {
		   		    			strJielun = "轻度受损";
		   		    			strJianyi = "sgch560041";
		   		    		}
		   		    		else if( valcredata <= 5.0) {
		   		    			strJielun = "轻度受损";
		   		    			strJianyi = "sgch560061";
		   		    		}
		   		    		else {
		   		    			strJielun = "轻度受损";
		   		    			strJianyi = "sgch560081";
		   		    		}
		   		    	}
		   		    	else if( valprodata <= 5.6){
		   		    		if( valcredata <= 3.2) {
		   		    			strJielun = "中度受损";
		   		    			strJianyi = "sgch563500";
		   		    		}
		   		    		else if( valcredata <= 3.7) {
		   		    			strJielun = "中度受损";
		   		    			strJianyi = "sgch563541";
		   		    		}
		   		    		else if( valcredata <= 5.0) {
		   		    			strJielun = "中度受损";
		   		    			strJianyi = "sgch563561";
		   		    		}
		   		    		else {
		   		    			strJielun = "轻度受损";
		   		    			strJianyi = "sgch563581";
		   		    		}
		   		    	}
		   		    	else if( valprodata <= 9.5){
		   		    		if( valcredata <= 3.2) {
		   		    			strJielun = "重度受损";
		   		    			strJianyi = "sgch564400";
		   		    		}
		   		    		else if( valcredata <= 3.7) {
		   		    			strJielun = "中度受损";
		   		    			strJianyi = "sgch564441";
		   		    		}
		   		    		else if( valcredata <= 5.0) {
		   		    			strJielun = "中度受损";
		   		    			strJianyi = "sgch564461";
		   		    		}
		   		    		else {
		   		    			strJielun = "中度受损";
		   		    			strJianyi = "sgch564481";
		   		    		}
		   		    	}
		   		    	else{
		   		    		if( valcredata <= 3.2) {
		   		    			strJielun = "重度受损";
		   		    			strJianyi = "sgch567200";
		   		    		}
		   		    		else if( valcredata <= 3.7) {
		   		    			strJielun = "重度受损";
		   		    			strJianyi = "sgch567241";
		   		    		}
		   		    		else if( valcredata <= 5.0) {
		   		    			strJielun = "重度受损";
		   		    			strJianyi = "sgch567261";
		   		    		}
		   		    		else {
		   		    			strJielun = "重度受损";
		   		    			strJianyi = "sgch567281";
		   		    		}
		   		    	}
		   		    }
		   		    else {
		   		    	if( valprodata <= 4.3) {
		   		    		if( valcredata <= 3.2) {
		   		    			strJielun = "中度受损";
		   		    			strJianyi = "sgch200000";
		   		    		}
		   		    		else if( valcredata <= 3.7) {
		   		    			strJielun = "中度受损";
		   		    			strJianyi = "sgch200041";
		   		    		}
		   		    		else if( valcredata <= 5.0) {
		   		    			strJielun = "中度受损";
		   		    			strJianyi = "sgch200061";
		   		    		}
		   		    		else {
		   		    			strJielun = "轻度受损";
		   		    			strJianyi = "sgch200081";
		   		    		}
		   		    	}
		   		    	else if( valprodata <= 5.6){
		   		    		if( valcredata <= 3.2) {
		   		    			strJielun = "重度受损";
		   		    			strJianyi = "sgch203500";
		   		    		}
		   		    		else if( valcredata <= 3.7) {
		   		    			strJielun = "中度受损";
		   		    			strJianyi = "sgch203541";
		   		    		}
		   		    		else if( valcredata <= 5.0) {
		   		    			strJielun = "中度受损";
		   		    			strJianyi = "sgch203561";
		   		    		}
		   		    		else {
		   		    			strJielun = "中度受损";
		   		    			strJianyi = "sgch203581";
		   		    		}
		   		    	}
		   		    	else if( valprodata <= 9.5){
		   		    		if( valcredata <= 3.2) {
		   		    			strJielun = "重度受损";
		   		    			strJianyi = "sgch204400";
		   		    		}
		   		    		else if( valcredata <= 3.7) {
		   		    			strJielun = "重度受损";
		   		    			strJianyi = "sgch204441";
		   		    		}
		   		    		else if( valcredata <= 5.0) {
		   		    			strJielun = "中度受损";
		   		    			strJianyi = "sgch204461";
		   		    		}
		   		    		else {
		   		    			strJielun = "中度受损";
		   		    			strJianyi = "sgch204481";
		   		    		}
		   		    	}
		   		    	else{
		   		    		if( valcredata <= 3.2) {
		   		    			strJielun = "重度受损";
		   		    			strJianyi = "sgch207200";
		   		    		}
		   		    		else if( valcredata <= 3.7) {
		   		    			strJielun = "重度受损";
		   		    			strJianyi = "sgch207241";
		   		    		}
		   		    		else if( valcredata <= 5.0) {
		   		    			strJielun = "重度受损";
		   		    			strJianyi = "sgch207261";
		   		    		}
		   		    		else {
		   		    			strJielun = "重度受损";
		   		    			strJianyi = "sgch207281";
		   		    		}
		   		    	}
		   		    }
		    }    	
	    }
		
		darr[0] = strSTYZ;
        darr[1] = strJielun;
        darr[2] = strFengxianDengji;
        darr[3] = strJianyi;
        darr[4] = strGluFX;
        darr[5] = strBGFX;
        darr[6] = strQIndex;

        return darr;	    
		
	}
	
	/**
	 * Returns an eight-slot array. [0] is range text, [1] a conclusion and [2] a diabetes-stage
	 * label. [3] and [6] are codes, [4] and [5] the getglufx and getbgfx labels, and [7] a
	 * kidney-damage note. Slots are filled only when actdata is positive and valpertype is not 1;
	 * otherwise all eight stay empty. The grid crosses gludata, cut at 0.8, 5.5 and 30.0, with
	 * actdata, cut at 4.5, 7.9 and 10.0, all inclusive.
	 */
	public String[] adjdataanay(double gludata, double actdata, int valpertype, int valtimetype, double vallastglu, double vallastbg) {
		// There are eight slots, one more than in the other two analysis methods, because [7]
		// holds the kidney-damage note.
		String[] darr = {"","","","","","","",""};
		
		String strSTYZ = "";
	    String strGluFX = "";
	    String strBGFX = "";
	    String strJielun = "";
	    String strTangniaobingYupan = "";
	    String strShensunshangFenxi = "";
	    String strJianyi = "";
	    String strQIndex = "";
		
		// Everything, including the slot assignments at the end, sits inside this guard, so a
		// non-positive actdata returns the pre-filled empty strings.
		if(actdata > 0) {			
			strGluFX = "";
		    strBGFX = "";
		    strSTYZ = "";
		    strJielun = "";
		    strTangniaobingYupan = "";
		    strShensunshangFenxi = "";
		    strJianyi = "";
		    strQIndex = "";							    
		    if(valpertype != 1) {
		    	strGluFX = getglufx(gludata, valpertype);
			    strBGFX = getbgfx(actdata, valpertype, valtimetype);
			    if(valtimetype == 1) {
			    	if(gludata <= 0.8) {
			    		// Since actdata is already positive, this band covers (0, 4.5]; each later
			    		// band starts just above the previous cut.
			    		if( actdata <= 4.5) { //0-4.5
			    			strSTYZ = "8.9-9.9";
				            strJielun = "血糖重吸收正常，肾糖阈正常，血糖代谢率偏低。";
				            strTangniaobingYupan = "中期糖尿病";
				            strShensunshangFenxi = "";
				            strJianyi = "tnkf000000";
				            strQIndex = "h295374";
			    		}
			    		else if(actdata > 4.5 && actdata <= 7.9 ) {  //4.5-7.9  
			    			strSTYZ = "8.9-9.9";
				            strJielun = "血糖重吸收正常，肾糖阈正常，血糖代谢率正常。";
				            strTangniaobingYupan = "中期糖尿病";
				            strShensunshangFenxi = "关注肾损伤风险";
				            strJianyi = "tnkf000046";
				            strQIndex = "h192651";
			    		}
			    		else if(actdata > 7.9 && actdata <= 10.0 ) {  //7.9-10 
			    			strSTYZ = "8.9-9.9";
				            strJielun = "血糖重吸收正常，肾糖阈正常，血糖代谢率偏高。";
				            strTangniaobingYupan = "中期糖尿病";
				            strShensunshangFenxi = "肾损伤中期";
				            strJianyi = "tnkf000080";
				            strQIndex = "h264351";
			    		}
			    		else { //>10
			    			// For gludata up to 30.0, only this cell (gludata <= 0.8, actdata >
			    			// 10) moves the range off "8.9-9.9": the range becomes 1.04 to 1.1
			    			// times actdata and is graded by getstyfx. Example: actdata 12 gives
			    			// 12.48 and 13.2, written "12.5-13.2". The lower end is above 8.9 and
			    			// the upper end above 9.9, so the conclusion gives the threshold as
			    			// "偏高".
			    			double tmpval2 = actdata * 1.04d;
			    			double tmpval3 = actdata * 1.1d;
			    			strSTYZ = String.format("%.1f-%.1f", tmpval2, tmpval3);
			    			String strStyfx = getstyfx(tmpval2, tmpval3);
			    			strJielun = "血糖重吸收正常，肾糖阈" + strStyfx + "，血糖代谢率高。";
			    			strTangniaobingYupan = "中期糖尿病";
				            strShensunshangFenxi = "肾损伤中期";
				            strJianyi = "tnkf000101";
				            strQIndex = "h324351";
			    		}
			    	}
			    	else if(gludata <= 5.5) {
			    		if( actdata <= 4.5) { //0-4.5
			    			strSTYZ = "8.9-9.9";
				            strJielun = "血糖重吸收偏高，肾糖阈正常，血糖代谢率偏低。";
				            strTangniaobingYupan = "早期糖尿病";
				            strShensunshangFenxi = "";
				            strJianyi = "tnkf009000";
				            strQIndex = "h525674";
			    		}
			    		else if(actdata > 4.5 && actdata <= 7.9 ) {  //4.5-7.9  
			    			strSTYZ = "8.9-9.9";
				            strJielun = "血糖重吸收偏高，肾糖阈正常，血糖代谢率正常。";
				            strTangniaobingYupan = "早期糖尿病";
				            strShensunshangFenxi = "关注肾损伤风险";
				            strJianyi = "tnkf009046";
				            strQIndex = "h566076";
			    		}
			    		else if(actdata > 7.9 && actdata <= 10.0 ) {  //7.9-10 
			    			strSTYZ = "8.9-9.9";
				            strJielun = "血糖重吸收偏高，肾糖阈正常，血糖代谢率偏高。";
				            strTangniaobingYupan = "早期糖尿病";
				            strShensunshangFenxi = "肾损伤早期";
				            strJianyi = "tnkf009080";
				            strQIndex = "h566075";
			    		}
			    		else { //>10
			    			strSTYZ = "8.9-9.9";
				            strJielun = "血糖重吸收偏高，肾糖阈正常，血糖代谢率高。";
				            strTangniaobingYupan = "早期糖尿病";
				            strShensunshangFenxi = "肾损伤早期";
				            strJianyi = "tnkf009101";
				            strQIndex = "h566068";
			    		}
			    	}
			    	else if(gludata <= 30.0) {
			    		// Compared with the band up to 5.5, only the reabsorption wording ("高"
			    		// instead of "偏高") and the advice codes change; above 10, both bands say
			    		// "偏高".
			    		if( actdata <= 4.5) { //0-4.5
			    			strSTYZ = "8.9-9.9";
				            strJielun = "血糖重吸收高，肾糖阈正常，血糖代谢率偏低。";
				            strTangniaobingYupan = "早期糖尿病";
				            strShensunshangFenxi = "";
				            strJianyi = "tnkf056000";
				            strQIndex = "h525674";
			    		}
			    		else if(actdata > 4.5 && actdata <= 7.9 ) {  //4.5-7.9  
			    			strSTYZ = "8.9-9.9";
				            strJielun = "血糖重吸收高，肾糖阈正常，血糖代谢率正常。";
				            strTangniaobingYupan = "早期糖尿病";
				            strShensunshangFenxi = "关注肾损伤风险";
				            strJianyi = "tnkf056046";
				            strQIndex = "h566076";
			    		}
			    		else if(actdata > 7.9 && actdata <= 10.0 ) {  //7.9-10 
			    			strSTYZ = "8.9-9.9";
				            strJielun = "血糖重吸收高，肾糖阈正常，血糖代谢率偏高。";
				            strTangniaobingYupan = "早期糖尿病";
				            strShensunshangFenxi = "肾损伤早期";
				            strJianyi = "tnkf056080";
				            strQIndex = "h566075";
			    		}
			    		else { //>10
			    			strSTYZ = "8.9-9.9";
				            strJielun = "血糖重吸收偏高，肾糖阈正常，血糖代谢率高。";
				            strTangniaobingYupan = "早期糖尿病";
				            strShensunshangFenxi = "肾损伤早期";
				            strJianyi = "tnkf056101";
				            strQIndex = "h566068";
			    		}
			    	}
			    	else {
			    		// Above 30.0, every actdata band derives the range from actdata, with
			    		// factors that shrink as actdata grows: 0.90–0.95, 0.80–0.90, 0.75–0.85
			    		// and 0.70–0.80. Example: actdata 4 gives "3.6-3.8", which getstyfx grades
			    		// "偏低". actdata 15 gives "10.5-12.0", graded "偏高".
			    		if( actdata <= 4.5) { //0-4.5			    			
		    	            double tmpval2 = actdata * 0.90d;
		    	            double tmpval3 = actdata * 0.95d;
		    	            strSTYZ = String.format("%.1f-%.1f", tmpval2, tmpval3);
			    			String strStyfx = getstyfx(tmpval2, tmpval3);
				            strJielun = "血糖重吸收超高，肾糖阈" + strStyfx + "，血糖代谢率偏低。";
				            strTangniaobingYupan = "晚期糖尿病";
				            strShensunshangFenxi = "肾损伤晚期";
				            strJianyi = "tnkf301000";
				            strQIndex = "h243132";
			    		}
			    		else if(actdata > 4.5 && actdata <= 7.9 ) {  //4.5-7.9  
			    			double tmpval2 = actdata * 0.80d;
			    			double tmpval3 = actdata * 0.90d;
				            strSTYZ = String.format("%.1f-%.1f", tmpval2, tmpval3);
			    			String strStyfx = getstyfx(tmpval2, tmpval3);
				            strJielun = "血糖重吸收超高，肾糖阈" + strStyfx + "，血糖代谢率正常。";
				            strTangniaobingYupan = "晚期糖尿病";
				            strShensunshangFenxi = "肾损伤晚期";
				            strJianyi = "tnkf301046";
				            strQIndex = "h243254";
			    		}
			    		else if(actdata > 7.9 && actdata <= 10.0 ) {  //7.9-10 
			    			// Example: actdata 9 gives about 6.75 and 7.65; getstyfx returns "偏低"
			    			// because the lower end is under 8.9.
			    			double tmpval2 = actdata * 0.75d;
			    			double tmpval3 = actdata * 0.85d;
				            strSTYZ = String.format("%.1f-%.1f", tmpval2, tmpval3);
			    			String strStyfx = getstyfx(tmpval2, tmpval3);
				            strJielun = "血糖重吸收高，肾糖阈" + strStyfx + "，血糖代谢率偏高。";
				            strTangniaobingYupan = "晚期糖尿病";
				            strShensunshangFenxi = "肾损伤晚期";
				            strJianyi = "tnkf301080";
				            strQIndex = "h245476";
			    		}
			    		else { //>10
			    			double tmpval2 = actdata * 0.70d;
			    			double tmpval3 = actdata * 0.80d;
				            strSTYZ = String.format("%.1f-%.1f", tmpval2, tmpval3);
			    			String strStyfx = getstyfx(tmpval2, tmpval3);
				            strJielun = "血糖重吸收超高，肾糖阈" + strStyfx + "，血糖代谢率高。";
				            strTangniaobingYupan = "晚期糖尿病";
				            strShensunshangFenxi = "肾损伤晚期";
				            strJianyi = "tnkf301101";
				            strQIndex = "h245476";
			    		}
			    	}
			    }
			    else {
			    	// Any valtimetype other than 1 uses the same cuts, ranges, stage labels and
			    	// [6] codes, while the advice codes switch from "tnkf" to "tnch". Some
			    	// conclusions grade the metabolic rate differently: for example, actdata 9
			    	// with gludata <= 0.8 says "正常" here but "偏高" under valtimetype 1.
			    	if(gludata <= 0.8) {
			    		if( actdata <= 4.5) { //0-4.5
			    			strSTYZ = "8.9-9.9";
				            strJielun = "血糖重吸收正常，肾糖阈正常，血糖代谢率偏低。";
				            strTangniaobingYupan = "中期糖尿病";
				            strShensunshangFenxi = "";
				            strJianyi = "tnch000000";
				            strQIndex = "h295374";
			    		}
			    		else if(actdata > 4.5 && actdata <= 7.9 ) {  //4.5-7.9  
			    			strSTYZ = "8.9-9.9";
				            strJielun = "血糖重吸收正常，肾糖阈正常，血糖代谢率正常。";
				            strTangniaobingYupan = "中期糖尿病";
				            strShensunshangFenxi = "关注肾损伤风险";
				            strJianyi = "tnch000046";
				            strQIndex = "h192651";
			    		}
			    		else if(actdata > 7.9 && actdata <= 10.0 ) {  //7.9-10 
			    			strSTYZ = "8.9-9.9";
				            strJielun = "血糖重吸收正常，肾糖阈正常，血糖代谢率正常。";
				            strTangniaobingYupan = "中期糖尿病";
				            strShensunshangFenxi = "肾损伤中期";
				            strJianyi = "tnch000080";
				            strQIndex = "h264351";
			    		}
			    		else { //>10
			    			double tmpval2 = actdata * 1.04d;
			    			double tmpval3 = actdata * 1.1d;
			    			strSTYZ = String.format("%.1f-%.1f", tmpval2, tmpval3);
			    			String strStyfx = getstyfx(tmpval2, tmpval3);
			    			strJielun = "血糖重吸收正常，肾糖阈" + strStyfx + "，血糖代谢率偏高。";
			    			strTangniaobingYupan = "中期糖尿病";
				            strShensunshangFenxi = "肾损伤中期";
				            strJianyi = "tnch000101";
				            strQIndex = "h324351";
			    		}
			    	}
			    	else if(gludata <= 5.5) {
			    		if( actdata <= 4.5) { //0-4.5
			    			strSTYZ = "8.9-9.9";
				            strJielun = "血糖重吸收偏高，肾糖阈正常，血糖代谢率偏低。";
				            strTangniaobingYupan = "早期糖尿病";
				            strShensunshangFenxi = "";
				            strJianyi = "tnch009000";
				            strQIndex = "h525674";
			    		}
			    		else if(actdata > 4.5 && actdata <= 7.9 ) {  //4.5-7.9  
			    			strSTYZ = "8.9-9.9";
				            strJielun = "血糖重吸收偏高，肾糖阈正常，血糖代谢率正常。";
				            strTangniaobingYupan = "早期糖尿病";
				            strShensunshangFenxi = "关注肾损伤风险";
				            strJianyi = "tnch009046";
				            strQIndex = "h566076";
			    		}
			    		else if(actdata > 7.9 && actdata <= 10.0 ) {  //7.9-10 
			    			strSTYZ = "8.9-9.9";
				            strJielun = "血糖重吸收偏高，肾糖阈正常，血糖代谢率正常。";
				            strTangniaobingYupan = "早期糖尿病";
				            strShensunshangFenxi = "肾损伤早期";
				            strJianyi = "tnch009080";
				            strQIndex = "h566075";
			    		}
			    		else { //>10
			    			strSTYZ = "8.9-9.9";
				            strJielun = "血糖重吸收偏高，肾糖阈正常，血糖代谢率偏高。";
				            strTangniaobingYupan = "早期糖尿病";
				            strShensunshangFenxi = "肾损伤早期";
				            strJianyi = "tnch009101";
				            strQIndex = "h566068";
			    		}
			    	}
			    	else if(gludata <= 30.0) {
			    		if( actdata <= 4.5) { //0-4.5
			    			strSTYZ = "8.9-9.9";
				            strJielun = "血糖重吸收高，肾糖阈正常，血糖代谢率偏低。";
				            strTangniaobingYupan = "早期糖尿病";
				            strShensunshangFenxi = "";
				            strJianyi = "tnch056000";
				            strQIndex = "h525674";
			    		}
			    		else if(actdata > 4.5 && actdata <= 7.9 ) {  //4.5-7.9  
			    			strSTYZ = "8.9-9.9";
				            strJielun = "血糖重吸收高，肾糖阈正常，血糖代谢率正常。";
				            strTangniaobingYupan = "早期糖尿病";
				            strShensunshangFenxi = "关注肾损伤风险";
				            strJianyi = "tnch056046";
				            strQIndex = "h566076";
			    		}
			    		else if(actdata > 7.9 && actdata <= 10.0 ) {  //7.9-10 
			    			strSTYZ = "8.9-9.9";
				            strJielun = "血糖重吸收高，肾糖阈正常，血糖代谢率正常。";
				            strTangniaobingYupan = "早期糖尿病";
				            strShensunshangFenxi = "肾损伤早期";
				            strJianyi = "tnch056080";
				            strQIndex = "h566075";
			    		}
			    		else { //>10
			    			strSTYZ = "8.9-9.9";
				            strJielun = "血糖重吸收偏高，肾糖阈正常，血糖代谢率偏高。";
				            strTangniaobingYupan = "早期糖尿病";
				            strShensunshangFenxi = "肾损伤早期";
				            strJianyi = "tnch056101";
				            strQIndex = "h566068";
			    		}
			    	}
			    	else {
			    		if( actdata <= 4.5) { //0-4.5			    			
		    	            double tmpval2 = actdata * 0.90d;
		    	            double tmpval3 = actdata * 0.95d;
		    	            strSTYZ = String.format("%.1f-%.1f", tmpval2, tmpval3);
			    			String strStyfx = getstyfx(tmpval2, tmpval3);
				            strJielun = "血糖重吸收超高，肾糖阈" + strStyfx + "，血糖代谢率偏低。";
				            strTangniaobingYupan = "晚期糖尿病";
				            strShensunshangFenxi = "肾损伤晚期";
				            strJianyi = "tnch301000";
				            strQIndex = "h243132";
			    		}
			    		else if(actdata > 4.5 && actdata <= 7.9 ) {  //4.5-7.9  			    			
		    	            double tmpval2 = actdata * 0.80d;
		    	            double tmpval3 = actdata * 0.90d;
				            strSTYZ = String.format("%.1f-%.1f", tmpval2, tmpval3);
			    			String strStyfx = getstyfx(tmpval2, tmpval3);
				            strJielun = "血糖重吸收超高，肾糖阈" + strStyfx + "，血糖代谢率正常。";
				            strTangniaobingYupan = "晚期糖尿病";
				            strShensunshangFenxi = "肾损伤晚期";
				            strJianyi = "tnch301046";
				            strQIndex = "h243254";
			    		}
			    		else if(actdata > 7.9 && actdata <= 10.0 ) {  //7.9-10 			    			
		    	            double tmpval2 = actdata * 0.75d;
		    	            double tmpval3 = actdata * 0.85d;
				            strSTYZ = String.format("%.1f-%.1f", tmpval2, tmpval3);
			    			String strStyfx = getstyfx(tmpval2, tmpval3);
				            strJielun = "血糖重吸收高，肾糖阈" + strStyfx + "，血糖代谢率正常。";
				            strTangniaobingYupan = "晚期糖尿病";
				            strShensunshangFenxi = "肾损伤晚期";
				            strJianyi = "tnch301080";
				            strQIndex = "h245476";
			    		}
			    		else { //>10			    			
		    	            double tmpval2 = actdata * 0.70d;
		    	            double tmpval3 = actdata * 0.80d;
				            strSTYZ = String.format("%.1f-%.1f", tmpval2, tmpval3);
			    			String strStyfx = getstyfx(tmpval2, tmpval3);
				            strJielun = "血糖重吸收超高，肾糖阈" + strStyfx + "，血糖代谢率偏高。";
				            strTangniaobingYupan = "晚期糖尿病";
				            strShensunshangFenxi = "肾损伤晚期";
				            strJianyi = "tnch301101";
				            strQIndex = "h245476";
			    		}
			    	}
			    }
		    } 
			
	        // Unlike in the other two methods, these assignments sit inside the actdata guard. [2]
	        // holds the stage label rather than a risk sentence, and [7] is the extra
	        // kidney-damage note.
	        darr[0] = strSTYZ;
	        darr[1] = strJielun;
	        darr[2] = strTangniaobingYupan;
	        darr[3] = strJianyi;
	        darr[4] = strGluFX;
	        darr[5] = strBGFX;
	        darr[6] = strQIndex;
	        darr[7] = strShensunshangFenxi;			
		}
		
		return darr;		
	}
	
	
}
