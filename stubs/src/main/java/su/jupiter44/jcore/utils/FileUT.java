// Stand-in for the core library's file helpers.
package su.jupiter44.jcore.utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FileUT {

    /** Names of the files (not folders) in the folder, sorted; none when it is missing. */
    public static List<String> getFilesFolder(String folder) {
        List<String> names = new ArrayList<>();
        File[] files = new File(folder).listFiles(File::isFile);
        if (files == null) return names;
        for (File f : files) names.add(f.getName());
        Collections.sort(names);
        return names;
    }
}
