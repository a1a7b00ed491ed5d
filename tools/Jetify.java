/*
 * Pairs command-line arguments into input/output file mappings and runs them all through one
 * Jetifier processor built from the default config.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/** Rewrites support-library archives to AndroidX, as Gradle's Jetifier does: args are pairs "in out". */
public class Jetify {
  public static void main(String[] args) {
    Processor processor = Processor.Companion.createProcessor3(
        ConfigParser.INSTANCE.loadDefaultConfig(), false, false, false, true, false, null);
    Set<FileMapping> mappings = new HashSet<>();
    // An odd trailing argument has no partner and is skipped.
    for (int i = 0; i + 1 < args.length; i += 2) {
      mappings.add(new FileMapping(new File(args[i]), new File(args[i + 1])));
    }
    processor.transform2(mappings, true, false);
  }
}
