// Stand-in for an injected loader (com.kongyu.project.ApkEditorLoader). This build injects
// nothing, so there is nothing to load.
package com.kongyu.project;

import android.app.Activity;

public class ApkEditorLoader {

    public static void load(Activity activity) {
    }
}
