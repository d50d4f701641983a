// Stand-in for the B4A runtime's File: the assets and the app's files dir.
package anywheresoftware.b4a.objects.streams;

import anywheresoftware.b4a.BA;
import java.io.FileInputStream;
import java.io.InputStream;

public class File {
    private static final String ASSETS = "AssetsDir";

    public String getDirAssets() { return ASSETS; }

    public String getDirInternal() { return BA.applicationContext.getFilesDir().getPath(); }

    public InputStream OpenInput(String dir, String fileName) throws Exception {
        return dir.equals(ASSETS) ? BA.applicationContext.getAssets().open(fileName) : new FileInputStream(new java.io.File(dir, fileName));
    }
}
