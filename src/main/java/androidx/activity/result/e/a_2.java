package androidx.activity.result.e;

import android.content.Intent;

/**
 * A contract for an activity result: turns the result code and intent into the output type.
 */
public abstract class a_2<I, O> {
    /**
     * Each implementation decides how each pair of result code and intent maps to an O value.
     */
    public abstract O parseResult(int resultCode, Intent intent);
}
