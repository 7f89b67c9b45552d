import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jallano.AppActivity;
import com.jallano.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Does the host's part: starts AppActivity, then makes the calls that the game's JavaScript would
 * make, one a line of the file named by -Dcalls: a Util method name, then its arguments separated
 * by spaces, the last taking the rest of the line. The log, with the scripts handed to the
 * JavaScript bridge, is printed as it comes.
 */
@RunWith(RobolectricTestRunner.class)
public class JsConsole {
    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(AppActivity.class).setup();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "example/calls.txt")))) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] parts = line.split(" ", 2);
            Method method = null;
            for (Method m : Util.class.getMethods()) {
                if (m.getName().equals(parts[0])) {
                    method = m;
                }
            }
            Class<?>[] types = method.getParameterTypes();
            String[] words = types.length == 0 ? new String[0] : parts[1].split(" ", types.length);
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                args[i] = types[i] == int.class ? Integer.parseInt(words[i]) : words[i];
            }
            System.out.println("> " + line);
            Object result = method.invoke(null, args);
            if (method.getReturnType() != void.class) {
                System.out.println("= " + result);
            }
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
