// Build tool (run by tools/jetify/jetify-arouter.sh): rewrites support-library references in one
// archive (jar or aar) to their AndroidX names with Jetifier, as Android builds do for libraries
// such as ARouter 1.5.2 that still name android.support.v4.app.Fragment.
// Usage: java -cp <jetifier jars> Jetify.java <input archive> <output archive>
import com.android.tools.build.jetifier.core.config.Config;
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TimestampsPolicy;

import java.io.File;
import java.util.Collections;

public class Jetify {
    public static void main(String[] args) {
        Config config = ConfigParser.INSTANCE.loadDefaultConfig();
        Processor processor = Processor.Companion.createProcessor4(config, false, false, false, false,
                false, null, TimestampsPolicy.Companion.getKEEP_PREVIOUS());
        processor.transform2(Collections.singleton(new FileMapping(new File(args[0]), new File(args[1]))), true, false);
    }
}
