/*
 * Builds a ColorStateList from an XML resource. a skips to the first start tag, b checks that the
 * root tag has the expected name, and d reads each direct child item into a state spec and a
 * color. c wraps the whole path for a resource id and returns null after logging if parsing fails
 * in any way.
 */
package androidx.core.content.c;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.util.StateSet;
import android.util.Xml;

import androidx.core.R;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class a_2 {
    // XOR-masked string table; $(from, to, key) decodes one slice
    private static short[]$={3221,3252,3323,3240,3247,3258,3241,3247,3323,3247,3258,3260,3323,3261,3252,3246,3253,3263,9408,9430,9439,9430,9424,9415,9436,9409,5192,5202,5147,5148,5124,5139,5150,5147,5142,5202,5137,5149,5150,5149,5120,5202,5121,5126,5139,5126,5143,5202,5150,5147,5121,5126,5202,5126,5139,5141,5202,7905,7921,7918,7905,7885,7887,7890,7875,7894,8965,8994,9002,9007,8998,8999,9059,9015,9004,9059,9002,9005,8997,9007,8994,9015,8998,9059,8960,9004,9007,9004,9009,8976,9015,8994,9015,8998,8975,9002,9008,9015,9069,5309,5280,5297,5305};private static String $(int i,int j,int k){    char[]x=new char[j-i];    for(int I=0;I<j-i;I++){      x[I]=(char)($[i+I]^k);    }    return new String(x);}

    public static ColorStateList a(
            Resources r, XmlPullParser parser, Resources.Theme theme)
            throws IOException, XmlPullParserException {
        // The attribute view is bound to the parser's current position, so b and d read the
        // attributes of whatever tag the parser has just reached.
        AttributeSet attrs = Xml.asAttributeSet(parser);
        while (true) {
            int next = parser.next();
            if (next != XmlPullParser.START_TAG && next != XmlPullParser.END_DOCUMENT) {
                // skip until the first start tag or the end of the document
            } else {
                if (next == XmlPullParser.START_TAG) {
                    return b(r, parser, attrs, theme);
                }
                // The document ended before any start tag was found.
                throw new XmlPullParserException($(0,18,3291));
            }
        }
    }

    public static ColorStateList b(
            Resources r, XmlPullParser parser,
            AttributeSet attrs, Resources.Theme theme)
            throws IOException, XmlPullParserException {
        String name = parser.getName();
        // Only one root tag name is accepted; any other name raises an exception whose message
        // includes the parser position and the name found.
        if (name.equals($(18,26,9395))) {
            return d(r, parser, attrs, theme);
        }
        throw new XmlPullParserException(parser.getPositionDescription()
                + $(26,57,5234) + name);
    }

    public static ColorStateList c(
            Resources r,
            int id,
            Resources.Theme theme) {
        try {
            return a(r, r.getXml(id), theme);
        } catch (Exception e) {
            // Every exception, parse or resource lookup alike, is logged here and turned into a
            // null return, so callers must check for null.
            Log.e($(57,66,7842), $(66,99,9027), e);
            return null;
        }
    }

    private static ColorStateList d(
            Resources r, XmlPullParser parser,
            AttributeSet attrs, Resources.Theme theme)
            throws IOException, XmlPullParserException {
        // Items are direct children of the root, one level deeper than the root tag itself.
        int innerDepth = parser.getDepth() + 1;
        // Both arrays start with room for 20 entries. The arrays returned by GrowingArrayUtils.append
        // replace them after each item.
        int[][] stateSpecList = new int[20][];
        int[] colorList = new int[20];
        int listSize = 0;
        while (true) {
            int type = parser.next();
            if (type == XmlPullParser.END_DOCUMENT) {
                break;
            }
            int depth = parser.getDepth();
            // An end tag shallower than the items is the root's own end tag, so the list is
            // complete.
            if (depth < innerDepth && type == XmlPullParser.END_TAG) {
                break;
            } else if (type == XmlPullParser.START_TAG && depth <= innerDepth) {
                if (parser.getName().equals($(99,103,5332))) {
                    // With a theme, theme attribute references in the item can resolve; without
                    // one, only plain resource values are read.
                    TypedArray a = obtainAttributes(r, theme, attrs, R.styleable.ColorStateListItem);
                    // Opaque magenta is used when the item has no color.
                    int color = a.getColor(R.styleable.ColorStateListItem_android_color, Color.MAGENTA);
                    float alpha = 1.0f;
                    // android:alpha takes precedence over the app's alpha. With neither present,
                    // alpha stays 1.0 and the color's own alpha is kept.
                    if (a.hasValue(R.styleable.ColorStateListItem_android_alpha)) {
                        alpha = a.getFloat(R.styleable.ColorStateListItem_android_alpha, 1.0f);
                    } else if (a.hasValue(R.styleable.ColorStateListItem_alpha)) {
                        alpha = a.getFloat(R.styleable.ColorStateListItem_alpha, 1.0f);
                    }
                    a.recycle();
                    // Each attribute of the item is checked in turn, so the spec array is sized
                    // for the worst case and trimmed to i later.
                    int numAttrs = attrs.getAttributeCount();
                    int[] stateSpec = new int[numAttrs];
                    int i = 0;
                    for (int j = 0; j < numAttrs; j++) {
                        int stateResId = attrs.getAttributeNameResource(j);
                        // The color and alpha attributes are not states.
                        // Every other attribute becomes a state id, negated when its value is
                        // false so the entry matches only when that state is off.
                        if (stateResId != android.R.attr.color && stateResId != android.R.attr.alpha && stateResId != R.attr.alpha) {
                            // For example, state_pressed="true" state_enabled="false" gives the
                            // spec [pressed, -enabled]; an item with no state attributes gives an
                            // empty spec, which matches every state.
                            if (!attrs.getAttributeBooleanValue(j, false)) {
                                stateResId = -stateResId;
                            }
                            stateSpec[i] = stateResId;
                            i++;
                        }
                    }
                    // The alpha is folded into the stored color here, so the ColorStateList holds
                    // final colors and no separate alpha.
                    colorList = GrowingArrayUtils.append(colorList, listSize, modulateColorAlpha(color, alpha));
                    // trimStateSet cuts the spec down to the i state entries actually filled,
                    // dropping the slots kept for color and alpha.
                    stateSpecList = GrowingArrayUtils.append(stateSpecList, listSize, StateSet.trimStateSet(stateSpec, i));
                    listSize++;
                }
            }
        }
        // Copying into exact-size arrays matters because the growing arrays may be longer than
        // listSize, and ColorStateList would treat every extra slot as an entry.
        int[] colors = new int[listSize];
        int[][] stateSpecs = new int[listSize][];
        System.arraycopy(colorList, 0, colors, 0, listSize);
        System.arraycopy(stateSpecList, 0, stateSpecs, 0, listSize);
        return new ColorStateList(stateSpecs, colors);
    }

    private static TypedArray obtainAttributes(
            Resources res,
            Resources.Theme theme,
            AttributeSet set,
            int[] attrs) {
        if (theme == null) {
            return res.obtainAttributes(set, attrs);
        }
        // Zero style attribute and zero default style mean only the item's own attributes and the
        // theme are consulted.
        return theme.obtainStyledAttributes(set, attrs, 0, 0);
    }

    private static int modulateColorAlpha(int color, float alpha) {
        // Scales the existing alpha and keeps the RGB bits through the 0xFFFFFF mask; for example,
        // color 0x80FF0000 with alpha 0.5 gives round(128 × 0.5) = 64, so the result is
        // 0x40FF0000.
        return (Math.round(Color.alpha(color) * alpha) << 24) | (16777215 & color);
    }
}
