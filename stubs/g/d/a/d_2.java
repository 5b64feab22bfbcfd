package g.d.a;

import java.util.List;

/**
 * Stand-in for XXPermissions' callback (minified name): a(granted, all granted), b(denied, never
 * ask again).
 */
public interface d_2 {
    void a(List<String> permissions, boolean allGranted);

    void b(List<String> permissions, boolean doNotAskAgain);
}
