/*
 * Stand-in for libcoskvtd, the app's native test-card analysis library, which can't be had.
 * It is a small, plain-JNI version of Coskvtd.photoL3k(Bitmap) that uses no Android NDK headers. It
 * reads the pixels by calling Bitmap.getWidth()/getHeight()/getPixels() through JNI, so it runs on
 * a device and on the JVM under Robolectric alike.
 *
 * Input: the centre crop that CustomCarema.getPreViewImage hands to saveMyBitmap. It is landscape:
 * W (long side, "u") runs along the screen's vertical 380 dp side of the MaskView guide, and H
 * (short side, "v") along its 180 dp side. If H > W the axes are swapped. All places below are
 * fractions of W (u) and H (v).
 *
 * The card, as the MaskView guide frames it: a white card carrying
 *   zone 1  large circle, centre (0.214, 0.50), semi-axes (0.095 W, 0.20 H)  glucose (both cards)
 *   zone 2  small circle, centre (0.547, 0.50), semi-axes (0.047 W, 0.10 H)  protein (kidney card)
 *   zone 3  large circle, centre (0.881, 0.50), semi-axes (0.095 W, 0.20 H)  creatinine (kidney card)
 *   card mark    dark square u 0.06..0.11, v 0.20..0.30  (the code corner; every card has it)
 *   kidney mark  dark square u 0.06..0.11, v 0.70..0.80  (only the kidney card has it)
 * Each zone is read as the mean colour of the inner half of its ellipse. The card white is the
 * mean of four patches: (0.45,0.50), (0.70,0.50), (0.547,0.15) and (0.547,0.85).
 *
 * A card is recognised when all of these hold: the white patches agree with each other (each
 * within 15% of the white's R+G+B, as |dR|+|dG|+|dB|), are neutral in colour (max - min channel
 * within 20% of max) and are not black (R+G+B >= 60). The card mark has less than half the
 * white's R+G+B. Each zone differs from the white by at least 8% of the white's R+G+B (as
 * |dR|+|dG|+|dB|). A recognised card is the kidney card (type 2) when the kidney mark is also
 * dark, and the glucose card (type 1) otherwise.
 *
 * The eight outputs, indexed as photoL3k returns them. "colour" means 0x01000000 | 0xRRGGBB: bit
 * 24 is set so the value always exceeds 9999, and the low 24 bits are the RGB, so
 * Color.red/green/blue and col2k (R+B) work on it.
 *   [0] colour of zone 2                           (CustomCarema dat2, "0" field 3)
 *   [1] colour of zone 3                           (dat4, field 5)
 *   [2] quality: R+G+B of the card white, times s*s, where s = min(1, 1.6 * steepness of the card
 *       mark's edges); 0..765. Steepness is the largest 2-pixel luma step across the mark
 *       divided by the white-to-mark contrast, so it is about 1 for a sharp edge. A dim frame
 *       (white R+G+B < 300) or a blurred one stays below 300.
 *                                                  (dat6, field 7)
 *   [3] colour of zone 1                           (dat1, field 0)
 *   [4] colour of the card white                   (dat5, field 6)
 *   [5] 1 when the bitmap was read (at least 40x20 pixels), else 0, in which case all are 0
 *                                                  (dat3, field 8)
 *   [6] 1: version of this encoding                (dat7, field 4)
 *   [7] card type: 1 glucose card, 2 kidney card, 3 not recognised; 0 is never given
 *                                                  (dat8, field 9)
 * So an analysed frame with a card passes CustomCarema's acceptance test when it is sharp and
 * bright. A frame without a card answers type 3, which brings the "测试卡无法识别" toast.
 *
 * Readings. col2k(c) = ((c >> 16) & 0xFF) + (c & 0xFF) is the R+B of a colour. The index of
 * zone i is x_i = max(0, col2k(white) - col2k(zone i)) / 10.0, so a zone as light as the white
 * gives 0 and darker red and blue give more (0..51). Then:
 *   urine glucose (mmol/L)  gludata = GlucoseAnalyzer.getcopnt(x_1)   (0.064 x^1.987, 0..65)
 *   kidney card: prodata = x_2, credata = x_3, for GlucoseAnalyzer.sgndataanay
 *   (bands there: protein 4.3/5.6/9.5, creatinine 3.2/3.7/5.0).
 */
#include <jni.h>
#include <stdlib.h>
#include <math.h>

typedef struct { double r, g, b; } rgb_t;

typedef struct { const jint *px; int w, h, swapped, lu, lv; } img_t;   /* lu, lv: long, short side */

/* pixel at long-axis u, short-axis v (in pixels), clamped to the bitmap */
static jint at(const img_t *im, int u, int v)
{
    u = u < 0 ? 0 : (u >= im->lu ? im->lu - 1 : u);
    v = v < 0 ? 0 : (v >= im->lv ? im->lv - 1 : v);
    return im->swapped ? im->px[u * im->w + v] : im->px[v * im->w + u];
}

static double sum3(rgb_t c) { return c.r + c.g + c.b; }

static double dist(rgb_t a, rgb_t b)
{
    return fabs(a.r - b.r) + fabs(a.g - b.g) + fabs(a.b - b.b);
}

/* mean colour of the ellipse centred (cu, cv) with semi-axes (au, av), all as fractions */
static rgb_t mean_ellipse(const img_t *im, double cu, double cv, double au, double av)
{
    rgb_t m = {0, 0, 0};
    int n = 0;
    double ru = au * im->lu, rv = av * im->lv, u0 = cu * im->lu, v0 = cv * im->lv;
    if (ru < 1) ru = 1;
    if (rv < 1) rv = 1;
    for (int v = (int)(v0 - rv); v <= (int)(v0 + rv); v++)
        for (int u = (int)(u0 - ru); u <= (int)(u0 + ru); u++) {
            double du = (u - u0) / ru, dv = (v - v0) / rv;
            if (du * du + dv * dv > 1.0) continue;
            jint p = at(im, u, v);
            m.r += (p >> 16) & 0xFF;
            m.g += (p >> 8) & 0xFF;
            m.b += p & 0xFF;
            n++;
        }
    if (n > 0) { m.r /= n; m.g /= n; m.b /= n; }
    return m;
}

static jint pack(rgb_t c)
{
    return 0x01000000 | ((int)(c.r + 0.5) << 16) | ((int)(c.g + 0.5) << 8) | (int)(c.b + 0.5);
}

static double luma(const img_t *im, int u, int v)
{
    jint p = at(im, u, v);
    return ((p >> 16) & 0xFF) + ((p >> 8) & 0xFF) + (p & 0xFF);
}

/* largest 2-pixel luma step along the row through the card mark (u 0.02..0.15 W, v 0.25 H) */
static double mark_step(const img_t *im)
{
    int v = (int)(0.25 * im->lv);
    double step = 0;
    for (int u = (int)(0.02 * im->lu) + 1; u < (int)(0.15 * im->lu); u++) {
        double d = fabs(luma(im, u + 1, v) - luma(im, u - 1, v));
        if (d > step) step = d;
    }
    return step;
}

JNIEXPORT jintArray JNICALL
Java_com_zh_ugimg_le_Coskvtd_photoL3k(JNIEnv *env, jobject self, jobject bitmap)
{
    jint out[8] = {0, 0, 0, 0, 0, 0, 0, 0};
    (void)self;
    jintArray res = (*env)->NewIntArray(env, 8);
    if (res == NULL || bitmap == NULL) return res;

    jclass cls = (*env)->GetObjectClass(env, bitmap);
    jmethodID mw = (*env)->GetMethodID(env, cls, "getWidth", "()I");
    jmethodID mh = (*env)->GetMethodID(env, cls, "getHeight", "()I");
    jmethodID mp = (*env)->GetMethodID(env, cls, "getPixels", "([IIIIIII)V");
    if (mw == NULL || mh == NULL || mp == NULL) return NULL;   /* NoSuchMethodError pending */
    img_t im;
    im.w = (*env)->CallIntMethod(env, bitmap, mw);
    im.h = (*env)->CallIntMethod(env, bitmap, mh);
    if ((*env)->ExceptionCheck(env)) return NULL;
    im.swapped = im.h > im.w;
    im.lu = im.swapped ? im.h : im.w;
    im.lv = im.swapped ? im.w : im.h;
    if (im.lu < 40 || im.lv < 20) return res;

    jintArray arr = (*env)->NewIntArray(env, im.w * im.h);
    if (arr == NULL) return NULL;
    (*env)->CallVoidMethod(env, bitmap, mp, arr, 0, im.w, 0, 0, im.w, im.h);
    if ((*env)->ExceptionCheck(env)) return NULL;
    jint *buf = malloc(sizeof(jint) * (size_t)im.w * im.h);
    if (buf == NULL) return res;
    (*env)->GetIntArrayRegion(env, arr, 0, im.w * im.h, buf);
    im.px = buf;

    /* zones, card white, marks */
    rgb_t z1 = mean_ellipse(&im, 0.214, 0.50, 0.0475, 0.10);
    rgb_t z2 = mean_ellipse(&im, 0.547, 0.50, 0.0235, 0.05);
    rgb_t z3 = mean_ellipse(&im, 0.881, 0.50, 0.0475, 0.10);
    rgb_t wp[4] = {
        mean_ellipse(&im, 0.45, 0.50, 0.02, 0.04), mean_ellipse(&im, 0.70, 0.50, 0.02, 0.04),
        mean_ellipse(&im, 0.547, 0.15, 0.02, 0.04), mean_ellipse(&im, 0.547, 0.85, 0.02, 0.04)
    };
    rgb_t wh = {0, 0, 0};
    for (int i = 0; i < 4; i++) { wh.r += wp[i].r / 4; wh.g += wp[i].g / 4; wh.b += wp[i].b / 4; }
    double ws = sum3(wh);
    double mk1 = sum3(mean_ellipse(&im, 0.085, 0.25, 0.015, 0.03));
    double mk2 = sum3(mean_ellipse(&im, 0.085, 0.75, 0.015, 0.03));

    /* recognition */
    int card = ws >= 60;
    for (int i = 0; i < 4; i++)
        if (dist(wp[i], wh) > 0.15 * ws + 6) card = 0;
    double mx = fmax(wh.r, fmax(wh.g, wh.b)), mn = fmin(wh.r, fmin(wh.g, wh.b));
    if (mx - mn > 0.2 * mx + 6) card = 0;
    if (mk1 >= 0.5 * ws) card = 0;
    if (dist(z1, wh) < 0.08 * ws || dist(z2, wh) < 0.08 * ws || dist(z3, wh) < 0.08 * ws) card = 0;

    /* quality: card white brightness, lowered when the card mark's edges are soft */
    double q = 0;
    if (ws - mk1 > 1) {
        double s = 1.6 * mark_step(&im) / (ws - mk1);
        if (s > 1) s = 1;
        q = ws * s * s;
    }

    out[0] = pack(z2);
    out[1] = pack(z3);
    out[2] = (jint)(q + 0.5);
    out[3] = pack(z1);
    out[4] = pack(wh);
    out[5] = 1;
    out[6] = 1;
    out[7] = !card ? 3 : (mk2 < 0.5 * ws ? 2 : 1);

    free(buf);
    (*env)->DeleteLocalRef(env, arr);
    (*env)->SetIntArrayRegion(env, res, 0, 8, out);
    return res;
}
