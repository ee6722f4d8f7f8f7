/*
 * Holds a fill that is a shader, a ColorStateList, or a single color, together with the color
 * currently in use. g inflates one from an XML resource and picks the kind from the root tag name,
 * while j moves the current color to the one the list gives for a new view state. Only the current
 * color changes after construction, through j or k.
 */
package androidx.core.content.c;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Xml;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class b_2 {
    // XOR-masked string table; $(from, to, key) decodes one slice
    private static short[]$={3548,3529,3546,3551,3538,3550,3541,3535,4938,4956,4949,4956,4954,4941,4950,4939,9463,9453,9400,9379,9406,9400,9405,9405,9378,9407,9401,9384,9385,9453,9390,9378,9376,9405,9377,9384,9397,9453,9390,9378,9377,9378,9407,9453,9401,9388,9386,9453,4600,4569,4502,4549,4546,4567,4548,4546,4502,4546,4567,4561,4502,4560,4569,4547,4568,4562,6559,6579,6577,6572,6576,6585,6564,6559,6579,6576,6579,6574,6559,6579,6577,6572,6589,6568,1428,1459,1467,1470,1463,1462,1522,1446,1469,1522,1467,1468,1460,1470,1459,1446,1463,1522,1425,1469,1471,1442,1470,1463,1450,1425,1469,1470,1469,1440,1532};private static String $(int i,int j,int k){    char[]x=new char[j-i];    for(int I=0;I<j-i;I++){      x[I]=(char)($[i+I]^k);    }    return new String(x);}


    /**
     * Non-null only for the ColorStateList kind; j reads its colors.
     */
    private final ColorStateList b;
    /**
     * Current color: the list's default at first, a fixed color, or 0 for a shader.
     */
    private int c;
    /**
     * Non-null only for the shader kind; when set it takes priority over any color in h and i.
     */
    private final Shader a;

    /**
     * Private so that each instance comes from one of the three factories, and each factory sets
     * at most one of shader and list.
     */
    private b_2(Shader shader, ColorStateList colorStateList, int defaultColor) {
        this.a = shader;
        this.b = colorStateList;
        this.c = defaultColor;
    }

    static b_2 c(ColorStateList colorStateList) {
        return new b_2(null, colorStateList, colorStateList.getDefaultColor());
    }

    static b_2 b(int color) {
        return new b_2(null, null, color);
    }

    static b_2 d(Shader shader) {
        return new b_2(shader, null, 0);
    }

    private static b_2 a(Resources resources, int resourceId, Resources.Theme theme) throws IOException, XmlPullParserException {
        XmlPullParser parser = resources.getXml(resourceId);
        AttributeSet attrs = Xml.asAttributeSet(parser);
        while (true) {
            int next = parser.next();
            if (next != XmlPullParser.START_TAG && next != XmlPullParser.END_DOCUMENT) {
                // skip until the first start tag or the end of the document
            } else {
                // The document ended before any start tag was found.
                if (next != XmlPullParser.START_TAG) {
                    throw new XmlPullParserException($(48,66,4534));
                }
                String name = parser.getName();
                // One root name is parsed into a Shader, and the accepted name of a_2 is parsed
                // into a color list; any other name raises an exception.
                if (name.equals($(0,8,3515))) {
                    return d(d_2.b(resources, parser, attrs, theme));
                }
                if (name.equals($(8,16,4921))) {
                    return c(a_2.b(resources, parser, attrs, theme));
                }
                throw new XmlPullParserException(parser.getPositionDescription()
                        + $(16,48,9421) + name);
            }
        }
    }

    public static b_2 g(Resources resources, int resourceId, Resources.Theme theme) {
        try {
            return a(resources, resourceId, theme);
        } catch (Exception e) {
            // Any failure is logged and gives null, so callers must handle a missing result.
            Log.e($(66,84,6620), $(84,115,1490), e);
            return null;
        }
    }

    public int e() {
        return this.c;
    }

    public Shader f() {
        return this.a;
    }

    /**
     * True for any shader, or for any color except 0; a fully transparent black color counts as no
     * fill.
     */
    public boolean l() {
        return h() || this.c != 0;
    }

    public boolean h() {
        return this.a != null;
    }

    /**
     * Only a list with state-dependent colors needs updating on state changes; a fixed color or a
     * shader never does.
     */
    public boolean i() {
        return this.a == null && this.b != null && this.b.isStateful();
    }

    /**
     * Returns true only when the color actually changed. For example, a list with pressed red and
     * default blue, currently blue, gets a pressed state set: c becomes red and true is returned,
     * and the same set again returns false.
     */
    public boolean j(int[] stateSet) {
        if (i()) {
            ColorStateList colorStateList = this.b;
            int newColor = colorStateList.getColorForState(stateSet, colorStateList.getDefaultColor());
            if (newColor != this.c) {
                this.c = newColor;
                return true;
            }
        }
        return false;
    }

    /**
     * Overwrites the current color directly; for a stateful list the next call to j can replace it
     * again.
     */
    public void k(int newColor) {
        this.c = newColor;
    }
}
