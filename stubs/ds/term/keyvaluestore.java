// Stand-in for the KeyValueStore library: a key-value map kept in a file of the app's files dir.
package ds.term;

import anywheresoftware.b4a.BA;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

public class keyvaluestore {
    private File file;
    private HashMap<String, Object> map = new HashMap<>();

    @SuppressWarnings("unchecked")
    public String _initialize(BA ba, String dir, String fileName) throws Exception {
        file = new File(dir, fileName);
        map = new HashMap<>();
        if (file.exists())
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                map = (HashMap<String, Object>) in.readObject();
            }
        return "";
    }

    /** The value, or null when the key is absent. */
    public Object _get(String key) { return map.get(key); }

    public String _put(String key, Object value) throws Exception {
        map.put(key, value);
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(map);
        }
        return "";
    }
}
