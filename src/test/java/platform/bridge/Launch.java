/*
 * Reads the whole call file at once, sends each call synchronously through the stub channel and
 * prints the line with its reply. If -Dcalls is not set, Paths.get receives null and fails.
 */
package platform.bridge;

import app.epiqlo.MainActivity;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Plays the Dart side: starts MainActivity, then sends each call of the file named by -Dcalls, one a
 * line as {@code <channel> <method> [key=value ...]}, and prints the reply.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
  @Test
  public void run() throws Exception {
    Robolectric.buildActivity(MainActivity.class).setup();
    for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
      String[] words = line.trim().split("\\s+");
      // A blank line trims to an empty string, which splits into one empty word, so blank lines
      // and lines holding only a channel are skipped.
      if (words.length < 2) {
        continue;
      }
      Map<String, Object> arguments = new HashMap<>();
      for (int i = 2; i < words.length; i++) {
        // The limit of 2 keeps any later '=' in the value, so a=b=c maps a to "b=c"; a word
        // without '=' maps to null.
        String[] pair = words[i].split("=", 2);
        arguments.put(pair[0], pair.length > 1 ? pair[1] : null);
      }
      System.out.println(line.trim() + " -> " + MethodChannel.send(words[0], new MethodCall(words[1], arguments)));
    }
  }
}
