/*
 * Small string helpers that join values into text for labels, logs and URIs; String concatenation
 * prints a null as "null". startBuilder seeds a StringBuilder for callers to extend, as
 * CallPhoneAction does for its tel: URI. mapValue is the one numeric helper.
 */
package text.helpers;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.xmlpull.v1.XmlPullParser;

public class TextHelper {

    public static String appendExceptionLabel(RecyclerView view, StringBuilder  builder) {

        // What RecyclerView's own exceptionLabel() gives, built from its public getters.
        builder.append(" ").append(view).append(", adapter:").append(view.getAdapter())
                .append(", layout:").append(view.getLayoutManager()).append(", context:").append(view.getContext());
        return builder.toString();
    }

    public static String concatWithInt(String text, int number){
        return text + number;
    }


    public  static String concatWithFragment(String text, Fragment fragment, String t){
        return text + fragment + t;
    }

    public static String concat(String text,String another){
        return text + another;
    }

    public static String concatThree(String text,String btw,String another){
        return text +btw + another;
    }



    public static String appendParserPosition(XmlPullParser parser, StringBuilder builder, String text) {
        builder.append(parser.getPositionDescription());
        builder.append(text);
        return builder.toString();
    }

    public static StringBuilder startBuilder(String text){

        StringBuilder sb = new StringBuilder();
        sb.append(text);

        return  sb;
    }
    public static void logFragment(StringBuilder builder,Fragment f,String tag) {
        builder.append(f);
        // Appends the fragment to whatever the builder already holds, then logs the whole text at
        // debug level under the given tag.
        Log.d(tag, builder.toString());
    }

    public static float  mapValue(float value, float low, float high, float scale) {
        // Computes scale + (value - low) * high. For example, value 5, low 2, high 3 and scale 1
        // give 1 + 3 * 3 = 10.
        return scale + ((value - low) * high);
    }


}
