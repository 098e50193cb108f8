package com.zh.ugimg.le;

/**
 * Advice text for the advice codes GlucoseAnalyzer makes (stored in userdata.datajianyi), composed
 * from the code's parts: family, timing (kf 空腹, ch 非空腹) and bands, in GlucoseAnalyzer's words.
 * <ul>
 * <li>jk + timing + previous-day band + today's band (3 digits each; glucose card, styzdataanay).
 * "141000" is the one code with today's band first.</li>
 * <li>tn + timing + urine-glucose band + blood-glucose band (3 digits each; adjdataanay).</li>
 * <li>sg + timing + glucose, protein, creatinine bands (2 digits each; kidney card, sgndataanay).</li>
 * </ul>
 * Both methods read every family. An unknown or short code gives "".
 */
public class Funsuggest {

    // band codes and their words, in rising order of concern; the index is the level
    private static final String[] JK_BANDS = {"000", "009", "056", "141"};
    private static final String[] JK_WORDS = {"正常", "少量", "中量", "大量"};
    private static final String[] TN_GLU_BANDS = {"000", "009", "056", "301"};
    private static final String[] TN_BG_BANDS = {"000", "046", "080", "101"};
    private static final String[] TN_BG_WORDS = {"偏低", "正常", "偏高", "高"};
    /**
     * Codes are matched exactly, not by number, so "20" is the highest level even though it sorts
     * below "56".
     */
    private static final String[] SG_GLU_BANDS = {"00", "09", "56", "20"};
    private static final String[] SG_PRO_BANDS = {"00", "35", "44", "72"};
    /**
     * Creatinine bands run the other way: "81" is normal and "00" is the lowest.
     */
    private static final String[] SG_CRE_BANDS = {"81", "61", "41", "00"};
    private static final String[] LEVEL_WORDS = {"正常", "偏高", "高", "超高"};
    private static final String[] CRE_WORDS = {"正常", "偏低", "偏低", "过低"};

    private static final String[] GLU_ADVICE = {
        "请保持均衡饮食和适量运动，定期检测。",
        "请控制甜食和主食的摄入，适量运动，第二天同一时间同等条件下复测。",
        "请减少高糖饮食、加强运动，第二天同一时间同等条件下复测；持续升高请咨询医生。",
        "请尽快咨询医生，进一步检查血糖。"
    };
    private static final String[] KIDNEY_ADVICE = {
        "肾功能指标正常，请保持良好的生活习惯，定期检测。",
        "关注肾损伤风险，请清淡饮食、适量饮水、避免劳累，定期复测。",
        "请低盐、优质低蛋白饮食，第二天同一时间同等条件下复测，并咨询医生。",
        "请尽快到医院肾内科就诊。"
    };

    public Funsuggest() {
    }

    public String getJianyi(String code) {
        return advice(code);
    }

    public String getSGNJianyi(String code) {
        return advice(code);
    }

    private String advice(String code) {
        // A valid code has 10 characters: 2 for the family, 2 for the timing and 6 for the bands.
        // Any other length gives "".
        if (code == null || code.length() != 10) return "";
        String family = code.substring(0, 2);
        String timing = code.substring(2, 4);
        String bands = code.substring(4);
        String when;
        if (timing.equals("kf")) {
            when = "空腹";
        } else if (timing.equals("ch")) {
            when = "非空腹";
        } else {
            return "";
        }
        if (family.equals("jk")) return jk(when, bands);
        if (family.equals("tn")) return tn(when, bands);
        if (family.equals("sg")) return sg(when, bands);
        return "";
    }

    private String jk(String when, String bands) {
        String first = bands.substring(0, 3);
        String second = bands.substring(3);
        // Any code whose second band is "000" and first band is not is swapped, not only "141000".
        // For example, "009000" is read as last 000 and today 009.
        if (second.equals("000") && !first.equals("000")) {  // "141000": today's band comes first
            String t = first;
            first = second;
            second = t;
        }
        // An "008" for today counts as normal. For example, "jkkf056008" reads as last 中量 and
        // today 正常.
        if (second.equals("008")) second = "000";           // today normal after a raised day
        int last = level(JK_BANDS, first);
        int today = level(JK_BANDS, second);
        if (last < 0 || today < 0) return "";
        String s = when + "检测：前一天血糖重吸收" + JK_WORDS[last] + "，本次血糖重吸收" + JK_WORDS[today] + "。";
        if (today == 0) {
            // The extra sentence is added only when today is normal; it depends on whether the
            // previous day was raised.
            s += last > 0 ? "前一天的升高为饮食等一过性因素影响。" : "目前无糖尿病风险。";
        }
        return s + GLU_ADVICE[today];
    }

    private String tn(String when, String bands) {
        int glu = level(TN_GLU_BANDS, bands.substring(0, 3));
        int bg = level(TN_BG_BANDS, bands.substring(3));
        if (glu < 0 || bg < 0) return "";
        String s = when + "检测：血糖重吸收" + LEVEL_WORDS[glu] + "，血糖代谢率" + TN_BG_WORDS[bg] + "。";
        if (bg == 0) s += "请按时进餐，注意预防低血糖。";
        // Blood level 0 is 偏低 and 1 is 正常, so it is shifted down one before comparing. For
        // example, glu 0 with bg 3 gives advice 2, and bg 0 gives -1, which max lifts to glu.
        return s + GLU_ADVICE[Math.max(glu, bg - 1)];
    }

    private String sg(String when, String bands) {
        int glu = level(SG_GLU_BANDS, bands.substring(0, 2));
        int pro = level(SG_PRO_BANDS, bands.substring(2, 4));
        int cre = level(SG_CRE_BANDS, bands.substring(4));
        if (glu < 0 || pro < 0 || cre < 0) return "";
        String s = when + "检测：尿糖" + LEVEL_WORDS[glu] + "，尿蛋白" + LEVEL_WORDS[pro]
                + "，肌酐" + CRE_WORDS[cre] + "。" + KIDNEY_ADVICE[Math.max(pro, cre)];
        return glu > 0 ? s + "请同时关注血糖，控制糖分摄入。" : s;
    }

    private static int level(String[] bands, String code) {
        for (int i = 0; i < bands.length; i++) {
            if (bands[i].equals(code)) return i;
        }
        return -1;
    }
}
