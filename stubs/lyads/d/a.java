// Stand-in for the Limob ad SDK's slot table (the SDK's own short names): Limob slot id -> the
// networks' slot entries, set by a test or the example.
package lyads.d;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class a {

    public static final Map<String, List<lyads.e.a>> slots = new HashMap<>();
    private static final a instance = new a();

    public static a b(Context context) {
        return instance;
    }

    public List<lyads.e.a> a(String slotId) {
        return slots.get(slotId);
    }
}
